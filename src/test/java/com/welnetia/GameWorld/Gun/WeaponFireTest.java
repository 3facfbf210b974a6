/*
 * Plays a day to check three weapon behaviours. A gun tap raises the arm and spawns a bullet that
 * moves left and a shell that ends at y -50. Emptying the clip shows the reloading bar, then fills
 * and hides it, after which the count restarts at one. A blade tap pushes a standing enemy 20 to
 * the left and holds the arm at 20 degrees until real time has passed.
 */
package com.welnetia.GameWorld.Gun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.norterex.activity.GameDriver;
import com.norterex.activity.Registry;
import com.welnetia.GameWorld.Bullet.Bullet;
import com.welnetia.GameWorld.Bullet.BulletManager;
import com.welnetia.GameWorld.Enemy.EnemyManager;
import com.welnetia.GameWorld.Enemy.EnemySprite;
import com.welnetia.GameWorld.Hero.HeroManager;
import com.welnetia.GameWorld.Hero.HeroSprite;

import java.util.List;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeaponFireTest {
	@Test
	public void bladeAndGunFireAndTheGunReloads() throws InterruptedException {
		GameDriver game = new GameDriver();
		game.frames(1);
		game.tap(240, 160);
		game.frames(1);
		game.tap(400, 70);
		HeroSprite hero = HeroManager.getInstance().getMyHero();
		List<Bullet> bullets = BulletManager.getInstance().getmGun2Bullets();
		List<Sprite> shells = Registry.sGameScene.mShells;

		game.tap(745, 75);
		// The arm turns as soon as the tap is handled. The bullet and shell only appear after the
		// next frame.
		assertTrue(hero.getHeroArm().getRotation() > 3);
		assertTrue(bullets.isEmpty() && shells.isEmpty());
		game.frames(0.05f);
		assertEquals(1, bullets.size());
		Bullet bullet = bullets.get(0);
		Sprite shell = shells.get(0);
		float x0 = bullet.getX(), y0 = shell.getY();
		assertTrue(x0 < hero.getX() - 30);
		game.frames(0.6f);
		// In 0.6 s the bullet moves about 250 to the left, within a tolerance of 10.
		assertEquals(x0 - 250, bullet.getX(), 10);
		game.frames(0.5f);
		assertEquals(-50, shell.getY(), 0.01f);
		assertTrue(shell.getY() < y0);

		// The clip size comes from GunInfo. For example, bulletNumber 6 and gunPower 2 would give
		// 10 shots.
		int clip = (int) (GunInfo.bulletNumber + 2 * GunInfo.gunPower);
		// The first shot is already spent, so clip - 1 more taps are made, and the bar must stay
		// hidden before each one.
		for (int i = 1; i < clip; i++) {
			assertFalse(hero.getReloadingBar().isVisible());
			game.tap(745, 75);
			game.frames(0.05f);
		}
		assertTrue(HeroManager.getInstance().isShowReloading() && hero.getReloadingBar().isVisible());
		game.tap(745, 75);
		// This tap falls during reloading and must not fire, so the current bullet stays at clip.
		game.frames(0.05f);
		assertEquals(clip, Registry.sGameWorld.getCurrentBullet());
		game.frames(1);
		// The bar's first child has grown past 0.3 of its width one second into the reload.
		assertTrue(hero.getReloadingBar().getChildByIndex(0).getScaleX() > 0.3f);
		game.frames(1.5f);
		assertFalse(HeroManager.getInstance().isShowReloading() || hero.getReloadingBar().isVisible());
		game.tap(745, 75);
		game.frames(0.05f);
		assertEquals(1, Registry.sGameWorld.getCurrentBullet());

		EnemySprite enemy = null;
		// Searches for up to 20 s, in 0.1 s steps, for a live enemy that stands still left of the
		// hero.
		for (int i = 0; i < 200 && enemy == null; i++) {
			game.frames(0.1f);
			for (EnemySprite e : EnemyManager.getInstance().getmEnemys())
				if (!e.isMove() && !e.isDead() && e.getX() < hero.getX()) enemy = e;
		}
		assertNotNull(enemy);
		float ex = enemy.getX();
		game.tap(660, 50);
		game.frames(0.4f);
		assertEquals(ex - 20, enemy.getX(), 0.01f);
		assertEquals(20, hero.getHeroArm().getRotation(), 0.01f);
		game.tap(660, 50);
		assertEquals(20, hero.getHeroArm().getRotation(), 0.01f);
		// The wait is done with Thread.sleep rather than frames, so the test expects the blade
		// cooldown to count real time.
		Thread.sleep(600);
		game.tap(660, 50);
		assertNotEquals(20, hero.getHeroArm().getRotation(), 1);
	}
}
