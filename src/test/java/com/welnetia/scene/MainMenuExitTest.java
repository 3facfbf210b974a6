/*
 * The exit board starts hidden at y -164, where a tap at 520,64 does not finish the activity. A
 * tap at 240,90 slides it to y 64 and 704,64 hides it again. After the back key shows it, a tap at
 * 520,64 finishes the activity.
 */
package com.welnetia.scene;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norterex.activity.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuExitTest {
	@Test
	public void exitButtonAndBackKeyShowTheBoardThatClosesOrLeaves() {
		GameDriver game = new GameDriver();
		game.frames(1);
		String hidden = "[hud] Sprite gfx/menu/exit.png at 520,-164";
		assertTrue(game.screen().contains(hidden));
		game.tap(520, 64);
		assertFalse(game.activity.isFinishing());

		game.tap(240, 90);
		game.frames(1);
		assertTrue(game.screen().contains("[hud] Sprite gfx/menu/exit.png at 520,64"));
		game.tap(704, 64);
		game.frames(1);
		assertTrue(game.screen().contains(hidden));

		game.back();
		game.frames(1);
		game.tap(520, 64);
		assertTrue(game.activity.isFinishing());
	}
}
