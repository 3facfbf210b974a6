/*
 * Global static gun values shared across classes, including base upgrade prices per item.
 */
package com.welnetia.GameWorld.Gun;

public final class GunInfo {

	public static int[] GunUpgradeMoney= {145,188,280,166};
	public static int bulletNumber;
 
	public static float gunPower;
	public static float bulletPower; 
	public static float reloadingTimes;
	
}
