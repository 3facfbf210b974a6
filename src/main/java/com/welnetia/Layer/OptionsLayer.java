/*
 * A singleton overlay layer with exit and restart buttons over a 70% black backdrop. It slides in
 * and out the same way as the inventory layer: onShowLayer shows banner ads and moves the layer
 * 3600 pixels per second from one camera height off center to center. On arrival it calls the
 * scene's UpgradeGameData. onHideLayer hides the ads and slides the layer back, then asks
 * SceneManager to hide it. Releasing Exit calls the game scene's exitGameScene, and releasing
 * Restart loads the tooth scene again through SceneManager.
 */
package com.welnetia.Layer;

import com.norterex.activity.Registry;
import com.welnetia.base.ManagedLayer;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SFXManager;
import com.welnetia.manager.SceneManager;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class OptionsLayer extends ManagedLayer {
	
	private static final OptionsLayer INSTANCE = new OptionsLayer();
	
	public static OptionsLayer getInstance(){
		return INSTANCE;
	}

	@Override
	public void onLoadLayer() {
		
		Rectangle dimmer = new Rectangle(0, 0, ResourcesManager.CAMERA_WIDTH, ResourcesManager.CAMERA_HEIGHT, ResourcesManager.getInstance().engine.getVertexBufferObjectManager());
		dimmer.setColor(0, 0, 0, 0.7f);
		attachChild(dimmer);
		
		//Exit button
		final Sprite exitMenu= new Sprite(0,0,ResourcesManager.getInstance().mExitMenu, ResourcesManager.getInstance().vbom){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()){
					this.setScale(1.1f);
				}
				if(pSceneTouchEvent.isActionUp()){	
					this.setScale(1.0f);
					SFXManager.playClick(1.0f, 0.5f);
					Registry.sGameScene.exitGameScene();
				}
				// Returns true for every event, so the button consumes the touch whatever the
				// action.
				return true;
			}
		};
		// The buttons sit at 35% and 65% of the width, both vertically centered.
		exitMenu.setPosition(dimmer.getWidth() * 0.35f,dimmer.getHeight() * 0.5f);
		registerTouchArea(exitMenu);
		dimmer.attachChild(exitMenu);
		
		//Restart button
		final Sprite restartMenu = new Sprite(0,0,ResourcesManager.getInstance().mRestartMenu,ResourcesManager.getInstance().vbom){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()){
					this.setScale(1.1f);
				}
				if(pSceneTouchEvent.isActionUp()){
					this.setScale(1.0f);
					SFXManager.playClick(1.0f, 0.5f);
					// Restart goes through SceneManager's loadToothScene with the shared engine
					// rather than through the game scene.
					SceneManager.getInstance().loadToothScene(ResourcesManager.getInstance().engine);
				}
				return true;
			}
		};
		restartMenu.setPosition(dimmer.getWidth() * 0.65f,dimmer.getHeight() * 0.5f);
		registerTouchArea(restartMenu);
		dimmer.attachChild(restartMenu);
		
		// Starts one camera height off center, where SlideIn begins.
		setPosition(ResourcesManager.CAMERA_WIDTH / 2f, ResourcesManager.CAMERA_HEIGHT / 2f + ResourcesManager.CAMERA_HEIGHT);
		
	}
	@Override
	public void onShowLayer() {
		ResourcesManager.getInstance().activity.showBannerAds();
		registerUpdateHandler(SlideIn);
	}
	
	@Override
	public void onHideLayer() {
		ResourcesManager.getInstance().activity.hideBannerAds();
		registerUpdateHandler(SlideOut);
	}
	
	@Override
	public void onUnloadLayer() {

	}
	
	IUpdateHandler SlideIn = new IUpdateHandler() {

		@Override
		public void onUpdate(float pSecondsElapsed) {
			// Math.max clamps the final step to the centered y; the following frame unregisters
			// the handler.
			if (OptionsLayer.getInstance().getY() > ResourcesManager.CAMERA_HEIGHT / 2f) {
				getInstance().setPosition(getInstance().getX(), Math.max( getInstance().getY() - (pSecondsElapsed * 3600), ResourcesManager.CAMERA_HEIGHT / 2f));			
			} else {
				getInstance().unregisterUpdateHandler(this);		
				// Unlike the inventory layer, arrival only calls UpgradeGameData, since this layer
				// shows no stats.
				Registry.sGameScene.UpgradeGameData();
			}
		}

		@Override
		public void reset() {
		
		}	
	};
	
	IUpdateHandler SlideOut = new IUpdateHandler() {

		@Override
		public void onUpdate(float pSecondsElapsed) {
			// Moves the layer back until it reaches H/2 + H, clamped with Math.min.
			if (OptionsLayer.getInstance().getY() < ResourcesManager.CAMERA_HEIGHT / 2f + ResourcesManager.CAMERA_HEIGHT) {
				getInstance().setPosition(getInstance().getX(), Math.min( getInstance().getY() + (pSecondsElapsed * 3600), ResourcesManager.CAMERA_HEIGHT / 2f + ResourcesManager.CAMERA_HEIGHT));				
			} else {
				getInstance().unregisterUpdateHandler(this);
				// The layer is hidden only after it has fully left the screen.
				SceneManager.getInstance().hideLayer();
			}
		}

		@Override
		public void reset() {
		
		}	
	};
}
