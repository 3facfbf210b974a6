// Stand-in for AndEngine's Sound: written from the game's callers; plays nothing, keeps its state and rate.
package org.andengine.audio.sound;

import org.andengine.audio.BaseAudioEntity;

public class Sound extends BaseAudioEntity {
	private float mRate = 1;

	public float getRate() {
		return this.mRate;
	}

	public void setRate(final float pRate) {
		this.mRate = pRate;
	}
}
