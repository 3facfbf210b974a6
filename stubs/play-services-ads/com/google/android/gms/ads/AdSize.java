// Stand-in for the ads SDK's AdSize: written from the game's callers; no network.
package com.google.android.gms.ads;

public class AdSize {
	/** Full width, height fitted to the screen. */
	public static final AdSize SMART_BANNER = new AdSize();
}
