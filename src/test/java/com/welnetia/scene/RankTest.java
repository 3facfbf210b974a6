/*
 * Starts a day with 99 kills recorded and taps 745,75 whenever a living enemy lies within 300 px
 * left of the hero's starting x, until the scene counts 100 kills. That kill must raise the rank
 * from 0 to 1 with life 100 and speed 3.8, draw the rank icon at the hero's x, and save
 * achievements with at least 100 kills and rank 1. Setting the scene's count to 360 must make the
 * icon visible and opaque again. A new game from the back menu keeps the kills and reaches rank 2
 * with 180 max blood, and rank 7 with 7777 kills draws no icon sheet.
 */
package com.welnetia.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.norterex.activity.GameDriver;
import com.norterex.activity.Registry;
import com.welnetia.GameWorld.Archive.PlayerAchievements;
import com.welnetia.GameWorld.Enemy.EnemyManager;
import com.welnetia.GameWorld.Enemy.EnemySprite;
import com.welnetia.GameWorld.Hero.HeroManager;
import com.welnetia.base.GameData;
import com.welnetia.manager.ResourcesManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RankTest {
	@Test
	public void theHundredthKillRaisesTheRankAndTheNextDayKeepsIt() {
		GameDriver game = new GameDriver();
		game.frames(1);
		GameData data = GameData.getInstance();
		data.setKillEnemysAll(99);
		game.tap(240, 160);
		game.frames(1);
		game.tap(400, 70);
		GameScene scene = Registry.sGameScene;
		float heroX = HeroManager.getInstance().getMyHero().getX();
		game.frames(2.5f);
		assertEquals("99 kills are not enough", 0, data.getRankLevel());
		// heroX is read once before the loop, so the 300 px window stays fixed where the hero
		// started.
		while (scene.KilledEnemysAll < 100) {
			game.frames(0.1f);
			for (EnemySprite e : EnemyManager.getInstance().getmEnemys())
				if (!e.isDead() && e.getX() < heroX && e.getX() > heroX - 300) {
					game.tap(745, 75);
					break;
				}
		}
		game.frames(2);
		assertEquals(1, data.getRankLevel());
		assertEquals(100, data.getPlayerLife());
		assertEquals(3.8f, data.getPlayerSpeed(), 0);
		assertTrue("the rank icon over the hero", game.screen().contains("Sprite gfx/main/Archive/a.ss.png tile 1 at " + (int) heroX + ","));
		game.frames(2);
		PlayerAchievements saved = Registry.sPlayerAchievements;
		assertTrue(saved.mKills >= 100 && saved.mRank == 1);
		// The icon is the hero child that uses LevelTiledRegion. If none matches, icon stays null
		// and the wait loop throws a NullPointerException.
		IEntity hero = HeroManager.getInstance().getMyHero(), icon = null;
		for (int i = 0; i < hero.getChildCount(); i++)
			if (hero.getChildByIndex(i) instanceof Sprite && ((Sprite) hero.getChildByIndex(i)).getTextureRegion() == ResourcesManager.getInstance().LevelTiledRegion) icon = hero.getChildByIndex(i);
		game.frames(1);
		scene.KilledEnemysAll = 360;
		while (!icon.isVisible()) game.frames(0.1f);
		game.frames(1);
		assertEquals("the next rank's icon shows again", 1, icon.getAlpha(), 0);
		game.frames(2);

		game.back();
		game.frames(1);
		game.tap(520, 240);
		game.frames(0.5f);
		assertNotSame(scene, Registry.sGameScene);
		assertNotSame(saved, Registry.sPlayerAchievements);
		assertEquals(saved.mKills, Registry.sPlayerAchievements.mKills);
		assertEquals(2, Registry.sPlayerAchievements.mRank);
		assertEquals(180, Registry.sGameScene.hudPlayerIcon.getMaxBlood(), 0);

		game.back();
		game.frames(1);
		data.setRankLevel(7);
		data.setKillEnemysAll(7777);
		game.tap(520, 240);
		game.frames(3);
		assertEquals("7 is the last rank the icon sheet has", 7, data.getRankLevel());
		assertFalse(game.screen().contains("a.ss.png"));
	}
}
