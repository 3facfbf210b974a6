package com.norterex.activity;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The play command: boots the game and runs the script named by -Dplay.script (see README). */
@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void play() throws Exception {
		GameDriver game = new GameDriver();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("play.script")))) {
			System.out.print(game.run(line));
		}
		System.out.flush();
	}
}
