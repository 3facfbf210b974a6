/*
 * Opens the options layer with the back key during a day. While it is up, holding a touch does not
 * move the hero. Restart replaces the GameScene in the scene manager, Registry and the engine, and
 * puts the hero near x 400 with movement working again. Exit goes to the main menu.
 */
package com.welnetia.Layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.norterex.activity.GameDriver;
import com.norterex.activity.Registry;
import com.welnetia.GameWorld.Hero.HeroManager;
import com.welnetia.manager.SceneManager;
import com.welnetia.scene.GameScene;
import com.welnetia.scene.MainMenuScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OptionsLayerTest {
	@Test
	public void backKeyPausesTheDayRestartRebuildsItExitGoesToTheMenu() {
		GameDriver game = new GameDriver();
		game.frames(1);
		game.tap(240, 160);
		game.frames(1);
		game.tap(400, 70);
		game.frames(1);
		GameScene day = (GameScene) SceneManager.getInstance().getCurrentScene();
		game.back();
		game.frames(0.3f);
		String s = game.screen();
		assertTrue(s, s.contains("layer: OptionsLayer") && s.contains("[hud/child] Sprite gfx/main/Buttons/menu_exit.png at 280,240")
				&& s.contains("[hud/child] Sprite gfx/main/Buttons/menu_reset.png at 520,240"));
		float x = HeroManager.getInstance().getMyHero().getX();
		// Holds a touch at 120,50 for 0.5 s while paused; the hero's x must not change at all.
		game.touch(MotionEvent.ACTION_DOWN, 120, 50);
		game.frames(0.5f);
		game.touch(MotionEvent.ACTION_UP, 120, 50);
		assertEquals(x, HeroManager.getInstance().getMyHero().getX(), 0);

		game.tap(520, 240);
		game.frames(0.5f);
		GameScene again = (GameScene) SceneManager.getInstance().getCurrentScene();
		assertNotSame(day, again);
		// All three references must point to the rebuilt scene.
		assertSame(again, Registry.sGameScene);
		assertSame(again, game.engine.getScene());
		assertEquals(400, HeroManager.getInstance().getMyHero().getX(), 1);
		// The same hold after the restart moves the hero right past 410.
		game.touch(MotionEvent.ACTION_DOWN, 120, 50);
		game.frames(0.5f);
		game.touch(MotionEvent.ACTION_UP, 120, 50);
		assertTrue(HeroManager.getInstance().getMyHero().getX() > 410);

		game.back();
		game.frames(0.3f);
		game.tap(280, 240);
		game.frames(0.5f);
		assertTrue(SceneManager.getInstance().getCurrentScene() instanceof MainMenuScene);
		assertTrue(game.screen().contains("[scene] Sprite gfx/menu/play.png at 240,160"));
	}
}
