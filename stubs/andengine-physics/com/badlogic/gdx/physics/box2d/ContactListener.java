// Stand-in for the Box2D extension's ContactListener: written from the game's callers.
package com.badlogic.gdx.physics.box2d;

public interface ContactListener {
	void beginContact(Contact pContact);
	void endContact(Contact pContact);
	void preSolve(Contact pContact, Manifold pOldManifold);
	void postSolve(Contact pContact, ContactImpulse pImpulse);
}
