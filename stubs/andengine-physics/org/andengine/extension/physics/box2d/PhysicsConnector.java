// Stand-in for the Box2D extension's PhysicsConnector: written from the game's callers; copies a body's place to its entity.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.IEntity;
import org.jbox2d.common.Vec2;

public class PhysicsConnector {
	private final IEntity mEntity;
	private final Body mBody;
	private final boolean mUpdatePosition, mUpdateRotation;

	public PhysicsConnector(IEntity pEntity, Body pBody, boolean pUpdatePosition, boolean pUpdateRotation) {
		mEntity = pEntity;
		mBody = pBody;
		mUpdatePosition = pUpdatePosition;
		mUpdateRotation = pUpdateRotation;
	}

	public IEntity getShape() {
		return mEntity;
	}

	public Body getBody() {
		return mBody;
	}

	/** Metres x 32 give the entity's centre in pixels; Box2D's counter-clockwise radians give AndEngine's clockwise degrees. */
	void onUpdate() {
		final org.jbox2d.dynamics.Body b = mBody.getJBox2DBody();
		if (mUpdatePosition) {
			final Vec2 p = b.getPosition();
			mEntity.setPosition(p.x * PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, p.y * PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
		}
		if (mUpdateRotation) {
			mEntity.setRotation((float) -Math.toDegrees(b.getAngle()));
		}
	}
}
