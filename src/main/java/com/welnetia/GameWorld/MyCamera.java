/*
 * Camera that tracks a hero entity along x or, during a shake, jitters around a stored point.
 * shake saves that point and resets a timer. Each onUpdate either jitters until the timer passes
 * the duration and then settles on the point, or applies the follow rule; both paths then run
 * ZoomCamera's own update.
 */
package com.welnetia.GameWorld;

import org.andengine.engine.camera.ZoomCamera;
import org.andengine.entity.Entity;

/**
 * Follows the hero horizontally with a 100-unit dead zone and keeps y fixed at followY. While a
 * shake is running, the shake takes over until its duration runs out.
 */
public class MyCamera extends ZoomCamera{
    private Entity heroEntity;
    float SmoothTime;
    /**
     * mX and mY hold the point a shake jitters around and settles on; they start at the initial
     * center.
     */
    float mDuration,mCurrentDuration,mIntensity,mX,mY;
    boolean mShaking;
    float followX = 400f;
    float followY = 240f;

    public MyCamera(float pMinX, float pMinY, float pWidth, float pHeight,float smoothTime) {
        super(pMinX, pMinY, pWidth, pHeight);
        this.SmoothTime = smoothTime;
        this.mShaking = false;
        this.mX = this.getCenterX();
        this.mY = this.getCenterY();
    }

    public void shake(float duration,float intensity,float x,float y){
        this.mShaking =true;
        this.mDuration = duration;
        this.mIntensity = intensity;
        this.mCurrentDuration = 0;
        this.mX = x;
        this.mY = y;
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        if (this.mShaking) {
            // Elapsed time adds up, and on the update where it passes mDuration the camera is set
            // back on (mX, mY).
            this.mCurrentDuration += pSecondsElapsed;
            if (this.mCurrentDuration > this.mDuration) {
                super.setCenter(this.mX, this.mY);
                this.mShaking = false;
                super.setCenter(this.mX, this.mY);
            } else {
                // Each axis gets an offset from 0 up to mIntensity with a random sign. Intensity 8
                // around (400, 240) keeps the center within 8 of that point on each axis.
                int signX = 1,signY =1;
                if (Math.random() < 0.5) {
                    signX = -1;
                }
                if (Math.random() < 0.5) {
                    signY = -1;
                }
                super.setCenter((float) (this.mX + Math.random() * this.mIntensity * signX),
                        (float) (this.mY + Math.random() * this.mIntensity * signY));
            }
        }else if (heroEntity != null) {
            // Example: with the center at 400 and the hero at 520, followX becomes 420, so the
            // hero is kept exactly 100 ahead.
            if (heroEntity.getX() - this.getCenterX() > 100f && heroEntity.getX() > this.getCenterX()) {
                followX = heroEntity.getX() - 100f;
            }
            // Mirror case: with the center at 400 and the hero at 250, followX becomes 350.
            if (this.getCenterX() - heroEntity.getX() > 100f && this.getCenterX() > heroEntity.getX()) {
                followX = heroEntity.getX() + 100f;
            }
            // followY changes only in setHeroEntity, so the vertical center stays at 240.
            setCenter(followX, followY);
        }
        super.onUpdate(pSecondsElapsed);
    }

    public Entity getHeroEntity() {
        return heroEntity;
    }

    public void setHeroEntity(Entity heroEntity) {
        this.heroEntity = heroEntity;
        // Clearing the hero puts the follow point back at its starting values of 400 and 240.
        if (heroEntity == null) {
            this.followY = 240f;
            this.followX = 400f;
        }
    }
}
