/*
 * Singleton that creates the hero sprite, its ground shadow and its rank icon. Each frame, it
 * turns the left/right movement flags and the reloading flag into calls on HeroSprite. Init must
 * run before Update and before any setter or showRank that touches the hero. Init also needs
 * Registry.sGameScene and its layers to exist already. The two direction setters keep the movement
 * flags mutually exclusive: setting one to true clears the other.
 */
package com.welnetia.GameWorld.Hero;

import com.norterex.activity.Registry;
import com.welnetia.GameWorld.Gun.GunInfo;
import com.welnetia.manager.ResourcesManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.math.MathUtils;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseElasticOut;
import org.andengine.util.modifier.ease.EaseLinear;

public class HeroManager implements IHeroManager {
    private static final HeroManager INSTANCE = new HeroManager();

    private HeroSprite myHero;
    private Sprite shadow;
    private AnimatedSprite mRankIcon;

    private boolean isMoveToLeft;
    private boolean isMoveToRight;
    private boolean isShowReloading;

    public static HeroManager getInstance() {
        return INSTANCE;
    }

    @Override
    public void Init() {
        CreateHero(400, 210);

        isMoveToRight = false;
        isMoveToLeft = false;
        isShowReloading = false;
    }

    @Override
    public void Update(float pSeconds) {
        // The bar advances by (reloadingTimes + gunPower × 10) × pSeconds each frame. At level 0
        // that is (35 + 10) × 0.016 = 0.72 per frame. Once setProcess returns false, the reload
        // display is switched off.
        if (isShowReloading &&
                !myHero.getReloadingBar().setProcess((GunInfo.reloadingTimes + GunInfo.gunPower * 10f) * pSeconds)) {
            setShowReloading(false);
        }

        // The animation runs at 100 ms per frame and is started only when it is not already
        // running, so the loop is not restarted every frame.
        if ((isMoveToLeft || isMoveToRight)
                && !myHero.isAnimationRunning()) {
            myHero.animate(100, true);
        }

        if (!isMoveToLeft && !isMoveToRight
                && myHero.isAnimationRunning()) {
            myHero.stopAnimation(0);
        }

        // If both fields are ever true, left wins, because it clears the right flag before that
        // flag is tested.
        if (isMoveToLeft) {
            isMoveToRight = false;
            myHero.MoveToLeft();
        }

        if (isMoveToRight) {
            isMoveToLeft = false;
            myHero.MoveToRight();
        }

        // With no direction held and horizontal velocity left over, the body is stopped so the
        // hero does not slide.
        if (!isMoveToLeft && !isMoveToRight &&
                getMyHero().getHeroBody().getLinearVelocity().x != 0) {
            getMyHero().Stop();
        }

        // Cloud jump is re-enabled only once the foot rectangle touches the scene's platform
        // rectangle.
        if(!myHero.isCloudJump() &&
                myHero.getFootRectangle().collidesWith(Registry.sGameScene.PlatRectangle)){
            myHero.setCloudJump(true);
        }
    }

    private void CreateHero(float pX, float pY) {
        myHero = new HeroSprite(pX, pY, ResourcesManager.getInstance().PlayerTiled);
        myHero.Init();
        Registry.sGameScene.lastlayer.attachChild(myHero);
        ResourcesManager.getInstance().camera.setHeroEntity(myHero);
        myHero.FlippedSetting(true);

        shadow = new Sprite(myHero.getX() - 4, 5 + (myHero.getY() - myHero.getHeight() * 0.5f),
                ResourcesManager.getInstance().PlayerShadowRegion,
                ResourcesManager.getInstance().vbom) {
            int paddingScale;

            @Override
            protected void onManagedUpdate(final float pSecondsElapsed) {
                super.onManagedUpdate(pSecondsElapsed);
                // The shadow follows the hero horizontally but keeps its own y, so it stays on the
                // ground while the hero jumps.
                setPosition(myHero.getX(), this.getY());
                // The scale percentage is 317 minus the hero's y, clamped to 10 to 90. At y 250 it
                // is 67 (scale 0.67); at the starting y of 210 it is 107, clamped to 90 (scale
                // 0.9).
                paddingScale = MathUtils.bringToBounds(10, 90, (int) (317 - myHero.getY()));
                setScale(paddingScale * 0.01f);
            }
        };

        Registry.sGameScene.firstlayer.attachChild(shadow);

        // As a child of the hero, the icon is positioned in hero-local coordinates and moves with
        // the hero.
        mRankIcon = new AnimatedSprite(myHero.getWidth() * 0.5f,
                myHero.getHeight() * 0.5f + 60,
                ResourcesManager.getInstance().LevelTiledRegion,
                ResourcesManager.getInstance().vbom);
        mRankIcon.setVisible(false);
        myHero.attachChild(mRankIcon);
    }


    /**
     * The mutual call between the two setters ends after one step, because the nested call passes
     * false.
     */
    public void setMoveToLeft(boolean isMoveToLeft) {
        this.isMoveToLeft = isMoveToLeft;
        if (isMoveToLeft && isMoveToRight)
            setMoveToRight(false);
    }

    public void setMoveToRight(boolean isMoveToRight) {
        this.isMoveToRight = isMoveToRight;
        if (isMoveToRight && isMoveToLeft)
            setMoveToLeft(false);
    }

    public void setShowReloading(boolean isShowReloading) {
        this.isShowReloading = isShowReloading;
        // Turning reloading on resets the bar first, so each reload starts from the beginning.
        if (isShowReloading) myHero.getReloadingBar().setInitProcess();
    }

    /**
     * The rank is used directly as the tile index. Visibility and alpha are restored first so that
     * a repeat call shows the icon again after an earlier fade. The sequence drops the icon
     * elastically from y 120 to 180 over 1.8 s, waits 1 s, fades it out over 0.1 s, then hides it
     * in the listener.
     */
    public void showRank(int rank) {
        mRankIcon.setCurrentTileIndex(rank);
        mRankIcon.setVisible(true);
        mRankIcon.setAlpha(1.0f);
        mRankIcon.registerEntityModifier(
                new SequenceEntityModifier(
                        new IEntityModifier.IEntityModifierListener() {
                            @Override
                            public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
                            }

                            @Override
                            public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
                                pItem.setVisible(false);
                            }
                        },
                        new MoveModifier(1.8f, mRankIcon.getX(), 120, mRankIcon.getX(), 180, EaseElasticOut.getInstance()),
                        new DelayModifier(1),
                        new AlphaModifier(0.1f, 1.0f, 0.0f, EaseLinear.getInstance())
                ));
    }

    public HeroSprite getMyHero() {
        return this.myHero;
    }

    public boolean isMoveToLeft() {
        return isMoveToLeft;
    }

    public boolean isMoveToRight() {
        return isMoveToRight;
    }
    public boolean isShowReloading() {
        return isShowReloading;
    }

}
