/*
 * A player bullet sprite that, on every engine update, checks itself against each live enemy, each
 * unused super tool and the living boss, and applies its power to whatever it touches. A hit stops
 * its motion and marks it dead, which parks it far off screen so BulletManager's periodic sweep
 * can return it to BulletPool. Init must run after every pool fetch, because the dead flag and
 * power otherwise keep their values from the previous flight.
 */
package com.welnetia.GameWorld.Bullet;

import com.welnetia.GameWorld.Boss.BossManager;
import com.welnetia.GameWorld.Enemy.EnemyManager;
import com.welnetia.GameWorld.Enemy.EnemySprite;
import com.welnetia.GameWorld.SuperWeapon.SuperManager;
import com.welnetia.GameWorld.SuperWeapon.SuperTool;
import com.welnetia.base.GameData;
import com.welnetia.manager.ResourcesManager;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.math.MathUtils;

public class Bullet extends AnimatedSprite{
    private boolean isDead;
    private float mBulletPower;
    private int mBulletType;
    public Bullet(float x, float y, ITiledTextureRegion pTiled) {
        super(x,y, pTiled, ResourcesManager.getInstance().vbom);
    }

    /**
     * The frame depends on the gun hand level. createBullet passes tiled 1, which gives tile 1
     * when getGunHand() is 2 or more and tile 0 otherwise.
     */
    public void Init(int bullettype,int tiled,float bulletPower){
        isDead = false;
        mBulletPower = bulletPower;
        mBulletType = bullettype;
        if (GameData.getInstance().getGunHand() >=2 ) {
            setCurrentTileIndex(tiled);
        }else {
            setCurrentTileIndex(tiled - 1);
        }
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        // An enemy counts only while it is alive and its collision rectangle overlaps this sprite;
        // the hit passes the full bullet power to Damage.
        if (EnemyManager.getInstance().getmEnemys().size() != 0){
            for (int i = 0; i < EnemyManager.getInstance().getmEnemys().size(); i++) {
                final EnemySprite enemySprite = EnemyManager.getInstance().getmEnemys().get(i);
                if (this.collidesWith(enemySprite.getCollidesRectangle()) && (!enemySprite.isDead())){
                    this.clearEntityModifiers();
                    setDead(true);
                    enemySprite.Damage(mBulletPower);
                }
            }
        }
        if (SuperManager.getInstance().getmSuperTools().size() != 0){
            for (int i = 0; i < SuperManager.getInstance().getmSuperTools().size(); i++) {
                final SuperTool superTool = SuperManager.getInstance().getmSuperTools().get(i);
                if (this.collidesWith(superTool) && (!superTool.isUsed())){
                    // only tools near the camera centre can be triggered
                    if (MathUtils.distance(ResourcesManager.getInstance().camera.getCenterX(),100.0f,superTool.getX(),100.0f) < 380.0f ){
                        this.clearEntityModifiers();
                        setDead(true);
                        superTool.active();
                    }
                }
            }
        }
        // The boss takes 1.5 times the power as a negative value, so power 10 gives
        // setDamaged(-15).
        if (BossManager.getInstance().getsBoss() != null && !BossManager.getInstance().getsBoss().isDead() && this.collidesWith(BossManager.getInstance().getsBoss().getBossBody())){
            this.clearEntityModifiers();
            setDead(true);
            BossManager.getInstance().getsBoss().setDamaged(-mBulletPower * 1.5f);
        }
        super.onManagedUpdate(pSecondsElapsed);
    }

    public boolean isDead() {
        return isDead;
    }

    public void setDead(boolean isDead) {
        this.isDead = isDead;
        // The parked y of 10000 is what meets the y > 900 test in cleanGun2Bullet.
        if (isDead == true){
            // move off screen until the manager recycles it
            setPosition(10000.0f,10000.0f);
        }
    }

    public int getmBulletType() {
        return mBulletType;
    }
}
