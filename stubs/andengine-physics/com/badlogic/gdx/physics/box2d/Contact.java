// Stand-in for the Box2D extension's Contact: written from the game's callers; hands on to a jbox2d contact.
package com.badlogic.gdx.physics.box2d;

public class Contact {
	private final org.jbox2d.dynamics.contacts.Contact mContact;

	public Contact(org.jbox2d.dynamics.contacts.Contact pContact) {
		mContact = pContact;
	}

	public Fixture getFixtureA() {
		return (Fixture) mContact.getFixtureA().getUserData();
	}

	public Fixture getFixtureB() {
		return (Fixture) mContact.getFixtureB().getUserData();
	}

	public boolean isTouching() {
		return mContact.isTouching();
	}
}
