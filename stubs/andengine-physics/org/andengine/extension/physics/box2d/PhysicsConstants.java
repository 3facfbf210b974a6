// Stand-in for the Box2D extension's PhysicsConstants: written from the game's callers.
package org.andengine.extension.physics.box2d;

public class PhysicsConstants {
	public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32;
}
