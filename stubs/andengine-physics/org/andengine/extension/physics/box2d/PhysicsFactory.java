// Stand-in for the Box2D extension's PhysicsFactory: written from the game's callers; builds jbox2d bodies from entities.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.entity.IEntity;
import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.collision.shapes.Shape;

/** Bodies are centred on the entity (its x, y is its centre) and sized from its scaled size, in metres at 32 px. */
public class PhysicsFactory {
	private static final float PX = PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

	public static FixtureDef createFixtureDef(float pDensity, float pElasticity, float pFriction, boolean pSensor) {
		final FixtureDef def = new FixtureDef();
		def.density = pDensity;
		def.restitution = pElasticity;
		def.friction = pFriction;
		def.isSensor = pSensor;
		return def;
	}

	public static FixtureDef createFixtureDef(float pDensity, float pElasticity, float pFriction, boolean pSensor, short pCategoryBits, short pMaskBits, short pGroupIndex) {
		final FixtureDef def = createFixtureDef(pDensity, pElasticity, pFriction, pSensor);
		def.categoryBits = pCategoryBits;
		def.maskBits = pMaskBits;
		def.groupIndex = pGroupIndex;
		return def;
	}

	public static Body createBoxBody(PhysicsWorld pWorld, IEntity pEntity, BodyType pType, FixtureDef pDef) {
		final PolygonShape shape = new PolygonShape();
		shape.setAsBox(pEntity.getWidthScaled() * 0.5f / PX, pEntity.getHeightScaled() * 0.5f / PX);
		return createBody(pWorld, pEntity, pType, pDef, shape);
	}

	public static Body createCircleBody(PhysicsWorld pWorld, IEntity pEntity, BodyType pType, FixtureDef pDef) {
		final CircleShape shape = new CircleShape();
		shape.setRadius(pEntity.getWidthScaled() * 0.5f / PX);
		return createBody(pWorld, pEntity, pType, pDef, shape);
	}

	private static Body createBody(PhysicsWorld pWorld, IEntity pEntity, BodyType pType, FixtureDef pDef, Shape pShape) {
		final org.jbox2d.dynamics.BodyDef bodyDef = new org.jbox2d.dynamics.BodyDef();
		bodyDef.type = org.jbox2d.dynamics.BodyType.values()[pType.ordinal()];
		// The body centre comes from the entity's own x and y in this stub, while AndEngine's
		// PhysicsFactory uses the entity's scene centre coordinates, so an entity inside a moved
		// or scaled parent starts at a different place here.
		bodyDef.position.set(pEntity.getX() / PX, pEntity.getY() / PX);
		bodyDef.angle = (float) -Math.toRadians(pEntity.getRotation());
		final Body body = new Body(pWorld.mWorld.createBody(bodyDef));
		final org.jbox2d.dynamics.FixtureDef fixtureDef = new org.jbox2d.dynamics.FixtureDef();
		fixtureDef.shape = pShape;
		fixtureDef.density = pDef.density;
		fixtureDef.restitution = pDef.restitution;
		fixtureDef.friction = pDef.friction;
		fixtureDef.isSensor = pDef.isSensor;
		fixtureDef.filter.categoryBits = pDef.categoryBits & 0xFFFF;
		fixtureDef.filter.maskBits = pDef.maskBits & 0xFFFF;
		fixtureDef.filter.groupIndex = pDef.groupIndex;
		new Fixture(body.getJBox2DBody().createFixture(fixtureDef));
		return body;
	}
}
