/*
 * Opens the weapon shop with 600 money and reloading at level 4, then checks the layout and
 * buying. Rows sit at fixed positions with prices 145, 188, 280 and Max. Buying damage costs 145,
 * sets GunMain to 1, updates both money texts, and shows the next price 565. A second damage tap
 * and a reloading tap buy nothing. Tapping a row shows its description, and closing applies the
 * gun tile and bullet power at once while the layer slides out over 0.3 s.
 */
package com.welnetia.Layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norterex.activity.GameDriver;
import com.norterex.activity.Registry;
import com.welnetia.GameWorld.Gun.GunInfo;
import com.welnetia.GameWorld.Hero.HeroManager;
import com.welnetia.base.GameData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeaponShopLayerTest {
	@Test
	public void shopBuysALevelWhenMoneySuffices() {
		GameDriver game = new GameDriver();
		game.frames(1);
		game.tap(240, 160);
		game.frames(1);
		GameData data = GameData.getInstance();
		// saved progress: 600 money, reloading already at the top level
		data.setPlayerMoney(600);
		// Level 4 is why the reloading row shows Max instead of a price.
		data.setGunFoot2(4);
		game.tap(400, 70);
		game.frames(1);
		game.tapOn("weaponshop/shop.png");
		game.frames(0.5f);
		String s = game.screen();
		assertTrue(s, s.contains("layer: WeaponShopLayer") && s.contains("[hud/child] Text \"600\"")
				&& s.contains("a.ss.png tile 0"));
		// Each row label is checked at x 433 and each price at x 570, about 46 apart vertically.
		assertEquals("433,275 433,229 433,183 433,136", rows(s, "\"DAMAGE\"", "\"ACCURACY\"", "\"AMMO\"", "\"RELOADING\""));
		assertEquals("570,273 570,227 570,181 570,134", rows(s, "\"145\"", "\"188\"", "\"280\"", "\"Max\""));

		game.tap(675, 275);
		s = game.screen();
		// 600 - 145 leaves 455.
		assertEquals(455, data.getPlayerMoney());
		assertEquals(1, data.getGunMain());
		assertEquals(1, Registry.sShopUpgradeGun.getCurrentTileIndex());
		assertTrue(s, s.contains("[hud] Text \"455\"") && s.contains("[hud/child] Text \"455\"")
				&& s.contains("[hud/child] Text \"565\" at 570,273"));

		// 455 is below the new price of 565, and reloading is at Max, so neither tap changes money
		// or levels.
		game.tap(675, 275);
		game.tap(675, 136);
		assertEquals(455, data.getPlayerMoney());
		assertEquals(1, data.getGunMain());
		assertEquals(4, data.getGunFoot2());

		game.tap(450, 229);
		assertTrue(game.screen().contains("Text \"Increase shotgun accuracy"));
		assertEquals(0, HeroManager.getInstance().getMyHero().getHeroArm().getCurrentLongWeapon().getCurrentTileIndex());
		game.tap(400, 48);
		// Closing applies the new gun tile at once, before any frame, while the layer itself stays
		// until the slide ends.
		assertEquals(1, HeroManager.getInstance().getMyHero().getHeroArm().getCurrentLongWeapon().getCurrentTileIndex());
		assertEquals(6.0f, GunInfo.bulletPower, 0);
		s = game.screen();
		assertTrue(s, s.contains("layer: WeaponShopLayer") && !s.contains("Increase shotgun"));
		game.frames(0.3f);
		s = game.screen();
		assertTrue(s, s.contains("layer: none") && !s.contains("hud/child"));
	}

	/**
	 * Joins the positions of the named HUD child texts, separated by spaces.
	 */
	private static String rows(String s, String... names) {
		StringBuilder b = new StringBuilder();
		for (String n : names) b.append(b.length() > 0 ? " " : "").append(find(s, "[hud/child] Text " + n));
		return b.toString();
	}

	/**
	 * Returns the last token, "x,y", of the first line containing what, and fails with the whole
	 * dump otherwise.
	 */
	private static String find(String screen, String what) {
		for (String line : screen.split("\n"))
			if (line.contains(what)) return line.substring(line.lastIndexOf(' ') + 1);
		throw new AssertionError(what + " not in\n" + screen);
	}
}
