package com.welnetia.GameWorld.Enemy;

import com.norterex.activity.GameActivity;
import com.welnetia.scene.GameScene;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.adt.pool.GenericPool;

/**
 * One pool per enemy type. Sprites are attached to firstlayer once, when first allocated, and stay
 * attached across recycling.
 */
public class EnemyPool extends GenericPool<EnemySprite> {
    private ITiledTextureRegion mTextureRegion;
    final protected GameActivity mParent;
    private GameScene mScene;

    public EnemyPool(ITiledTextureRegion pTextureRegion, GameActivity pParent, GameScene pScene) {
        this.mTextureRegion = pTextureRegion;
        this.mParent = pParent;
        this.mScene = pScene;
    }

    @Override
    public synchronized EnemySprite obtainPoolItem() {
        EnemySprite mBullet = super.obtainPoolItem();
        // Clears the state a recycled sprite kept before it is handed out again.
        mBullet.reset();
        return mBullet;
    }

    @Override
    public synchronized void recyclePoolItem(EnemySprite mBullet) {  //整回pool
        // Hidden, moved off to y 9000 and excluded from updates, so a pooled sprite neither draws
        // nor acts.
        mBullet.setVisible(false);
        mBullet.setPosition(0, 9000);
        mBullet.setIgnoreUpdate(true);
        super.recyclePoolItem(mBullet);
    }

    @Override
    protected EnemySprite onAllocatePoolItem() {
        EnemySprite mBullet = new EnemySprite(1000, 1000, mTextureRegion);
        mBullet.hideSettings();
        this.mScene.firstlayer.attachChild(mBullet);
        mBullet.setVisible(true);
        return mBullet;
    }

    public EnemySprite ObtainSprite(float px, float py) {
        EnemySprite mBullet = this.obtainPoolItem();
        // Undoes the update and visibility flags set by recyclePoolItem.
        mBullet.setIgnoreUpdate(false);
        mBullet.setVisible(true);
        mBullet.setPosition(px, py);
        // Lower sprites get smaller z-index values and so draw earlier; for example, py 300 gives
        // 699. The sort relies on the parent set in onAllocatePoolItem.
        mBullet.setZIndex((int) (999 - py));
        mBullet.getParent().sortChildren();
        return mBullet;
    }
}
