/*
 * Plays day 19 through the driver to check its boss. The boss comes only after the day's other
 * enemies are spent, and only once. It walks toward the hero and hurts him with its swing. The
 * blade knocks it back 20 and a bullet 5. When it dies it adds exactly one kill and is moved to x
 * 10000, and the win layer follows. After back and a tap at (520, 240), the replayed day must
 * start with no boss.
 */
package com.welnetia.GameWorld.Boss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.norterex.activity.GameDriver;
import com.norterex.activity.Registry;
import com.welnetia.GameWorld.Enemy.EnemyManager;
import com.welnetia.GameWorld.Enemy.EnemySprite;
import com.welnetia.GameWorld.Hero.HeroManager;
import com.welnetia.GameWorld.Hero.HeroSprite;
import com.welnetia.base.GameData;
import com.welnetia.levelselect.DayScrollSprite;
import com.welnetia.manager.SceneManager;
import com.welnetia.scene.GameScene;
import com.welnetia.scene.WorldSelectScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BossTest {
	private GameDriver game;
	private float bossStart;
	private final HeroSprite hero() { return HeroManager.getInstance().getMyHero(); }

	@Test
	public void dayNineteenBossComesOnceWalksAttacksTakesBulletsAndBladeAndCountsForTheWin() throws Exception {
		game = new GameDriver();
		game.frames(1);
		GameData data = GameData.getInstance();
		data.setCurrentDay(19);
		data.setPlayerlife(800);
		data.setGunMain(4);
		data.setGunHand(4);
		game.tap(240, 160);
		game.frames(1);
		WorldSelectScene days = (WorldSelectScene) SceneManager.getInstance().getCurrentScene();
		// Each swipe from x 300 to 460 turns the day wheel; this repeats until day 19 is the
		// focused item.
		while (((DayScrollSprite) days.scrollDays.getFocusedItem()).getDaynumber() != 19) {
			game.swipe(300, 460, 8, 0.02f);
		}
		game.tap(400, 70);
		GameScene scene = Registry.sGameScene;
		BossManager bosses = BossManager.getInstance();
		game.frames(2);
		// Two seconds in, at least 20 enemies are still to come and no boss exists yet.
		assertTrue(scene.hudEnemyIcon.getEnemyLevelNo() >= 20);
		assertNull(bosses.getsBoss());
		game.frames(1);
		assertTrue(game.screen().contains("Text \"##### YOU ARE DEADING! ####\" at 230,124"));

		sBossSprite boss = comeAndClearTheField(scene);
		game.frames(1);
		assertTrue("it walks to the hero", boss.getX() < bossStart - 15);
		walkTo(boss, 270);
		float blood = scene.hudPlayerIcon.getChildByIndex(0).getScaleX();
		game.frames(2);
		assertTrue("its swing hurts", scene.hudPlayerIcon.getChildByIndex(0).getScaleX() < blood);

		game.back();
		game.frames(1);
		game.tap(520, 240);
		game.frames(0.5f);
		scene = Registry.sGameScene;
		assertNull("the day replayed starts without the old boss", bosses.getsBoss());
		boss = comeAndClearTheField(scene);
		int kills = scene.KilledEnemysAll;
		walkTo(boss, 200);
		float x = boss.getX();
		// (660, 50) swings the blade; 0.6 s lets the knock-back run to its end before x is
		// checked.
		game.tap(660, 50);
		game.frames(0.6f);
		assertEquals("the blade knocks it back", x + 20, boss.getX(), 1);
		x = boss.getX();
		// (745, 75) fires one bullet, the same control that shoot uses.
		game.tap(745, 75);
		game.frames(0.4f);
		assertEquals("a bullet knocks it back", x + 5, boss.getX(), 1);
		assertFalse(boss.isDead() || game.screen().contains("WinLayer"));
		// Fires at most 100 shots, and stops as soon as the boss is dead.
		for (int i = 0; i < 100 && !boss.isDead(); i++) shoot(boss.getX(), false);
		game.frames(0.2f);
		assertTrue(Registry.sGameWorld.isBossDead);
		assertEquals(kills + 1, scene.KilledEnemysAll);
		game.frames(2);
		assertEquals("counts once", kills + 1, scene.KilledEnemysAll);
		// After death the boss is parked at x 10000, away from the field.
		assertEquals("and leaves the field", 10000, boss.getX(), 0);
		assertTrue("and the day is won", game.screen().contains("layer: WinLayer"));
	}

	private sBossSprite comeAndClearTheField(GameScene scene) {
		BossManager bosses = BossManager.getInstance();
		// as if all but two of the day's 200 had come
		scene.hudEnemyIcon.setEnemyNoText(2 - scene.hudEnemyIcon.getEnemyLevelNo());
		while (bosses.getsBoss() == null) game.frames(0.1f);
		sBossSprite boss = bosses.getsBoss();
		bossStart = boss.getX();
		// Runs at most 300 rounds. Each round shoots the living enemy nearest the hero when it is
		// within 450 of him, and otherwise waits. It stops once none are alive and the counter has
		// reached 0.
		for (int i = 0; i < 300 && (alive() != null || scene.hudEnemyIcon.getEnemyLevelNo() > 0); i++) {
			EnemySprite target = alive();
			// Enemy types whose remainder mod 4 is 3, such as 3 or 7, are also fired at with the
			// high shot.
			if (target != null && Math.abs(target.getX() - hero().getX()) < 450) shoot(target.getX(), target.getEnemyType() % 4 == 3);
			else game.frames(0.1f);
		}
		// The boss object must be the same one after the field is cleared, so no second boss was
		// created.
		assertSame("only one boss", boss, bosses.getsBoss());
		assertNull(alive());
		return boss;
	}

	private void walkTo(sBossSprite boss, float distance) {
		// Holding (120, 50) keeps the hero moving right until the boss is no farther ahead than
		// distance.
		game.touch(MotionEvent.ACTION_DOWN, 120, 50);
		while (boss.getX() - hero().getX() > distance) game.frames(0.05f);
		game.touch(MotionEvent.ACTION_UP, 120, 50);
	}

	private EnemySprite alive() {
		EnemySprite near = null;
		for (EnemySprite e : EnemyManager.getInstance().getmEnemys())
			if (!e.isDead() && (near == null || Math.abs(e.getX() - hero().getX()) < Math.abs(near.getX() - hero().getX()))) near = e;
		return near;
	}

	private void shoot(float x, boolean high) {
		boolean left = x < hero().getX();
		// Here a horizontally flipped hero faces right. If the target is on the side he is not
		// facing, tap that side's control (50 left, 120 right): a target on the left with the hero
		// flipped gives a tap at 50.
		if (left == hero().isFlippedHorizontal()) game.tap(left ? 50 : 120, 50);
		// Down and up with no frames in between make a single shot.
		game.touch(MotionEvent.ACTION_DOWN, 745, 75);
		game.touch(MotionEvent.ACTION_UP, 745, 75);
		// The extra tap at (680, 120) is the control that EnemyAttackTest shows lifting the hero
		// above y 330.
		if (high) {
			game.touch(MotionEvent.ACTION_DOWN, 680, 120);
			game.touch(MotionEvent.ACTION_UP, 680, 120);
		}
		game.frames(0.1f);
	}
}
