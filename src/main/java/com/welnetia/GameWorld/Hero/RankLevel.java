package com.welnetia.GameWorld.Hero;

/**
 * Eight ranks in ascending order. mRankNo, mBlood and mSpeed never decrease from one level to the
 * next.
 */
public enum RankLevel {

	level1		(1 , 100  ,100 , (float)3.8)         ,
	level2		(2 , 360  ,180 , (float)3.85)        ,
	level3		(3 , 877  ,270 , (float)3.9)         ,
	level4		(4 , 1680 ,370 , (float)4)            ,
	level5		(5 , 2840 ,490 , (float)4)           ,
	level6		(6 , 3998 ,660 , (float)4)            ,
	level7		(7 , 6000 ,800 , (float)4.3)        ,
	level8		(8 , 7777  ,1000, (float)4.5)        ;
	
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
