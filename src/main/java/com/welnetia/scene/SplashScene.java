/*
 * A splash scene with a single sprite; disposeScene detaches and disposes that sprite before
 * disposing the scene.
 */
package com.welnetia.scene;

import com.welnetia.base.BaseScene;
import com.welnetia.manager.SceneManager;

import org.andengine.entity.sprite.Sprite;

/**
 * Shows the splash image in the middle of the 800x480 camera.
 */
public class SplashScene extends BaseScene {

	private Sprite splash;

	@Override
	public void createScene() {
		splash = new Sprite(400, 240, resourcesManager.splash_region, vbom);
		attachChild(splash);
	}

	/**
	 * The back key does nothing while the splash is shown.
	 */
	@Override
	public void onBackKeyPressed() {
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_SPLASH;
	}

	@Override
	public void disposeScene() {
		splash.detachSelf();
		splash.dispose();
		this.dispose();
	}
}
