/*
 * Builds the main menu: it loads saved game data, resets the camera, then draws a background, a
 * sound toggle, a share button, a pulsing logo, and play and exit buttons, with a HUD that holds
 * an ad board. The sound toggle's tile index mirrors the mute state, with tile 0 meaning sound on
 * and tile 1 meaning muted, and it starts from the saved music switch. Play hides banner ads and
 * loads the world scene, while both the exit button and the back key call showAD. disposeScene
 * detaches everything, clears modifiers, handlers and touch areas, and then disposes the scene.
 */
package com.welnetia.scene;

import android.content.Intent;

import com.welnetia.base.BaseScene;
import com.welnetia.base.GameData;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SFXManager;
import com.welnetia.manager.SceneManager;
import com.welnetia.tiledmap.ADboard;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class MainMenuScene extends BaseScene implements IOnSceneTouchListener {

	private HUD hud;
	public Sprite logo;
	public Sprite playbutton;
	public Sprite exitbutton;

	public Sprite sharebutton;

	public AnimatedSprite soundMenu;

	// AD
	private ADboard mADboard;

	@Override
	public void createScene() {

		// GameData has to be initialised first, because the music switch and the current day are
		// read from it below.
		GameData.getInstance().init(ResourcesManager.getInstance().context);
		resourcesManager.camera.setHeroEntity(null);
		resourcesManager.camera.setCenter(400, 240);

		createBackground();

		soundMenu = new AnimatedSprite(0, 0,
				ResourcesManager.getInstance().soundMenuRegion, vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// Only the release toggles the state: tile 0 pauses the music and mutes both sound
				// and music, and any other tile unmutes both and then resumes the music.
				if (pSceneTouchEvent.isActionUp()) {
					if (this.getCurrentTileIndex() == 0) {
						this.setCurrentTileIndex(1);
						SFXManager.pauseMusic();
						SFXManager.setSoundMuted(true);
						SFXManager.setMusicMuted(true);

					} else {
						this.setCurrentTileIndex(0);
						SFXManager.setSoundMuted(false);
						SFXManager.setMusicMuted(false);
						SFXManager.playMusic();
					}

				}
				return true;
			}
		};

		// Uses the same centre-anchored bottom-right placement as the other scenes' back buttons,
		// 5 px in from the edges.
		soundMenu.setPosition(ResourcesManager.CAMERA_WIDTH - soundMenu.getWidth() * 0.5f - 5,
				soundMenu.getHeight() * 0.5f + 5);
		registerTouchArea(soundMenu);
		attachChild(soundMenu);

		// Sets the icon from the saved preference, and pauses the music when it is off, so the
		// icon and the audio agree on entry.
		if (!GameData.getInstance().getmMusicSwitch()) {
			soundMenu.setCurrentTileIndex(1);
			SFXManager.pauseMusic();
		} else
			soundMenu.setCurrentTileIndex(0);

		// Sits one full icon width plus 15 px left of the sound icon's centre, at the same height;
		// with the sound icon at x 763 and 64 px wide, this gives x 684.
		sharebutton = new Sprite(soundMenu.getX() - soundMenu.getWidth() - 15,
				soundMenu.getHeight() * 0.5f + 5,
				ResourcesManager.getInstance().mShareButtonRegion, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					this.setScale(1.1f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					this.setScale(1.0f);
					SFXManager.playClick(1.0f, 1.0f);
					// Builds a plain-text ACTION_SEND intent whose message starts with the current
					// day count. It is shown through a chooser titled with the activity's title
					// plus " SHARE".
					Intent sharingIntent = new Intent(Intent.ACTION_SEND);
					sharingIntent.setType("text/plain");// 纯文本
					sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
							"SHARE FUNNY GAME");
					sharingIntent
							.putExtra(
									android.content.Intent.EXTRA_TEXT,
									String.valueOf(GameData.getInstance()
											.getCurrentDay())
											+ " Wanted men have been Killed!!! \n #Fantasy Battle# \nComing to challenge me!\n"
											+ "https://play.google.com/store/apps/details?id="
											+ resourcesManager.activity
													.getApplicationContext()
													.getPackageName());
					sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					resourcesManager.activity.startActivity(Intent
							.createChooser(sharingIntent, resourcesManager.activity.getTitle()
									+ " SHARE"));

				}
				return true;
			}
		};
		registerTouchArea(sharebutton);
		attachChild(sharebutton);

		logo = new Sprite(246, 305, ResourcesManager.getInstance().LogoRegion, vbom);

		// A repeat count of -1 makes the loop endless; each cycle takes 2 s to grow to 1.04 and 2
		// s to shrink back, so one pulse lasts 4 s.
		logo.registerEntityModifier(new LoopEntityModifier(
				null, -1,
				null,
				new SequenceEntityModifier(new ScaleModifier(2, 1.0f, 1.04f),
						new ScaleModifier(2, 1.04f, 1.0f))));

		// The z-index only takes effect when the children are sorted, which is why sortChildren
		// follows; the logo then draws above children that keep the default z-index, such as the
		// background.
		logo.setZIndex(9);

		attachChild(logo);
		sortChildren();

		playbutton = new Sprite(240, 160,
				ResourcesManager.getInstance().mPlayButtonRegion, vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					this.setScale(1.1f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					this.setScale(1.0f);
					// Banner ads are hidden before leaving for the world scene.
					ResourcesManager.getInstance().activity.hideBannerAds();
					SFXManager.playClick(1.0f, 1.0f);
					SceneManager.getInstance().loadWorldScene(engine);

				}
				return true;
			}
		};

		registerTouchArea(playbutton);
		attachChild(playbutton);

		exitbutton = new Sprite(240, 90,
				ResourcesManager.getInstance().mExitButtonRegion, vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					this.setScale(1.1f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					this.setScale(1.0f);
					SFXManager.playClick(1.0f, 1.0f);
					// The exit button does not close anything itself; it only shows the ad board.
					showAD();
				}
				return true;
			}
		};
		
		GameData.getInstance().setAdSetting(0);
		registerTouchArea(exitbutton);
		attachChild(exitbutton);

		createHUD();

	}

	private void createHUD() {
		hud = new HUD();

		// The board spans the camera width and is 128 px tall. Its centre is set to y = -64 - 100
		// = -164, so it starts entirely below the bottom edge.
		mADboard = new ADboard(0, 0, ResourcesManager.CAMERA_WIDTH, 128, vbom);
		mADboard.setPosition(400, -mADboard.getHeight() * 0.5f - 100);

		mADboard.init(hud);
		hud.attachChild(mADboard);

		ResourcesManager.getInstance().camera.setHUD(hud);
	}

	@Override
	public boolean onSceneTouchEvent(Scene scene, TouchEvent touchEvent) {
		// Returning false leaves scene touches unconsumed.
		return false;
	}

	@Override
	public void onBackKeyPressed() {
		showAD();
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_MENU;
	}

	@Override
	public void disposeScene() {
		// unload menu resources
		detachChildren();
		// Entity modifiers, including the logo's endless pulse, are cleared before the scene is
		// disposed.
		clearEntityModifiers();
		clearUpdateHandlers();
		clearTouchAreas();

		this.dispose();
		// This only requests a garbage collection, and the JVM may ignore it.
		System.gc();

	}

	private void createBackground() {
		attachChild(new Sprite(400, 240,
				resourcesManager.menu_background_region, vbom));
	}

	/**
	 * mADboard exists only after createScene has run createHUD, so this must not be called before
	 * that.
	 */
	public void showAD() {
		mADboard.show();
	}
}
