/*
 * Hands out explosion sprites without allocating new ones each time. A new sprite is made
 * off-screen and attached to the scene. ObtainSprite resets a pooled sprite, turns its updates and
 * visibility back on, and places it. recyclePoolItem hides it, moves it to y 9000 and stops its
 * updates. Sprites stay attached between uses, so nothing is detached here.
 */
package com.welnetia.tiledmap;

import com.norterex.activity.GameActivity;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.scene.GameScene;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.adt.pool.GenericPool;

/**
 * Pool of explosion sprites, attached to lastlayer once, at allocation, and parked hidden when
 * recycled. The caller starts the animation after ObtainSprite.
 */
public class BombPool extends GenericPool<AnimatedSprite> {
	protected final GameActivity mParent;
	private ITiledTextureRegion mTextureRegion;
	private GameScene mScene;

	public BombPool(final ITiledTextureRegion pTextureRegion, final GameActivity pParent, final GameScene pScene) {
		mTextureRegion = pTextureRegion;
		mParent = pParent;
		mScene = pScene;
	}

	@Override
	public synchronized AnimatedSprite obtainPoolItem() {
		AnimatedSprite mBomb = super.obtainPoolItem();
		// reset() clears what the previous use left on the sprite before the sprite is handed out
		// again.
		mBomb.reset();
		return mBomb;
	}

	@Override
	public synchronized void recyclePoolItem(final AnimatedSprite mBomb) {
		mBomb.setVisible(false);
		// y 9000 is far outside the 480-high camera, so a parked sprite cannot be seen even if it
		// is made visible.
		mBomb.setPosition(0, 9000);
		mBomb.setIgnoreUpdate(true);
		super.recyclePoolItem(mBomb);
	}

	@Override
	protected AnimatedSprite onAllocatePoolItem() {
		// Created at (1000, 1000), outside the 800x480 camera, until ObtainSprite gives it a real
		// position.
		AnimatedSprite mBomb = new AnimatedSprite(1000, 1000, mTextureRegion, ResourcesManager.getInstance().vbom);
		mScene.lastlayer.attachChild(mBomb);
		mBomb.setZIndex(1);
		mBomb.setVisible(true);
		return mBomb;
	}

	public AnimatedSprite ObtainSprite(float px, float py) {
		AnimatedSprite mBomb = obtainPoolItem();
		// This undoes the parking done in recyclePoolItem before the sprite is moved to (px, py).
		mBomb.setIgnoreUpdate(false);
		mBomb.setVisible(true);
		mBomb.setPosition(px, py);
		return mBomb;
	}
}
