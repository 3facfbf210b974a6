// Stand-in for the ads SDK's AdView: written from the game's callers; a plain View, loadAd just marks an ad loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private AdSize mAdSize;
	private String mAdUnitId;
	private boolean mLoaded;

	public AdView(Context pContext) {
		super(pContext);
	}

	public void setAdSize(AdSize pAdSize) {
		mAdSize = pAdSize;
	}

	public void setAdUnitId(String pAdUnitId) {
		mAdUnitId = pAdUnitId;
	}

	public void loadAd(AdRequest pRequest) {
		mLoaded = true;
	}

	public boolean isLoaded() {
		return mLoaded;
	}

	// No ad refreshes here, so there is nothing to pause or resume.
	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
		mLoaded = false;
	}
}
