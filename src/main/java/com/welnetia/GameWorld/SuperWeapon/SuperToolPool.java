/*
 * Pools SuperTool sprites so they are reused instead of rebuilt. A new tool is attached to the
 * scene's first layer once, at allocation. Recycling hides it, moves it to y 9000 and stops its
 * updates, and ObtainSprite undoes all three and places it at the requested point.
 */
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
		final SuperTool mTool = super.obtainPoolItem();
		// reset is the entity reset inherited from AndEngine, run on both new and reused tools.
		mTool.reset();	
		return mTool;
	}
	
	@Override
	public synchronized void recyclePoolItem(SuperTool mTool) { 
		mTool.setVisible(false);
		mTool.setPosition(0, 9000);
		mTool.setIgnoreUpdate(true);
	super.recyclePoolItem(mTool);
	}
	
	@Override
    protected SuperTool onAllocatePoolItem() {
		final SuperTool mTool = new SuperTool(1000, -1000);
		// A tool stays attached while pooled; only visibility and updates are switched off.
		mScene.firstlayer.attachChild(mTool);
		mTool.setZIndex(1);
		mTool.setVisible(true);
		return mTool;
	}
	
	public SuperTool ObtainSprite(float px,float py){
		SuperTool mTool = this.obtainPoolItem();
		mTool.setIgnoreUpdate(false);
		mTool.setVisible(true);
		mTool.setPosition(px, py);
		return mTool;
	}
}
