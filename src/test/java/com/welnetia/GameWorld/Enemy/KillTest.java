/*
 * Plays a whole day through the game driver to check that one gun shot and then one blade strike
 * kill a single enemy, pay a reward of 1 to 3, and throw seven body pieces. It taps play and
 * battle, shoots the first enemy once it has walked close to the hero, waits for it to stop, and
 * slashes it. It then steps frames until the enemy, the bullet, the shell, a bomb and the pieces
 * are out of their scene lists and hidden at y 9000, which the gone helper checks.
 */
package com.welnetia.GameWorld.Enemy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norterex.activity.GameDriver;
import com.norterex.activity.Registry;
import com.welnetia.GameWorld.Bullet.Bullet;
import com.welnetia.GameWorld.Bullet.BulletManager;
import com.welnetia.GameWorld.GUI.NinjaSpriteNew;
import com.welnetia.GameWorld.Hero.HeroManager;
import com.welnetia.base.GameData;
import com.welnetia.scene.GameScene;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KillTest {
	@Test
	public void bulletAndBladeKillAnEnemyAndEverythingSpentGoesBackToItsPool() {
		GameDriver game = new GameDriver();
		game.frames(1);
		GameData.getInstance().setPlayerlife(800);
		game.tap(240, 160);
		game.frames(1);
		game.tap(400, 70);
		GameScene scene = Registry.sGameScene;
		List<EnemySprite> enemies = EnemyManager.getInstance().getmEnemys();
		float heroX = HeroManager.getInstance().getMyHero().getX();
		while (enemies.isEmpty() || enemies.get(0).getX() < heroX - 330) game.frames(0.1f);
		EnemySprite enemy = enemies.get(0);
		int money = GameData.getInstance().getPlayerMoney();

		game.tap(745, 75);
		game.frames(0.05f);
		Bullet bullet = BulletManager.getInstance().getmGun2Bullets().get(0);
		Sprite shell = scene.mShells.get(0);
		game.frames(1);
		// One second after the shot, the dump must show the text placed at 230,124.
		assertTrue(game.screen().contains("breakfast!\" at 230,124"));
		assertFalse("one bullet leaves the enemy standing", enemy.isDead());
		while (enemy.isMove()) game.frames(0.1f);
		game.tap(660, 50);
		game.frames(0.2f);
		assertTrue("the blade finishes it", enemy.isDead());
		assertEquals(1, scene.KilledEnemysAll);
		int gained = GameData.getInstance().getPlayerMoney() - money;
		// The reward lies between 1 and 3, and both texts must show it. For example, with money 10
		// and a gain of 2, the HUD shows "12" and the scene shows "2".
		assertTrue(gained >= 1 && gained <= 3);
		assertTrue(game.screen().contains("[hud] Text \"" + (money + gained) + "\""));
		assertTrue(game.screen().contains("[scene] Text \"" + gained + "\""));

		// Pieces from the three sub-sprite lists are gathered into one copy, so later removals
		// from the scene lists do not shrink it.
		List<NinjaSpriteNew> pieces = new ArrayList<>(scene.mSubSprite11);
		pieces.addAll(scene.mSubSprite9);
		pieces.addAll(scene.mSubSprite8);
		assertEquals(7, pieces.size());
		float[] before = new float[7];
		for (int i = 0; i < 7; i++) before[i] = pieces.get(i).getY();
		game.frames(0.3f);
		float moved = 0;
		// Takes the largest vertical shift of any piece over 0.3 s; more than 20 means the blasts
		// moved them.
		for (int i = 0; i < 7; i++) moved = Math.max(moved, Math.abs(pieces.get(i).getY() - before[i]));
		assertTrue("the blasts throw the pieces", moved > 20);

		while (enemy.isDead() && enemies.contains(enemy)) game.frames(0.02f);
		// Steps end once the enemy is revived or removed from the list. Either it is alive again,
		// or it is parked and no longer listed.
		assertTrue("back to its pool, maybe out again", !enemy.isDead() || gone(enemy) && !enemies.contains(enemy));
		// Creates an enemy bullet 150 left of the hero at y 250, then waits until a bomb appears
		// in mBombs.
		BulletManager.getInstance().createEnemyBullet(heroX - 150, 250, 0, 0);
		while (scene.mBombs.isEmpty()) game.frames(0.1f);
		AnimatedSprite bomb = scene.mBombs.get(0);
		game.frames(5);
		assertTrue(!BulletManager.getInstance().getmGun2Bullets().contains(bullet) && gone(bullet));
		assertTrue(scene.mShells.isEmpty() && gone(shell));
		assertTrue(scene.mBombs.isEmpty() && gone(bomb));
		// Pieces still listed are counted as left; fewer than seven must remain after five
		// seconds.
		int left = scene.mSubSprite11.size() + scene.mSubSprite9.size() + scene.mSubSprite8.size();
		assertTrue(left < 7);
		int parked = 0;
		for (NinjaSpriteNew piece : pieces) if (gone(piece)) parked++;
		// Each piece that left its list must be parked, so the parked count equals 7 - left.
		assertEquals(7 - left, parked);
	}

	/**
	 * An entity counts as gone when it is invisible and sits at y 9000.
	 */
	private static boolean gone(IEntity entity) {
		return !entity.isVisible() && entity.getY() == 9000;
	}
}
