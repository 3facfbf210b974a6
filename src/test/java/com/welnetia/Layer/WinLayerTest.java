/*
 * Plays day 1 down to its last enemy and checks the win layer. While a required boss lives there
 * is no win. Once it is dead, the reward of 100 is added to saved money at once while the shown
 * total counts up. The continue button, pressed during the count, moves to day 2 on world select.
 * A lost day 2 then shows the newly saved money, not the old count.
 */
package com.welnetia.Layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.norterex.activity.GameDriver;
import com.norterex.activity.Registry;
import com.welnetia.base.GameData;
import com.welnetia.manager.SceneManager;
import com.welnetia.scene.WorldSelectScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WinLayerTest {
	@Test
	public void lastEnemyShotCountsTheRewardIntoSavedMoneyAndTheButtonAdvancesTheDay() {
		GameDriver game = new GameDriver();
		game.frames(1);
		game.tap(240, 160);
		game.frames(1);
		game.tap(400, 70);
		// as when the day's other 49 enemies are already out and killed: one is left to come
		Registry.sGameScene.hudEnemyIcon.setEnemyNoText(-49);
		game.touch(MotionEvent.ACTION_DOWN, 50, 50);
		game.frames(0.05f);
		game.touch(MotionEvent.ACTION_UP, 50, 50);
		// Fires up to 60 times, 0.15 s apart, until the first kill is counted.
		for (int i = 0; i < 60 && Registry.sGameScene.KilledEnemysAll == 0; i++) {
			game.tap(745, 75);
			game.frames(0.15f);
		}
		// as on day 19: no win while the boss lives
		Registry.sGameWorld.isNeedBoss = true;
		// For 4.5 s with the boss alive, no layer may appear.
		game.frames(4.5f);
		assertFalse(SceneManager.getInstance().isLayerShown);
		Registry.sGameWorld.isBossDead = true;
		for (int i = 0; i < 22 && !SceneManager.getInstance().isLayerShown; i++) game.frames(0.1f);
		int kept = Registry.sGameScene.hudPlayerIcon.getPlayerMoney();
		assertTrue(kept > 0);
		// Saved money is the HUD money plus the reward. For example, a HUD value of 37 gives 137.
		assertEquals(kept + 100, GameData.getInstance().getPlayerMoney());
		String s = game.screen();
		// Pulls the number of the HUD child text placed at x 430, which is the count still running
		// below the saved total.
		int shown = Integer.parseInt(s.replaceAll("(?s).*\\[hud/child\\] Text \"(\\d+)\" at 430,.*", "$1"));
		assertTrue(s, s.contains("layer: WinLayer") && s.contains("wavesuccess.png tile 0") && !s.contains("menu_reset.png")
				&& shown < kept + 100);
		game.frames(0.5f);
		s = game.screen();
		// Half a second on, the count has risen by 60. For example, 20 becomes 80.
		assertTrue(s, s.contains("wavesuccess.png tile 0 at 400,290") && s.contains("Text \"" + (shown + 60) + "\" at 430,168"));

		// pressed while the count still runs
		game.tap(400, 77);
		game.frames(0.5f);
		assertEquals(2, GameData.getInstance().getCurrentDay());
		assertTrue(SceneManager.getInstance().getCurrentScene() instanceof WorldSelectScene);
		s = game.screen();
		assertTrue(s, s.contains("[scene] Text \"---\""));

		// the next day is lost with other money saved: the lose layer shows that, not the old count's total
		GameData.getInstance().setPlayerMoney(1000);
		game.swipe(600, 410, 10, 0.05f);
		game.tap(400, 70);
		// Waits up to 30 s for the lose layer, then one more second for its text.
		for (int i = 0; i < 300 && game.engine.getCamera().getHUD().getChildScene() != WinLayer.getInstance(); i++) game.frames(0.1f);
		game.frames(1);
		s = game.screen();
		assertTrue(s, s.contains("wavesuccess.png tile 1") && s.contains("Text \"1000\" at 430,168"));
	}
}
