/*
 * Recycles player bullets. Each sprite is created once, attached to the scene's first layer and
 * kept there, so obtaining and recycling only switch its visibility, position and updates.
 */
package com.welnetia.GameWorld.Bullet;

import com.norterex.activity.GameActivity;
import com.welnetia.scene.GameScene;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class BulletPool extends GenericPool<Bullet>{
    protected final GameActivity mParent;
    private GameScene mScene;

    private ITiledTextureRegion mTextureRegion;

    public BulletPool(final ITiledTextureRegion pTextureRegion, final GameActivity pParent, GameScene toothscene)
    {
        mTextureRegion = pTextureRegion;
        mParent = pParent;
        mScene = toothscene;
    }

    @Override
    public synchronized Bullet obtainPoolItem() {
        Bullet mBullet = super.obtainPoolItem();
        // reset clears entity state from the previous flight before ObtainSprite places the
        // bullet.
        mBullet.reset();
        return mBullet;
    }

    @Override
    public synchronized void recyclePoolItem(final Bullet mBullet) {
        mBullet.setVisible(false);
        mBullet.setPosition(0,9000);
        // With updates off, onManagedUpdate stops, so a pooled bullet cannot collide with
        // anything.
        mBullet.setIgnoreUpdate(true);
        super.recyclePoolItem(mBullet);
    }

    @Override
    protected Bullet onAllocatePoolItem() {
        // Runs only when no pooled bullet is free, and the new sprite stays attached for its whole
        // life.
        Bullet mBullet = new Bullet(1000, 1000, mTextureRegion);
        mScene.firstlayer.attachChild(mBullet);
        mBullet.setZIndex(1);
        mBullet.setVisible(true);
        return mBullet;
    }

    public Bullet ObtainSprite(float px , float py)
    {
        Bullet mBullet = obtainPoolItem();

        mBullet.setIgnoreUpdate(false);
        mBullet.setVisible(true);
        mBullet.setPosition(px, py);

        return mBullet;
    }
}
