// Stand-in for the Box2D extension's ContactImpulse: written from the game's callers; holds the jbox2d impulse.
package com.badlogic.gdx.physics.box2d;

public class ContactImpulse {
	public final org.jbox2d.callbacks.ContactImpulse impulse;

	public ContactImpulse(org.jbox2d.callbacks.ContactImpulse pImpulse) {
		impulse = pImpulse;
	}
}
