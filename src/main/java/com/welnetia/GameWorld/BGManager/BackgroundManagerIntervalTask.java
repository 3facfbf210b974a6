package com.welnetia.GameWorld.BGManager;

/**
 * A task due every interval seconds. onTaskDue gets the seconds gathered since it last ran; time
 * left over past the interval is dropped.
 */
public abstract class BackgroundManagerIntervalTask {

	private final float mInterval;
	private float mElapsed = 0;

	public BackgroundManagerIntervalTask(float pInterval) {
		mInterval = pInterval;
	}

	void onUpdate(float pSecondsElapsed) {
		mElapsed += pSecondsElapsed;
		if (mElapsed >= mInterval) {
			float elapsed = mElapsed;
			mElapsed = 0;
			onTaskDue(elapsed);
		}
	}

	public abstract void onTaskDue(float pSecondsElapsed);
}
