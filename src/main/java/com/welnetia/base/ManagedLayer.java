package com.welnetia.base;

import com.welnetia.manager.ResourcesManager;

import org.andengine.entity.scene.CameraScene;

/**
 * A see-through camera scene that SceneManager.showLayer sets as the HUD's child scene. Its content
 * is built once, on the first show.
 */
public abstract class ManagedLayer extends CameraScene {

	private boolean mLoaded = false;

	public ManagedLayer() {
		super(ResourcesManager.getInstance().camera);
		setBackgroundEnabled(false);
	}

	public void onShowManagedLayer() {
		if (!mLoaded) {
			mLoaded = true;
			onLoadLayer();
		}
		onShowLayer();
	}

	public abstract void onLoadLayer();

	public abstract void onShowLayer();

	public abstract void onHideLayer();

	public abstract void onUnloadLayer();
}
