// Stand-in for the Box2D extension's PhysicsWorld: written from the game's callers; hands on to a jbox2d world.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;

import org.andengine.engine.handler.IUpdateHandler;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.World;

import java.util.ArrayList;
import java.util.Iterator;

/** Each update steps the world, destroys the bodies queued while it was locked, then moves the connected entities. */
public class PhysicsWorld implements IUpdateHandler {
	protected final World mWorld;
	protected final int mVelocityIterations, mPositionIterations;
	private final PhysicsConnectorManager mConnectors = new PhysicsConnectorManager();
	private final ArrayList<Body> mDoomed = new ArrayList<Body>();

	public PhysicsWorld(Vector2 pGravity, boolean pAllowSleep, int pVelocityIterations, int pPositionIterations) {
		mWorld = new World(new Vec2(pGravity.x, pGravity.y));
		mWorld.setAllowSleep(pAllowSleep);
		mVelocityIterations = pVelocityIterations;
		mPositionIterations = pPositionIterations;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		step(pSecondsElapsed);
		for (int i = 0; i < mConnectors.size(); i++) {
			mConnectors.get(i).onUpdate();
		}
	}

	protected void step(float pSeconds) {
		mWorld.step(pSeconds, mVelocityIterations, mPositionIterations);
		for (Body b : mDoomed) {
			mWorld.destroyBody(b.getJBox2DBody());
		}
		mDoomed.clear();
	}

	@Override
	public void reset() {
	}

	public PhysicsConnectorManager getPhysicsConnectorManager() {
		return mConnectors;
	}

	public void registerPhysicsConnector(PhysicsConnector pConnector) {
		mConnectors.add(pConnector);
	}

	public void unregisterPhysicsConnector(PhysicsConnector pConnector) {
		mConnectors.remove(pConnector);
	}

	public void clearPhysicsConnectors() {
		mConnectors.clear();
	}

	/** jbox2d refuses changes during a step, so a body destroyed then waits for the step's end. */
	public void destroyBody(Body pBody) {
		if (mWorld.isLocked()) {
			mDoomed.add(pBody);
		} else {
			mWorld.destroyBody(pBody.getJBox2DBody());
		}
	}

	public Iterator<Body> getBodies() {
		final ArrayList<Body> bodies = new ArrayList<Body>();
		for (org.jbox2d.dynamics.Body b = mWorld.getBodyList(); b != null; b = b.getNext()) {
			bodies.add((Body) b.getUserData());
		}
		return bodies.iterator();
	}

	public void setContactListener(final ContactListener pListener) {
		// Each callback wraps jbox2d's objects in new Contact, Manifold and ContactImpulse
		// objects, unlike libGDX, whose World passes the same reused instance of each to every
		// callback.
		mWorld.setContactListener(new org.jbox2d.callbacks.ContactListener() {
			public void beginContact(org.jbox2d.dynamics.contacts.Contact c) {
				pListener.beginContact(new Contact(c));
			}

			public void endContact(org.jbox2d.dynamics.contacts.Contact c) {
				pListener.endContact(new Contact(c));
			}

			public void preSolve(org.jbox2d.dynamics.contacts.Contact c, org.jbox2d.collision.Manifold m) {
				pListener.preSolve(new Contact(c), new Manifold(m));
			}

			public void postSolve(org.jbox2d.dynamics.contacts.Contact c, org.jbox2d.callbacks.ContactImpulse i) {
				pListener.postSolve(new Contact(c), new ContactImpulse(i));
			}
		});
	}

	public void dispose() {
		mConnectors.clear();
		mDoomed.clear();
		for (org.jbox2d.dynamics.Body b = mWorld.getBodyList(); b != null; b = mWorld.getBodyList()) {
			mWorld.destroyBody(b);
		}
	}
}
