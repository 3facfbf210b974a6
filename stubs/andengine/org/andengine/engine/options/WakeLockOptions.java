// Stand-in for AndEngine's WakeLockOptions: written from the game's callers.
package org.andengine.engine.options;

public enum WakeLockOptions {
	SCREEN_ON
}
