/*
 * A pool of rocket sprites for the game scene. New rockets are attached to the scene's last layer.
 * Reused rockets are reset when obtained. Recycled rockets are hidden, moved off-screen and
 * excluded from updates, and ObtainSprite undoes that to show a rocket at a given point.
 */
package com.welnetia.GameWorld.SuperWeapon;

import com.norterex.activity.GameActivity;
import com.welnetia.scene.GameScene;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class RocketPool extends GenericPool<SuperRocket> {

	protected final GameActivity mParent;
	private ITiledTextureRegion mTextureRegion;
	private GameScene mScene;

	/**
	 * 构造器
	 * @param pTextureRegion		功能图片
	 * @param pParent				主游戏
	 * @param pScene				主场景
	 */
	public RocketPool(final ITiledTextureRegion pTextureRegion, final GameActivity pParent, final GameScene pScene) {

		this.mTextureRegion = pTextureRegion;

		this.mParent = pParent;

		this.mScene = pScene;
	}

    //获得实例后需要重置一些数值。
	@Override
	public synchronized SuperRocket obtainPoolItem() {
		final SuperRocket mRocket = super.obtainPoolItem();
		mRocket.reset();
		return mRocket;
	}

	@Override
	public synchronized void recyclePoolItem(final SuperRocket mRocket){
		mRocket.setVisible(false);
		mRocket.setPosition(0, 9000); // 回收池
		mRocket.setIgnoreUpdate(true);
		super.recyclePoolItem(mRocket);
	}

	  // 新的部分和有关的类型，需要扩展这种方法
	@Override
	protected SuperRocket onAllocatePoolItem() {
		// The rocket is attached to the scene only here, on first allocation, so recycled rockets
		// stay children of the layer and are never attached twice.
		SuperRocket mRocket = new SuperRocket(1000, 1000, this.mTextureRegion);
		mScene.lastlayer.attachChild(mRocket);
		mRocket.setZIndex(1);
		mRocket.setVisible(true);	
		return mRocket;
	}

	public SuperRocket ObtainSprite(float px, float py) {
		final SuperRocket mRocket = this.obtainPoolItem();
		mRocket.setIgnoreUpdate(false); // 显示子弹
		mRocket.setVisible(true);
		mRocket.setPosition(px, py);
		
		return mRocket;
	}
}
