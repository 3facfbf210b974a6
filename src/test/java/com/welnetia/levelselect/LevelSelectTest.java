/*
 * Loads world 2 and checks for a LevelSelectScene with chapter 2 selected and its title text drawn
 * on the HUD. It then checks that the back key returns to the WorldSelectScene. Loading world 3
 * and tapping 765,25 must also return there, with the battle button on screen.
 */
package com.welnetia.levelselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norterex.activity.GameDriver;
import com.welnetia.base.GameData;
import com.welnetia.manager.SceneManager;
import com.welnetia.scene.LevelSelectScene;
import com.welnetia.scene.WorldSelectScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelSelectTest {
	@Test
	public void levelSelectShowsItsTitleAndBackOpensTheDaySelect() {
		GameDriver game = new GameDriver();
		game.frames(1);
		SceneManager scenes = SceneManager.getInstance();
		scenes.LoadWorld(2);
		game.frames(0.1f);
		assertTrue(scenes.getCurrentScene() instanceof LevelSelectScene);
		assertEquals(2, GameData.getInstance().SelectedChapter);
		assertTrue(game.screen().contains("[hud] Text \"Level Select\" at 400,450"));
		game.back();
		assertTrue(scenes.getCurrentScene() instanceof WorldSelectScene);

		scenes.LoadWorld(3);
		// 765,25 is also the point the day select test taps to go back to the main menu.
		game.tap(765, 25);
		assertTrue(scenes.getCurrentScene() instanceof WorldSelectScene);
		assertTrue(game.screen().contains("battlebutton"));
	}
}
