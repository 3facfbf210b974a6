package com.welnetia.base;

import android.content.Context;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Player statistics, saved as a serialized object in the app's private files.
 */
public class Stats implements Serializable {

	private static final long serialVersionUID = 1L;
	private static final String FILE_NAME = "stats";

	public static void saveObject(Stats pStats, Context pContext) {
		try (ObjectOutputStream out = new ObjectOutputStream(pContext.openFileOutput(FILE_NAME, Context.MODE_PRIVATE))) {
			out.writeObject(pStats);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
