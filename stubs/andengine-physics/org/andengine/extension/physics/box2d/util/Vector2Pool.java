// Stand-in for the Box2D extension's Vector2Pool: written from the game's callers; a small pool of libGDX vectors.
package org.andengine.extension.physics.box2d.util;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayDeque;

public class Vector2Pool {
	private static final ArrayDeque<Vector2> POOL = new ArrayDeque<Vector2>();

	public static synchronized Vector2 obtain() {
		final Vector2 v = POOL.poll();
		return v == null ? new Vector2() : v.set(0, 0);
	}

	public static Vector2 obtain(float pX, float pY) {
		return obtain().set(pX, pY);
	}

	public static synchronized void recycle(Vector2 pVector) {
		POOL.push(pVector);
	}
}
