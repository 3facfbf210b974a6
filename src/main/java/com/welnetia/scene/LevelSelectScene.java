/*
 * Builds a level-select screen from a background sprite and a HUD that holds a gold "Level Select"
 * title and a back button, plus an empty sprite list. createScene centers the camera, draws the
 * background, builds the HUD, creates the list and then sets up touch routing with this scene as
 * both scene and area listener. The back key and the back button both hide the HUD and ask
 * SceneManager to load the world scene. Scene touches are reported as consumed, while the
 * scene-level area handler declines every touch.
 */
package com.welnetia.scene;

import com.welnetia.base.BaseScene;
import com.welnetia.levelselect.WorldSelector;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SceneManager;

import java.util.ArrayList;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.align.HorizontalAlign;

public class LevelSelectScene extends BaseScene implements
		IOnSceneTouchListener, IOnAreaTouchListener {

	private static WorldSelector levelSelector;
	private HUD mHud;

	private static ArrayList<Sprite> mLevelLists;

	@Override
	public void createScene() {
		// Centers on the same point where createBackground places its sprite, so the camera and
		// the background line up.
		camera.setCenter(400, 240);

		createBackground();
		createHud();
		initPart();
		// The list was just created empty, so this clear changes nothing here; it empties the list
		// again when onBackKeyPressed calls it.
		CleanList();

		// Front-to-back traversal gives a touch to the topmost registered area first.
		setOnAreaTouchTraversalFrontToBack();

		setOnSceneTouchListener(this);
		setOnAreaTouchListener(this);
		// With binding on ACTION_DOWN, the area that got the press keeps getting the following
		// events, so the button still receives its ACTION_UP and can reset its scale.
		setTouchAreaBindingOnActionDownEnabled(true);
	}

	@Override
	public void onBackKeyPressed() {

		CleanList();
		// The HUD belongs to the camera rather than the scene, so hiding it keeps the title and
		// button from staying drawn over the next scene.
		mHud.setVisible(false);
		SceneManager.getInstance().loadWorldScene(engine);
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return null;
	}

	@Override
	public void disposeScene() {

	}

	@Override
	public boolean onAreaTouched(TouchEvent touchEvent, ITouchArea touchArea, float touchAreaLocalX,
			float touchAreaLocalY) {
		return false;
	}

	@Override
	public boolean onSceneTouchEvent(Scene scene, TouchEvent touchEvent) {
		return true;
	}

	private void initPart() {

		mLevelLists = new ArrayList<Sprite>();
	}

	private void CleanList() {
		mLevelLists.clear();
	}

	private void createHud() {
		mHud = new HUD();

		Text title = new Text(400, 450, resourcesManager.font, "Level Select",
				vbom);
		title.setColor(1f, 0.69f, 0.078f, 1f);
		title.setHorizontalAlign(HorizontalAlign.CENTER);

		mHud.attachChild(title);

		Sprite backbutton = new Sprite(0, 0,
				ResourcesManager.getInstance().mLevelSelectBackButtonRegion,
				vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					// Pressing enlarges the button by ten percent as feedback, and releasing
					// restores it before navigating.
					this.setScale(1.1f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					this.setScale(1.0f);
					mHud.setVisible(false);
					SceneManager.getInstance().loadWorldScene(engine);
				}
				return true;
			}
		};
		// AndEngine places sprites by their centre with y counting up from the bottom, so this
		// puts the button 5 px in from the bottom-right corner; with a 64 px square button and a
		// camera width of 800 the centre is at (763, 37).
		backbutton.setPosition(ResourcesManager.CAMERA_WIDTH - backbutton.getWidth() * 0.5f - 5,
				backbutton.getHeight() * 0.5f + 5);
		// Registered as a touch area of this scene, while drawn as a child of the HUD.
		registerTouchArea(backbutton);
		mHud.attachChild(backbutton);

		camera.setHUD(mHud);
	}

	private void createBackground() {
		attachChild(new Sprite(400, 240,
				resourcesManager.mLevelSelectBackgroundRegion, vbom));
	}
}
