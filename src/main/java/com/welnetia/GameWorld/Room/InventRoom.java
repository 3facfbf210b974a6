/*
 * A room sprite that carries an invisible 220x140 touch rectangle at its centre: pressing copies
 * the game scene's total kill count into GameData, and releasing opens the invent layer. Init must
 * run after the global game scene exists, because it registers the rectangle there.
 */
package com.welnetia.GameWorld.Room;

import com.norterex.activity.Registry;
import com.welnetia.base.GameData;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SceneManager;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;

public class InventRoom extends Sprite{

	private Rectangle shopTouchArea;
	
	public InventRoom(float x, float y, ITextureRegion pITexture) {
		super(x, y, pITexture, ResourcesManager.getInstance().vbom);
		
	}
	public void Init(){
		//透明屋子的小区域，点击事件。
		shopTouchArea=new Rectangle(getWidth()*0.5f, getHeight()*0.5f, 220, 140, ResourcesManager.getInstance().vbom){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()){
					setScale(0.98f);
					// setScale here scales the touch rectangle itself, not the room, and the kill
					// total is saved before the layer opens on release.
					GameData.getInstance().setKillEnemysAll(Registry.sGameScene.KilledEnemysAll);
				}
				// Action-up returns true; every other action falls through to the default
				// handler's result.
				if (pSceneTouchEvent.isActionUp()){
					setScale(1f);
					SceneManager.getInstance().showInventLayer(true);
				}else {
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
				}
				return true;
			}
		};
		shopTouchArea.setVisible(false);
		attachChild(shopTouchArea);
		
		Registry.sGameScene.registerTouchArea(shopTouchArea);
	}
	public Rectangle getShopTouchArea() {
		return shopTouchArea;
	}
	
	
}
