// Stand-in for AndEngine's Engine: written from the game's callers; starts no thread and draws nothing: the host calls onUpdate(nanos) once per frame.
package org.andengine.engine;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine implements View.OnTouchListener {
	private final Camera mCamera;
	private Scene mScene;
	/**
	 * Every engine makes these managers, and they hold nothing; AndEngine's engine loads and frees
	 * GL textures, fonts and vertex buffers through its own.
	 */
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();

	public Engine(final EngineOptions pEngineOptions) {
		this.mCamera = pEngineOptions.getCamera();
	}

	public Camera getCamera() { return this.mCamera; }
	public Scene getScene() { return this.mScene; }
	public void setScene(final Scene pScene) { this.mScene = pScene; }
	public VertexBufferObjectManager getVertexBufferObjectManager() { return this.mVertexBufferObjectManager; }
	public TextureManager getTextureManager() { return this.mTextureManager; }
	public FontManager getFontManager() { return this.mFontManager; }
	/**
	 * This getter, and getMusicManager, always return a manager here; AndEngine's engine throws an
	 * IllegalStateException from them unless sound, or music, was enabled in the engine options'
	 * audio options.
	 */
	public SoundManager getSoundManager() { return this.mSoundManager; }
	public MusicManager getMusicManager() { return this.mMusicManager; }

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) { this.mUpdateHandlers.add(pUpdateHandler); }
	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) { this.mUpdateHandlers.remove(pUpdateHandler); }

	/** Runs the runnable at the start of the next frame. */
	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mUpdateThreadRunnables.add(pRunnable);
	}

	/** One frame: queued runnables, update handlers, the scene (with its child scene), then the camera and its HUD. */
	public void onUpdate(final long pNanosecondsElapsed) {
		final float seconds = pNanosecondsElapsed / 1e9f;
		if(!this.mUpdateThreadRunnables.isEmpty()) {
			final ArrayList<Runnable> runnables = new ArrayList<Runnable>(this.mUpdateThreadRunnables);
			this.mUpdateThreadRunnables.clear();
			for(final Runnable runnable : runnables) {
				runnable.run();
			}
		}
		for(final IUpdateHandler handler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			if(this.mUpdateHandlers.contains(handler)) {
				handler.onUpdate(seconds);
			}
		}
		if(this.mScene != null) {
			this.mScene.onUpdate(seconds);
		}
		this.mCamera.onUpdate(seconds);
	}

	/** Maps view pixels to camera coordinates (y up; a view of size 0 counts as camera-sized) and dispatches at once. */
	@Override
	public boolean onTouch(final View pView, final MotionEvent pEvent) {
		final int masked = pEvent.getActionMasked();
		final int action = masked == MotionEvent.ACTION_POINTER_DOWN ? TouchEvent.ACTION_DOWN : masked == MotionEvent.ACTION_POINTER_UP ? TouchEvent.ACTION_UP : masked;
		final float width = this.mCamera.getWidth(), height = this.mCamera.getHeight();
		final float viewWidth = pView.getWidth() > 0 ? pView.getWidth() : width;
		final float viewHeight = pView.getHeight() > 0 ? pView.getHeight() : height;
		final int first = action == TouchEvent.ACTION_MOVE ? 0 : pEvent.getActionIndex();
		final int last = action == TouchEvent.ACTION_MOVE ? pEvent.getPointerCount() - 1 : first;
		for(int i = first; i <= last; i++) {
			final float x = pEvent.getX(i) * width / viewWidth;
			final float y = (1 - pEvent.getY(i) / viewHeight) * height;
			this.onTouchEvent(new TouchEvent(x, y, action, pEvent.getPointerId(i), pEvent));
		}
		return true;
	}

	/** Takes a touch in camera coordinates: the HUD is asked first, then the scene with the touch in scene coordinates. */
	public boolean onTouchEvent(final TouchEvent pCameraTouchEvent) {
		final HUD hud = this.mCamera.getHUD();
		if(hud != null && hud.onSceneTouchEvent(pCameraTouchEvent)) {
			return true;
		}
		return this.mScene != null && this.mScene.onSceneTouchEvent(new TouchEvent(this.mCamera.getXMin() + pCameraTouchEvent.getX(), this.mCamera.getYMin() + pCameraTouchEvent.getY(), pCameraTouchEvent.getAction(), pCameraTouchEvent.getPointerID(), pCameraTouchEvent.getMotionEvent()));
	}
}
