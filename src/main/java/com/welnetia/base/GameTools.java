/*
 * Measures the straight-line distance between two Vector2 points.
 */
package com.welnetia.base;

import com.badlogic.gdx.math.Vector2;

public class GameTools {

	public float getDistance(Vector2 pA, Vector2 pB) {
		return pA.dst(pB);
	}
}
