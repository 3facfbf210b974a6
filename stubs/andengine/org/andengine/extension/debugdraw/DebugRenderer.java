// Stand-in for AndEngine's DebugRenderer (Box2D debug draw): written from the game's callers; an empty entity, as nothing is drawn here.
package org.andengine.extension.debugdraw;

import org.andengine.entity.Entity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class DebugRenderer extends Entity {
	public DebugRenderer(final Object pPhysicsWorld, final VertexBufferObjectManager pVertexBufferObjectManager) {
	}
}
