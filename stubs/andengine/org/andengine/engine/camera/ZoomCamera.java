// Stand-in for AndEngine's ZoomCamera: written from the game's callers, which only build it (no zoom is ever set).
package org.andengine.engine.camera;

public class ZoomCamera extends Camera {
	public ZoomCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}
}
