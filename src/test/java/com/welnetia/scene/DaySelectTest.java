/*
 * With day 4 reached, taps from the main menu into the day select and checks that both the back
 * key and a tap at 765,25 lead back to the main menu. It then checks the 19 day entries: days
 * before 4 are finished, days after 4 are marked, and day 4 is neither. Focus starts on day 1 with
 * no battle button, and there a tap at 400,70 stays put. Swipes then move the focus to day 3 and
 * to day 4, whose battle button starts a GameScene at level 4 with a 200 reward.
 */
package com.welnetia.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norterex.activity.GameDriver;
import com.norterex.activity.Registry;
import com.welnetia.base.GameData;
import com.welnetia.levelselect.DayScrollSprite;
import com.welnetia.manager.SceneManager;

import org.andengine.entity.IEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DaySelectTest {
	@Test
	public void daysScrollShowTheirStateAndBattleStartsTheFocusedDay() {
		GameDriver game = new GameDriver();
		game.frames(1);
		GameData.getInstance().setCurrentDay(4);
		game.tap(240, 160);
		game.back();
		assertTrue(SceneManager.getInstance().getCurrentScene() instanceof MainMenuScene);
		game.tap(240, 160);
		game.tap(765, 25);
		assertTrue(SceneManager.getInstance().getCurrentScene() instanceof MainMenuScene);
		game.tap(240, 160);

		WorldSelectScene days = (WorldSelectScene) SceneManager.getInstance().getCurrentScene();
		assertEquals(19, days.mDays.size());
		for (IEntity e : days.mDays) {
			DayScrollSprite day = (DayScrollSprite) e;
			assertEquals(day.getDaynumber() < 4, day.isFinished());
			assertEquals(day.getDaynumber() > 4, day.isMarked());
		}
		assertEquals(1, focus(days));
		String screen = game.screen();
		assertTrue(screen.contains("Text \"---\" at 450,152") && screen.contains("clean.png at 400,"));
		assertFalse(screen.contains("battlebutton"));
		game.tap(400, 70);
		assertTrue(SceneManager.getInstance().getCurrentScene() == days);

		game.swipe(600, 450, 2, 0.02f);
		assertEquals(3, focus(days));
		assertFalse(game.screen().contains("battlebutton"));
		game.swipe(600, 400, 10, 0.05f);
		assertEquals(4, focus(days));
		assertTrue(game.screen().contains("battlebutton"));

		game.tap(400, 70);
		assertTrue(SceneManager.getInstance().getCurrentScene() instanceof GameScene);
		assertEquals(4, GameData.getInstance().getCurrentLevel());
		assertEquals(200, Registry.sRewardMoney);
	}

	/**
	 * Reads the day number of the scroller's focused item, which must be a DayScrollSprite or the
	 * cast throws.
	 */
	private static int focus(WorldSelectScene days) {
		return ((DayScrollSprite) days.scrollDays.getFocusedItem()).getDaynumber();
	}
}
