// Stand-in for AndEngine's IEaseFunction: written from the game's callers.
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	float getPercentage(float pSecondsElapsed, float pDuration);
}
