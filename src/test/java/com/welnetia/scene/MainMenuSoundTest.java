/*
 * Taps the main menu's sound button three times. The first tap sets tile 1, stops the music, mutes
 * sound and music, and clears the saved music switch; the second undoes each of these. After the
 * third, a trip to the day select and back gives a menu whose sound button shows tile 1, with the
 * music still stopped.
 */
package com.welnetia.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norterex.activity.GameDriver;
import com.welnetia.base.GameData;
import com.welnetia.manager.SFXManager;
import com.welnetia.manager.SceneManager;

import java.lang.reflect.Field;

import org.andengine.audio.music.Music;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuSoundTest {
	@Test
	public void soundToggleMutesRestoresAndIsSavedForTheNextMenu() throws Exception {
		GameDriver game = new GameDriver();
		game.frames(1);
		MainMenuScene menu = (MainMenuScene) SceneManager.getInstance().getCurrentScene();
		float x = menu.soundMenu.getX(), y = menu.soundMenu.getY();
		assertTrue(music().isPlaying());

		game.tap(x, y);
		assertEquals(1, menu.soundMenu.getCurrentTileIndex());
		assertFalse(music().isPlaying());
		assertTrue(SFXManager.isSoundMuted() && SFXManager.isMusicMuted());
		assertFalse(GameData.getInstance().getmMusicSwitch());

		game.tap(x, y);
		assertEquals(0, menu.soundMenu.getCurrentTileIndex());
		assertTrue(music().isPlaying());
		assertFalse(SFXManager.isSoundMuted() || SFXManager.isMusicMuted());
		assertTrue(GameData.getInstance().getmMusicSwitch());

		game.tap(x, y);
		game.tap(240, 160);
		game.back();
		assertTrue(game.screen().contains("menu_sound.png tile 1"));
		assertFalse(music().isPlaying());
	}

	/**
	 * Reads SFXManager's private static mMusic field by reflection; get takes null because the
	 * field is static.
	 */
	private static Music music() throws Exception {
		Field f = SFXManager.class.getDeclaredField("mMusic");
		f.setAccessible(true);
		return (Music) f.get(null);
	}
}
