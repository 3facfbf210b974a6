/*
 * Listens for Box2D contacts, and its only action is in beginContact: it reads both bodies' user
 * data as string maps, and if a hero exists and is not already cloud-jumping, it turns cloud jump
 * on when a "wallplat" body touches the "hero" body. The pair is matched in either fixture order.
 * endContact, preSolve and postSolve do nothing.
 */
package com.welnetia.scene;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.norterex.activity.GameActivity;
import com.welnetia.GameWorld.Hero.HeroManager;

import java.util.HashMap;

public class WorldContact implements ContactListener {

	protected final GameActivity mParent;
	protected final GameScene mGame;

	public WorldContact(GameActivity pParent, GameScene game) {
		mParent = pParent;
		mGame = game;
	}

	/**
	 * Returns true when the two actual values match the expected pair in either order and the
	 * contact is touching. For example, A = "hero" and B = "wallplat" against expected A
	 * "wallplat" and B "hero" matches through the first clause. A null actual value gives false.
	 */
	public boolean isTouching(Contact pContact, String pActualA,
			String pExpectedA, String pActualB, String pExpectedB) {
		if (pActualA != null && pActualB != null) {
			return ((pActualB.equals(pExpectedA) && pActualA
					.equals(pExpectedB)) || (pActualA.equals(pExpectedA) && pActualB
							.equals(pExpectedB))) && pContact.isTouching();
		} else {
			return false;
		}
	}

	/**
	 * Looks up the key in the first map and only then in the second, so the first map wins when
	 * both hold it; it returns null if neither does.
	 */
	public String findUserData(HashMap<String, String> pA,
			HashMap<String, String> pB, String pKey) {
		if (pA.containsKey(pKey))
			return pA.get(pKey);
		if (pB.containsKey(pKey))
			return pB.get(pKey);

		return null;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void beginContact(Contact contact) {
		// The unchecked cast requires each body's user data to be a HashMap or null; any other
		// type throws ClassCastException here.
		HashMap<String, String> aObj = (HashMap<String, String>) contact
				.getFixtureA().getBody().getUserData();
		HashMap<String, String> bObj = (HashMap<String, String>) contact
				.getFixtureB().getBody().getUserData();

		// Bodies without user data are skipped, as are all contacts when there is no hero.
		if (HeroManager.getInstance().getMyHero() != null && aObj != null
				&& bObj != null) {

			// When the hero touches a wall platform
			if (!HeroManager.getInstance().getMyHero().isCloudJump()) {
				if (isTouching(contact, aObj.get("type"), "wallplat",
						bObj.get("type"), "hero")) {
					// Interact the cloud keep hero jumping
					HeroManager.getInstance().getMyHero().setCloudJump(true);
				}

			}

		}

	}

	@Override
	public void endContact(Contact contact) {
	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {

	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {

	}

}
