/*
 * Eight fixed ranks, each holding a level number, a rank number, a blood amount and a speed; the
 * first three grow with every level, while speed stays at 4 for levels 4 to 6.
 */
package com.welnetia.GameWorld.Hero;

public enum RankLevel {

	level1		(1 , 100  ,100 , 3.8f)         ,
	level2		(2 , 360  ,180 , 3.85f)        ,
	level3		(3 , 877  ,270 , 3.9f)         ,
	level4		(4 , 1680 ,370 , 4f)            ,
	level5		(5 , 2840 ,490 , 4f)           ,
	level6		(6 , 3998 ,660 , 4f)            ,
	level7		(7 , 6000 ,800 , 4.3f)        ,
	level8		(8 , 7777  ,1000, 4.5f)        ;
	
	public final int mLevelNo;
	public final int mRankNo;
	public final int mBlood;
	public final float mSpeed;
	
	private RankLevel (int pLevelNo,int pRankNo,int blood,float speed) {
		this.mLevelNo = pLevelNo;
		this.mRankNo = pRankNo;
		this.mBlood  = blood;
		this.mSpeed = speed;
	}
}
