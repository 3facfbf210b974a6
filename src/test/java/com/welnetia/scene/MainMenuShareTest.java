/*
 * With day 7 set, a tap at 690,35 must leave a chooser wrapping a send intent whose text starts
 * with 7 and ends with the store link for the activity's package. The screen dump serves as the
 * failure message.
 */
package com.welnetia.scene;

import static org.junit.Assert.assertTrue;

import com.norterex.activity.GameDriver;
import com.welnetia.base.GameData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuShareTest {
	@Test
	public void shareStartsAChooserWithTheDayCountAndTheStoreLink() {
		GameDriver game = new GameDriver();
		game.frames(1);
		GameData.getInstance().setCurrentDay(7);
		game.tap(690, 35);
		String screen = game.screen();
		assertTrue(screen, screen.contains("intent: android.intent.action.CHOOSER android.intent.action.SEND \"7 "));
		assertTrue(screen, screen.contains("store/apps/details?id=" + game.activity.getPackageName() + "\"\n"));
	}
}
