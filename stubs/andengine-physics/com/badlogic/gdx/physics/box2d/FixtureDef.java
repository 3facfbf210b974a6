// Stand-in for the Box2D extension's FixtureDef: written from the game's callers; plain fields.
package com.badlogic.gdx.physics.box2d;

public class FixtureDef {
	public float density, restitution, friction;
	public boolean isSensor;
	public short categoryBits = 1, maskBits = -1, groupIndex;
}
