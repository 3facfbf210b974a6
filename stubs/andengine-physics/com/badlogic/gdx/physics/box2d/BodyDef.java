// Stand-in for the Box2D extension's BodyDef: written from the game's callers; only the body types.
package com.badlogic.gdx.physics.box2d;

public class BodyDef {
	/** Same order as jbox2d's BodyType. */
	public enum BodyType { StaticBody, KinematicBody, DynamicBody }
}
