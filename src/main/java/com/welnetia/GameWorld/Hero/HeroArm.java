/*
 * Builds the hero's arm sprite with its hammer and upgradeable gun as children, then copies the
 * gun's saved upgrade levels from GameData into the static GunInfo stats. Init must be called
 * after construction, because it creates the children that the getters return. Until then, both
 * getters return null.
 */
package com.welnetia.GameWorld.Hero;

import com.welnetia.GameWorld.Gun.GunInfo;
import com.welnetia.GameWorld.Gun.UpgradeGun;
import com.welnetia.base.GameData;
import com.welnetia.manager.ResourcesManager;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

public class HeroArm extends Sprite {
    private AnimatedSprite mHammer;
    private AnimatedSprite currentWeapon;
    private UpgradeGun currentLongWeapon;
    private UpgradeGun upgradeGun;

    public HeroArm(final float pX, final float pY,
                   final ITextureRegion pBackgroundTextureRegion) {
        super(pX, pY, pBackgroundTextureRegion, ResourcesManager.getInstance().vbom);
    }

    public void Init() {
        InitWeapon();

        // The weapons were given Z index -1, which only takes effect once the children are sorted;
        // this is what draws them behind the arm.
        sortChildren();
    }

    public void InitWeapon() {
        // Placed relative to the arm's own size: for an arm 40 wide, the hammer sits at x = 70,
        // well past the arm's tip.
        mHammer = new AnimatedSprite(getWidth() * 1.75f,
                getHeight() * 0.95f,
                ResourcesManager.getInstance().HammerWeapon,
                ResourcesManager.getInstance().vbom);
        mHammer.animate(50, true);
        mHammer.setRotation(-34);
        mHammer.setZIndex(-1);
        // The hammer starts hidden even though it is the current weapon, so any code showing it
        // must make it visible itself.
        mHammer.setVisible(false);
        attachChild(mHammer);

        upgradeGun = new UpgradeGun(getWidth() * 1.25f, getHeight() * 0.9f);
        upgradeGun.setZIndex(-1);
        // The four saved levels passed here are the same four that InitGunInfo reads, so the gun's
        // appearance and its stats stay in step.
        upgradeGun.Upgrade(GameData.getInstance().getGunMain()
                , GameData.getInstance().getGunHand()
                , GameData.getInstance().getGunFoot()
                , GameData.getInstance().getGunFoot2());
        attachChild(upgradeGun);

        currentWeapon = mHammer;
        currentLongWeapon = upgradeGun;

        InitGunInfo();
    }

    public AnimatedSprite getCurrentWeapon() {
        return currentWeapon;
    }
    public UpgradeGun getCurrentLongWeapon() {
        return currentLongWeapon;
    }


    /**
     * Each of the four upgrade levels, 0 to 4, selects one static GunInfo stat. A level outside
     * that range matches no case and leaves the previous static value in place. For example, a
     * hand level of 2 sets gunPower to 6.
     */
    public void InitGunInfo() {
        switch (GameData.getInstance().getGunMain()) {
            case 0:
                GunInfo.bulletPower = 2.5f;
                break;
            case 1:
                GunInfo.bulletPower = 6.0f;
                break;
            case 2:
                GunInfo.bulletPower = 12f;
                break;
            case 3:
                GunInfo.bulletPower = 20f;
                break;
            case 4:
                GunInfo.bulletPower = 30f;
                break;
        }
        switch (GameData.getInstance().getGunHand()) {
            case 0:
                GunInfo.gunPower = 1;
                break;
            case 1:
                GunInfo.gunPower = 3;
                break;
            case 2:
                GunInfo.gunPower = 6;
                break;
            case 3:
                GunInfo.gunPower = 10;
                break;
            case 4:
                GunInfo.gunPower = 15;
                break;
        }
        switch (GameData.getInstance().getGunFoot()) {
            case 0:
                GunInfo.bulletNumber = 5;
                break;
            case 1:
                GunInfo.bulletNumber = 6;
                break;
            case 2:
                GunInfo.bulletNumber = 9;
                break;
            case 3:
                GunInfo.bulletNumber = 14;
                break;
            case 4:
                GunInfo.bulletNumber = 24;
                break;
        }
        // HeroManager.Update combines reloadingTimes with gunPower as the reload bar's rate. A
        // foot2 level of 2 (70) plus a hand level of 2 (6 × 10) gives 130 per second.
        switch (GameData.getInstance().getGunFoot2()) {
            case 0:
                GunInfo.reloadingTimes = 35;
                break;
            case 1:
                GunInfo.reloadingTimes = 50;
                break;
            case 2:
                GunInfo.reloadingTimes = 70;
                break;
            case 3:
                GunInfo.reloadingTimes = 90;
                break;
            case 4:
                GunInfo.reloadingTimes = 120;
                break;
        }

    }
}
