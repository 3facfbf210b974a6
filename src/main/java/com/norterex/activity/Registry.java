/*
 * Holds the game's shared objects in static fields so any class can reach the scene, world,
 * storage, achievements, shop gun and background without passing references. GameWorld reads
 * sGameScene during construction, so it must be assigned before that.
 */
package com.norterex.activity;

import com.welnetia.GameWorld.Archive.PlayerAchievements;
import com.welnetia.GameWorld.Archive.PlayerStorageConnector;
import com.welnetia.GameWorld.BGManager.BackgroundManager;
import com.welnetia.GameWorld.Gun.UpgradeGun;
import com.welnetia.scene.GameScene;

public final class Registry
{
	public static GameScene           sGameScene;
	public static GameWorld           sGameWorld;
	public static PlayerStorageConnector sPlayerStorageConnector;
	public static PlayerAchievements  sPlayerAchievements;
	public static UpgradeGun          sShopUpgradeGun;
	public static int                 sPlayerMoney;
	public static int                 sRewardMoney;
	public static final int        BOSS_RUN     = 2;
	public static final int        BOSS_ATTACK  = 1;
	public static BackgroundManager sBackgroundManager;
}
