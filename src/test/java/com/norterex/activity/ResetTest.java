/*
 * Checks that GameActivity.reset() returns to the splash and then to a new menu. Straight after
 * the reset, the engine shows a SplashScene that SceneManager also holds as current. The
 * interstitial ad is a new object that is already loaded. Half a second later a MainMenuScene
 * other than the old one is both current and shown.
 */
package com.norterex.activity;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.welnetia.base.BaseScene;
import com.welnetia.manager.SceneManager;
import com.welnetia.scene.MainMenuScene;
import com.welnetia.scene.SplashScene;

import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResetTest {
	@Test
	public void resetShowsTheSplashAgainAndThenTheMenu() throws Exception {
		GameDriver game = new GameDriver();
		game.frames(1);
		BaseScene menu = SceneManager.getInstance().getCurrentScene();
		InterstitialAd ad = interstitial(game.activity);

		game.activity.reset();
		assertTrue(game.engine.getScene() instanceof SplashScene);
		assertSame(game.engine.getScene(), SceneManager.getInstance().getCurrentScene());
		assertNotSame(ad, interstitial(game.activity));
		assertTrue(interstitial(game.activity).isLoaded());

		game.frames(0.5f);
		BaseScene now = SceneManager.getInstance().getCurrentScene();
		assertTrue(now instanceof MainMenuScene);
		assertNotSame(menu, now);
		assertSame(now, game.engine.getScene());
	}

	/**
	 * interstitialAd is a private field of GameActivity, so it is read by reflection.
	 */
	private static InterstitialAd interstitial(GameActivity activity) throws Exception {
		Field f = GameActivity.class.getDeclaredField("interstitialAd");
		f.setAccessible(true);
		return (InterstitialAd) f.get(activity);
	}
}
