/*
 * Runs a StatsTask on a new Stats and the application context. It then reads the first object from
 * the private file stats and expects a Stats.
 */
package com.welnetia.base;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.ObjectInputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatsTaskTest {
	@Test
	public void savesTheStatsToPrivateStorageOffTheUiThread() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// get with a five-second limit fails the test with a TimeoutException if the task never
		// completes.
		new StatsTask().execute(new Stats(), context).get(5, TimeUnit.SECONDS);
		try (ObjectInputStream in = new ObjectInputStream(context.openFileInput("stats"))) {
			assertTrue(in.readObject() instanceof Stats);
		}
	}
}
