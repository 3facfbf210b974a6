// Stand-in for AndEngine's IUpdateHandler: written from the game's callers.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);
	void reset();
}
