// Stand-in for the ads SDK's InterstitialAd: written from the game's callers; show displays nothing and closes at once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private String mAdUnitId;
	private AdListener mListener;
	private boolean mLoaded;
	private int mShown;

	public InterstitialAd(Context pContext) {
	}

	public void setAdUnitId(String pAdUnitId) {
		mAdUnitId = pAdUnitId;
	}

	public void setAdListener(AdListener pListener) {
		mListener = pListener;
	}

	public void loadAd(AdRequest pRequest) {
		mLoaded = true;
		if (mListener != null) {
			mListener.onAdLoaded();
		}
	}

	public boolean isLoaded() {
		return mLoaded;
	}

	/** How many times an ad was shown; lets a host or test see that one was. */
	public int getShownCount() {
		return mShown;
	}

	public void show() {
		if (!mLoaded) {
			return;
		}
		mLoaded = false;
		mShown++;
		if (mListener != null) {
			mListener.onAdOpened();
			mListener.onAdClosed();
		}
	}
}
