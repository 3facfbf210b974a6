// Stand-in for AndEngine's EaseBackOut: written from the game's callers; textbook curve.
package org.andengine.util.modifier.ease;

public class EaseBackOut implements IEaseFunction {
	private static final EaseBackOut INSTANCE = new EaseBackOut();

	public static EaseBackOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float p = pSecondsElapsed / pDuration;
		final float t = p - 1;
		return t * t * (2.70158f * t + 1.70158f) + 1;
	}
}
