/*
 * Saves a Stats object off the UI thread; pass the Stats first, then a Context.
 */
package com.welnetia.base;

import android.content.Context;
import android.os.AsyncTask;

public class StatsTask extends AsyncTask<Object, Void, Void> {
	@Override
	protected Void doInBackground(Object... params) {
		// Save objects
		Stats.saveObject((Stats)params[0], (Context)params[1]);

		return null;
	}
}
