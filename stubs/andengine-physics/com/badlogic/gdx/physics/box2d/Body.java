// Stand-in for the Box2D extension's Body: written from the game's callers; hands on to a jbox2d body.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

import org.jbox2d.common.Vec2;

public class Body {
	private final org.jbox2d.dynamics.Body mBody;
	private final Vector2 mPosition = new Vector2();
	private final Vector2 mVelocity = new Vector2();
	private Object mUserData;

	public Body(org.jbox2d.dynamics.Body pBody) {
		mBody = pBody;
		pBody.setUserData(this);
	}

	public org.jbox2d.dynamics.Body getJBox2DBody() {
		return mBody;
	}

	public Vector2 getPosition() {
		final Vec2 p = mBody.getPosition();
		return mPosition.set(p.x, p.y);
	}

	public void setTransform(Vector2 pPosition, float pAngle) {
		mBody.setTransform(new Vec2(pPosition.x, pPosition.y), pAngle);
	}

	public Vector2 getLinearVelocity() {
		final Vec2 v = mBody.getLinearVelocity();
		return mVelocity.set(v.x, v.y);
	}

	public void setLinearVelocity(float pX, float pY) {
		mBody.setLinearVelocity(new Vec2(pX, pY));
	}

	public void setAngularVelocity(float pOmega) {
		mBody.setAngularVelocity(pOmega);
	}

	public void setAngularDamping(float pDamping) {
		mBody.setAngularDamping(pDamping);
	}

	public void applyForce(Vector2 pForce, Vector2 pPoint) {
		mBody.applyForce(new Vec2(pForce.x, pForce.y), new Vec2(pPoint.x, pPoint.y));
	}

	public void applyLinearImpulse(Vector2 pImpulse, Vector2 pPoint) {
		mBody.applyLinearImpulse(new Vec2(pImpulse.x, pImpulse.y), new Vec2(pPoint.x, pPoint.y));
	}

	public void applyAngularImpulse(float pImpulse) {
		mBody.applyAngularImpulse(pImpulse);
	}

	public Object getUserData() {
		return mUserData;
	}

	public void setUserData(Object pUserData) {
		mUserData = pUserData;
	}
}
