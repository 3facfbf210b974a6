// Stand-in for the Box2D extension's Manifold: written from the game's callers; holds the jbox2d manifold.
package com.badlogic.gdx.physics.box2d;

public class Manifold {
	public final org.jbox2d.collision.Manifold manifold;

	public Manifold(org.jbox2d.collision.Manifold pManifold) {
		manifold = pManifold;
	}
}
