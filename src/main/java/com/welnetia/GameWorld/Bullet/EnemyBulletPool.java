/*
 * Recycles enemy shells the same way BulletPool handles player bullets, but attaches each new
 * sprite to the scene's last layer. A sprite is created once. On return it is hidden at (0, 9000)
 * with updates off, and on fetch it is turned back on at the requested spot.
 */
package com.welnetia.GameWorld.Bullet;

import com.norterex.activity.GameActivity;
import com.welnetia.scene.GameScene;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class EnemyBulletPool extends GenericPool<EnemyBullet>{
    protected final GameActivity mParent;
    private GameScene mScene;

    private ITiledTextureRegion mTextureRegion;

    public EnemyBulletPool(final ITiledTextureRegion pTextureRegion, final GameActivity pParent, GameScene toothscene)
    {
        mTextureRegion = pTextureRegion;
        mParent = pParent;
        mScene = toothscene;
    }

    @Override
    public synchronized EnemyBullet obtainPoolItem() {
        EnemyBullet mBullet = super.obtainPoolItem();
        // reset clears state from the last flight, but Init must still run to restore the
        // countdown and the power.
        mBullet.reset();
        return mBullet;
    }

    @Override
    public synchronized void recyclePoolItem(final EnemyBullet mBullet) {
        mBullet.setVisible(false);
        mBullet.setPosition(0,9000);
        // With updates off, a pooled shell's countdown and modifiers stay frozen.
        mBullet.setIgnoreUpdate(true);
        super.recyclePoolItem(mBullet);
    }

    @Override
    protected EnemyBullet onAllocatePoolItem() {
        // Creates a sprite only when no pooled shell is free.
        EnemyBullet mBullet = new EnemyBullet(1000, 1000, mTextureRegion);
        mScene.lastlayer.attachChild(mBullet);
        mBullet.setZIndex(1);
        mBullet.setVisible(true);
        return mBullet;
    }

    public EnemyBullet ObtainSprite(float px , float py)
    {
        EnemyBullet mBullet = obtainPoolItem();

        mBullet.setIgnoreUpdate(false);
        mBullet.setVisible(true);
        mBullet.setPosition(px, py);

        return mBullet;
    }
}
