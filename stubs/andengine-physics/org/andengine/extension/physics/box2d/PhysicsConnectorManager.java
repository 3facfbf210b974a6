// Stand-in for the Box2D extension's PhysicsConnectorManager: written from the game's callers.
package org.andengine.extension.physics.box2d;

import org.andengine.entity.IEntity;

import java.util.ArrayList;

public class PhysicsConnectorManager extends ArrayList<PhysicsConnector> {
	public PhysicsConnector findPhysicsConnectorByShape(IEntity pEntity) {
		for (PhysicsConnector c : this) {
			if (c.getShape() == pEntity) {
				return c;
			}
		}
		return null;
	}
}
