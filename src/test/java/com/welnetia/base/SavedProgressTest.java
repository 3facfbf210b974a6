/*
 * Checks that GameData persists its values across a new instance. A first run shows the defaults.
 * The test then taps 765,35 and sets eleven values. A fresh GameData, initialised from the
 * activity, must read them all back with both sound and music switches false.
 */
package com.welnetia.base;

import static org.junit.Assert.assertEquals;

import com.norterex.activity.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SavedProgressTest {
	@Test
	public void progressWrittenByPlaySurvivesANewProcess() {
		GameDriver game = new GameDriver();
		game.frames(1);
		GameData data = GameData.getInstance();
		assertEquals("1 1 0 0 0 0 0 0 0 35 3.6 true true", state(data));

		// No setter in this test touches the switches, so this tap is the step expected to turn
		// both off.
		game.tap(765, 35);
		data.setCurrentDay(4);
		data.setCurrentlevel(4);
		data.setPlayerMoney(1234);
		data.setGunMain(1);
		data.setGunHand(2);
		data.setGunFoot(3);
		data.setGunFoot2(4);
		data.setKillEnemysAll(77);
		data.setRankLevel(2);
		data.setPlayerlife(50);
		data.setPlayerSpeed(4.2f);

		GameData fresh = new GameData();
		// Clears the static preferences before init, so the fresh instance sets them up again from
		// the activity.
		GameData.gamePreferences = null;
		fresh.init(game.activity);
		assertEquals("4 4 1234 1 2 3 4 77 2 50 4.2 false false", state(fresh));
	}

	/**
	 * Lists the fields in a fixed order, separated by spaces, ending with the sound and music
	 * switches.
	 */
	private static String state(GameData d) {
		return d.getCurrentDay() + " " + d.getCurrentLevel() + " " + d.getPlayerMoney() + " " + d.getGunMain() + " " + d.getGunHand()
				+ " " + d.getGunFoot() + " " + d.getGunFoot2() + " " + d.getKillEnemysAll() + " " + d.getRankLevel() + " "
				+ d.getPlayerLife() + " " + d.getPlayerSpeed() + " " + d.getmSoundSwitch() + " " + d.getmMusicSwitch();
	}
}
