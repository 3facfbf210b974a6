// Stand-in for AndEngine's FillResolutionPolicy: written from the game's callers; the camera fills the whole view (the engine's touch mapping does the stretching).
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy implements IResolutionPolicy {
}
