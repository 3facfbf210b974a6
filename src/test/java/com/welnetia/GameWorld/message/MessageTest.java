/*
 * Starts day 9 from the day picker and checks two things. The enemy total must equal the sum of
 * the odd-index entries of EnemyType. The day's message must slide in from x -500 to 230 and back
 * out at set times.
 */
package com.welnetia.GameWorld.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norterex.activity.GameDriver;
import com.norterex.activity.Registry;
import com.welnetia.base.GameData;
import com.welnetia.levelselect.DayScrollSprite;
import com.welnetia.manager.SceneManager;
import com.welnetia.scene.WorldSelectScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {
	@Test
	public void dayNineMessageSlidesInAndOut() {
		GameDriver game = new GameDriver();
		game.frames(1);
		GameData.getInstance().setCurrentDay(9);
		GameData.getInstance().setPlayerlife(800);
		game.tap(240, 160);
		game.frames(1);
		WorldSelectScene days = (WorldSelectScene) SceneManager.getInstance().getCurrentScene();
		// Swipes in small steps until the focused day is 9.
		while (((DayScrollSprite) days.scrollDays.getFocusedItem()).getDaynumber() != 9) {
			game.swipe(500, 300, 10, 0.02f);
		}
		game.tap(400, 70);
		int[] mix = Registry.sGameScene.EnemyType;
		int sent = 0;
		// Only the odd indices are summed. For example, {1, 10, 2, 5} gives 15.
		for (int i = 1; i < mix.length; i += 2) sent += mix[i];
		assertEquals("the day counts the enemies its mix sends", sent, Registry.sGameScene.EnemyNo);
		String text = "Text \"Hero, I'm angry! You are trampling on the dignity of God! Accept the sanctions!\" at ";
		game.frames(1.8f);
		// At 1.8 s the message is still off screen at -500.
		assertTrue(game.screen().contains(text + "-500,124"));
		game.frames(1);
		assertTrue("in after 2.66 s", game.screen().contains(text + "230,124"));
		game.frames(4.3f);
		// It is still in place at 7.1 s and leaves by 8.1 s.
		assertTrue(game.screen().contains(text + "230,124"));
		game.frames(1);
		assertTrue("out after 7.9 s", game.screen().contains(text + "-500,124"));
	}
}
