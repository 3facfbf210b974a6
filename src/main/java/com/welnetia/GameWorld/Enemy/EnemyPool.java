/*
 * Pools EnemySprite objects that share one texture region, so enemies are reused instead of built
 * again. A sprite is created and attached to the scene's first layer only when the pool allocates
 * it. After that, ObtainSprite wakes, places and depth-sorts it, while recyclePoolItem hides and
 * parks it, and it stays attached throughout.
 */
package com.welnetia.GameWorld.Enemy;

import com.norterex.activity.GameActivity;
import com.welnetia.scene.GameScene;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.adt.pool.GenericPool;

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
        EnemySprite mEnemy = super.obtainPoolItem();
        mEnemy.reset();
        return mEnemy;
    }

    /**
     * Parks the sprite hidden at (0, 9000) with updates off. It stays a child of firstlayer, which
     * the getParent() call in ObtainSprite relies on.
     */
    @Override
    public synchronized void recyclePoolItem(EnemySprite mEnemy) {  //整回pool
        mEnemy.setVisible(false);
        mEnemy.setPosition(0, 9000);
        mEnemy.setIgnoreUpdate(true);
        super.recyclePoolItem(mEnemy);
    }

    @Override
    protected EnemySprite onAllocatePoolItem() {
        EnemySprite mEnemy = new EnemySprite(1000, 1000, mTextureRegion);
        mEnemy.hideSettings();
        this.mScene.firstlayer.attachChild(mEnemy);
        mEnemy.setVisible(true);
        return mEnemy;
    }

    public EnemySprite ObtainSprite(float px, float py) {
        EnemySprite mEnemy = this.obtainPoolItem();
        mEnemy.setIgnoreUpdate(false);
        mEnemy.setVisible(true);
        mEnemy.setPosition(px, py);
        // Depth follows position: py 250 gives z-index 749, so a smaller py sorts later among
        // firstlayer's children.
        mEnemy.setZIndex((int) (999 - py));
        mEnemy.getParent().sortChildren();
        return mEnemy;
    }
}
