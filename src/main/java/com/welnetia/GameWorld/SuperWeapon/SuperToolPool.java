package com.welnetia.GameWorld.SuperWeapon;

import com.norterex.activity.GameActivity;
import com.welnetia.scene.GameScene;

import org.andengine.util.adt.pool.GenericPool;

public class SuperToolPool extends GenericPool<SuperTool>{
	
	protected final GameActivity mParent;
	private GameScene mScene;
	
	
	public SuperToolPool(GameActivity pParent,GameScene toothscene) {
		this.mParent = pParent;
		mScene = toothscene;	
	}
	
	@Override
	public synchronized SuperTool obtainPoolItem() {
		final SuperTool mBullet = super.obtainPoolItem();
		// Runs before ObtainSprite sets visibility, update state and position.
		mBullet.reset();	
		return mBullet;
	}
	
	@Override
	public synchronized void recyclePoolItem(SuperTool mBullet) { 
		// Recycled items are hidden, parked at y=9000 and stop updating. ObtainSprite reverses all
		// three.
		mBullet.setVisible(false);
		mBullet.setPosition(0, 9000);
		mBullet.setIgnoreUpdate(true);
	super.recyclePoolItem(mBullet);
	}
	
	@Override
    protected SuperTool onAllocatePoolItem() {
		// Each sprite is attached to firstlayer once, here, and stays attached across reuse.
		final SuperTool mBullet = new SuperTool(1000, -1000);
		mScene.firstlayer.attachChild(mBullet);
		mBullet.setZIndex(1);
		mBullet.setVisible(true);
		return mBullet;
	}
	
	public SuperTool ObtainSprite(float px,float py){
		SuperTool mBullet = this.obtainPoolItem();
		mBullet.setIgnoreUpdate(false);
		mBullet.setVisible(true);
		mBullet.setPosition(px, py);
		return mBullet;
	}
}
