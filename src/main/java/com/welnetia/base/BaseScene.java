package com.welnetia.base;

import com.welnetia.GameWorld.MyCamera;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SceneManager;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Base of every game scene. The shared objects come from ResourcesManager, so prepareManager must
 * have run; the constructor builds the scene at once with createScene.
 */
public abstract class BaseScene extends Scene {

	protected ResourcesManager resourcesManager;
	protected Engine engine;
	protected VertexBufferObjectManager vbom;
	protected MyCamera camera;

	public BaseScene() {
		resourcesManager = ResourcesManager.getInstance();
		engine = resourcesManager.engine;
		vbom = resourcesManager.vbom;
		camera = resourcesManager.camera;
		createScene();
	}

	public abstract void createScene();

	public abstract void onBackKeyPressed();

	public abstract SceneManager.SceneType getSceneType();

	public abstract void disposeScene();
}
