// Stand-in for AndEngine's IBackground: written from the game's callers; a scene's background, updated with the scene.
package org.andengine.entity.scene.background;

import org.andengine.engine.handler.IUpdateHandler;

public interface IBackground extends IUpdateHandler {
}
