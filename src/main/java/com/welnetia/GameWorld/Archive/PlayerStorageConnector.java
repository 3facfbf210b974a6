/*
 * Reads and writes integer values by key in the activity's private preferences; store commits
 * synchronously before it returns, and load gives 0 for any key never stored.
 */
package com.welnetia.GameWorld.Archive;

import android.content.Context;
import android.content.SharedPreferences;

import com.norterex.activity.GameActivity;

/**
 * The player's achievement values, kept in the activity's preferences named GameActivity.MYPREFS.
 */
public class PlayerStorageConnector {

	private final SharedPreferences mPreferences;

	public PlayerStorageConnector(GameActivity pActivity) {
		mPreferences = pActivity.getSharedPreferences(GameActivity.MYPREFS, Context.MODE_PRIVATE);
	}

	public int load(String pKey) {
		return mPreferences.getInt(pKey, 0);
	}

	public void store(String pKey, int pValue) {
		mPreferences.edit().putInt(pKey, pValue).commit();
	}
}
