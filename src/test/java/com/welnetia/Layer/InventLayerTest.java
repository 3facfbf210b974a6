/*
 * Opens the info layer from a day's HUD and reads five values: kills, gun tile, hero life, move
 * speed and rank tile. With no kills it shows 0 0 35 3.6 0. After KilledEnemysAll is set to 100,
 * time passes and one gun upgrade is bought, reopening it shows the old values at once. Only after
 * the 0.3 s slide does it show 100 1 100 3.8 1.
 */
package com.welnetia.Layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norterex.activity.GameDriver;
import com.norterex.activity.Registry;
import com.welnetia.base.GameData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InventLayerTest {
	@Test
	public void towerShowsKillsLifeSpeedRankAndGunRefreshedAfterSlidingIn() {
		GameDriver game = new GameDriver();
		game.frames(1);
		game.tap(240, 160);
		game.frames(1);
		// The 200 money covers the one upgrade bought at 675,275 further on.
		GameData.getInstance().setPlayerMoney(200);
		game.tap(400, 70);
		game.frames(1);
		game.tapOn("weaponshop/info.png");
		game.frames(0.3f);
		assertEquals("0 0 35 3.6 0", shown(game.screen()));
		game.tap(400, 48);
		game.frames(0.3f);
		assertTrue(game.screen().contains("layer: none"));

		// as 100 kills would; the day's rank check then raises the rank
		Registry.sGameScene.KilledEnemysAll = 100;
		game.frames(2.2f);
		game.tapOn("weaponshop/shop.png");
		game.frames(0.3f);
		game.tap(675, 275);
		game.tap(400, 48);
		game.frames(0.3f);

		game.tapOn("weaponshop/info.png");
		assertEquals("0 0 35 3.6 0", shown(game.screen()));
		game.frames(0.3f);
		assertEquals("100 1 100 3.8 1", shown(game.screen()));
		game.tap(400, 48);
		game.frames(0.3f);
		assertTrue(game.screen().contains("layer: none"));
	}

	private static String shown(String s) {
		return at(s, "Text \"Kill Enemys: \"") + " " + at(s, "Gun/gun2.png") + " " + at(s, "Text \"Hero Blood: \"") + " "
				+ at(s, "Text \"Move Speed: \"") + " " + at(s, "a.ss.png");
	}

	/**
	 * Finds the first HUD child line containing what. For a Text label the value is on the next
	 * line, and its first quoted part is returned. Otherwise the fifth space-separated field is
	 * returned, such as the "1" in "[hud/child] Sprite x.png tile 1".
	 */
	private static String at(String s, String what) {
		String[] l = s.split("\n");
		for (int i = 0; i < l.length; i++)
			if (l[i].startsWith("[hud/child]") && l[i].contains(what)) {
				String n = what.startsWith("Text") ? l[i + 1] : l[i];
				return n.startsWith("[hud/child] Text") ? n.split("\"")[1] : n.split(" ")[4];
			}
		throw new AssertionError(what + " not in\n" + s);
	}
}
