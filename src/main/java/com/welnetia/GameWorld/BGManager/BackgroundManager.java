package com.welnetia.GameWorld.BGManager;

import com.norterex.activity.Registry;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;

/**
 * Runs interval tasks on the game's update thread. start() registers it on the game scene being
 * built (Registry.sGameScene), so the tasks tick only while that scene is updated and end with it.
 */
public class BackgroundManager implements IUpdateHandler {

	private final ArrayList<BackgroundManagerIntervalTask> mTasks = new ArrayList<BackgroundManagerIntervalTask>();

	public void addTask(BackgroundManagerIntervalTask pTask) {
		mTasks.add(pTask);
	}

	public void start() {
		Registry.sGameScene.registerUpdateHandler(this);
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		for (int i = 0; i < mTasks.size(); i++) {
			mTasks.get(i).onUpdate(pSecondsElapsed);
		}
	}

	@Override
	public void reset() {

	}
}
