/*
 * Holds the game's saved settings and progress in one process-wide instance backed by the
 * SharedPreferences file named by MYPREFS. getInstance creates the instance lazily, and init must
 * then be called once with a Context to open the preferences, create the shared editor and load
 * every value with its default. Each getter reads the in-memory copy, and each setter changes that
 * copy and commits that one key at once, so memory and storage match after any setter call.
 * Getters and setters are synchronized on the instance.
 */
package com.welnetia.base;

import android.content.Context;
import android.content.SharedPreferences;

public class GameData {
	// ====================================================================
		// CONSTANTS
		// ====================================================================
		
		public static final String MYPREFS = "GAME";
		
		/**
		 * Preference keys: changing any string leaves values saved under the old key unread, so
		 * players fall back to the defaults in init.
		 */
		private static final String SOUND_KEY = "soundKey";
		private static final String SOUND_SWITCH = "soundswitch";
		private static final String MUSIC_SWITCH = "musicswitch";
		
		private static final String CURRENTLEVEL = "currentlevel";
		private static final String PLAYERMONEY = "playermoney";
		private static final String ENEMYTIMES = "enemytimes";
		private static final String PLAYERLIFE = "playerlife";
		private static final String MOVESPEED = "movespeed";
		private static final String GUNMAIN = "gunmain";
		private static final String GUNHAND = "gunhand";
		private static final String GUNFOOT = "gunfoot";
		private static final String GUNFOOT2 = "gunfoot2";
		private static final String KILLENEMYSALL = "killenemysall";
		
		private static final String CURRENTDAY = "currentday";
		private static final String RANKLEVEL = "ranklevel";
		private static final String ADSETTING = "adsetting";
		
		private static final String BESTSCORE = "bestscore";
		
		private static final String MONEYGET = "moneyget";
		
		// ====================================================================
		// MEMBERS
		// ====================================================================
		public int bestscore;
		/**
		 * The single instance, created on the first getInstance call.
		 */
		private static GameData INSTANCE;
		/**
		 * Static, so every caller shares it; it also serves as the flag that makes init load only
		 * once.
		 */
		public static SharedPreferences gamePreferences;
		/**
		 * One editor reused by every setter; it stays null until init runs, so a setter called
		 * earlier throws a NullPointerException.
		 */
		public static SharedPreferences.Editor editor;
		private boolean mSoundEnabled;
		/**
		 * These start true so the switch getters report on even before init loads the stored
		 * values; other fields read 0 or false until then.
		 */
		private boolean mSoundSwitch = true;
		private boolean mMusicSwitch =true;
		/**
		 * Public and not final, so any code can change these limits at run time.
		 */
		public static int MAXWORLDS = 6;
		public static int MAXLEVELS =90;
		private int CurrentLevel;
		/**
		 * Public and never written to the preferences, so the selection lasts only for the
		 * process.
		 */
		public int SelectedChapter;
		public int SelectedLevel;
		private int PlayerMoney;
		/**
		 * Writing this public field directly changes only memory, while setPlayerSpeed also stores
		 * it.
		 */
		public float PlayerSpeed;
		private int killEnemysAll;
		private float enemyTimes;
		private int PlayerLife;
		private int GunMain;
		private int GunHand;
		private int GunFoot;
		private int GunFoot2;
		
		/**
		 * Same as PlayerSpeed: only setMoneyGet persists a change.
		 */
		public int moneyGet;
		
		// 从1开始
		public int currentDay;
		private int rankLevel;
		public int adSetting;
		
	// ====================================================================
	// CONSTRUCTION
	// ====================================================================
	
		public static synchronized GameData getInstance() {
			// The static synchronized lock keeps two threads from each creating an instance.
			if (INSTANCE == null) {
				INSTANCE = new GameData();
			}
			
			return INSTANCE;
		}
		
	// ====================================================================
	// METHODS
	// ====================================================================
	
		public synchronized void init(Context pContext) {
			// Because the guard checks the static preferences, later calls do nothing: values load
			// from disk once per process and any later Context is ignored.
			if (gamePreferences == null){
				gamePreferences = pContext.getSharedPreferences(MYPREFS, Context.MODE_PRIVATE);
				editor = gamePreferences.edit();
				
				// Defaults when a key is absent, as on first launch: level 1, sound and music on,
				// life 35, speed 3.6, enemyTimes 1.0, day 1, all other values 0.
				CurrentLevel = gamePreferences.getInt(CURRENTLEVEL, 1);
				mSoundEnabled = gamePreferences.getBoolean(SOUND_KEY, true);
				mSoundSwitch = gamePreferences.getBoolean(SOUND_SWITCH, true);
				mMusicSwitch =gamePreferences.getBoolean(MUSIC_SWITCH, true);
				
				bestscore = gamePreferences.getInt(BESTSCORE, 0);
				PlayerMoney = gamePreferences.getInt(PLAYERMONEY, 0);
				
				enemyTimes = gamePreferences.getFloat(ENEMYTIMES, 1);
				PlayerLife = gamePreferences.getInt(PLAYERLIFE, 35);
				
				PlayerSpeed = gamePreferences.getFloat(MOVESPEED, 3.6f);
				GunMain = gamePreferences.getInt(GUNMAIN, 0);
				GunHand = gamePreferences.getInt(GUNHAND, 0);
				GunFoot = gamePreferences.getInt(GUNFOOT, 0);
				GunFoot2 = gamePreferences.getInt(GUNFOOT2, 0);
				
				// all the moneyGet
				moneyGet = gamePreferences.getInt(MONEYGET, 0);
				killEnemysAll = gamePreferences.getInt(KILLENEMYSALL, 0);
				
				currentDay = gamePreferences.getInt(CURRENTDAY, 1);  
				rankLevel = gamePreferences.getInt(RANKLEVEL, 0);
				adSetting = gamePreferences.getInt(ADSETTING, 0);
			}
		}
	
		/**
		 * Returns the stored SOUND_KEY flag as is, which is true after init when nothing has been
		 * saved.
		 */
		public synchronized boolean isSoundMuted() {
			return this.mSoundEnabled;
		}
	
		public synchronized boolean getmSoundSwitch() {
			return this.mSoundSwitch;
		}
		
		public synchronized boolean getmMusicSwitch() {
			return this.mMusicSwitch;
		}
		
		public synchronized int getPlayerMoney() {
			return PlayerMoney;
		}
		
		public synchronized float getEnemyTimes(){
			return this.enemyTimes;
		}
		
		public synchronized int getPlayerLife(){
			return this.PlayerLife;
		}
		
		public synchronized float getPlayerSpeed(){
			return this.PlayerSpeed;
		}
		
		public synchronized int getGunMain(){
			return this.GunMain;
		}
		
		public synchronized int getGunHand(){
			return this.GunHand;
		}
		
		public synchronized int getGunFoot(){
			return this.GunFoot;
		}
		
		public synchronized int getGunFoot2(){
			return this.GunFoot2;
		}
		
		public synchronized int getKillEnemysAll(){
			return this.killEnemysAll;
		}
		
		public synchronized int getMoneyGet(){
			return this.moneyGet;
		}
		
		public synchronized int getCurrentDay(){
			return this.currentDay;
		}
		
		public synchronized int getRankLevel(){
			return this.rankLevel;
		}
		
		public synchronized int getAdSetting(){
			return this.adSetting;
		}
		
		public synchronized void setSoundMuted(final boolean pEnableSound) {
			this.mSoundEnabled = pEnableSound;
			
			editor.putBoolean(SOUND_KEY, this.mSoundEnabled);
			// commit writes synchronously on the calling thread and its boolean result is not
			// checked; every setter below uses the same put-then-commit steps.
			editor.commit();
		}
		
		public synchronized void setmSoundSwitch(final boolean sound) {
			this.mSoundSwitch = sound;
			
			editor.putBoolean(SOUND_SWITCH, this.mSoundSwitch);
			editor.commit();
		}
		
		public synchronized void setmMusicSwitch(final boolean music) {
			this.mMusicSwitch = music;
			
			editor.putBoolean(MUSIC_SWITCH, this.mMusicSwitch);
			editor.commit();
		}
		
		public synchronized int getCurrentLevel() {
			return CurrentLevel;
		}
		
		/**
		 * Adds one with no upper bound here, so level 4 becomes 5 and is saved; MAXLEVELS is not
		 * checked.
		 */
		public synchronized void unlockNextLevel() {
			CurrentLevel++;
			editor.putInt(CURRENTLEVEL, CurrentLevel);
			editor.commit();
		}
		
		/**
		 * Overwrites progress with any value given, including a lower or out-of-range number.
		 */
		public synchronized void setCurrentlevel(final int levelnumber){
			CurrentLevel = levelnumber;
			editor.putInt(CURRENTLEVEL, CurrentLevel);
			editor.commit();
		}
		
		public synchronized void setPlayerMoney(final int pPlayerMoney) {
			this.PlayerMoney = pPlayerMoney;
			
			editor.putInt(PLAYERMONEY, this.PlayerMoney);
			editor.commit();
		}
		
		public synchronized void setEnemyTimes(final float pEnemyTimes) {
			this.enemyTimes= pEnemyTimes;
			editor.putFloat(ENEMYTIMES, this.enemyTimes);
			editor.commit();
		}
		
		public synchronized void setPlayerlife(final int pplayerlife){
			this.PlayerLife = pplayerlife;
			editor.putInt(PLAYERLIFE, this.PlayerLife);
			editor.commit();
			
		}
		
		public synchronized void setPlayerSpeed(final float ppSpeed){
			this.PlayerSpeed = ppSpeed;
			editor.putFloat(MOVESPEED, this.PlayerSpeed);
			editor.commit();
		}
		
		public synchronized  void setGunMain(final int pgunmain){
			this.GunMain = pgunmain;
			editor.putInt(GUNMAIN, this.GunMain);
			editor.commit();
		}
		
		public synchronized  void setGunHand(final int pgunhand){
			this.GunHand = pgunhand;
			editor.putInt(GUNHAND, this.GunHand);
			editor.commit();
		}
		
		public synchronized  void setGunFoot(final int pgunfoot){
			this.GunFoot = pgunfoot;
			editor.putInt(GUNFOOT, this.GunFoot);
			editor.commit();
		}
		
		public synchronized  void setGunFoot2(final int pgunfoot2){
			this.GunFoot2 = pgunfoot2;
			editor.putInt(GUNFOOT2, this.GunFoot2);
			editor.commit();
		}
		
		public synchronized void setKillEnemysAll(final int penemys){
			this.killEnemysAll = penemys;
			editor.putInt(KILLENEMYSALL, this.killEnemysAll);
			editor.commit();
		}
		
		public synchronized void setMoneyGet(final int moneyp){
			this.moneyGet = moneyp;
			editor.putInt(MONEYGET, this.moneyGet);
			editor.commit();
		}
		
		/**
		 * Stores the day as given; init reads it back with default 1.
		 */
		public synchronized void setCurrentDay(final int cd){
			this.currentDay = cd;
			editor.putInt(CURRENTDAY, this.currentDay);
			editor.commit();
		}
		
		public synchronized void setRankLevel(final int prank){
			this.rankLevel = prank;
			editor.putInt(RANKLEVEL, this.rankLevel);
			editor.commit();
		}
		
		public synchronized void setAdSetting(final int ad){
			this.adSetting = ad;
			editor.putInt(ADSETTING, this.adSetting);
			editor.commit();
		}
		
}
