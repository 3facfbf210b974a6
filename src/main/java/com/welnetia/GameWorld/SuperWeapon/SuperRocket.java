/*
 * A rocket sprite with a child explosion animation. Init gets it ready for flight. showBomb hides
 * the rocket and plays the explosion once, dealing area damage when the explosion starts and
 * marking the rocket dead when it ends. setDead also hides the explosion and moves the rocket
 * off-screen, and SuperManager's periodic cleanup checks the dead flag before recycling the
 * rocket.
 */
package com.welnetia.GameWorld.SuperWeapon;

import android.opengl.GLES20;

import com.norterex.activity.Registry;
import com.welnetia.manager.ResourcesManager;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class SuperRocket extends AnimatedSprite{
    private boolean isDead;

    /**
     * Created at an off-screen point and made visible only by showBomb.
     */
    private AnimatedSprite bombAni = new AnimatedSprite(10000, 10000, ResourcesManager.getInstance().BombBangTiled, ResourcesManager.getInstance().vbom);

    public SuperRocket(float x, float y, ITiledTextureRegion pTiled) {
        super(x, y, pTiled, ResourcesManager.getInstance().vbom);
        bombAni.setBlendFunction(GLES20.GL_SRC_ALPHA ,GLES20.GL_ONE_MINUS_SRC_ALPHA);
        attachChild(bombAni);
    }

    public void Init(){
        isDead = false;

        // Rotated 90 degrees for flight; the explosion is counter-rotated by -90, so its net
        // rotation is zero.
        setRotation(90);
        animate(50);

        setAlpha(1);

        setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        bombAni.setRotation(-90);
        bombAni.setVisible(false);
    }

    public AnimatedSprite getBombAni() {
        return bombAni;
    }

    public void showBomb(){
        // 子弹隐藏，爆炸播放。
        setAlpha(0.0f);
        bombAni.setVisible(true);
        bombAni.setAlpha(1);
        bombAni.setPosition(getWidth()*0.1f, getHeight()*0.5f);
        bombAni. animate(100, false, new IAnimationListener(){

            //可以使用AnimatedScrite集成的动画侦听器能力，在当动画播放的特定的事件执行一个动作。
            @Override
            public void onAnimationStarted(AnimatedSprite animatedSprite,
                                           int initialLoopCount) {
                // The damage radius of 100 is centred on the rocket's position at the moment the
                // explosion starts.
                Registry.sGameWorld.RangeDamage(getX(), getY(), 100);
                animatedSprite.setVisible(true);
            }

            @Override
            public void onAnimationFrameChanged(AnimatedSprite animatedSprite,
                                                int oldFrameIndex, int newFrameIndex) {
            }
            @Override
            public void onAnimationLoopFinished(AnimatedSprite animatedSprite,
                                                int remainingLoopCount, int initialLoopCount) {
            }

            @Override
            public void onAnimationFinished(AnimatedSprite animatedSprite) {
                animatedSprite.setVisible(false);
                setDead(true);
            }
        });
    }

    public boolean isDead() {
        return isDead;
    }

    public void setDead(boolean isDead) {
        bombAni.setVisible(false);
        // Called with true when the explosion ends, and it hides and moves the rocket off-screen
        // whatever value is passed.
        setPosition(10000, -10000);
        this.isDead = isDead;
        setAlpha(1);
    }
}
