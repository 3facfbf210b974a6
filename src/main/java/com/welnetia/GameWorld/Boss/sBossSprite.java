/*
 * Drives a boss in play. On each update while it is alive, it turns the boss toward the hero and
 * either walks a fixed step closer or, once the hero is within attack range, switches to an attack
 * loop. Type 1 is a single tiled sprite whose strike is a frame sequence; type 2 wraps BossSprite
 * and strikes by rotating its attack hand. setDamaged and shortDamaged add the given amount to
 * health, flash a blood overlay and knock the boss back. setDead pays the reward, counts the kill,
 * parks the boss off screen and flags the world's boss as dead.
 */
package com.welnetia.GameWorld.Boss;

import com.norterex.activity.Registry;
import com.welnetia.GameWorld.Hero.HeroManager;
import com.welnetia.base.GameData;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SFXManager;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.math.MathUtils;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseElasticOut;
import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.EaseSineOut;
import org.andengine.util.modifier.ease.EaseStrongOut;

public class sBossSprite extends Entity {
    private AnimatedSprite bossBody;
    private BossSprite bossBig;
    /**
     * Distance moved per update while running, not scaled by elapsed time, so the walking speed
     * follows the frame rate.
     */
    private float mSpeed;
    /**
     * Boss x minus hero x from the latest check; a positive value means the hero is to the left.
     */
    private float mDis;
    /**
     * Last status passed to ChangeStatus. It is compared on each update so that a run or attack
     * loop starts only when the status changes.
     */
    private int bossStatus;
    private boolean isDead;
    /**
     * Health as an int; damage amounts are added to it.
     */
    private int bossBlood;
    private AnimatedSprite bloodTiled;
    /**
     * Signed step per update: -mSpeed walks left, +mSpeed walks right.
     */
    private float SpeedPadding;
    /**
     * 1 for the single-sprite boss, 2 for the one built on BossSprite; it selects the branch taken
     * in Attack and Run.
     */
    private int bossType;
    /**
     * Horizontal distance at or below which the boss stops walking and attacks.
     */
    private float mAttackRange;
    /**
     * Pause in seconds before each strike in the attack loop.
     */
    private float mAttackPadding;


    /**
     * Type 1: the body is a new sprite made from the given region; attack range 150 and a 1.2 s
     * pause before each strike.
     */
    public sBossSprite(float pX, float pY,ITiledTextureRegion pTiled) {
        super(pX, pY);
        bossBody =new AnimatedSprite(0,0,pTiled,
                ResourcesManager.getInstance().vbom);
        attachChild(bossBody);
        // Blood overlay, hidden except while a damage animation plays.
        bloodTiled =new AnimatedSprite(getWidth()*0.5f,
                getHeight()*0.6f,
                ResourcesManager.getInstance().BloodTiledRegion,
                ResourcesManager.getInstance().vbom);
        bloodTiled.setVisible(false);
        attachChild(bloodTiled);
        bossType =1;
        mAttackRange = 150f;
        mAttackPadding = 1.2f;
    }

    /**
     * Type 2: takes over the BossSprite's body, with the hands already attached to it, and places
     * it at this entity's origin. Attack range 280 and a 0.66 s pause before each strike.
     */
    public sBossSprite(float pX, float pY,BossSprite boss) {
        super(pX, pY);
        bossBig =boss;
        bossBody = boss.getmBossBody();
        bossBody.setPosition(0,0);
        attachChild(bossBody);
        bloodTiled =new AnimatedSprite(getWidth()*0.5f,
                getHeight()*0.6f,
                ResourcesManager.getInstance().BloodTiledRegion,
                ResourcesManager.getInstance().vbom);
        bloodTiled.setVisible(false);
        attachChild(bloodTiled);
        bossType =2;
        mAttackRange = 280f;
        mAttackPadding = 0.66f;
    }

    /**
     * Sets up play: the body at 102% size looping frames 0-3 at 100 ms each, the boss alive,
     * health set to pblood, and a step of 0.32 per update.
     */
    public void Init(int pblood){
        bossBody.setScale(1.02f);
        bossBody.animate(new long[]{100,100,100,100},0,3,true);
        isDead =false;
        bossBlood =pblood;
        mSpeed =0.32f;
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        // The chase and attack logic runs only while the boss is alive; once dead, it stays
        // parked.
        super.onManagedUpdate(pSecondsElapsed);
        if(!isDead()){
            checkBossStatus();

        }
    }

    public void setDamaged(float pdamaged){
        // Compound assignment casts the float sum back to int, truncating toward zero: 100 health
        // plus -7.5 gives 92.5, stored as 92.
        bossBlood+=pdamaged;
        SFXManager.playDamaged(0.8f,0.8f);
        // Plays the overlay once at 80 ms per frame; the listener shows it when the animation
        // starts and hides it when it ends.
        bloodTiled.animate(80,false,new AnimatedSprite.IAnimationListener() {

            @Override
            public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
                bloodTiled.setVisible(true);
            }

            @Override
            public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {

            }

            @Override
            public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {

            }

            @Override
            public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
                bloodTiled.setVisible(false);
            }
        });
        // At zero or below, pending modifiers such as a knockback are cleared before setDead parks
        // the boss. Otherwise a running MoveModifier would pull it back from the parking spot.
        if(bossBlood<=0){
            clearEntityModifiers();
            Registry.sGameScene.createBodies(getX(),getY());
            setDead(true);
        }else {
            // Unflipped means the hero is to the left (see checkBossStatus). A +5 move therefore
            // pushes the boss away from the hero over 0.3 s, fast at first and then slowing.
            if(!bossBody.isFlippedHorizontal()) {
                this.registerEntityModifier(new MoveModifier(0.3f,
                        getX(), getY(),
                        getX()+5, getY(),
                        EaseStrongOut.getInstance()));
            }else {
                this.registerEntityModifier(new MoveModifier(0.3f,
                        getX(), getY(),
                        getX()-5, getY(),
                        EaseStrongOut.getInstance()));
            }
        }
    }

    /**
     * Same flow as setDamaged, with an extra cut sound and a 20-unit knockback instead of 5.
     */
    public void shortDamaged(float pd){
        bossBlood+=pd;

        SFXManager.playCutReal(1,1);
        SFXManager.playDamaged(0.8f,0.8f);
        bloodTiled.animate(80,false,new AnimatedSprite.IAnimationListener() {
            @Override
            public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
                bloodTiled.setVisible(true);
            }

            @Override
            public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {

            }

            @Override
            public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {

            }

            @Override
            public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
                bloodTiled.setVisible(false);
            }
        });

        if(bossBlood<=0){
            clearEntityModifiers();
            Registry.sGameScene.createBodies(getX(),getY());
            setDead(true);
        }else {
            if(!bossBody.isFlippedHorizontal()) {
                this.registerEntityModifier(new MoveModifier(0.3f,
                        getX(), getY(),
                        getX()+20, getY(),
                        EaseStrongOut.getInstance()));
            }else {
                this.registerEntityModifier(new MoveModifier(0.3f,
                        getX(), getY(),
                        getX()-20, getY(),
                        EaseStrongOut.getInstance()));
            }
        }

    }

    public boolean isDead() {
        return isDead;
    }

    /**
     * Only true triggers the side effects; false just clears the flag.
     */
    public void setDead(boolean dead) {
        isDead = dead;
        if(dead){
            // The reward is a random 10 to 30 plus the day count minus one, so on day 3 it is 12
            // to 32.
            Registry.sGameScene.addMoneyToScoreCard(Registry.sGameScene.lastlayer,
                    MathUtils.random(10, 30) +
                            (Registry.sGameScene.CDay - 1),getX(),getY());
            Registry.sGameScene.KilledEnemysAll++;
           // Stops the body's loops and frames, then moves the entity far off screen rather than
           // detaching it.
           bossBody.clearEntityModifiers();
            bossBody.stopAnimation();
            setPosition(10000,10000);
            Registry.sGameWorld.isBossDead =true;
        }
    }

    /**
     * BOSS_ATTACK starts the attack loop and BOSS_RUN the walk; any other value is only stored.
     */
    public void ChangeStatus(int pbossStatus){
        bossStatus =pbossStatus;
        switch (bossStatus){
            case Registry.BOSS_ATTACK:
                Attack();
                break;
            case Registry.BOSS_RUN:
                Run();
                break;
        }
    }

    public void checkBossStatus(){
        // Example: boss at 600 and hero at 450 give mDis 150, so the boss faces left and steps by
        // -mSpeed.
        mDis =getX() -HeroManager.getInstance().getMyHero().getX();
        if(mDis >0){
            if(bossBody.isFlippedHorizontal()) {
                bossBody.setFlippedHorizontal(false);
                // only the big boss has separate hand sprites
                if (bossBig != null) {
                    bossBig.getmBossCallHand().setFlippedHorizontal(false);
                    bossBig.getmBossAttackHand().setFlippedHorizontal(false);
                    // Puts the hands back at the offsets BossSprite gives them for the unflipped
                    // body.
                    bossBig.getmBossCallHand().setPosition(100, 180);
                    bossBig.getmBossAttackHand().setPosition(55, 143);
                }
            }
            SpeedPadding =-mSpeed;
        }else {
            if(!bossBody.isFlippedHorizontal()){
                bossBody.setFlippedHorizontal(true);
                if (bossBig != null) {
                    bossBig.getmBossCallHand().setFlippedHorizontal(true);
                    bossBig.getmBossAttackHand().setFlippedHorizontal(true);
                    // Mirrors the hand offsets across the body width. With a 300-wide body, the
                    // call hand moves from x 100 to 200 and the attack hand from 55 to 245.
                    bossBig.getmBossCallHand().setPosition(bossBody.getWidth()-100, 180);
                    bossBig.getmBossAttackHand().setPosition(bossBody.getWidth()-55, 143);
                }

            }
            SpeedPadding =mSpeed;
        }
        // Within range the boss stands still and attacks; the status guard keeps the attack loop
        // from being registered again on every update. Example: type 1 (range 150) attacks at mDis
        // 150 but runs at 151.
        if(Math.abs(mDis)<=mAttackRange){
            if(bossStatus !=Registry.BOSS_ATTACK){
                ChangeStatus(Registry.BOSS_ATTACK);
            }
        }else {
            if(bossStatus !=Registry.BOSS_RUN){
                ChangeStatus(Registry.BOSS_RUN);
            }
            // The boss moves only while running, one fixed step per update.
            setPosition(getX()+SpeedPadding,getY());
        }
    }

    public void Attack(){
        if(bossType ==1) {
            // Endless loop: wait mAttackPadding, then play strike frames 4-7 once at 150 ms each.
            // The next wait starts at once, so with a 1.2 s pause a strike begins every 1.2 s.
            bossBody.registerEntityModifier(
                    new LoopEntityModifier(null, -1, null,
                            new DelayModifier(mAttackPadding, new IEntityModifier.IEntityModifierListener() {

                                @Override
                                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

                                }

                                @Override
                                public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                                    bossBody.animate(new long[]{150, 150, 150, 150}, 4, 7, false, new AnimatedSprite.IAnimationListener() {
                                        @Override
                                        public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {

                                        }

                                        @Override
                                        public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {

                                        }

                                        @Override
                                        public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {

                                        }

                                        @Override
                                        public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
                                            pAnimatedSprite.setCurrentTileIndex(4);

                                            // A hit lands only when the hero's no-damage icon is
                                            // hidden, the hero's y is below 330 and the hero is
                                            // within 165 horizontally. It passes -(day × 5) to
                                            // setBlood, so day 4 passes -20.
                                            if (!HeroManager.getInstance().getMyHero().getNoDamageIcon().isVisible()) {
                                                if (HeroManager.getInstance().getMyHero().getY() < 330f) {
                                                    if (Math.abs(getX() - HeroManager.getInstance().getMyHero().getX()) <= 165f) {
                                                        Registry.sGameScene.hudPlayerIcon.setBlood(-GameData.getInstance().getCurrentDay() * 5);
                                                    }
                                                }
                                            }
                                        }
                                    });
                                }
                            })
                    )
            );
        }else {
            // Clears the hands' loops so the strike loop does not stack on top of the walking
            // sway.
            bossBig.getmBossAttackHand().clearEntityModifiers();
            bossBig.getmBossCallHand().clearEntityModifiers();
            bossBig.getmBossBody().animate(320,true);

            // Flipped hands swing to -160 degrees instead of 200, so the strike mirrors the
            // facing. The direction is chosen here and kept until the next status change.
            if(bossBig.getmBossAttackHand().isFlippedHorizontal()) {
                bossBig.getmBossAttackHand().registerEntityModifier(
                        new LoopEntityModifier(null, -1, null,
                                new SequenceEntityModifier(
                                        new IEntityModifier.IEntityModifierListener() {
                                            @Override
                                            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

                                            }

                                            @Override
                                            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                                                if (!HeroManager.getInstance().getMyHero().getNoDamageIcon().isVisible()) {
                                                    if (HeroManager.getInstance().getMyHero().getY() < 330f) {
                                                        if (Math.abs(getX() - HeroManager.getInstance().getMyHero().getX()) <=
                                                                (mAttackRange+50)) {
                                                            Registry.sGameScene.hudPlayerIcon.setBlood(-GameData.getInstance().getCurrentDay() * 5);
                                                        }
                                                    }
                                                }
                                            }
                                        },
                                        new DelayModifier(mAttackPadding),
                                        new RotationModifier(0.6f, 0f, -160f, EaseSineOut.getInstance()),
                                        new RotationModifier(0.35f, -160f, 0f, EaseElasticOut.getInstance())
                                )
                        ));
            }else {
                bossBig.getmBossAttackHand().registerEntityModifier(
                        new LoopEntityModifier(null, -1, null,
                                new SequenceEntityModifier(
                                        new IEntityModifier.IEntityModifierListener() {
                                            @Override
                                            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

                                            }

                                            @Override
                                            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                                                if (!HeroManager.getInstance().getMyHero().getNoDamageIcon().isVisible()) {
                                                    if (HeroManager.getInstance().getMyHero().getY() < 330f) {
                                                        if (Math.abs(getX() - HeroManager.getInstance().getMyHero().getX()) <=
                                                                (mAttackRange+50)) {
                                                            Registry.sGameScene.hudPlayerIcon.setBlood(-GameData.getInstance().getCurrentDay() * 5);
                                                        }
                                                    }
                                                }
                                            }
                                        },
                                        new DelayModifier(mAttackPadding),
                                        new RotationModifier(0.6f, 0f, 200f, EaseSineOut.getInstance()),
                                        new RotationModifier(0.35f, 200f, 0f, EaseElasticOut.getInstance())
                                )
                        ));
            }
            // The call hand keeps the same 2 s idle sway it has while running.
            bossBig.getmBossCallHand().registerEntityModifier(
                    new LoopEntityModifier(null,-1,null,
                            new SequenceEntityModifier(
                                    new RotationModifier(1, 10.0f,-5.0f, EaseLinear.getInstance()),
                                    new RotationModifier(1, -5.0f,10.0f, EaseLinear.getInstance())
                            )
                    ));
        }
    }

    public void Run(){
        if(bossType ==1) {
            // Clearing the body's modifiers stops the type 1 attack loop before frames 0-3 start
            // looping at 160 ms.
            bossBody.clearEntityModifiers();
            bossBody.animate(new long[]{160, 160, 160, 160}, 0, 3, true);
        }else {
            // Type 2 walks with the same hand loops and 150 ms frames as BossSprite.run, after the
            // attack-pose loops are cleared.
            bossBig.getmBossAttackHand().clearEntityModifiers();
            bossBig.getmBossCallHand().clearEntityModifiers();
            bossBig.getmBossBody().animate(150,true);
            bossBig.getmBossAttackHand().registerEntityModifier(
                    new LoopEntityModifier(null,-1,null,
                            new SequenceEntityModifier(
                                    new RotationModifier(1, -10.0f,10.0f, EaseLinear.getInstance()),
                                    new RotationModifier(1, 10.0f,-10.0f, EaseLinear.getInstance())
                            )
                    ));
            bossBig.getmBossCallHand().registerEntityModifier(
                    new LoopEntityModifier(null,-1,null,
                            new SequenceEntityModifier(
                                    new RotationModifier(1, 10.0f,-5.0f, EaseLinear.getInstance()),
                                    new RotationModifier(1, -5.0f,10.0f, EaseLinear.getInstance())
                            )
                    ));
        }
    }

    public AnimatedSprite getBossBody() {
        return bossBody;
    }


}
