/*
 * Checks ad display as layers open and close. The banner, read from the third dump line, is hidden
 * during play and shown while the shop, info or options layer is up. The win/lose layer shows
 * either an interstitial or the banner, depending on WinLayer's random. The interstitial is read
 * from the activity's private field by reflection, so its show count can be checked.
 */
package com.welnetia.Layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.InterstitialAd;
import com.norterex.activity.GameActivity;
import com.norterex.activity.GameDriver;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LayerAdsTest {
	@Test
	public void layersShowTheBannerAndWinLoseSometimesAnInterstitial() throws Exception {
		GameDriver game = new GameDriver();
		Field f = GameActivity.class.getDeclaredField("interstitialAd");
		f.setAccessible(true);
		InterstitialAd interstitial = (InterstitialAd) f.get(game.activity);
		game.frames(1);
		game.tap(240, 160);
		game.frames(1);
		game.tap(400, 70);
		game.frames(1);
		assertEquals("hidden", banner(game));
		game.tapOn("weaponshop/shop.png");
		game.frames(0.3f);
		assertEquals("shown", banner(game));
		game.tap(400, 48);
		game.frames(0.3f);
		assertEquals("hidden", banner(game));
		game.tapOn("weaponshop/info.png");
		game.frames(0.3f);
		assertEquals("shown", banner(game));
		game.tap(400, 48);
		game.frames(0.3f);
		assertEquals("hidden", banner(game));
		// The back key opens the options layer. The tap at 280,240 then leaves for the menu, and
		// play and battle start a new day.
		game.back();
		game.frames(0.3f);
		assertEquals("shown", banner(game));
		game.tap(280, 240);
		game.frames(0.5f);
		game.tap(240, 160);
		game.frames(1);
		game.tap(400, 70);

		// nextInt(10) gives 8 and then 2: an interstitial on the first show, the banner on the second
		WinLayer.getInstance().mRandom.setSeed(2);
		lose(game);
		assertEquals("hidden", banner(game));
		game.frames(0.8f);
		// The interstitial appears between 0.8 and 1.1 s after the layer.
		assertEquals(0, interstitial.getShownCount());
		game.frames(0.3f);
		assertEquals(1, interstitial.getShownCount());
		assertTrue(interstitial.isLoaded());
		assertTrue(GameActivity.adView.isLoaded());
		// Restarts the day for a second lose, on which the seed's next draw gives the banner.
		game.tap(280, 77);
		lose(game);
		game.frames(1.5f);
		assertEquals("shown", banner(game));
		assertEquals(1, interstitial.getShownCount());
	}

	private static void lose(GameDriver game) {
		// Steps up to 30 s, in 0.1 s steps, until WinLayer is the HUD child scene. Tile 1 of
		// wavesuccess.png marks a lose.
		for (int i = 0; i < 300 && game.engine.getCamera().getHUD().getChildScene() != WinLayer.getInstance(); i++) game.frames(0.1f);
		assertTrue(game.screen().contains("wavesuccess.png tile 1"));
	}

	private static String banner(GameDriver game) {
		// Drops the first eight characters of the dump's third line.
		return game.screen().split("\n")[2].substring(8);
	}
}
