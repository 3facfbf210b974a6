/*
 * Builds the big boss as an animated body that carries two hand sprites as its children, so the
 * hands move and flip with the body. run, cutAttack and callAttack each set the body's frame time
 * and start endless rotation loops on both hands. None of them clears loops registered earlier.
 * The getters let sBossSprite drive the body and hands directly.
 */
package com.welnetia.GameWorld.Boss;

import com.welnetia.manager.ResourcesManager;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.modifier.ease.EaseElasticOut;
import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.EaseSineIn;
import org.andengine.util.modifier.ease.EaseSineOut;

public class BossSprite extends Entity{

    /**
     * The body and the call hand are created as fields, before the constructor body runs, from
     * regions read from ResourcesManager.
     */
    private AnimatedSprite mBossBody =new AnimatedSprite(0,0
            ,ResourcesManager.getInstance().Enemy6Region
            , ResourcesManager.getInstance().vbom);
    private Sprite mBossCallHand =new Sprite(100,180
            ,ResourcesManager.getInstance().Enemy6leftHandRegion
            , ResourcesManager.getInstance().vbom);
    private Sprite mBossAttackHand;
    public BossSprite(float pX, float pY) {
        super(pX, pY);
        // Pivot that the hand's rotation loops swing around.
        this.mBossCallHand.setRotationCenter(0.27f,0.87f);
        mBossBody.attachChild(mBossCallHand);
        mBossAttackHand = new Sprite(55,143
                ,ResourcesManager.getInstance().Enemy6rightHandRegion
                , ResourcesManager.getInstance().vbom);
        // A z index of -1 followed by sortChildren draws the attack hand before the body, so it
        // sits behind it. The call hand keeps the default index and stays in front.
        mBossAttackHand.setRotationCenter(0.46f,0.84f);
        mBossAttackHand.setZIndex(-1);
        mBossBody.attachChild(mBossAttackHand);
        mBossBody.sortChildren();
        setScale(0.8f);
    }

    /**
     * Walking pose: body frames every 150 ms. The attack hand swings from -10 to 10 degrees and
     * back over 2 s, and the call hand from 10 to -5 and back over 2 s. A loop count of -1 repeats
     * both forever.
     */
    public void run(){
        mBossBody.animate(150,true);
        mBossAttackHand.registerEntityModifier(
                new LoopEntityModifier(null,-1,null,
                        new SequenceEntityModifier(
                                new RotationModifier(1, -10.0f,10.0f, EaseLinear.getInstance()),
                                new RotationModifier(1, 10.0f,-10.0f, EaseLinear.getInstance())
                        )
                ));
        mBossCallHand.registerEntityModifier(
                new LoopEntityModifier(null,-1,null,
                        new SequenceEntityModifier(
                                new RotationModifier(1, 10.0f,-5.0f, EaseLinear.getInstance()),
                                new RotationModifier(1, -5.0f,10.0f, EaseLinear.getInstance())
                        )
                ));
    }

    /**
     * Slash pose: frames slow to 320 ms. In each 1.2 s cycle the attack hand swings out to 200
     * degrees in 0.7 s with a sine ease, then snaps back in 0.5 s with an elastic overshoot. The
     * call hand keeps the walking sway.
     */
    public void cutAttack() {
        mBossBody.animate(320,true);

        mBossAttackHand.registerEntityModifier(
                new LoopEntityModifier(null, -1, null,
                        new SequenceEntityModifier(
                                new RotationModifier(0.7f, 0f, 200f, EaseSineOut.getInstance()),
                                new RotationModifier(0.5f, 200f, 0f, EaseElasticOut.getInstance())
                        )
                ));

        mBossCallHand.registerEntityModifier(
                new LoopEntityModifier(null,-1,null,
                        new SequenceEntityModifier(
                                new RotationModifier(1, 10.0f,-5.0f, EaseLinear.getInstance()),
                                new RotationModifier(1, -5.0f,10.0f, EaseLinear.getInstance())
                        )
                ));
    }

    /**
     * Summoning pose: frames at 330 ms and the attack hand sways ±6 degrees over 2.4 s. The call
     * hand dips from 15 to -5, flings up to 160, holds for 0.3 s and drops back to 15. That cycle
     * takes 0.8+0.5+0.3+0.4 = 2.0 s and ends where it began, so the loop has no jump.
     */
    public void callAttack() {
        mBossBody.animate(330,true);

        mBossAttackHand.registerEntityModifier(
                new LoopEntityModifier(null,-1,null,
                        new SequenceEntityModifier(
                                new RotationModifier( 1.2f, -6.0f,6.0f, EaseLinear.getInstance()),
                                new RotationModifier( 1.2f, 6.0f,-6.0f, EaseLinear.getInstance())
                        )
                ));

        mBossCallHand.registerEntityModifier(
                new LoopEntityModifier(null,-1,null,
                        new SequenceEntityModifier(
                                new RotationModifier(0.8f, 15f,-5f, EaseLinear.getInstance()),
                                new RotationModifier(0.5f,-5f, 160f, EaseSineOut.getInstance()),
                                new DelayModifier(0.3f),
                                new RotationModifier( 0.4f,160f, 15f, EaseSineIn.getInstance())
                        )
                ));
    }

    /**
     * Exposed so sBossSprite can flip, reposition and re-animate the parts itself.
     */
    public Sprite getmBossCallHand() {
        return mBossCallHand;
    }

    public Sprite getmBossAttackHand() {
        return mBossAttackHand;
    }

    public AnimatedSprite getmBossBody() {
        return mBossBody;
    }
}
