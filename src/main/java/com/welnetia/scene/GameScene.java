/*
 * Runs one level of a side-scrolling physics game. createScene builds three draw layers, a Box2D
 * world with a floor and two side walls, a parallax background, the HUD with its touch buttons and
 * the game world, then registers the per-frame handlers. The HUD buttons set movement flags on the
 * hero manager, or fire and jump on release. Debris, shell and bomb sprites sit in public lists
 * that a two-second handler scans, sending finished sprites back to their pools, and the same
 * handler runs the win check. init must run before any pool is used, and a background task saves
 * achievements and checks rank promotion.
 */
package com.welnetia.scene;

import android.util.Log;
import android.widget.Toast;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.norterex.activity.GameWorld;
import com.norterex.activity.Registry;
import com.welnetia.GameWorld.Archive.PlayerAchievements;
import com.welnetia.GameWorld.Archive.PlayerStorageConnector;
import com.welnetia.GameWorld.BGManager.BackgroundManager;
import com.welnetia.GameWorld.BGManager.BackgroundManagerIntervalTask;
import com.welnetia.GameWorld.GUI.HudEnemyIcon;
import com.welnetia.GameWorld.GUI.HudPlayerIcon;
import com.welnetia.GameWorld.GUI.NinjaObject1Pool;
import com.welnetia.GameWorld.GUI.NinjaSpriteNew;
import com.welnetia.GameWorld.Hero.CoolDown;
import com.welnetia.GameWorld.Hero.HeroManager;
import com.welnetia.GameWorld.Hero.RankLevel;
import com.welnetia.GameWorld.Level.LevelInfo;
import com.welnetia.GameWorld.message.MessageManager;
import com.welnetia.Layer.WinLayer;
import com.welnetia.base.BaseScene;
import com.welnetia.base.GameData;
import com.welnetia.base.GameTools;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SceneManager;
import com.welnetia.tiledmap.BombPool;
import com.welnetia.tiledmap.SpritePool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.debugdraw.DebugRenderer;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsConstants;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.adt.pool.GenericPool;
import org.andengine.util.math.MathUtils;
import org.andengine.util.modifier.ease.EaseCircularOut;
import org.andengine.util.modifier.ease.EaseStrongOut;

/**
 * The scene is both its own scene touch listener and its own area touch listener; both are
 * registered near the end of createScene.
 */
public class GameScene extends BaseScene implements IOnSceneTouchListener, IOnAreaTouchListener{

	//---------------------------------------------
	//GAME
	//---------------------------------------------
	private long mTime;
	// Physics
	public FixedStepPhysicsWorld mPhysicsWorld;
	/**
	 * Achievement banner on the HUD. It rests at (1000,1000), off screen, until showArchive slides
	 * it in and back out.
	 */
	public Sprite archiveFrame; 
	private AnimatedSprite archiveIcon;
	private Text archiveText;
	//FOR CATEGORY_BITS
	private static final short WALL = 0x0001; // 墙的碰撞类型
	private static final short OBJECT = 0x0002;
	/**
	 * Category bits are one-bit flags joined with OR. MASK is 0x0001|0x0002|0x0004 = 0x0007, so
	 * fixtures using it collide with walls, objects and boxes but not with shells (0x0008).
	 */
	private static final short MASK =  WALL | OBJECT | GameScene.BOX;
	/**
	 * 0x0003: fixtures with this mask meet walls and objects only, so BOX-category debris passes
	 * through them.
	 */
	public static final short WALLMASK = WALL | OBJECT;
	/**
	 * 0x0005. Box2D needs each fixture's mask to contain the other's category, so BOX fixtures
	 * touch walls and each other but never OBJECT fixtures (0x0005 & 0x0002 = 0).
	 */
	public static final short ZOMBIEMASK = GameScene.BOX | WALL;
	/**
	 * BOX can be used in MASK above, even though it is declared later, because it is a
	 * compile-time constant.
	 */
	public static final short BOX = 0x0004;
	/**
	 * Shells use SHELL as both category and mask, so they meet only other shells and fall through
	 * the floor; updateShell recycles them once they drop to y -10 or below.
	 */
	public static final short SHELL = 0x0008;

	/**
	 * Static pools that init rebuilds for each new scene, one per body texture region.
	 * createBodies draws from the 11, 9 and 8 pools.
	 */
	public static NinjaObject1Pool NINJASUBOBJECT12_POOL;
	public static NinjaObject1Pool NINJASUBOBJECT11_POOL;
	public static NinjaObject1Pool NINJASUBOBJECT9_POOL;
	public static NinjaObject1Pool NINJASUBOBJECT8_POOL;
	// shared user data of the body pieces created in createBodies
	private static HashMap<String, String> userData;
	/**
	 * Debris sprites currently in play. createBodies adds each one with a physics connector, and
	 * updateNinjaSprite removes it when it goes back to its pool.
	 */
	public ArrayList<NinjaSpriteNew> mSubSprite12;
	public ArrayList<NinjaSpriteNew>mSubSprite11;
	public ArrayList<NinjaSpriteNew>mSubSprite9;
	public ArrayList<NinjaSpriteNew>mSubSprite8;
	//弹壳
	public ArrayList<Sprite>mShells;
	/**
	 * Source of the shell sprites. updateShell returns them here after taking them out of mShells.
	 */
	public SpritePool shellmachine_pool;
	//--------------------------------------------
		public static final FixtureDef STATIC_FIXTURE_DEF = PhysicsFactory.createFixtureDef(10.0f, 0.1f, 0.3f,false, WALL, MASK, (short) 0);
		/**
		 * The arguments are density, elasticity, friction, sensor, category bits, mask bits and
		 * group index; group 0 leaves collision filtering to the bits.
		 */
		public static final FixtureDef OBJECT_FIXTURE_DEF = PhysicsFactory.createFixtureDef(90f, 0.0f, 0f,false, OBJECT, MASK, (short) 0);
		/**
		 * Density 12.7 and friction 2.0, in the OBJECT category with WALLMASK.
		 */
		public static final FixtureDef OBJECT_NINJA_FIXTURE_DEF = PhysicsFactory.createFixtureDef(12.7f, 0.1f, 2.0f,false, OBJECT, WALLMASK, (short) 0);
		/**
		 * Passes no filter values, so fixtures made from it keep the default filter bits.
		 */
		public static final FixtureDef OBJECT_BODY_FIXTURE_DEF = PhysicsFactory.createFixtureDef(1f, 0.4f, 0.5f,false);
		/**
		 * Zero friction, with SHELL-only filtering.
		 */
		public static final FixtureDef SHELL_FIXTURE_DEF = PhysicsFactory.createFixtureDef(1f, 0.4f, 0f,false, SHELL, SHELL,(short) 0);
		/**
		 * The same density, elasticity and friction as the ninja definition, but in the BOX
		 * category with ZOMBIEMASK. createBodies gives this definition to every debris piece.
		 */
		public static final FixtureDef ZOMBIE_FIXTURE_DEF = PhysicsFactory.createFixtureDef(12.7f, 0.1f, 2.0f,false, BOX, ZOMBIEMASK, (short) 0);
		/**
		 * 爆炸 
		 */
		public static BombPool bomb_Pool;
		/**
		 * Bomb sprites in play; updateBombs returns to bomb_Pool any that fall to y -10 or below.
		 */
		public ArrayList<AnimatedSprite>mBombs;
		
		/**
		 * Used by launchBomb to measure the distance from the blast to each body.
		 */
		public GameTools gameTools;
		//LevelNo
		public int levelNo;
		/**
		 * These three values are copied from the LevelInfo entry matching levelNo in createHUD.
		 */
		public int EnemyNo;
		public float EnemyStrong;
		public int[] EnemyType;
		/**
		 * Kill total loaded in init. checkRank compares it to the rank thresholds, and
		 * UpgradeGameData writes it back to GameData.
		 */
		public int KilledEnemysAll;
		
		/**
		 * Day number from GameData. createScene shows messages on days 1, 9 and 19, and day 19
		 * also needs a boss.
		 */
		public int CDay;
		//平台
		public Rectangle PlatRectangle;
		//背景
		private ParallaxBackground2d mParallaxBackground; 
		//游戏世界
		private GameWorld mMyGameWorld;

		//CoolDown
		public CoolDown coolDown;
		
		//HUD
		public HUD hud; 
		//HUD Player
		public HudPlayerIcon hudPlayerIcon;
		//Hud Enemy
		public HudEnemyIcon hudEnemyIcon;
		
		/**
		 * The three layers are attached in this order, so backLayer draws first and lastlayer
		 * last. The invisible floor and wall rectangles go in backLayer and the boundary sprites
		 * in lastlayer.
		 */
		public Entity backLayer;
		public Entity firstlayer;
		public Entity lastlayer;

	
	/**
	 * Reads the level, day and kill total from GameData and creates the lists and pools. The pools
	 * are given this scene, so createScene calls init first, before anything takes a sprite.
	 * Because the pools are static, each new scene replaces the previous scene's pools.
	 */
	private void init(){
		gameTools = new GameTools();
		coolDown = CoolDown.sharedCoolDown();
		levelNo = GameData.getInstance().getCurrentLevel();
		CDay = GameData.getInstance().getCurrentDay();
		
		KilledEnemysAll = GameData.getInstance().getKillEnemysAll();
		
		//shell子弹
		mShells=new ArrayList<Sprite>();
		shellmachine_pool = new SpritePool(resourcesManager.GunShellRegion, resourcesManager.activity, this);
		//爆破爆炸
	    mBombs = new ArrayList<AnimatedSprite>();
		bomb_Pool = new BombPool(ResourcesManager.getInstance().Bomb2TiledRegion, resourcesManager.activity,this);
		mSubSprite11=new ArrayList<NinjaSpriteNew>();
		mSubSprite12=new ArrayList<NinjaSpriteNew>();
		mSubSprite9=new ArrayList<NinjaSpriteNew>();
		mSubSprite8=new ArrayList<NinjaSpriteNew>();
		
		NINJASUBOBJECT11_POOL = new NinjaObject1Pool (resourcesManager.Body11Region, resourcesManager.activity,this);
		NINJASUBOBJECT12_POOL = new NinjaObject1Pool (resourcesManager.Body12Region, resourcesManager.activity,this);
		NINJASUBOBJECT9_POOL = new NinjaObject1Pool (resourcesManager.Body9Region, resourcesManager.activity,this);
		NINJASUBOBJECT8_POOL = new NinjaObject1Pool (resourcesManager.Body8Region, resourcesManager.activity,this);

		
	}
		
	
	@Override
	public SceneManager.SceneType getSceneType() {
		return null;
	}

	/**
	 * Physics is torn down first. The world is unregistered from both the engine and the scene
	 * before its connectors are cleared and it is disposed, so no further step runs on a disposed
	 * world. The null check makes a second call skip this part.
	 */
	@Override
	public void disposeScene() {
		if (mPhysicsWorld != null) {
			resourcesManager.engine.unregisterUpdateHandler(mPhysicsWorld);
			unregisterUpdateHandler(mPhysicsWorld);
			mPhysicsWorld.clearPhysicsConnectors();
			mPhysicsWorld.dispose();
			mPhysicsWorld = null;
		}
		detachChildren();
		clearEntityModifiers();
		clearUpdateHandlers();
		clearTouchAreas();
		dispose();
		System.gc();	
	}

	/**
	 * Opens the options layer only when WinLayer.getInstance() returns a non-null instance.
	 */
	@Override
	public void onBackKeyPressed() {  
		if (WinLayer.getInstance()!=null)
		SceneManager.getInstance().showOptionsLayer(true); 

		
	}
	
	 /**
	  * Saves preferences, moves the HUD off screen to (-1000,-1000) and stops the camera following
	  * an entity before switching to the menu scene.
	  */
	 public void exitGameScene(){	
			ResourcesManager.getInstance().activity.savePreferences();
			hud.setPosition(-1000, -1000);
		    resourcesManager.camera.setChaseEntity(null);
		    SceneManager.getInstance().createMenuFromToothScene(engine);
	 }
	 
	 /**
	  * hud must exist before InitArchiveWindow and InitButtons, because both attach their entities
	  * to it. The enemy count and strength for this level are found here, and the strength is
	  * passed to GameData before the enemy icon is built.
	  */
	 private void createHUD(){
         hud = new HUD();
         InitArchiveWindow();
         InitButtons();
         int heroLife=GameData.getInstance().getPlayerLife();
		 hudPlayerIcon=new HudPlayerIcon(310, 42, resourcesManager.HudPlayerIconRegion);
         hudPlayerIcon.Init(heroLife);        
         hudPlayerIcon.setInitBlood(); 
		 hud.attachChild(hudPlayerIcon); 
		 
	     // The loop has no break, so if two entries share a level number the last one wins. With
	     // no match, EnemyNo stays 0, EnemyStrong 0 and EnemyType null.
	     for (LevelInfo lf : LevelInfo.values()) {
 				if (lf.mLevelNo == levelNo) {
 					EnemyNo = lf.mEnemyNo;
 					EnemyStrong = lf.mEnemyStrong;
 					EnemyType = lf.mEnemyType;
 				}
 			}
		 
		 GameData.getInstance().setEnemyTimes(EnemyStrong);
		 //显示敌人等级
		 hudEnemyIcon=new HudEnemyIcon(510, 42, resourcesManager.HudEnemyIconRegion, resourcesManager.HudEnemyIconTiledRegion);
		 hudEnemyIcon.Init(0,EnemyNo);
		 hud.attachChild(hudEnemyIcon); 
		 
         // Sorting by z-index puts archiveFrame (z -1) behind the icons and buttons, which keep
         // the default z of 0.
         hud.sortChildren();
         resourcesManager.camera.setHUD(hud); 
	}
	 
	//点击事件
		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
				ITouchArea pTouchArea, float pTouchAreaLocalX,
				float pTouchAreaLocalY) {
			return false; //FALSE IF WE STILL WANT TO REFER BUTTON EVENT
		}

		/**
		 * Consumes every scene touch. Player input comes only from the touch areas registered on
		 * the HUD.
		 */
		@Override
		public boolean onSceneTouchEvent(Scene pScene,
				final TouchEvent pSceneTouchEvent) {
			return true;
		}

		/**
		 * Called every two seconds by the handler set up in createScene. A win needs both the HUD
		 * enemy counter at 0 and an empty enemy list; on boss days isBossDead must also be true.
		 * Each pass that finds this true calls showWinLayer and refreshData again.
		 */
		public void checkGameOver(){
		   if (hudEnemyIcon.getEnemyLevelNo() == 0 && Registry.sGameWorld.getEnemyManager().getmEnemys().size() == 0) {
				//GAME WIN
			   if (Registry.sGameWorld.isNeedBoss) {
				   if (Registry.sGameWorld.isBossDead) {
						SceneManager.getInstance().showWinLayer(true);
						WinLayer.getInstance().refreshData(true);	
				   }
			   } else {
					SceneManager.getInstance().showWinLayer(true);
					WinLayer.getInstance().refreshData(true);	
			   }
			}
		}
		
		/**
		 * FrontIcon1 and FrontIcon2 are children of FrontIcon, so their positions are relative to
		 * it: half its height up, at a random x in -500..-200 and 300..700.
		 */
		private void createBackground(){
			//layer
			Sprite backicon=new Sprite(282, 240, resourcesManager.BackgroundTextureRegion, vbom); 		
			Sprite middleIcon=new Sprite(425,240, resourcesManager.MiddleTextureRegion, vbom);   
			Sprite FrontIcon=new Sprite(500,78, resourcesManager.FrontTextureRegion, vbom);
			Sprite FrontIcon1=new Sprite(MathUtils.random(-500, -200), FrontIcon.getHeight()*0.5f, resourcesManager.Front1TextureRegion, vbom);
		    Sprite FrontIcon2=new Sprite(MathUtils.random(300, 700), FrontIcon.getHeight()*0.5f, resourcesManager.Front2TextureRegion, vbom);
		    FrontIcon.attachChild(FrontIcon1);
		    FrontIcon.attachChild(FrontIcon2);
			// parallax layer
			// 背景
		    mParallaxBackground = new ParallaxBackground2d(0, 0, 0) {
		            // Parallax Scrolling
		            float parallaxValueOffset = 0;
		            // Both fields start at 0, and each frame adds only the camera's change in x.
		            // The offset therefore always equals the camera's current center x; for
		            // example, a center of 400 gives an offset of 400.
		            float cameraPreviousX = 0;

		            @Override
		            public void onUpdate(final float pSecondsElapsed) {
		                    final float cameraCurrentX = resourcesManager.camera.getCenterX();
		                    if(cameraPreviousX != cameraCurrentX) {
		                            parallaxValueOffset += cameraCurrentX - cameraPreviousX;
		                    }
		                    setParallaxValue(parallaxValueOffset, 0);
		                    cameraPreviousX = cameraCurrentX;
		                    super.onUpdate(pSecondsElapsed);
		            }
		    };
		    mParallaxBackground.attachParallaxEntity(new ParallaxBackground2d.ParallaxBackground2dEntity(-0.1f, 0, backicon,true,false));
		    mParallaxBackground.attachParallaxEntity(new ParallaxBackground2d.ParallaxBackground2dEntity(-1.0f, 0, middleIcon,true,false));
		    mParallaxBackground.attachParallaxEntity(new ParallaxBackground2d.ParallaxBackground2dEntity(-0.5f, -0, FrontIcon,false,false));
		   
		    setBackground(mParallaxBackground);
			 
		}

		/**
		 * Each move arrow gets an invisible child rectangle centred on it, 14 px wider than the
		 * sprite and 120 px tall. The rectangle, not the sprite, is the registered touch area, so
		 * the hit box is larger than the arrow. Pressing sets the hero's move flag and releasing
		 * clears it, while fire and jump act only on release.
		 */
		public void InitButtons(){

			Sprite leftMove=new Sprite(50,50, resourcesManager.MoveArrowButtonRegion, vbom);
			hud.attachChild(leftMove);
			final Sprite rightMove=new Sprite(120,50, resourcesManager.MoveArrowButtonRegion, vbom);
			rightMove.setFlippedHorizontal(true);
			hud.attachChild(rightMove); 

			// Placing the rectangle at half the sprite's width and height puts its centre on the
			// centre of the parent sprite.
			Rectangle leftR=new Rectangle(leftMove.getWidth()*0.5f, leftMove.getHeight()*0.5f, leftMove.getWidth()+14, 120, vbom){
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX,
						float pTouchAreaLocalY) {
					if (pSceneTouchEvent.isActionDown()) {
						leftMove.setScale(0.97f);
						
						mMyGameWorld.getHeroManager().setMoveToLeft(true);
					}
					if (pSceneTouchEvent.isActionUp()) {
						leftMove.setScale(1f);
						
						mMyGameWorld.getHeroManager().setMoveToLeft(false);
					}
					
					return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
							pTouchAreaLocalY);
				};
			};
			leftR.setVisible(false);
			leftMove.attachChild(leftR);
			Rectangle rightR=new Rectangle(rightMove.getWidth()*0.5f, rightMove.getHeight()*0.5f, rightMove.getWidth()+14, 120, vbom){
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX,
						float pTouchAreaLocalY) {
					if (pSceneTouchEvent.isActionDown()) {
						rightMove.setScale(0.97f);
						
						mMyGameWorld.getHeroManager().setMoveToRight(true);
					}
					if (pSceneTouchEvent.isActionUp()) {
						rightMove.setScale(1f);
						
						mMyGameWorld.getHeroManager().setMoveToRight(false);

					}
					
					
					return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
							pTouchAreaLocalY);
				};
			};
			rightR.setVisible(false);
			rightMove.attachChild(rightR);
			hud.registerTouchArea(leftR);
			hud.registerTouchArea(rightR);
			
			//========================
			
			Sprite shortFire=new Sprite(660,50, resourcesManager.FireShortButton, vbom){
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX,
						float pTouchAreaLocalY) {
					if (pSceneTouchEvent.isActionDown()) {
						this.setScale(0.97f);
					}
					if (pSceneTouchEvent.isActionUp()) {
						this.setScale(1f);
						
						// The short shot fires only if the cooldown check passes. Returning true
						// consumes the release without calling super.
						if (!coolDown.checkValidity())
							return true;
						mMyGameWorld.getHeroManager().getMyHero().FireShort();
					}					
					return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
							pTouchAreaLocalY);
				
				};
			};
			
			hud.attachChild(shortFire);
			hud.registerTouchArea(shortFire);
			
			
			Sprite longFire=new Sprite(745,75, resourcesManager.FireLongButton, vbom){
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX,
						float pTouchAreaLocalY) {
					if (pSceneTouchEvent.isActionDown()) {
						this.setScale(0.97f);
					}
					if (pSceneTouchEvent.isActionUp()) {
						this.setScale(1f);
						// The long shot is skipped while the hero manager reports that it is
						// reloading.
						if (!mMyGameWorld.getHeroManager().isShowReloading())
							mMyGameWorld.getHeroManager().getMyHero().FireLong();
					}					
					return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
							pTouchAreaLocalY);
				
				};
			};
			
			hud.attachChild(longFire);
			hud.registerTouchArea(longFire);
			
		//=============跳=====================
			Sprite jumpButton=new Sprite(680,120, resourcesManager.JumpButton, vbom){
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX,
						float pTouchAreaLocalY) {
					if (pSceneTouchEvent.isActionDown()) {
						this.setScale(0.97f);
					}
					if (pSceneTouchEvent.isActionUp()) {
						this.setScale(1f);
						Jump();

					}
					return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
							pTouchAreaLocalY);
				
				};
			};
			
			hud.attachChild(jumpButton);
			hud.registerTouchArea(jumpButton);
			
		}
		

		
		
		/**
		 * Order matters here. init creates the pools, the layers come next, then the physics world
		 * and its static bodies. The background and HUD follow, then the Registry entries, then
		 * the game world. The touch listeners and the housekeeping handler are set up last.
		 */
		@Override
		public void createScene() {
			init();
			
			backLayer=new Entity();
			attachChild(backLayer);
			
			firstlayer=new Entity();
			attachChild(firstlayer);

			lastlayer=new Entity();
			attachChild(lastlayer);
		 
			// Runs 60 fixed steps per second with gravity of -45.11 on y, body sleeping turned
			// off, 8 velocity iterations and 3 position iterations.
			mPhysicsWorld = new FixedStepPhysicsWorld(60, new Vector2(0, -45.110588f), false, 8, 3);
			mPhysicsWorld.setContactListener(new WorldContact(resourcesManager.activity, this));
			
			// The boundary sprites at x -880 and 1680 sit just outside the wall bodies at -800 and
			// 1600. Z-index 999 and sortChildren put them above anything else in lastlayer, and
			// setIgnoreUpdate below stops them being updated each frame.
			Sprite boundL=new Sprite(-880, 240, resourcesManager.boundRegion, vbom);
			boundL.setZIndex(999);
			lastlayer.attachChild(boundL);
			
			Sprite boundR=new Sprite(1680,240,resourcesManager.boundRegion, vbom);
			boundR.setZIndex(999);
			lastlayer.attachChild(boundR);
			lastlayer.sortChildren();
			
			boundL.setIgnoreUpdate(true);
			boundR.setIgnoreUpdate(true);
			
			// This local map tags only the floor body, as "wallplat"; the two side walls get no
			// user data.
			final HashMap<String,String> userData = new HashMap<String, String>();
			 userData.put("type", "wallplat");
			// The floor is 4000 wide and 110 tall, centred at (400,102). It spans x -1600..2400,
			// and its top edge is at 102 + 55 = 157.
			PlatRectangle = new Rectangle(400, 102, 4000, 110, vbom);
			PlatRectangle.setVisible(false);
			backLayer.attachChild(PlatRectangle);
			final Body body = PhysicsFactory.createBoxBody(mPhysicsWorld, PlatRectangle, BodyDef.BodyType.StaticBody, STATIC_FIXTURE_DEF);
			body.setUserData(userData);
			// Position and rotation updates are turned off in the connector because a static body
			// never moves its shape.
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(PlatRectangle, body, false, false));
			
			// Each wall is 20 wide and 480 tall, centred at y 240, so it covers y 0..480. The left
			// wall spans x -810..-790 and the right wall 1590..1610.
			Rectangle leftRectangle = new Rectangle(-800,240, 20, 480, vbom);
			leftRectangle.setVisible(false);
			backLayer.attachChild(leftRectangle);
			Body lbody =  PhysicsFactory.createBoxBody(mPhysicsWorld, leftRectangle, BodyDef.BodyType.StaticBody, STATIC_FIXTURE_DEF);
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(leftRectangle,lbody, false, false));
			
			Rectangle rightRectangle = new Rectangle(1600,240, 20, 480, vbom);
			rightRectangle.setVisible(false);
			backLayer.attachChild(rightRectangle);
			Body rbody =  PhysicsFactory.createBoxBody(mPhysicsWorld, rightRectangle, BodyDef.BodyType.StaticBody, STATIC_FIXTURE_DEF);
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(rightRectangle,rbody, false, false));
			

		 	createBackground();	
			//底部各种按钮
			createHUD();
			
			// Puts this scene, the achievements object and the background manager into Registry
			// before the GameWorld is constructed.
			loadRegistryInfo();
			// 游戏内部一些情况
			mMyGameWorld = new GameWorld();
			
			// Registry.sGameWorld is set only after GameWorld is constructed. Physics steps before
			// the game world each frame, so a jump has left the platform when the foot is checked.
			this.registerUpdateHandler(this.mPhysicsWorld);
			this.registerUpdateHandler(mMyGameWorld);
			Registry.sGameWorld = mMyGameWorld;
			
			// Day 19 turns on the boss requirement that checkGameOver uses, and days 1, 9 and 19
			// each show their own message.
			if (CDay == 19){
				mMyGameWorld.isNeedBoss = true;
				MessageManager.getInstance().showMessage(3);
			}
			if (CDay == 1){
				MessageManager.getInstance().showMessage(1);
			}
			if (CDay == 9){
				MessageManager.getInstance().showMessage(2);
			}

			setOnSceneTouchListener(this);
			setOnAreaTouchListener(this);
			// Only in DEBUG mode, an overlay of the physics shapes is attached to the scene.
			if (resourcesManager.activity.DEBUG){
				DebugRenderer debugdraw = new DebugRenderer(this.mPhysicsWorld,vbom);
				this.attachChild(debugdraw);
			}
			
			mTime=System.currentTimeMillis();
			// Housekeeping handler. cleanTime adds up frame time and returns early until it
			// reaches 2 seconds, then runs the recycle passes and the win check and resets to 0.
			// Any extra time is dropped, so 2.03 s becomes 0, not 0.03.
			registerUpdateHandler(new IUpdateHandler() {
				float cleanTime = 0;
				@Override
				public void reset() {
					
				}
				
				@Override
				public void onUpdate(float pSecondsElapsed) {
					cleanTime += pSecondsElapsed;
					if (cleanTime < 2)
						return;
					updateNinjaSprite();
					updateShell();
					updateBombs();
					checkGameOver();
					
					cleanTime = 0;
				}
			});
		}

		/**
		 * Achievements are loaded before the background manager starts, because the manager's task
		 * saves Registry.sPlayerAchievements.
		 */
		private void loadRegistryInfo() {
			 Registry.sGameScene = this;
			 loadArchiveManager();
			 loadBackgroundManager();
		}
		
		/**
		 * The task, built with an interval of 2, saves achievements and then runs checkRank each
		 * time it is due. start() is called only after the task has been added.
		 */
		private void loadBackgroundManager() {
			 Registry.sBackgroundManager = new BackgroundManager();
			 Registry.sBackgroundManager.addTask(new BackgroundManagerIntervalTask(2) {
					@Override
					public void onTaskDue(float pSecondsElapsed) {
						Registry.sPlayerAchievements.save();
						checkRank();
					}
				});
			Registry.sBackgroundManager.start();
		}

		/**
		 * A new PlayerAchievements is created for every scene, but an existing storage connector
		 * is reused. sync runs only after both are in place.
		 */
		private void loadArchiveManager() {
			//ArchiveManager
			Registry.sPlayerAchievements = new PlayerAchievements();
			
			if (Registry.sPlayerStorageConnector == null)
				Registry.sPlayerStorageConnector = new PlayerStorageConnector(resourcesManager.activity);
			Registry.sPlayerAchievements.sync();
		}

		/**
		 * Shows a fixed achievement message through a short toast.
		 */
		public void UseSystemNotification(){
			userNotifyShort("Achievement unlocked "+"\""+"God Like"+"\""+" congratulations!! Additional 10  GamePoints earned!!");
		}

		/**
		 * A Toast must be shown on Android's UI thread, so the call is posted with runOnUiThread;
		 * message is final so the Runnable can capture it.
		 */
		public void userNotifyShort(final String message) {
			resourcesManager.activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(resourcesManager.activity, message, Toast.LENGTH_SHORT).show();
				}
			});
	    }
		
		
		/**
		 * Alpha blending lets the frame, icon and text be drawn with transparency. Z-index -1
		 * keeps the frame behind other HUD children after createHUD sorts them, and the text
		 * reserves room for 100 characters.
		 */
		public void InitArchiveWindow(){
			archiveFrame =new Sprite(1000,1000, resourcesManager.ArchiveFrameRegion, vbom);
			archiveFrame.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			archiveFrame.setZIndex(-1);
			hud.attachChild(archiveFrame);
			
			archiveIcon=new AnimatedSprite(34, 33, resourcesManager.ArchiveItemsTiled, vbom);
			archiveIcon.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			archiveFrame.attachChild(archiveIcon);
			
			archiveText =new Text(162,34, resourcesManager.fontArchive, "",100, vbom);
			archiveText.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			archiveText.setHorizontalAlign(HorizontalAlign.CENTER);
			archiveFrame.attachChild(archiveText);
			
		}
		/**
		 * archiveType picks the icon tile. Clearing modifiers first cancels a banner still in
		 * motion, so a new one starts from the beginning. The sequence sets alpha to 1 in 0.01 s,
		 * slides from x -200 to 140 at y 380 over 0.5 s, holds for 2.3 s, slides out to -300 over
		 * 0.4 s, then jumps back to (1000,1000), about 3.22 s in total.
		 */
		public void showArchive(int archiveType,String text){
			archiveIcon.setCurrentTileIndex(archiveType);
			archiveText.setText(text);
			archiveFrame.clearEntityModifiers();
			archiveFrame.registerEntityModifier(
					new SequenceEntityModifier(
							new AlphaModifier(0.01f, 1, 1),
							new MoveModifier(0.5f,-200,380, 140, 380,EaseStrongOut.getInstance()),
							new DelayModifier(2.3f),
							new MoveModifier(0.4f,140,380, -300, 380, EaseCircularOut.getInstance()),
							new MoveModifier(0.01f,1000,1000, 1000, 1000)
						)
					);			
		}

		/**
		 * The work is queued with runOnUpdateThread so bodies are created outside a physics step.
		 * It places 3 circle pieces from pool 11 at random offsets of ±50 in x and -10..60 in y,
		 * then 2 box pieces each from pools 9 and 8. Two blasts then go off 7 px either side of
		 * the point and 20 px below it, with force 4 and range 8.
		 */
		public void createBodies(final float x, final float y){
			resourcesManager.engine.runOnUpdateThread(new Runnable() {
				
				@Override
				public void run() {
					// One map is shared by all seven bodies and the static field, so every piece
					// reports the type "object".
					userData = new HashMap<String, String>();
						for (int i = 0; i < 3; i++) {
							float x2 = x+ MathUtils.random(-50, 50);
							float y2 = y+ MathUtils.random(-10, 60);
							NinjaSpriteNew subsprite=NINJASUBOBJECT11_POOL.ObtainSprite(x2,y2);
							// The sprite is at 0.4 scale when its body is made, so the physics
							// shape is sized from the shrunken sprite. The visible scale goes back
							// to 1 after the connector is registered.
							subsprite.setScale(0.4f);
							subsprite.setRotationCenter(0.5f, 0.5f);

							subsprite.setType(11);
							Body body = PhysicsFactory.createCircleBody(mPhysicsWorld ,subsprite, BodyDef.BodyType.DynamicBody, ZOMBIE_FIXTURE_DEF);
						    // Angular damping of 1 slows the spin of the round pieces. The box
						    // pieces below are instead given a starting spin of -20 or -30.
						    body.setAngularDamping(1f);
							userData.put("type", "object");
							body.setUserData(userData);
							mSubSprite11.add(subsprite);
							mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(subsprite, body, true, true));
							subsprite.setScale(1f);
						}
						for (int i = 0; i < 2; i++) {
							float x2 = x+ MathUtils.random(-30, 30);
							float y2 = y+ MathUtils.random(0, 40);
							NinjaSpriteNew subsprite=NINJASUBOBJECT9_POOL.ObtainSprite(x2,y2);
							subsprite.setScale(0.4f);
							subsprite.setRotationCenter(0.5f, 0.5f);
							subsprite.setType(9);
							Body body = PhysicsFactory.createBoxBody(mPhysicsWorld ,subsprite, BodyDef.BodyType.DynamicBody, ZOMBIE_FIXTURE_DEF);
							body.setAngularVelocity(-20f);
							userData.put("type", "object");
							body.setUserData(userData);
							mSubSprite9.add(subsprite);
							mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(subsprite, body, true, true));
							subsprite.setScale(1f);
						}
						for (int i = 0; i < 2; i++) {
							float x2 = x+ MathUtils.random(-30, 30);
							float y2 = y+ MathUtils.random(0, 60);
							NinjaSpriteNew subsprite=NINJASUBOBJECT8_POOL.ObtainSprite(x2,y2);
							subsprite.setScale(0.4f);
							subsprite.setRotationCenter(0.5f, 0.5f);
							subsprite.setType(9);
							Body body = PhysicsFactory.createBoxBody(mPhysicsWorld ,subsprite, BodyDef.BodyType.DynamicBody, ZOMBIE_FIXTURE_DEF);
							body.setAngularVelocity(-30f);
							userData.put("type", "object");
							body.setUserData(userData);
							mSubSprite8.add(subsprite);
							mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(subsprite, body, true, true));
							subsprite.setScale(1f);
						}
						// Run after the pieces exist, so these blasts push the new debris outward
						// from the spawn point.
						launchBomb(x -7, y-20, 4.0f, 8.0f);
						launchBomb(x + 7, y-20, 4.0f, 8.0f);
				}
			});
		}
		
		//弹壳回收
		private void updateShell(){
			resourcesManager.engine.runOnUpdateThread(new Runnable(){			
					@Override 
					public void run() {	
						Sprite shell;
						// Removing an item shifts later items down one place, so i-- makes the
						// next pass look at the same index again. For example, removing index 2
						// moves the item at index 3 into index 2.
						for (int i=0; i< mShells.size();i++){	
							shell=mShells.get(i); 
							if (shell.getY()<=-10){
								mShells.remove(shell);
								shellmachine_pool.recyclePoolItem(shell);
								i--;
							}
						}
					}
				});
			}
		
		//炸弹回收
		private void updateBombs(){
			// Works like updateShell, but returns bombs to bomb_Pool.
			resourcesManager.engine.runOnUpdateThread(new Runnable(){			
					@Override
					public void run() {				
						AnimatedSprite bomb;			
						for (int i=0; i< mBombs.size();i++){	
							bomb=mBombs.get(i); 
							if (bomb.getY()<=-10){
								mBombs.remove(bomb);
								bomb_Pool.recyclePoolItem(bomb);
								i--;
							}
						}
					}
				});
			}
		
		// 随机回收身体碎片
		private void updateNinjaSprite() {
			// A piece is picked for removal when MathUtils.random(0, 10) is 5 or less, 6 of the 11
			// possible values (about 55% per pass). Its connector is unregistered and its body
			// destroyed before the sprite is removed from the list and returned to its pool.
			resourcesManager.engine.runOnUpdateThread(new Runnable() {

				@Override
				public void run() {
					NinjaSpriteNew sprite;
					for (int i = 0; i < mSubSprite11.size(); i++) {
						if (MathUtils.random(0, 10) <= 5) {
							sprite = mSubSprite11.get(i);
							final PhysicsConnector physicsConnector = mPhysicsWorld
									.getPhysicsConnectorManager()
									.findPhysicsConnectorByShape(sprite);
							// Only pieces that still have a connector are recycled; a sprite
							// without one stays in its list.
							if (physicsConnector != null) {
								mPhysicsWorld.unregisterPhysicsConnector(physicsConnector);
								mPhysicsWorld.destroyBody(physicsConnector.getBody());
								unregisterTouchArea(sprite);

								mSubSprite11.remove(sprite);
								NINJASUBOBJECT11_POOL.recyclePoolItem(sprite);// 把它send到池里
								i--;
							}
						}
					}
					
					for (int i = 0; i < mSubSprite9.size(); i++) {
						if (MathUtils.random(0, 10) <= 5) {
							sprite = mSubSprite9.get(i);
							final PhysicsConnector physicsConnector = mPhysicsWorld
									.getPhysicsConnectorManager()
									.findPhysicsConnectorByShape(sprite);
							if (physicsConnector != null) {
								mPhysicsWorld.unregisterPhysicsConnector(physicsConnector);
								mPhysicsWorld.destroyBody(physicsConnector.getBody());
								unregisterTouchArea(sprite);

								mSubSprite9.remove(sprite);
								NINJASUBOBJECT9_POOL.recyclePoolItem(sprite);// 把它send到池里
								i--;
							}
						}
					}
					
					for (int i = 0; i < mSubSprite8.size(); i++) {
						if (MathUtils.random(0, 10) <= 5) {
							sprite = mSubSprite8.get(i);
							final PhysicsConnector physicsConnector = mPhysicsWorld
									.getPhysicsConnectorManager()
									.findPhysicsConnectorByShape(sprite);
							if (physicsConnector != null) {
								mPhysicsWorld.unregisterPhysicsConnector(physicsConnector);
								mPhysicsWorld.destroyBody(physicsConnector.getBody());
								unregisterTouchArea(sprite);
								
								mSubSprite8.remove(sprite);
								NINJASUBOBJECT8_POOL.recyclePoolItem(sprite);// 把它send到池里
								i--;
							}
						}
					}
					System.gc();
				}
			});
		}

		/**
		 * Pixel coordinates are divided by PIXEL_TO_METER_RATIO_DEFAULT (32) to get Box2D meters.
		 * Strength falls off linearly: with maxDistance 8 and maxForce 4, a body 2 m away gets (8
		 * - 2) / 8 * 4 = 3. The angle points from the body to the blast, and dividing by -1
		 * reverses it, so the impulse pushes the body away.
		 */
		public void launchBomb(float x, float y, float maxForce, float maxDistance) {
			// This walks every body in the world, including the pieces just created in createBodies
			// and the static walls and platform. Box2D ignores impulses on static bodies.
			Iterator<Body> bodies = mPhysicsWorld.getBodies();
			while(bodies.hasNext()) {
				final Body body = bodies.next();
				Log.d("removeAll()", "While body: " + body);
				float x_ = x / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
				float y_ = y / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
				try {
					Vector2 b2TouchPosition = Vector2Pool.obtain(x_, y_);
					Vector2 b2BodyPosition = Vector2Pool.obtain(body.getPosition().x, body.getPosition().y);
					Random mRandom = new Random();

					// distance between the body and the blast point
					float distance = gameTools.getDistance(b2BodyPosition, b2TouchPosition);
					if(distance < maxDistance) {
						float strength = (maxDistance - distance) / maxDistance;
						float force = strength * maxForce;
						float angle = (float)Math.atan2(
								b2TouchPosition.y - b2BodyPosition.y,
								b2TouchPosition.x - b2BodyPosition.x);
						// Adds a random spin impulse from -10 to 9, because nextInt(20) returns
						// 0..19.
						body.applyAngularImpulse(mRandom.nextInt(20) - 10);
						body.applyLinearImpulse(new Vector2(
								(float)Math.cos(angle) * force / -1f,
								(float)Math.sin(angle) * force / -1f),
								body.getPosition());
					}
					// Both pooled vectors are recycled only when the steps above finish without an
					// exception.
					Vector2Pool.recycle(b2TouchPosition);
					Vector2Pool.recycle(b2BodyPosition);
				} catch (Exception e) {
					Log.d("removeAll()", "Exception: " + e.getMessage() + "\t" + body);
					e.printStackTrace();
				}
			}
		}
		
		/**
		 * Pool of floating money labels, each made off screen with room for 20 characters. Every
		 * attach resets it to visible, alpha 1, scale 1.5 and a random tilt of ±15 degrees. The
		 * coin icon is created only on the first attach, so reused labels keep theirs.
		 */
		GenericPool<Text> MoneyTextPool = new GenericPool<Text>() {
				       
				        @Override       
				        protected Text onAllocatePoolItem() {           
				        return new Text(1000, -1000, resourcesManager.font, "", 20, vbom){
				        	Text thisText = this;
				        	AnimatedSprite coin;
				        	@Override
				        	public void onAttached() {
				        		setVisible(true);
				        		setAlpha(1f);
				        		setScale(1.5f);
				        		setRotation(MathUtils.random(-15f, 15f));
				        		if (coin == null) {
				        			coin = new AnimatedSprite(-20, getHeight()*0.5f, resourcesManager.coinTiledRegion, vbom);
				        			coin.animate(80, true);
				        			attachChild(coin);
				        		}
				        	}
				        	
				        	@Override
				        	protected void onManagedUpdate(float pSecondsElapsed) {
				        		super.onManagedUpdate(pSecondsElapsed);
				        		// Each second takes away 1 of alpha and 1 of scale, and the tilt
				        		// decays toward 0. Alpha therefore reaches 0.1 about 0.9 s after
				        		// attach, by which time the scale is 0.6.
				        		setAlpha(getAlpha() - pSecondsElapsed / 1f);
				        		setScale(getScaleX() - pSecondsElapsed);
				        		setRotation(getRotation() - getRotation() * pSecondsElapsed * 1f);
				        		if (getAlpha() <= .1f) {
				        			setVisible(false);
				        			// Detaching and recycling are queued on the update thread, so
				        			// the label is not removed from its parent while that parent
				        			// is running its update.
				        			engine.runOnUpdateThread(new Runnable() {								
										@Override
										public void run() {
											thisText.detachSelf();
											MoneyTextPool.recyclePoolItem(thisText);
										}
									});
				        		}
				        	}
				        };      

				        }
		};
		
		 /**
		  * Adds pMoney to the HUD total and shows the amount as a yellow label at (x,y) in
		  * pEntity's coordinates. Attaching the label triggers its onAttached reset.
		  */
		 public void addMoneyToScoreCard(IEntity pEntity, int pMoney, float x, float y) {
		        	Text MoneyPopup = MoneyTextPool.obtainPoolItem();
		     		hudPlayerIcon.UpdateMoney(pMoney);
		     		MoneyPopup.setColor(0.97f, 0.97f, 0.3f);
		     		MoneyPopup.setText(String.valueOf(pMoney));
		     		MoneyPopup.setHorizontalAlign(HorizontalAlign.CENTER);
		     		MoneyPopup.setPosition(x, y);
		     		pEntity.attachChild(MoneyPopup);
		     	}
		
		 /**
		  * Jumps only while the hero's cloud-jump flag is set, and clears that flag so each
		  * setting gives one jump. An upward force of 660000 is applied at the body's position.
		  */
		 public void Jump(){
			 if (HeroManager.getInstance().getMyHero().isCloudJump()) {
				 HeroManager.getInstance().getMyHero().setCloudJump(false);
				 HeroManager.getInstance().getMyHero().getHeroBody().applyForce(new Vector2(0f, 660000f), HeroManager.getInstance().getMyHero().getHeroBody().getPosition());
			 }

				
		 }

		 /**
		  * Copies Registry.sPlayerMoney and the kill total into GameData.
		  */
		 public void UpgradeGameData(){
				GameData.getInstance().setPlayerMoney(Registry.sPlayerMoney);
				GameData.getInstance().setKillEnemysAll(KilledEnemysAll);
			}
		 //检测rank的等级
		 public void checkRank() {
			 if (GameData.getInstance().getRankLevel() < 7){
				 for (RankLevel rl : RankLevel.values()) {
 						if (rl.mLevelNo - 1 == GameData.getInstance().getRankLevel()) {
 							if (KilledEnemysAll >= rl.mRankNo) {
 				 				 GameData.getInstance().setRankLevel(GameData.getInstance().getRankLevel() + 1);
 				 				 GameData.getInstance().setPlayerlife(rl.mBlood);
 								 GameData.getInstance().setPlayerSpeed(rl.mSpeed);			
 								 HeroManager.getInstance().showRank(GameData.getInstance().getRankLevel());
 							}
 							return;
 						}
 					}
			 }
		 }

		
}
