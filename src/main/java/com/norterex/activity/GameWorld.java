/*
 * Sets up a round of play and advances it each tick. The constructor copies the engine, VBO
 * manager and camera from ResourcesManager, then takes each singleton manager and calls Init on
 * it. It then places a weapon shop and an info room on the game scene's back layer, so
 * Registry.sGameScene must be set first. As an IUpdateHandler its onUpdate advances the hero,
 * bullet, enemy and super managers. It also deals area damage, applies gun upgrades from GameData
 * and counts fired bullets to trigger reloading.
 */
package com.norterex.activity;

import com.welnetia.GameWorld.Boss.BossManager;
import com.welnetia.GameWorld.Bullet.BulletManager;
import com.welnetia.GameWorld.Enemy.EnemyManager;
import com.welnetia.GameWorld.Enemy.EnemySprite;
import com.welnetia.GameWorld.Gun.GunInfo;
import com.welnetia.GameWorld.Hero.HeroManager;
import com.welnetia.GameWorld.MyCamera;
import com.welnetia.GameWorld.Room.InventRoom;
import com.welnetia.GameWorld.Room.WeaponShop;
import com.welnetia.GameWorld.SuperWeapon.SuperManager;
import com.welnetia.GameWorld.message.MessageManager;
import com.welnetia.base.GameData;
import com.welnetia.manager.ResourcesManager;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.math.MathUtils;

public class GameWorld implements IUpdateHandler
{
	//---------------------------------------------
	// VARIABLES
	//---------------------------------------------

	protected ResourcesManager resourceManager;

	protected Engine engine;
	protected VertexBufferObjectManager vbom;
	protected MyCamera camera;
	private InventRoom inventRoom;
	private WeaponShop weaponShop;

	private HeroManager heroManager;
	private BulletManager bulletManager;
	private EnemyManager enemyManager;
	private BossManager bossManager;
	private MessageManager messageManager;
	private SuperManager superManager;
	/**
	 * Both flags start false in the constructor; this class never reads or changes them again.
	 */
	public  boolean isNeedBoss;
	public  boolean isBossDead;
	//---------------------------------------------
	// CONSTRUCTORS
	//---------------------------------------------

	public GameWorld ()
	{
		resourceManager = ResourcesManager.getInstance();
		engine       	= resourceManager.engine;
		vbom 			= resourceManager.vbom;
		camera			= resourceManager.camera;

		// The managers are initialised one by one in this order before the shops are placed.
		heroManager 	= HeroManager.getInstance();
		heroManager.Init();

		bulletManager 	= BulletManager.getInstance();
		bulletManager.Init();

		enemyManager 	= EnemyManager.getInstance();
		enemyManager.Init();

		bossManager     = BossManager.getInstance();
		bossManager.Init();

		messageManager  = MessageManager.getInstance();
		messageManager.Init();

		superManager    = SuperManager.getInstance();
		superManager.Init();
		initShops();
		isNeedBoss      = false;
		isBossDead      = false;
	}

	//---------------------------------------------
	// METHODS FROM SUPERCLASS
	//---------------------------------------------

	@Override
	public void onUpdate(float pSecondsElapsed) {
		// Each step is skipped if its manager is null; the boss and message managers get Init but
		// no Update call from this class.
		if(heroManager!=null)
			heroManager.Update(pSecondsElapsed);
		if(bulletManager!=null)
			bulletManager.Update(pSecondsElapsed);
		if(enemyManager!=null)
			enemyManager.Update(pSecondsElapsed);
		if(superManager!=null)
			superManager.Update(pSecondsElapsed);
	}

	@Override
	public void reset()
	{

	}

	//---------------------------------------------
	// METHODS
	//---------------------------------------------

	/**
	 * 初始化商店信息
	 */

	private int currentBullet;
	public void initShops()
	{
		// The shop x is a random value between 300 and 700 at a fixed y of 305, and the room x is
		// between 50 and 180 at y 265, so their spots change with each new GameWorld.
		weaponShop = new WeaponShop(MathUtils.random(300, 700), 305, ResourcesManager.getInstance().WeaponShopRegion);
		weaponShop.Init();
		// Attaching to backLayer needs Registry.sGameScene already set, or this throws.
		Registry.sGameScene.backLayer.attachChild(weaponShop);
		inventRoom =  new InventRoom(MathUtils.random(50, 180), 265, ResourcesManager.getInstance().PlayerInfoTowerRegion);
		inventRoom.Init();
		Registry.sGameScene.backLayer.attachChild(inventRoom);
	}

	/**
	 * 范围伤害
	 * @param x
	 * @param y
	 * @param disR
	 */
	public void RangeDamage(float x,float y,float disR)
	{
		if(enemyManager.getmEnemys().size()!=0)
			for(int i=0;i<enemyManager.getmEnemys().size();i++)
			{
				EnemySprite enemySprite=enemyManager.getmEnemys().get(i);
				float dis= MathUtils.distance(enemySprite.getX(),
						enemySprite.getY(), x, y);
				// The distance must be strictly less than the radius, and dead enemies are
				// skipped, so they take no further damage.
				if(dis<disR&&!enemySprite.isDead())
				{
					// Damage is a roll from 1 to 5 plus 1.5 per day after the first: on CDay 3
					// with a roll of 2 it is 2 + 3 = 5.
					enemySprite.Damage(MathUtils.random(1, 5)+1.5f*(Registry.sGameScene.CDay-1));
				}
			}
	}
	
	public void cleanBulletNo()
	{
		// Clears the count that setCurrentBullet adds to and compares against the reload limit.
		currentBullet=0;
	}
	
	public void updateGun()
	{
		// Pushes the four gun part values from GameData into the current long weapon, then
		// InitGunInfo refreshes the arm's gun info from the upgraded weapon.
		heroManager.getMyHero().getHeroArm().getCurrentLongWeapon().
		Upgrade(GameData.getInstance().getGunMain(),
				GameData.getInstance().getGunHand(),
				GameData.getInstance().getGunFoot(),
				GameData.getInstance().getGunFoot2());
		heroManager.getMyHero().getHeroArm().InitGunInfo();
	}
	
	public HeroManager getHeroManager()
	{
		return heroManager;
	}

	public SuperManager getSuperManager()
	{
		return superManager;
	}

	public int getCurrentBullet()
	{
		return currentBullet;
	}

	/**
	 * Adds padding to the count rather than replacing it; this method only turns the reload flag
	 * on, never off.
	 */
	public void setCurrentBullet(int padding)
	{
		currentBullet+=padding;
		// Reloading shows once the count reaches bulletNumber + 2*gunPower, for example 10 + 2*3 =
		// 16. The count is cleared only by cleanBulletNo.
		if(currentBullet>=
				GunInfo.bulletNumber+GunInfo.gunPower*2.0f)
			getHeroManager().setShowReloading(true);
	}

	public EnemyManager getEnemyManager() {
		return enemyManager;
	}
}
