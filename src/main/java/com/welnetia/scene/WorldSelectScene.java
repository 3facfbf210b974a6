/*
 * Shows a world-select screen: a scroll menu of nineteen day entries over a background, with a HUD
 * that holds a back button and a pulsing battle button. After the menu is built, days below both
 * the saved current day and 19 get updateStatus(true). As the menu scrolls, onFocusOffset rescales
 * the focused entry and three neighbours on each side, and shows or hides the battle button from
 * the focused day's finished and marked flags. Releasing the battle button stores the focused day
 * as the current level and its reward in Registry, then loads the tooth scene. The back key and
 * the back button both hide the HUD and load the menu scene.
 */
package com.welnetia.scene;

import com.norterex.activity.Registry;
import com.welnetia.base.BaseScene;
import com.welnetia.base.GameData;
import com.welnetia.levelselect.DayScrollSprite;
import com.welnetia.levelselect.ILoopScrollMenuListener;
import com.welnetia.levelselect.LoopScrollMenu;
import com.welnetia.levelselect.WantedSprite;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SceneManager;

import java.util.ArrayList;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class WorldSelectScene extends BaseScene implements
		IOnSceneTouchListener, IOnAreaTouchListener, ILoopScrollMenuListener {

	private HUD mHud;

	private Sprite BattleButton;

	public LoopScrollMenu scrollDays;

	/**
	 * Declared as IEntity, but the code casts each element to DayScrollSprite, so only
	 * DayScrollSprite instances may be added.
	 */
	public ArrayList<IEntity> mDays;

	private static ArrayList<Sprite> mLevelLists;

	@Override
	public void createScene() {

		resourcesManager.camera.setHeroEntity(null);
		resourcesManager.camera.setCenter(400, 240);

		createBackground();
		createHud();
		initPart();
		initDayScroll();
		
	    // Read after initDayScroll, because the loop below walks the mDays list that it fills.
	    int currentDay = GameData.getInstance().getCurrentDay();
		
		for (int i = 0; i <mDays.size();i++)
			
		{

			DayScrollSprite dayScrollSprite = (DayScrollSprite) mDays.get(i);
			
			// Both comparisons are strict: with a current day of 4, days 1 to 3 are updated, and
			// day 19 is never updated whatever the current day is.
			if ( dayScrollSprite.getDaynumber() < currentDay && dayScrollSprite.getDaynumber() < 19)
			{
				dayScrollSprite.updateStatus(true);
			}

				
		}
		
		// From day 2 on the button starts hidden; onFocusOffset can show it again when the focus
		// reaches an unfinished, unmarked day.
		if (currentDay > 1) {
			BattleButton.setVisible(false);
		}
		

		// Touch routing matches LevelSelectScene: topmost area first, and the area pressed on
		// ACTION_DOWN receives the rest of that gesture.
		setOnAreaTouchTraversalFrontToBack();

		setOnSceneTouchListener(this);
		setOnAreaTouchListener(this);
		setTouchAreaBindingOnActionDownEnabled(true);

	}

	@Override
	public void onBackKeyPressed() {
		CleanList();
		mHud.setVisible(false);
		SceneManager.getInstance().loadMenuScene(engine);
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return null;
	}

	@Override
	public void disposeScene() {

	}

	@Override
	public void onMenuItemPressed(LoopScrollMenu pScrollMenu) {

	}

	@Override
	public void onMenuItemReleased(LoopScrollMenu pScrollMenu) {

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

	/**
	 * Builds the days in order 1 to 19, but adds them as days 11 to 19 followed by days 1 to 10,
	 * so day 1 sits at index 9 of the list the menu receives.
	 */
	private void initDayScroll() {

		mDays = new ArrayList<IEntity>();

		DayScrollSprite day1 = new DayScrollSprite();
		day1.Init(1, new WantedSprite(1, 0.77f), 100);

		DayScrollSprite day2 = new DayScrollSprite();
		day2.Init(2, new WantedSprite(4, 0.85f), 120);

		DayScrollSprite day3 = new DayScrollSprite();
		day3.Init(3, new WantedSprite(2, 1.0f), 150);

		DayScrollSprite day4 = new DayScrollSprite();
		day4.Init(4, new WantedSprite(3, 0.7f), 200);

		DayScrollSprite day5 = new DayScrollSprite();
		day5.Init(5, new WantedSprite(20, 0.95f), 250);

		DayScrollSprite day6 = new DayScrollSprite();
		day6.Init(6, new WantedSprite(6, 1.00f), 360);

		DayScrollSprite day7 = new DayScrollSprite();
		day7.Init(7, new WantedSprite(7, 0.87f), 400);

		DayScrollSprite day8 = new DayScrollSprite();
		day8.Init(8, new WantedSprite(8, 0.87f), 440);

		DayScrollSprite day9 = new DayScrollSprite();
		day9.Init(9, new WantedSprite(9, 0.87f), 600);

		DayScrollSprite day10 = new DayScrollSprite();
		day10.Init(10, new WantedSprite(20, 0.95f), 800);

		DayScrollSprite day11 = new DayScrollSprite();
		day11.Init(11, new WantedSprite(10, 0.87f), 900);

		DayScrollSprite day12 = new DayScrollSprite();
		day12.Init(12, new WantedSprite(11, 0.87f), 1100);

		DayScrollSprite day13 = new DayScrollSprite();
		day13.Init(13, new WantedSprite(12, 0.87f), 1360);

		DayScrollSprite day14 = new DayScrollSprite();
		day14.Init(14, new WantedSprite(20, 0.95f), 1444);

		DayScrollSprite day15 = new DayScrollSprite();
		day15.Init(15, new WantedSprite(20, 0.95f), 1680);

		DayScrollSprite day16 = new DayScrollSprite();
		day16.Init(16, new WantedSprite(20, 0.95f), 1800);

		DayScrollSprite day17 = new DayScrollSprite();
		day17.Init(17, new WantedSprite(20, 0.95f), 1999);

		DayScrollSprite day18 = new DayScrollSprite();
		day18.Init(18, new WantedSprite(20, 0.95f), 2222);

		DayScrollSprite day19 = new DayScrollSprite();
		day19.Init(19, new WantedSprite(30, 0.87f), 3333);

		mDays.add(day11);
		mDays.add(day12);
		mDays.add(day13);
		mDays.add(day14);
		mDays.add(day15);
		mDays.add(day16);
		mDays.add(day17);
		mDays.add(day18);
		mDays.add(day19);

		mDays.add(day1);
		mDays.add(day2);
		mDays.add(day3);
		mDays.add(day4);
		mDays.add(day5);
		mDays.add(day6);
		mDays.add(day7);
		mDays.add(day8);
		mDays.add(day9);
		mDays.add(day10);

		scrollDays = new LoopScrollMenu(mDays, 400, 220, 750, 420, true, 2) {

			@Override
			public void onFocusOffset(ArrayList<IEntity> pMenuList,
					float pOffset) {

				// The focused entry gets 1 - |offset| * 0.15, so 1.0 at offset 0 and 0.925 at 0.5.
				// Each ring outward starts 0.15 lower, at 0.85, 0.70 and 0.55, minus |(offset ∓ 1)
				// * 0.5| * 0.15; at offset 0 that gives 0.775, 0.625 and 0.475. The focus index
				// minus 3 through plus 3 must all be valid positions in pMenuList.
				pMenuList.get(this.getFocusIndex()).setScale(
						1 - abs(pOffset) * 0.15f);

				pMenuList.get(this.getFocusIndex() - 1)
						.setScale(
								0.85f
										- abs((pOffset - 1) * 0.5f)
										* 0.15f);

				pMenuList.get(this.getFocusIndex() + 1)
						.setScale(
								0.85f
										- abs((pOffset + 1) * 0.5f)
										* 0.15f);

				pMenuList.get(this.getFocusIndex() - 2)
						.setScale(
								0.70f
										- abs((pOffset - 1) * 0.5f)
										* 0.15f);

				pMenuList.get(this.getFocusIndex() + 2)
						.setScale(
								0.70f
										- abs((pOffset + 1) * 0.5f)
										* 0.15f);

				pMenuList.get(this.getFocusIndex() - 3)
						.setScale(
								0.55f
										- abs((pOffset - 1) * 0.5f)
										* 0.15f);

				pMenuList.get(this.getFocusIndex() + 3)
						.setScale(
								0.55f
										- abs((pOffset + 1) * 0.5f)
										* 0.15f);

				// The two checks run in order in the same call. An unfinished but marked day is
				// first shown and then hidden again, so the button ends up visible only on days
				// that are neither finished nor marked.
				if (BattleButton.isVisible() == false
						&& ((DayScrollSprite) scrollDays
								.getFocusedItem()).isFinished() == false) {
					BattleButton.setVisible(true);
				}

				if (BattleButton.isVisible() == true
						&& scrollDays != null
						&& (((DayScrollSprite) scrollDays
								.getFocusedItem()).isFinished() || ((DayScrollSprite) scrollDays
								.getFocusedItem()).isMarked())) {
					BattleButton.setVisible(false);
				}

			}

			@Override
			public void onSettle(ArrayList<IEntity> pMenuList,
					int pFocusItemIndex) {
				// The only case is default, so every tag goes to the superclass's onSettle.
				IEntity e = pMenuList.get(pFocusItemIndex);
				switch (e.getTag()) {

				default:
					super.onSettle(pMenuList, pFocusItemIndex);
					break;
				}

			}
		};

		// Registering this scene routes the menu's press and release callbacks to the two empty
		// handlers above.
		scrollDays.registerListener(this);
		scrollDays.setItemsShown(5);
		scrollDays.Init(200);
		registerTouchArea(scrollDays);
		scrollDays.EmulatetouchInit();
		// Together with sortChildren, the high z-index draws the menu above the background.
		scrollDays.setZIndex(999);
		attachChild(scrollDays);
		sortChildren();
	}

	private void createHud() {
		mHud = new HUD();

		Sprite backbutton = new Sprite(0, 0,
				ResourcesManager.getInstance().mLevelSelectBackButtonRegion,
				vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					this.setScale(1.1f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					this.setScale(1.0f);
					mHud.setVisible(false);
					SceneManager.getInstance().loadMenuScene(engine);
				}
				return true;
			}
		};
		backbutton.setPosition(ResourcesManager.CAMERA_WIDTH - backbutton.getWidth() * 0.5f - 5,
				backbutton.getHeight() * 0.5f + 5);
		// Registered on the HUD itself, so the HUD handles touches for its own child.
		mHud.registerTouchArea(backbutton);
		mHud.attachChild(backbutton);

		BattleButton = new Sprite(400, 70,
				resourcesManager.BattleTextureRegion, vbom) {

			int currentLevel;

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// While hidden, the button ignores touches but still reports them as consumed.
				if (this.isVisible()) {

					if (pSceneTouchEvent.isActionDown()) {
						this.setScale(1.1f);
					}
					if (pSceneTouchEvent.isActionUp()) {
						this.setScale(1.0f);

						// The level is read from whichever item is focused at the moment of
						// release.
						currentLevel = ((DayScrollSprite) scrollDays
								.getFocusedItem()).getDaynumber();

						GameData.getInstance().setCurrentlevel(currentLevel);

						// The reward is stored in the static Registry field before the scene
						// switch.
						Registry.sRewardMoney = ((DayScrollSprite) scrollDays
								.getFocusedItem()).getRewardMoney();
						SceneManager.getInstance().loadToothScene(engine);

					}
				}
				return true;
			}
		};

		mHud.attachChild(BattleButton);
		mHud.registerTouchArea(BattleButton);

		// An endless pulse that takes 1.5 s to grow to 1.05 and 1.5 s to shrink back, for a 3 s
		// cycle.
		BattleButton.registerEntityModifier(new LoopEntityModifier(
				null, -1,
				null,
				new SequenceEntityModifier(new ScaleModifier(1.5f, 1.0f, 1.05f),
						new ScaleModifier(1.5f, 1.05f, 1.0f))));

		camera.setHUD(mHud);
	}

	private void createBackground() {
		attachChild(new Sprite(400, 240,
				resourcesManager.mLevelSelectBackgroundRegion, vbom));
	}
}
