/*
 * Builds a WorldSelector on the current scene with level 20 reached and checks its six tiles in
 * order: worlds 1 and 2 are open and labelled "World n", and worlds 3 to 6 are locked and show the
 * lock texture. A tap at 650,365 leaves the selector and the scene unchanged. A tap at 400,365
 * hides the selector, opens the level select and selects chapter 2.
 */
package com.welnetia.levelselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.norterex.activity.GameDriver;
import com.welnetia.base.GameData;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SceneManager;
import com.welnetia.scene.LevelSelectScene;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WorldSelectorTest {
	@Test
	public void tilesLockAboveTheReachedWorldAndAnOpenTileLoadsIt() {
		GameDriver game = new GameDriver();
		game.frames(1);
		ResourcesManager res = ResourcesManager.getInstance();
		Scene scene = SceneManager.getInstance().getCurrentScene();
		GameData.getInstance().setCurrentlevel(20);
		WorldSelector selector = new WorldSelector(GameData.getInstance().getCurrentLevel(), 800, 480, scene, game.engine);
		selector.createTiles(res.WantedTextureRegion, res.mLevelSelectLockRegion, null, null, res.font);
		selector.show();

		assertEquals(6, selector.getChildCount());
		for (int i = 0; i < 6; i++) {
			WorldSelector.LevelTile tile = (WorldSelector.LevelTile) selector.getChildByIndex(i);
			assertEquals(i + 1, tile.getLevelNumber());
			assertEquals(i >= 2, tile.isLocked());
			// A locked tile holds its lock sprite at child 0 and an empty label at child 1, while
			// an open tile has its label at child 0.
			Text text = (Text) tile.getChildByIndex(i >= 2 ? 1 : 0);
			assertEquals(i >= 2 ? "" : "World " + (i + 1), text.getText().toString());
			if (i >= 2) assertSame(res.mLevelSelectLockRegion, ((Sprite) tile.getChildByIndex(0)).getTextureRegion());
		}

		game.tap(650, 365);
		assertTrue(selector.isVisible());
		assertSame(scene, SceneManager.getInstance().getCurrentScene());

		// The chapter check shows that 400,365 falls on world 2's tile.
		game.tap(400, 365);
		assertFalse(selector.isVisible());
		assertTrue(SceneManager.getInstance().getCurrentScene() instanceof LevelSelectScene);
		assertEquals(2, GameData.getInstance().SelectedChapter);
	}
}
