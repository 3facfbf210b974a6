// Stand-in for AndEngine's HUD: written from the game's callers; a camera scene the camera updates and the engine asks first for touches.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.CameraScene;

public class HUD extends CameraScene {
	public HUD() {
		this.setBackgroundEnabled(false);
	}
}
