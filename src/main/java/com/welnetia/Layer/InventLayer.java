/*
 * A singleton overlay layer that shows the hero's stats board. onLoadLayer builds a dimmed
 * backdrop, the board, a pulsing rank, a breathing hero figure, label and value texts read from
 * GameData, and a back button. It then parks the layer one camera height off its centered
 * position. onShowLayer shows banner ads and starts SlideIn, which moves the layer 3600 pixels per
 * second toward center. When the layer arrives, SlideIn calls the scene's UpgradeGameData and then
 * updateInfo. onHideLayer hides the ads and starts SlideOut, which moves the layer back and asks
 * SceneManager to hide the layer once it is fully off screen.
 */
package com.welnetia.Layer;

import com.norterex.activity.Registry;
import com.welnetia.GameWorld.Hero.HeroRank;
import com.welnetia.GameWorld.Hero.HeroSprite;
import com.welnetia.base.GameData;
import com.welnetia.base.ManagedLayer;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SFXManager;
import com.welnetia.manager.SceneManager;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.modifier.ease.EaseSineIn;
import org.andengine.util.modifier.ease.EaseSineOut;

public class InventLayer extends ManagedLayer {
	
	private static final InventLayer INSTANCE = new InventLayer();
	private Sprite inventBoard;
	private Text KillNumberText,PlayerName,KillText,BloodText,SpeedText,BloodNumberText,SpeedNumberText;
	private HeroSprite showHero;
	private HeroRank heroRank;
	
	public static InventLayer getInstance(){
		return INSTANCE;
	}

	@Override
	public void onLoadLayer() {
		
		// A full-camera rectangle at 70% black; everything else is attached under it.
		Rectangle dimmer = new Rectangle(0, 0, ResourcesManager.CAMERA_WIDTH, ResourcesManager.CAMERA_HEIGHT, ResourcesManager.getInstance().engine.getVertexBufferObjectManager());
		dimmer.setColor(0, 0, 0, 0.7f);
		attachChild(dimmer);
		
		inventBoard = new Sprite(0, 0,ResourcesManager.getInstance().UpgradeBoardRegion ,ResourcesManager.getInstance().vbom);
		// Centers the board within the dimmer.
		inventBoard.setPosition(dimmer.getWidth() * 0.5f,dimmer.getHeight() * 0.5f);
		dimmer.attachChild(inventBoard);
		//设置内容
		final Sprite InfoIcon = new Sprite(183, 305, ResourcesManager.getInstance().BoardInfoIconRegion, ResourcesManager.getInstance().vbom);
		inventBoard.attachChild(InfoIcon);
		
		//设置英雄等级
		heroRank = new HeroRank(385, 287);
		inventBoard.attachChild(heroRank);
		// The rank pulses between 1.0 and 0.95 scale, 6 s per cycle; a count of -1 loops forever.
		heroRank.registerEntityModifier(new LoopEntityModifier(null, -1, null,
				new SequenceEntityModifier(
						new ScaleModifier(3f, 1.0f, 0.95f),
						new ScaleModifier(3f, 0.95f, 1.0f))));
		
		//设置玩家外观
		showHero  = new HeroSprite(155, 160, ResourcesManager.getInstance().PlayerTiled, true);
		// The scale center has its y at 0, so the breathing animation keeps that edge of the hero
		// fixed.
		showHero.setScaleCenter(0.5f, 0);
		// Each second the width goes 1 to 0.98 and the height 1 to 0.95, then back again, so the
		// hero breathes more vertically.
		showHero.registerEntityModifier(new LoopEntityModifier(null, -1, null,
				new SequenceEntityModifier(
						new ScaleModifier(1f, 1.0f,0.98f,1f,0.95f,EaseSineIn.getInstance()),
						new ScaleModifier(1f, 0.98f,1f,0.95f,1f,EaseSineOut.getInstance()))
				));
		inventBoard.attachChild(showHero);
		
		//设置玩家名字
		PlayerName = new Text(450, 214, ResourcesManager.getInstance().fontSmall, "Hero Name:  Grave Digger", new TextOptions(HorizontalAlign.LEFT),ResourcesManager.getInstance().vbom);
		inventBoard.attachChild(PlayerName);
		
		//设置击杀文本信息
		KillText = new Text(390, 167, ResourcesManager.getInstance().fontSmall, "Kill Enemys: ", new TextOptions(HorizontalAlign.LEFT),ResourcesManager.getInstance().vbom);
		inventBoard.attachChild(KillText);
		
		//设置击杀数量
		KillNumberText = new Text(510,167,ResourcesManager.getInstance().font,"0",9, new TextOptions(HorizontalAlign.CENTER),ResourcesManager.getInstance().vbom);
		KillNumberText.setScale(0.77f);
		KillNumberText.setText(String.valueOf(GameData.getInstance().getKillEnemysAll()));
		inventBoard.attachChild(KillNumberText);
		
		//设置血量文本
		BloodText = new Text(390, 121, ResourcesManager.getInstance().fontSmall, "Hero Blood: ", new TextOptions(HorizontalAlign.LEFT),ResourcesManager.getInstance().vbom);
		inventBoard.attachChild(BloodText);
		
		//设置血量数值
		BloodNumberText = new Text(510,121,ResourcesManager.getInstance().font,"",10, new TextOptions(HorizontalAlign.CENTER),ResourcesManager.getInstance().vbom);
		BloodNumberText.setScale(0.77f);
		BloodNumberText.setText(String.valueOf(GameData.getInstance().getPlayerLife()));
		inventBoard.attachChild(BloodNumberText);
		
		//设置速度文本
		SpeedText = new Text(390, 75, ResourcesManager.getInstance().fontSmall, "Move Speed: ", new TextOptions(HorizontalAlign.LEFT),ResourcesManager.getInstance().vbom);
		inventBoard.attachChild(SpeedText);
		
		//设置速度数值
		SpeedNumberText = new Text(510,75,ResourcesManager.getInstance().font,"",10, new TextOptions(HorizontalAlign.CENTER),ResourcesManager.getInstance().vbom);
		SpeedNumberText.setScale(0.77f);
		SpeedNumberText.setText(String.valueOf(GameData.getInstance().getPlayerSpeed()));
		inventBoard.attachChild(SpeedNumberText);
		
		//Back button	
		final Sprite backButton = new Sprite(dimmer.getWidth() * 0.5f,dimmer.getHeight() * 0.1f,ResourcesManager.getInstance().LayerBackRegion, ResourcesManager.getInstance().vbom) {
			@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Pressing squashes only the height; releasing restores 0.77 on both axes, plays a
				// click and starts the slide-out.
				if (pSceneTouchEvent.isActionDown()) 
					this.setScale(0.77f,0.74f);
				if (pSceneTouchEvent.isActionUp()) {
					this.setScale(0.77f,0.77f);
					SFXManager.playClick(1.0f, 0.5f);
					InventLayer.this.onHideLayer();
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}	
			
		};
		backButton.setScale(0.77f);
		dimmer.attachChild(backButton);
		// Without registering, the layer would not pass touches to the button.
		registerTouchArea(backButton);
		
		// Starts off screen at H/2 + H; SlideIn covers the distance H in H/3600 s, about 0.13 s
		// for a height of 480.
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

	/**
	 * Refreshes the kill, life and speed texts, the displayed weapon's upgrade levels and the rank
	 * from GameData; SlideIn calls it once the layer is centered.
	 */
	public void updateInfo(){
		KillNumberText.setText(String.valueOf(GameData.getInstance().getKillEnemysAll()));
		//升级武器
		showHero.getHeroArm().getCurrentLongWeapon().Upgrade(GameData.getInstance().getGunMain(),
				GameData.getInstance().getGunHand(),GameData.getInstance().getGunFoot() ,GameData.getInstance().getGunFoot2());
		//升级等级
		heroRank.setRank(GameData.getInstance().getRankLevel());
		BloodNumberText.setText(String.valueOf(GameData.getInstance().getPlayerLife()));
		SpeedNumberText.setText(String.valueOf(GameData.getInstance().getPlayerSpeed()));
	}
	
	
	IUpdateHandler SlideIn = new IUpdateHandler() {

		@Override
		public void onUpdate(float pSecondsElapsed) {
			// Math.max clamps the step so the layer lands exactly at center; the frame after it
			// arrives takes the else branch.
			if (InventLayer.getInstance().getY() > ResourcesManager.CAMERA_HEIGHT / 2f) {
				getInstance().setPosition(getInstance().getX(), Math.max( getInstance().getY() - (pSecondsElapsed * 3600), ResourcesManager.CAMERA_HEIGHT / 2f));			
			} else {
				getInstance().unregisterUpdateHandler(this);		
				// Runs before updateInfo, so the texts read GameData after this call.
				Registry.sGameScene.UpgradeGameData();
				updateInfo();
			}
		}

		@Override
		public void reset() {
		
		}	
	};
	
	IUpdateHandler SlideOut = new IUpdateHandler() {

		@Override
		public void onUpdate(float pSecondsElapsed) {
			// Mirrors SlideIn: Math.min stops exactly at H/2 + H, and the next frame finishes the
			// handler.
			if (InventLayer.getInstance().getY() < ResourcesManager.CAMERA_HEIGHT / 2f + ResourcesManager.CAMERA_HEIGHT) {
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
