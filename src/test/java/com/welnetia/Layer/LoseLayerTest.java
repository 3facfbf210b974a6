/*
 * Lets the enemies beat the hero on day 1 and checks the lose layer, which is WinLayer showing
 * tile 1 with restart and exit buttons. Restart builds a new GameScene with the enemy counter back
 * at 50 and the day still 1. Exit returns to world select, still on day 1, with the battle button
 * shown.
 */
package com.welnetia.Layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.norterex.activity.GameDriver;
import com.norterex.activity.Registry;
import com.welnetia.base.GameData;
import com.welnetia.manager.SceneManager;
import com.welnetia.scene.GameScene;
import com.welnetia.scene.WorldSelectScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoseLayerTest {
	@Test
	public void enemiesBeatTheHeroRestartReplaysTheDayTheOtherButtonKeepsIt() {
		GameDriver game = new GameDriver();
		game.frames(1);
		game.tap(240, 160);
		game.frames(1);
		game.tap(400, 70);
		GameScene day = loseTheDay(game);
		String s = game.screen();
		assertTrue(s, s.contains("wavesuccess.png tile 1 at 400,290") && s.contains("menu_reset.png at 280,77")
				&& s.contains("menu_exit.png at 520,77"));

		game.tap(280, 77);
		game.frames(0.5f);
		// The restarted day must be a new scene object, not the one that was lost.
		assertNotSame(day, SceneManager.getInstance().getCurrentScene());
		assertEquals(50, Registry.sGameScene.hudEnemyIcon.getEnemyLevelNo());
		assertEquals(1, GameData.getInstance().getCurrentDay());

		loseTheDay(game);
		game.tap(520, 77);
		game.frames(0.5f);
		assertTrue(SceneManager.getInstance().getCurrentScene() instanceof WorldSelectScene);
		assertEquals(1, GameData.getInstance().getCurrentDay());
		assertTrue(game.screen().contains("[hud] Sprite gfx/menu/battlebutton.png at 400,70"));
	}

	/**
	 * Waits up to 300 steps of 0.1 s for WinLayer to become the HUD child scene and fails if it
	 * never does. It then waits 0.5 s more and returns the scene that lost.
	 */
	private static GameScene loseTheDay(GameDriver game) {
		for (int i = 0; i < 300 && game.engine.getCamera().getHUD().getChildScene() != WinLayer.getInstance(); i++) game.frames(0.1f);
		assertTrue(game.engine.getCamera().getHUD().getChildScene() == WinLayer.getInstance());
		game.frames(0.5f);
		return Registry.sGameScene;
	}
}
