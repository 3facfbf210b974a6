/*
 * Hands out shell sprites without allocating new ones each time. A new sprite is made off-screen
 * and attached to the scene. ObtainSprite resets a pooled sprite, turns its updates and visibility
 * back on, and places it. recyclePoolItem stops its running modifiers, hides it, moves it to y
 * 9000 and stops its updates. Sprites stay attached between uses.
 */
package com.welnetia.tiledmap;

import com.norterex.activity.GameActivity;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.scene.GameScene;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

/**
 * Pool of plain sprites (the gun's shells), attached to firstlayer once, at allocation, and parked
 * hidden when recycled.
 */
public class SpritePool extends GenericPool<Sprite> {
	protected final GameActivity mParent;
	private ITextureRegion mTextureRegion;
	private GameScene mScene;

	public SpritePool(final ITextureRegion pTextureRegion, final GameActivity pParent, final GameScene pScene) {
		mTextureRegion = pTextureRegion;
		mParent = pParent;
		mScene = pScene;
	}

	@Override
	public synchronized Sprite obtainPoolItem() {
		Sprite mSprite = super.obtainPoolItem();
		mSprite.reset();
		return mSprite;
	}

	@Override
	public synchronized void recyclePoolItem(final Sprite mSprite) {
		// A shell may be recycled before its jump has finished.
		mSprite.clearEntityModifiers();
		mSprite.setVisible(false);
		// y 9000 keeps a recycled shell far below the 480-high camera.
		mSprite.setPosition(0, 9000);
		mSprite.setIgnoreUpdate(true);
		super.recyclePoolItem(mSprite);
	}

	@Override
	protected Sprite onAllocatePoolItem() {
		// The start at (1000, 1000) lies outside the 800x480 camera until ObtainSprite places the
		// sprite.
		Sprite mSprite = new Sprite(1000, 1000, mTextureRegion, ResourcesManager.getInstance().vbom);
		mScene.firstlayer.attachChild(mSprite);
		mSprite.setZIndex(1);
		mSprite.setVisible(true);
		return mSprite;
	}

	public Sprite ObtainSprite(float px, float py) {
		Sprite mSprite = obtainPoolItem();
		// Updates and visibility must come back on here, because recycling turned both off.
		mSprite.setIgnoreUpdate(false);
		mSprite.setVisible(true);
		mSprite.setPosition(px, py);
		return mSprite;
	}
}
