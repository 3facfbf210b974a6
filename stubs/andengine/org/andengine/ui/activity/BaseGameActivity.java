// Stand-in for AndEngine's BaseGameActivity: written from the game's callers; runs the game's lifecycle (the game is created on the first resume, as when the surface appears).
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;

import java.io.IOException;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;

public abstract class BaseGameActivity extends Activity implements IGameInterface {
	protected Engine mEngine;
	protected RenderSurfaceView mRenderSurfaceView;
	private boolean mGameCreated, mGameLoaded;
	private IAccelerationListener mAccelerationListener;

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		this.mEngine = this.onCreateEngine(this.onCreateEngineOptions());
		this.onSetContentView();
	}

	@Override
	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		return new Engine(pEngineOptions);
	}

	protected void onSetContentView() {
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);
		this.setContentView(this.mRenderSurfaceView, BaseGameActivity.createSurfaceViewLayoutParams());
	}

	public static FrameLayout.LayoutParams createSurfaceViewLayoutParams() {
		return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(!this.mGameCreated) {
			this.mGameCreated = true;
			this.onCreateGame();
		}
		this.onResumeGame();
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.onPauseGame();
	}

	/** Resources, then the scene (set on the engine), then populating it; the game is loaded after that. */
	private void onCreateGame() {
		run(() -> this.onCreateResources(() -> run(() -> this.onCreateScene(pScene -> {
			this.mEngine.setScene(pScene);
			run(() -> this.onPopulateScene(pScene, () -> this.mGameLoaded = true));
		}))));
	}

	private interface Step {
		void run() throws IOException;
	}

	private static void run(final Step pStep) {
		try {
			pStep.run();
		} catch(final IOException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Empty in this stub, while AndEngine's BaseGameActivity starts the engine here.
	 */
	@Override
	public void onResumeGame() {
	}

	/**
	 * Empty in this stub, while AndEngine's BaseGameActivity stops the engine here.
	 */
	@Override
	public void onPauseGame() {
	}

	public boolean isGameLoaded() { return this.mGameLoaded; }
	public Engine getEngine() { return this.mEngine; }
	public VertexBufferObjectManager getVertexBufferObjectManager() { return this.mEngine.getVertexBufferObjectManager(); }
	public TextureManager getTextureManager() { return this.mEngine.getTextureManager(); }
	public FontManager getFontManager() { return this.mEngine.getFontManager(); }
	public SoundManager getSoundManager() { return this.mEngine.getSoundManager(); }
	public MusicManager getMusicManager() { return this.mEngine.getMusicManager(); }

	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mEngine.runOnUpdateThread(pRunnable);
	}

	/** No sensor is opened: the host feeds readings through onAccelerationData while this is enabled. */
	public boolean enableAccelerationSensor(final IAccelerationListener pAccelerationListener) {
		this.mAccelerationListener = pAccelerationListener;
		return true;
	}

	public boolean disableAccelerationSensor() {
		this.mAccelerationListener = null;
		return true;
	}

	public boolean isAccelerationSensorEnabled() {
		return this.mAccelerationListener != null;
	}

	public void onAccelerationData(final AccelerationData pAccelerationData) {
		if(this.mAccelerationListener != null) {
			this.mAccelerationListener.onAccelerationChanged(pAccelerationData);
		}
	}
}
