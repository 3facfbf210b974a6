package com.welnetia.GameWorld.Archive;

import com.norterex.activity.Registry;
import com.welnetia.base.GameData;

/**
 * The player's progress toward the ranks: the kill total and the rank reached. save() stores the
 * running scene's values through Registry.sPlayerStorageConnector; sync() reads them back and lets
 * the new scene continue from the saved kill total when it is higher than its own.
 */
public class PlayerAchievements {

	private static final String KILLS = "achievementkills";
	private static final String RANK = "achievementrank";

	public int mKills;
	public int mRank;

	public void sync() {
		mKills = Registry.sPlayerStorageConnector.load(KILLS);
		mRank = Registry.sPlayerStorageConnector.load(RANK);
		if (mKills > Registry.sGameScene.KilledEnemysAll)
			Registry.sGameScene.KilledEnemysAll = mKills;
	}

	public void save() {
		mKills = Registry.sGameScene.KilledEnemysAll;
		mRank = GameData.getInstance().getRankLevel();
		Registry.sPlayerStorageConnector.store(KILLS, mKills);
		Registry.sPlayerStorageConnector.store(RANK, mRank);
	}
}
