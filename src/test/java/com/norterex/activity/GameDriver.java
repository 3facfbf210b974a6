package com.norterex.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.welnetia.manager.SceneManager;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.andengine.engine.Engine;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** Hosts GameActivity under Robolectric as the player's device would: frames, touches, the back key, and what is shown. */
public class GameDriver {
	public final GameActivity activity;
	public final Engine engine;
	private long downTime;

	public GameDriver() {
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		engine = activity.getEngine();
	}

	/** Runs the given seconds of frames at 60 per second, letting the main looper's due work run after each. */
	public void frames(float seconds) {
		for (int i = Math.round(seconds * 60); i > 0; i--) {
			engine.onUpdate(16_666_667L);
			ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
		}
	}

	/** A touch at camera coordinates (800x480, y up), sent through the render view like the device sends it. */
	public void touch(int action, float x, float y) {
		View view = ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		float w = view.getWidth() > 0 ? view.getWidth() : 800, h = view.getHeight() > 0 ? view.getHeight() : 480;
		long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN) downTime = now;
		MotionEvent event = MotionEvent.obtain(downTime, now, action, x * w / 800f, (1 - y / 480f) * h, 0);
		engine.onTouch(view, event);
		event.recycle();
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(0.05f);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(0.05f);
	}

	/** A drag along y 220 in steps, a wait before each; then the release, and three seconds for the day wheel to settle. */
	public void swipe(float from, float to, int steps, float wait) {
		touch(MotionEvent.ACTION_DOWN, from, 220);
		for (int i = 1; i <= steps; i++) {
			frames(wait);
			touch(MotionEvent.ACTION_MOVE, from + (to - from) * i / steps, 220);
		}
		frames(wait * 2);
		touch(MotionEvent.ACTION_UP, to, 220);
		frames(3);
	}

	/** A tap on the centre of the scene's first sprite whose asset path starts with gfx/main/ and the given rest. */
	public void tapOn(String asset) {
		for (String line : screen().split("\n"))
			if (line.startsWith("[scene] Sprite gfx/main/" + asset)) {
				String[] xy = line.substring(line.lastIndexOf(' ') + 1).split(",");
				tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
				return;
			}
		throw new AssertionError(asset);
	}

	public void back() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		frames(0.05f);
	}

	/** One script line: wait S, tap X Y, down X Y, move X Y, up X Y, back, screen. Returns what it prints. */
	public String run(String line) {
		String[] w = line.trim().split("\\s+");
		switch (w[0]) {
			case "wait": frames(Float.parseFloat(w[1])); return "";
			case "tap": tap(Float.parseFloat(w[1]), Float.parseFloat(w[2])); return "";
			case "down": touch(MotionEvent.ACTION_DOWN, Float.parseFloat(w[1]), Float.parseFloat(w[2])); return "";
			case "move": touch(MotionEvent.ACTION_MOVE, Float.parseFloat(w[1]), Float.parseFloat(w[2])); return "";
			case "up": touch(MotionEvent.ACTION_UP, Float.parseFloat(w[1]), Float.parseFloat(w[2])); return "";
			case "back": back(); return "";
			case "screen": return screen();
			case "": return "";
			default: throw new IllegalArgumentException("unknown script line: " + line);
		}
	}

	/** The current scene, the shown layer, the banner, the intents started since the last call, and every visible Text and Sprite. */
	public String screen() {
		SceneManager scenes = SceneManager.getInstance();
		StringBuilder out = new StringBuilder();
		out.append("scene: ").append(scenes.getCurrentScene().getClass().getSimpleName()).append('\n');
		out.append("layer: ").append(scenes.isLayerShown && scenes.currentLayer != null ? scenes.currentLayer.getClass().getSimpleName() : "none").append('\n');
		out.append("banner: ").append(GameActivity.adView.getVisibility() == View.VISIBLE ? "shown" : "hidden").append('\n');
		for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
			Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
			out.append("intent: ").append(intent.getAction());
			if (inner != null) out.append(' ').append(inner.getAction()).append(" \"").append(inner.getStringExtra(Intent.EXTRA_TEXT)).append('"');
			out.append('\n');
		}
		if (activity.isFinishing()) out.append("activity: finishing\n");
		list(out, "scene", engine.getScene());
		Scene hud = engine.getCamera().getHUD();
		if (hud != null) list(out, "hud", hud);
		return out.toString();
	}

	private static void list(StringBuilder out, String where, IEntity entity) {
		if (!entity.isVisible()) return;
		String what = null;
		if (entity instanceof Text) what = "Text \"" + ((Text) entity).getText().toString().replace("\n", "\\n") + "\"";
		else if (entity instanceof Sprite) {
			what = "Sprite " + ((Sprite) entity).getTextureRegion().getAssetPath();
			if (entity instanceof TiledSprite) what += " tile " + ((TiledSprite) entity).getCurrentTileIndex();
		}
		if (what != null) {
			float[] at = entity.convertLocalCoordinatesToSceneCoordinates(entity.getWidth() / 2, entity.getHeight() / 2);
			out.append(String.format(Locale.ROOT, "[%s] %s at %.0f,%.0f%n", where, what, at[0], at[1]));
		}
		for (int i = 0; i < entity.getChildCount(); i++) list(out, where, entity.getChildByIndex(i));
		if (entity instanceof Scene && ((Scene) entity).getChildScene() != null) list(out, where + "/child", ((Scene) entity).getChildScene());
	}
}
