/*
 * Checks that pausing and resuming keep the running scene. In the menu, pause stops both the music
 * and the acceleration sensor, and resume restarts them without replacing the menu object. In a
 * game day entered after a tap at (765, 35), the music stays off across pause and resume, the
 * sensor comes back, the same GameScene stays shown, and gravity keeps the value reported before
 * the pause. Frames and taps drive the engine directly at 60 frames per second.
 */
package com.norterex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.welnetia.base.BaseScene;
import com.welnetia.manager.SFXManager;
import com.welnetia.manager.SceneManager;
import com.welnetia.scene.GameScene;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.andengine.audio.music.Music;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {
	/**
	 * setup() takes the activity through create, start and resume, so each test begins with a
	 * resumed activity.
	 */
	private final ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
	private final GameActivity activity = controller.get();

	@Test
	public void pauseAndResumeKeepTheGameAndFollowTheMute() throws Exception {
		frames(1);
		BaseScene menu = SceneManager.getInstance().getCurrentScene();
		assertTrue(music().isPlaying() && activity.isAccelerationSensorEnabled());
		controller.pause();
		assertFalse(music().isPlaying() || activity.isAccelerationSensorEnabled());
		controller.resume();
		frames(0.1f);
		assertTrue(music().isPlaying() && activity.isAccelerationSensorEnabled());
		// Resume must not rebuild anything: the current scene is still the very same menu object.
		assertSame(menu, SceneManager.getInstance().getCurrentScene());

		tap(765, 35);
		tap(240, 160);
		frames(1);
		// (400, 70) starts the focused day, the same tap the other tests make before a GameScene
		// appears.
		tap(400, 70);
		frames(1);
		BaseScene day = SceneManager.getInstance().getCurrentScene();
		assertTrue(day instanceof GameScene);
		activity.onAccelerationData(new AccelerationData(3, -4));
		controller.pause();
		// Data sent while paused must be ignored: gravity below must still read the (3, -4) given
		// before the pause.
		activity.onAccelerationData(new AccelerationData(9, 9));
		controller.resume();
		frames(7);
		assertFalse(music().isPlaying());
		assertTrue(activity.isAccelerationSensorEnabled());
		assertSame(day, SceneManager.getInstance().getCurrentScene());
		assertSame(day, activity.getEngine().getScene());
		assertEquals(3, activity.gravity.x, 0);
		assertEquals(-4, activity.gravity.y, 0);
	}

	/**
	 * Reads SFXManager's private static mMusic by reflection; get(null) works because the field is
	 * static.
	 */
	private static Music music() throws Exception {
		Field f = SFXManager.class.getDeclaredField("mMusic");
		f.setAccessible(true);
		return (Music) f.get(null);
	}

	private void frames(float seconds) {
		for (int i = Math.round(seconds * 60); i > 0; i--) {
			activity.getEngine().onUpdate(16_666_667L);
			ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
		}
	}

	private void tap(float x, float y) {
		View view = ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		// Before layout the view may report zero size, so 800x480 is used instead and the mapping
		// stays one to one.
		float w = view.getWidth() > 0 ? view.getWidth() : 800, h = view.getHeight() > 0 ? view.getHeight() : 480;
		long t = SystemClock.uptimeMillis();
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			// Camera y grows upward and view y downward, so y is flipped: with a 480-high view,
			// camera y 160 becomes view row (1 - 160/480) * 480 = 320.
			MotionEvent e = MotionEvent.obtain(t, t, action, x * w / 800f, (1 - y / 480f) * h, 0);
			activity.getEngine().onTouch(view, e);
			e.recycle();
			frames(0.05f);
		}
	}
}
