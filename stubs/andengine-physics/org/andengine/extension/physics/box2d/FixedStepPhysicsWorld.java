// Stand-in for the Box2D extension's FixedStepPhysicsWorld: written from the game's callers; steps jbox2d in fixed steps.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;

/** Frame seconds add up; each whole 1/stepsPerSecond (within a hair, so 60 fps frames give one step each) is one world step. */
public class FixedStepPhysicsWorld extends PhysicsWorld {
	private final float mStep;
	private float mAccumulated;

	public FixedStepPhysicsWorld(int pStepsPerSecond, Vector2 pGravity, boolean pAllowSleep, int pVelocityIterations, int pPositionIterations) {
		super(pGravity, pAllowSleep, pVelocityIterations, pPositionIterations);
		mStep = 1f / pStepsPerSecond;
	}

	public FixedStepPhysicsWorld(int pStepsPerSecond, Vector2 pGravity, boolean pAllowSleep) {
		this(pStepsPerSecond, pGravity, pAllowSleep, 8, 8);
	}

	@Override
	protected void step(float pSeconds) {
		mAccumulated += pSeconds;
		while (mAccumulated > mStep * 0.999f) {
			super.step(mStep);
			mAccumulated -= mStep;
		}
	}

	@Override
	public void reset() {
		mAccumulated = 0;
	}
}
