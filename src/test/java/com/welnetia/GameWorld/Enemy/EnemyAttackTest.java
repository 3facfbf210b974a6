/*
 * Plays day 3 with a fixed random seed to check how enemies arrive and how they hurt the hero.
 * Each new enemy must appear more than 470 left or 450 right of the camera centre, be of type 1, 2
 * or 4, and lower the counter by one; over the run, enemies must come from both sides. The first
 * enemy, a type 2, stops about 320 left of the hero, and its bomb costs 3 life. A jump dodges the
 * next bomb. Another enemy that stops costs 7.5 after about 0.6 s, and activeNoDamage stops any
 * further loss.
 */
package com.welnetia.GameWorld.Enemy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norterex.activity.GameDriver;
import com.norterex.activity.Registry;
import com.welnetia.GameWorld.Hero.HeroManager;
import com.welnetia.GameWorld.Hero.HeroSprite;
import com.welnetia.GameWorld.Level.LevelInfo;
import com.welnetia.base.GameData;
import com.welnetia.scene.GameScene;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.util.math.MathUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EnemyAttackTest {
	private GameDriver game;
	private GameScene scene;
	private final List<EnemySprite> seen = new ArrayList<>();
	private boolean left, right;

	private void until(BooleanSupplier done) {
		// Steps one frame at a time for at most 600 frames (10 s at 60 frames per second) and
		// records each enemy the first time it is listed; fails if done never holds.
		for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
			game.frames(1 / 60f);
			for (EnemySprite e : EnemyManager.getInstance().getmEnemys()) {
				if (seen.contains(e)) continue;
				seen.add(e);
				float x = e.getX() - game.engine.getCamera().getCenterX();
				left |= x < -470;
				right |= x > 450;
				assertTrue(x < -470 || x > 450);
				assertTrue(Arrays.asList(1, 4, 2).contains(e.getEnemyType()));
				// The counter must equal level3's enemy number minus the enemies seen, so each
				// arrival lowers it by exactly one.
				assertEquals(LevelInfo.level3.mEnemyNo - seen.size(), scene.hudEnemyIcon.getEnemyLevelNo());
			}
		}
		assertTrue(done.getAsBoolean());
	}

	private float blood() {
		// Life is the health bar's x scale times the maximum; for example, a scale of 0.5 with a
		// maximum of 100 gives 50.
		return scene.hudPlayerIcon.getChildByIndex(0).getScaleX() * scene.hudPlayerIcon.getMaxBlood();
	}

	private AnimatedSprite bomb() {
		// A bomb still at x 1000 counts as unused; any other x counts as a bomb in flight.
		for (AnimatedSprite b : scene.mBombs) if (b.getX() != 1000) return b;
		return null;
	}

	@Test
	public void enemiesComeFromBothSidesAndHitTheHero() {
		game = new GameDriver();
		game.frames(1);
		GameData.getInstance().setCurrentDay(3);
		game.tap(240, 160);
		game.frames(1);
		game.swipe(775, 400, 15, 0.1f);
		// Seeding MathUtils.RANDOM just before the day starts makes the arrivals repeat, so the
		// first enemy seen is the type 2 thrower.
		MathUtils.RANDOM.setSeed(4);
		game.tap(400, 70);
		scene = (GameScene) Registry.sGameScene;
		HeroSprite hero = HeroManager.getInstance().getMyHero();
		assertEquals(3, scene.levelNo);
		assertTrue(game.screen().contains("Text \"66\""));

		until(() -> left && right);
		assertTrue(game.screen().contains("Text \"" + (66 - seen.size()) + "\""));
		EnemySprite thrower = seen.get(0);
		assertEquals(2, thrower.getEnemyType());
		until(() -> !thrower.isMove());
		assertEquals(320, hero.getX() - thrower.getX(), 16);

		float life = blood();
		until(() -> bomb() != null);
		AnimatedSprite bomb = bomb();
		assertEquals(hero.getX(), bomb.getX(), 60);
		// When the bomb is back at x 1000 its hit is over, and it must have cost exactly 3.
		until(() -> bomb.getX() == 1000);
		assertEquals(life - 3, blood(), 0.01f);

		until(() -> bomb() != null);
		// The tap at (680, 120) makes the hero rise above y 330, so the second bomb passes and
		// life does not change.
		game.tap(680, 120);
		until(() -> bomb() == null);
		assertTrue(hero.getY() > 330);
		assertEquals(life - 3, blood(), 0.01f);

		until(() -> seen.stream().anyMatch(e -> e.getEnemyType() != 2 && !e.isMove()));
		// The hit lands between 0.5 and 0.7 s after the enemy stops: nothing is lost at 0.5 s, and
		// 7.5 is lost by 0.7 s.
		game.frames(0.5f);
		assertEquals(life - 3, blood(), 0.01f);
		game.frames(0.2f);
		assertEquals(life - 3 - 7.5f, blood(), 0.01f);

		// With activeNoDamage on, four more seconds beside the enemy must leave the total loss at
		// 3 + 7.5 = 10.5.
		Registry.sGameWorld.getSuperManager().activeNoDamage();
		game.frames(4);
		assertEquals(life - 10.5f, blood(), 0.01f);
	}
}
