/*
 * Runs the AndEngine game inside an Android activity, with a banner ad laid over the render
 * surface and an interstitial ad loaded in the background. The engine calls onCreateEngineOptions,
 * onCreateResources, onCreateScene and onPopulateScene in turn; these build the camera, prepare
 * ResourcesManager, show the splash scene and start music, then switch to the menu scene shortly
 * after. Pause and resume drive the banner, preferences, music (only once the game is loaded) and
 * the accelerometer, whose latest reading is kept in gravity. The ad methods post their work to
 * the UI thread, so any thread can call them.
 */
package com.norterex.activity;

import android.content.res.Configuration;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.badlogic.gdx.math.Vector2;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.welnetia.GameWorld.MyCamera;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SFXManager;
import com.welnetia.manager.SceneManager;

import java.io.IOException;

import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.input.touch.controller.MultiTouch;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * Implements IAccelerationListener so the activity can register itself with
 * enableAccelerationSensor in onResumeGame.
 */
public class GameActivity extends BaseGameActivity implements IAccelerationListener
{
	//Ads ID
	private static final String FULLAD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	private static final String AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";

	/**
	 * Assigned only in onCreateScene, so showInterstitialAds and loadInterstitialAds must not run
	 * before that call.
	 */
	private InterstitialAd interstitialAd;

	// 全局遊戲橫幅廣告
	public static AdView adView;

	// 遊戲作弊標記
	public boolean DEBUG=false;
	public boolean mMotionStreaking=false;

	public static final String MYPREFS = "GAME_fightgame1";

	// 遊戲攝像機
	private MyCamera camera;

	// 加速计
	public Vector2 gravity;

	/**
	 * Kept from onCreateScene so reset can run scene creation again with the same engine callback.
	 */
	private IGameInterface.OnCreateSceneCallback createSceneCallback;

	//横幅广告显示
	public void showBannerAds() {
		// Android views may only be changed on the UI thread, so the visibility change is posted
		// there whatever thread calls this.
		runOnUiThread(new Runnable() {
			public void run() {
				adView.setVisibility(View.VISIBLE);
			}
		});
	}
	//横幅广告隐藏
	public void hideBannerAds() {
		runOnUiThread(new Runnable() {
			public void run() {
				adView.setVisibility(View.INVISIBLE);
			}
		});
	}
	//全屏广告显示
	public void showInterstitialAds() {
		runOnUiThread(new Runnable() {
			public void run() {
				// If no ad has finished loading, nothing is shown and no show is queued for later.
				if(interstitialAd.isLoaded())
					interstitialAd.show();
			}
		});
	}
	//加载全屏广告
	public void loadInterstitialAds() {
		runOnUiThread(new Runnable() {
			public void run() {
				// Each load uses a fresh request; the listener set in onCreateScene also reloads
				// after every close.
				interstitialAd.loadAd(new AdRequest.Builder().build());
			}
		});
	}

	@Override
	protected void onSetContentView() {
		// Stacks the render surface and the banner in one layout, replacing the content view the
		// base activity would otherwise set.
		final FrameLayout frameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT,
				Gravity.CENTER);

		adView = new AdView(this);
		// The smart banner takes the screen width; loading starts at once, but the view stays
		// invisible until showBannerAds.
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(AD_UNIT_ID);
		adView.refreshDrawableState();
		// Start loading the ad in the background.
		final AdRequest.Builder adrequest = new AdRequest.Builder();
		adView.loadAd(adrequest.build());
		adView.setBackgroundColor(0x00000000);
		adView.setVisibility(View.INVISIBLE);

		// Full width, height of the ad itself, pinned to the top edge over the game.
		final FrameLayout.LayoutParams adLayout = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.TOP);

		mRenderSurfaceView = new RenderSurfaceView(this);
		// The engine is the renderer, so the game draws into this surface.
		mRenderSurfaceView.setRenderer(mEngine, this);

		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(BaseGameActivity.createSurfaceViewLayoutParams());
		frameLayout.addView(mRenderSurfaceView, surfaceViewLayoutParams);
		// Added after the surface so the banner is drawn on top of it.
		frameLayout.addView(adView, adLayout);

		this.setContentView(frameLayout,frameLayoutLayoutParams);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions)
	{
		// Caps updates at 60 frames per second.
		return new LimitedFPSEngine(pEngineOptions, 60);
	}

	@Override
	public EngineOptions onCreateEngineOptions()
	{
		// Kept in a field because onCreateResources later passes the same camera to
		// ResourcesManager.
		camera = new MyCamera(0, 0, ResourcesManager.CAMERA_WIDTH, ResourcesManager.CAMERA_HEIGHT, 10.0f);

		// Fullscreen, landscape following the sensor in either direction, and a fill policy that
		// stretches the scene to the whole screen.
		EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR, new FillResolutionPolicy(), camera);

		engineOptions.getAudioOptions().setNeedsMusic(true).setNeedsSound(true);
		engineOptions.getRenderOptions().getConfigChooserOptions().setRequestedMultiSampling(true);
		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		if (MultiTouch.isSupported(this))
		{
			if (MultiTouch.isSupportedDistinct(this))
			{

			}
		}

		return engineOptions;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Saves, then hands the back key to the current scene; SceneManager must already hold a
		// scene or this throws.
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			savePreferences();

			SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
		}

		// Returns false for every key, reporting the event as not consumed.
		return false;
	}

	@Override
	public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) throws IOException
	{
		// The callback lets the engine go on to onCreateScene, so ResourcesManager is ready before
		// any scene is built.
		ResourcesManager.prepareManager(mEngine, this, camera, this, getVertexBufferObjectManager());
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) throws IOException
	{
		// SceneManager receives the engine callback in order to deliver the splash scene.
		SceneManager.getInstance().createSplashScene(pOnCreateSceneCallback);
		SFXManager.playMusic();
		createSceneCallback = pOnCreateSceneCallback;
		// Create the interstitial.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(FULLAD_UNIT_ID);
		// Set an AdListener.
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				// Load the next interstitial.
				interstitialAd.loadAd(new AdRequest.Builder().build());
			}
		});
		loadInterstitialAds();
	}

	@Override
	public void onPopulateScene(Scene pScene, IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws IOException
	{
		// A 0.1 second timer that unregisters itself, so the menu scene is created exactly once
		// after the splash.
		mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback()
		{
			public void onTimePassed(final TimerHandler pTimerHandler)
			{
				mEngine.unregisterUpdateHandler(pTimerHandler);
				SceneManager.getInstance().createMenuScene();
			}
		}));
		// Signals completion at once; the menu switch happens later, when the timer fires.
		pOnPopulateSceneCallback.onPopulateSceneFinished();

	}

	@Override
	protected void onDestroy()
	{
		// The banner is destroyed before the base class tears down the engine.
		adView.destroy();
		super.onDestroy();
		// Only a fully loaded game saves and ends the whole process here.
		if (this.isGameLoaded())
		{
			savePreferences();
			System.exit(0);
		}
	}

	@Override
	public void onResumeGame()
	{
		super.onResumeGame();
		adView.resume();
		loadPreferences();
		if (this.isGameLoaded())
		{
			// Music resumes only after loading; before that nothing has been started to resume.
			SFXManager.resumeMusic();
		}
		// Sensor events arrive only between resume and pause, when the listener is removed again.
		this.enableAccelerationSensor(this);
	}

	@Override
	public void onPauseGame()
	{
		super.onPauseGame();
		adView.pause();
		savePreferences();
		if (this.isGameLoaded())
		{
			SFXManager.pauseMusic();
		}
		this.disableAccelerationSensor();
	}

	public void savePreferences(){
	}

	public void loadPreferences(){
	}

	/**
	 * Runs onCreateScene again with the stored callback: a new splash, music restart and a new
	 * interstitial; onCreateScene must have run once first.
	 */
	public void reset() throws IOException
	{
		onCreateScene(createSceneCallback);
	}

	@Override
	public void onAccelerationAccuracyChanged(AccelerationData pAccelerationData) {
	}

	@Override
	public void onAccelerationChanged(AccelerationData pAccelerationData) {
		// Each sensor event replaces gravity with a new pooled vector built from the x and y tilt
		// values; the field stays null until the first event.
		gravity = Vector2Pool.obtain(pAccelerationData.getX(), pAccelerationData.getY());
	}
}
