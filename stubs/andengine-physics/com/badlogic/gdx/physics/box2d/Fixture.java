// Stand-in for the Box2D extension's Fixture: written from the game's callers; hands on to a jbox2d fixture.
package com.badlogic.gdx.physics.box2d;

public class Fixture {
	private final org.jbox2d.dynamics.Fixture mFixture;

	public Fixture(org.jbox2d.dynamics.Fixture pFixture) {
		mFixture = pFixture;
		pFixture.setUserData(this);
	}

	public Body getBody() {
		return (Body) mFixture.getBody().getUserData();
	}
}
