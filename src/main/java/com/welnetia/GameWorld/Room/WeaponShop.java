/*
 * An animated shop sprite that floats up and down, with an eye that follows the hero and an
 * invisible centred touch rectangle whose release opens the weapon-shop layer. The constructor
 * attaches the eye, which then tracks the hero on its own each frame. Init starts the animation
 * and bobbing and adds the touch area, and needs the global game scene to exist, since it
 * registers the area with that scene.
 */
package com.welnetia.GameWorld.Room;

import com.norterex.activity.Registry;
import com.welnetia.GameWorld.Hero.HeroManager;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SceneManager;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.modifier.ease.EaseQuadIn;
import org.andengine.util.modifier.ease.EaseQuadOut;

public class WeaponShop extends AnimatedSprite{

	private Rectangle shopTouchArea;
	
	// 一只眼睛
	private Sprite eye=new Sprite(0.5f*getWidth(),48, ResourcesManager.getInstance().shopEyeRegion, ResourcesManager.getInstance().vbom){
		float offsetX;
		float paddingx;
		@Override
		protected void onManagedUpdate(float pSecondsElapsed) {
			super.onManagedUpdate(pSecondsElapsed);

			// Within 400 pixels of the hero, the eye moves up to 16 pixels toward the hero: an
			// offset of 200 gives 200*0.0025*16 = 8, so x becomes 36 or 20 around the base of 28;
			// farther away, the eye keeps its last position.
			offsetX=HeroManager.getInstance().getMyHero().getX()-WeaponShop.this.getX();
			if(Math.abs(offsetX)<400){
				paddingx=Math.abs(offsetX)*0.0025f*16;
				if(offsetX>0){
					setPosition(28+paddingx, getY());
				}else{
					setPosition(28-paddingx, getY());
				}
			}
		};
	};
	
	public WeaponShop(float x, float y, ITiledTextureRegion pITexture) {
		super(x, y, pITexture, ResourcesManager.getInstance().vbom);
		attachChild(eye);
		
	}
	public void Init(){
		// The bob reads the position at call time and moves 36 pixels up and back, so the shop
		// must be placed before Init.
		animate(100,true);
		// 商店上下浮动
		registerEntityModifier(new LoopEntityModifier(null, -1, null, new SequenceEntityModifier(new MoveModifier(1.8f, getX(), getY(), getX(), getY()-36, EaseQuadOut.getInstance()), new MoveModifier(1.4f, getX(), getY()-36, getX(), getY(), EaseQuadIn.getInstance()))));
		
		//透明屋子的小区域，点击事件。
		shopTouchArea=new Rectangle(0.5f*getWidth(), 0.5f*getHeight(), 220, 140, ResourcesManager.getInstance().vbom){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()){
					setScale(0.98f);
				}
				if (pSceneTouchEvent.isActionUp()){
					setScale(1f);
					SceneManager.getInstance().showWeaponShopLayer(true);
				}
				// Unlike the room's area, every action, including up, returns the default
				// handler's result.
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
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
