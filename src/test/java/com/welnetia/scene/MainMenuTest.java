/*
 * After a second of frames, the scene manager's current scene must be a MainMenuScene that is also
 * the engine's scene, with its play, exit, share and sound buttons each attached to a parent.
 */
package com.welnetia.scene;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.norterex.activity.GameDriver;
import com.welnetia.manager.SceneManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
	@Test
	public void startShowsTheMainMenuWithItsButtons() {
		GameDriver game = new GameDriver();
		game.frames(1);
		MainMenuScene menu = (MainMenuScene) SceneManager.getInstance().getCurrentScene();
		assertSame(menu, game.engine.getScene());
		assertTrue(menu.playbutton.hasParent() && menu.exitbutton.hasParent() && menu.sharebutton.hasParent() && menu.soundMenu.hasParent());
	}
}
