/*
 * Contract for a per-frame update driven by elapsed seconds.
 */
package com.welnetia.GameWorld.SuperWeapon;

public interface ISuperManager {
	public void Update(float pSecondsElapsed);
}
