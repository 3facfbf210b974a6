/*
 * Walks through the falling power-up tools. The tools are a heart used at full health, a rocket
 * tool shot in mid air that launches eight rockets, and a tool left alone that lands, blinks and
 * expires. The rest are a shield that blocks damage and blinks out, a heart that heals, and a
 * wheel that sweeps over the enemies on screen. Tools are created directly through SuperManager,
 * and drop spawns one beside the hero and slashes it with the blade. lines reads positions of
 * assets from the screen dump, and blood reads health as the scale of the HUD bar's first child.
 */
package com.welnetia.GameWorld.SuperWeapon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norterex.activity.GameDriver;
import com.norterex.activity.Registry;
import com.welnetia.GameWorld.Enemy.EnemyManager;
import com.welnetia.GameWorld.Enemy.EnemySprite;
import com.welnetia.GameWorld.Hero.HeroManager;
import com.welnetia.base.GameData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.andengine.entity.IEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SuperToolTest {
	/**
	 * These fields are set by the test and read by drop, which places tools relative to heroX.
	 */
	private GameDriver game;
	private float heroX;

	@Test
	public void toolsDropBlinkExpireAndWorkWhenHit() throws Exception {
		game = new GameDriver();
		game.frames(1);
		GameData.getInstance().setPlayerlife(800);
		game.tap(240, 160);
		game.frames(1);
		game.tap(400, 70);
		SuperManager tools = SuperManager.getInstance();
		tools.activeHeart();
		// The heart was used at full health, so after losing 5 the bar must sit below full instead
		// of holding an extra heal.
		Registry.sGameScene.hudPlayerIcon.setBlood(-5);
		assertTrue("a heal at full health stops at the maximum", blood() < 1);
		heroX = HeroManager.getInstance().getMyHero().getX();

		tools.createTool(heroX - 100, 530, 1);
		SuperTool rocketTool = tools.getmSuperTools().get(0);
		while (rocketTool.getY() > 420) game.frames(1 / 60f);
		while (!rocketTool.isUsed() && rocketTool.getY() > 190) game.tap(745, 75);
		assertTrue("a bullet near the camera centre hits the falling tool", rocketTool.isUsed());
		Set<String> rockets = new HashSet<>();
		// The x of each rocket is the part of its position before the comma. The values must be
		// heroX - 350 plus 100 steps; a hero at 400 gives 50, 150, up to 750.
		for (String at : lines("superrocket.png")) rockets.add(at.split(",")[0]);
		assertEquals(8, rockets.size());
		for (int i = 0; i < 8; i++) assertTrue(rockets.contains(String.valueOf((int) heroX - 350 + 100 * i)));
		game.frames(3);
		assertFalse("they explode", lines("weapon/bomb.png").isEmpty());

		while (tools.getmSuperTools().isEmpty()) game.frames(0.1f);
		SuperTool dropped = tools.getmSuperTools().get(0);
		float top = dropped.getY(), alpha = 1;
		game.frames(1.5f);
		assertTrue("it falls onto the platform", dropped.getY() < top - 300);
		// Tracks the lowest alpha until the tool reports used. A value below 1 shows that it
		// blinked.
		while (!dropped.isUsed()) {
			game.frames(0.1f);
			alpha = Math.min(alpha, dropped.getAlpha());
		}
		assertTrue("an unused tool blinks before it expires", alpha < 1);
		game.frames(2.1f);
		// After 2.1 s more, the expired tool is out of the list and hidden, and no rockets remain.
		assertFalse(tools.getmSuperTools().contains(dropped) || dropped.isVisible());
		assertTrue(lines("superrocket.png").isEmpty());

		assertTrue(lines("heartadd.png").isEmpty());
		SuperTool shield = drop(3);
		IEntity icon = HeroManager.getInstance().getMyHero().getNoDamageIcon();
		assertTrue(shield.isUsed() && icon.isVisible());
		float shielded = blood();
		drop(0);
		assertTrue("the heart heals", shielded < 1 && blood() > shielded);
		game.frames(0.5f);
		assertFalse("and shows the mud particles", lines("heartadd.png").isEmpty());
		alpha = 1;
		// Over 4.5 s in 0.1 s steps, health must not fall below the shielded level. The icon stays
		// fully opaque through step 28 and must dim below 0.5 after step 35.
		for (int i = 0; i < 45; i++) {
			game.frames(0.1f);
			assertTrue("no damage while shielded", blood() >= shielded);
			if (i < 28) assertEquals(1, icon.getAlpha(), 0);
			if (i > 35) alpha = Math.min(alpha, icon.getAlpha());
		}
		assertTrue("blinks from 5 s", alpha < 0.5f);
		game.frames(1);
		assertFalse("gone at 7 s", icon.isVisible());
		assertTrue(lines("heartadd.png").isEmpty());

		drop(2);
		List<String> wheel = lines("cleanall1.png");
		Set<EnemySprite> onScreen = new HashSet<>(), wheeled = new HashSet<>();
		for (EnemySprite e : EnemyManager.getInstance().getmEnemys())
			if (!e.isDead() && Math.abs(e.getX() - heroX) < 380) onScreen.add(e);
		assertFalse(onScreen.isEmpty());
		// The set of wheeled enemies is collected over 140 frames of 1/60 s, about 2.3 s.
		for (int i = 0; i < 140; i++) {
			for (EnemySprite e : onScreen) if (e.isWheeled()) wheeled.add(e);
			game.frames(1 / 60f);
		}
		// The wheel's first position is at y 270, and left of heroX - 300.
		assertTrue(wheel.get(0).endsWith(",270") && Float.parseFloat(wheel.get(0).split(",")[0]) < heroX - 300);
		assertEquals("the wheel hits every enemy it crosses", onScreen, wheeled);
		// After the sweep the wheel is parked at 10000,-10000.
		assertEquals("10000,-10000", lines("cleanall1.png").get(0));
	}

	/**
	 * Creates a tool of the given type 70 left of the hero at y 300 and takes the last one listed.
	 * It lets the tool fall for a second and sleeps 600 ms of real time before the blade tap, then
	 * returns the tool.
	 */
	private SuperTool drop(int type) throws InterruptedException {
		SuperManager.getInstance().createTool(heroX - 70, 300, type);
		List<SuperTool> list = SuperManager.getInstance().getmSuperTools();
		SuperTool tool = list.get(list.size() - 1);
		game.frames(1);
		Thread.sleep(600);
		game.tap(660, 50);
		game.frames(0.2f);
		return tool;
	}

	private float blood() {
		return Registry.sGameScene.hudPlayerIcon.getChildByIndex(0).getScaleX();
	}

	/**
	 * Returns the last space-separated token of each dump line naming the asset, which is its
	 * "x,y" position.
	 */
	private List<String> lines(String asset) {
		List<String> at = new ArrayList<>();
		for (String line : game.screen().split("\n"))
			if (line.contains(asset)) at.add(line.substring(line.lastIndexOf(' ') + 1));
		return at;
	}
}
