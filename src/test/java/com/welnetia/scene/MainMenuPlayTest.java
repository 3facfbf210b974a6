/*
 * Shows the banner ad on the main menu and, after a tenth of a second, expects the screen to
 * report it shown. Tapping 240,160 must then open the WorldSelectScene and hide the banner.
 */
package com.welnetia.scene;

import static org.junit.Assert.assertTrue;

import com.norterex.activity.GameDriver;
import com.welnetia.manager.SceneManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuPlayTest {
	@Test
	public void playHidesTheBannerAndOpensTheDaySelect() {
		GameDriver game = new GameDriver();
		game.frames(1);
		game.activity.showBannerAds();
		game.frames(0.1f);
		assertTrue(game.screen().contains("banner: shown"));
		game.tap(240, 160);
		assertTrue(SceneManager.getInstance().getCurrentScene() instanceof WorldSelectScene);
		assertTrue(game.screen().contains("banner: hidden"));
	}
}
