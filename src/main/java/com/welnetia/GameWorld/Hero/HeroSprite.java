/*
 * Drives the player character: an animated leg sprite tied to a dynamic Box2D body in the game
 * scene's physics world, moved by setting x velocity while keeping y velocity. Attacks rotate the
 * attached arm through modifier sequences whose callbacks do the real work: the gun spawns a
 * bullet and an ejected shell at the muzzle's scene position, the blade tests a hidden rectangle
 * against enemies, super tools and the boss. FlippedSetting mirrors the arm, weapons, muzzle
 * flash, melee range and jump flame together, so facing must change only through it. The full
 * constructor needs Registry.sGameScene already set, since InitBody reads its physics world; the
 * four-argument constructor only builds the arm and melee range.
 */
package com.welnetia.GameWorld.Hero;

import android.opengl.GLES20;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.norterex.activity.Registry;
import com.welnetia.GameWorld.Boss.BossManager;
import com.welnetia.GameWorld.Bullet.BulletManager;
import com.welnetia.GameWorld.Enemy.EnemyManager;
import com.welnetia.GameWorld.Enemy.EnemySprite;
import com.welnetia.GameWorld.Gun.GunInfo;
import com.welnetia.GameWorld.Gun.ReloadingBar;
import com.welnetia.GameWorld.SuperWeapon.SuperManager;
import com.welnetia.GameWorld.SuperWeapon.SuperTool;
import com.welnetia.base.GameData;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SFXManager;
import com.welnetia.scene.GameScene;

import java.util.HashMap;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.JumpModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.ExpireParticleInitializer;
import org.andengine.entity.particle.initializer.ScaleParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBackOut;
import org.andengine.util.modifier.ease.EaseStrongOut;

public class HeroSprite extends AnimatedSprite {

	private HeroArm heroArm;
	private Body heroBody;
	/**
	 * Horizontal speed from GameData, applied as plus or minus x velocity by MoveToLeft and
	 * MoveToRight.
	 */
	private float paddingx;
	private Rectangle shortFireRange,footRectangle;
	/**
	 * cloudJump true hides the jump flame and picks the lower melee damage scale in ShortDamage;
	 * false shows the flame and picks the higher one.
	 */
	private boolean isMoving,cloudJump;
	/**
	 * Scene coordinates {x, y} of the bullet spawn point, recomputed on each shot.
	 */
	private float GunFirePosition[];
	/**
	 * Where the next ejected shell is taken from the pool; reset by Init, FlippedSetting and every
	 * shot.
	 */
	private float shellX,shellY;
	private boolean isPS;
	
	private AnimatedSprite bloodTiled,jumpAni;
	private PointParticleEmitter ppe; 
	private SpriteParticleSystem particleSystem;
	private ReloadingBar reloadingBar;
	private Sprite noDamageIcon;
	
	public HeroSprite(float pX, float pY,ITiledTextureRegion LegTiled) {
		super(pX, pY,LegTiled,ResourcesManager.getInstance().vbom);
		this.setFlippedHorizontal(true);
		// Scaling to 0.8 around the bottom middle before InitBody sizes the physics box from the
		// smaller sprite; the scale then returns to 1 for drawing.
		this.setScaleCenter(0.5f,0);
		this.setScale(0.8f);
		InitBody();
		this.setScale(1);
		
		paddingx = GameData.getInstance().getPlayerSpeed();
		
		bloodTiled = new AnimatedSprite(this.getWidth()*0.5f, this.getHeight()*0.6f, ResourcesManager.getInstance().BloodTiledRegion, ResourcesManager.getInstance().vbom);
		bloodTiled.setVisible(false);
		this.attachChild(bloodTiled);
		
		noDamageIcon = new Sprite(this.getWidth()*0.5f, this.getHeight()*0.5f, ResourcesManager.getInstance().NoDamageRegion, ResourcesManager.getInstance().vbom);
		noDamageIcon.setVisible(false);
		noDamageIcon.setZIndex(999);
		this.attachChild(noDamageIcon);
		
		jumpAni = new AnimatedSprite(5f, 15, ResourcesManager.getInstance().JumpFireTiled, ResourcesManager.getInstance().vbom);
		jumpAni.setFlippedHorizontal(true);
		jumpAni.animate(100,true);
		jumpAni.setVisible(false);
		this.attachChild(jumpAni);
		
		// Hidden 20 by 5 rectangle at the feet, handed out by getFootRectangle; its red color only
		// shows if made visible.
		footRectangle = new Rectangle(this.getWidth()*0.5f, 10, 20, 5, ResourcesManager.getInstance().vbom);
		footRectangle.setVisible(false);
		footRectangle.setColor(1,0,0);
		this.attachChild(footRectangle);
		
		createArm();
		createReloadingBar();
		initMUDPSystem();	
		// Needed so the z-indexes set above, 999 for the no-damage icon and 100 for the mud
		// particles, take effect in draw order.
		this.sortChildren();
	}
	
	public HeroSprite(float mX, float mY,ITiledTextureRegion HeroTiled,boolean isShow) {
		super(mX, mY,HeroTiled,ResourcesManager.getInstance().vbom);
		this.setFlippedHorizontal(true);
		this.setScaleCenter(0.5f,0);
		createArm();
	}
	
	public void InitBody(){
		final HashMap<String, String> userData = new HashMap<String, String>();
		userData.put("type", "hero");
		
		heroBody = PhysicsFactory.createBoxBody( Registry.sGameScene.mPhysicsWorld, this, BodyDef.BodyType.DynamicBody,GameScene.OBJECT_FIXTURE_DEF);

		heroBody.setUserData(userData);
		// A huge angular damping keeps the box from spinning on impacts.
		heroBody.setAngularDamping(999);

		// The connector copies the body's position to the sprite but not its rotation, so the
		// sprite stays upright.
		Registry.sGameScene.mPhysicsWorld.registerPhysicsConnector( new PhysicsConnector( this, heroBody, true, false ) );	
	}
	
	public void Init(){
		
		// Cooldown shrinks by 10 per day: CDay 1 gives 510, CDay 5 gives 470.
		Registry.sGameScene.coolDown.setCooldownDelay(520-10*Registry.sGameScene.CDay);
		shellX = getX();
		shellY = getY();
		cloudJump = true;
		isMoving = false;
		showPS(false);

		sortChildren();
	}
	
	public void Stop(){
		heroBody.setLinearVelocity(0, 0);
		isMoving = false;
	}
	
	public void MoveToLeft(){
		FlippedSetting(true);
		isMoving = true;
		// Velocity is only rewritten when x differs, and the current y is kept so a fall or jump
		// is not cut short.
		if(heroBody.getLinearVelocity().x!=-paddingx){
			float ly = heroBody.getLinearVelocity().y;
			heroBody.setLinearVelocity(-paddingx, ly);
		}				
	}

	public void MoveToRight(){
		FlippedSetting(false);
		isMoving = true;
		if(heroBody.getLinearVelocity().x!=paddingx){
			float ly = heroBody.getLinearVelocity().y;
			heroBody.setLinearVelocity(paddingx, ly);
		}
	}
	
	/**
	 * The arm recoils 5 degrees over 0.06 s and the shot fires when that first rotation ends, then
	 * the arm returns over 0.07 s; clearing modifiers first restarts the recoil on rapid fire, and
	 * a cleared sequence never reaches its finish callback, so that interrupted shot fires
	 * nothing.
	 */
	public void FireLong(){
		showShortOrLongWeapon(false);
		SFXManager.playAKFire(0.8f, 0.8f);
		heroArm.clearEntityModifiers();
		if(!isFlippedHorizontal()){
			heroArm.registerEntityModifier(new SequenceEntityModifier(
					new RotationModifier(0.06f, 0, 5, new IEntityModifier.IEntityModifierListener() {					
								@Override
								public void onModifierStarted(
										IModifier<IEntity> pModifier, IEntity pItem) {
									
								}
								@Override
								public void onModifierFinished(
										IModifier<IEntity> pModifier, IEntity pItem) {
									// The flash's own x, y are run through the flash's transform,
									// then moved by 1.2 gun widths in x and down 0.65 gun heights;
									// with a 100 by 40 gun that is +120 and -26 here.
									GunFirePosition=heroArm.getCurrentLongWeapon().getaGunFire().convertLocalCoordinatesToSceneCoordinates(
											heroArm.getCurrentLongWeapon().getaGunFire().getX(), 
											heroArm.getCurrentLongWeapon().getaGunFire().getY());
									GunFirePosition[0] = GunFirePosition[0] + heroArm.getCurrentLongWeapon().getWidth()*1.2f;
									GunFirePosition[1] = GunFirePosition[1] - heroArm.getCurrentLongWeapon().getHeight()*0.65f;
	                                
									shellX = GunFirePosition[0]+50;
									shellY = GunFirePosition[1];
									addShell();
                                    
									// Direction argument 1 is used in this unflipped branch and 0
									// in the flipped one; damage is bullet power plus gun power.
									BulletManager.getInstance().createBullet(GunFirePosition[0],GunFirePosition[1],1,GunInfo.bulletPower+GunInfo.gunPower);
                                    
									heroArm.getCurrentLongWeapon().getaGunFire().animate(70,false);
								}
							},EaseStrongOut.getInstance()),
					new RotationModifier(0.07f, 5, 0, EaseBackOut.getInstance()))
					);
		}else{
			heroArm.registerEntityModifier( new SequenceEntityModifier(
					new RotationModifier(0.06f, 0, -5, new IEntityModifier.IEntityModifierListener() {					
						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {
							
						}
						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem) {
							GunFirePosition=heroArm.getCurrentLongWeapon().getaGunFire().convertLocalCoordinatesToSceneCoordinates(
									heroArm.getCurrentLongWeapon().getaGunFire().getX(), 
									heroArm.getCurrentLongWeapon().getaGunFire().getY());
							GunFirePosition[0] = GunFirePosition[0] - heroArm.getCurrentLongWeapon().getWidth()*1.2f;							
							GunFirePosition[1] = GunFirePosition[1] - heroArm.getCurrentLongWeapon().getHeight()*0.65f;
							
							shellX = GunFirePosition[0]-50;
							shellY = GunFirePosition[1];
							addShell();
							
							BulletManager.getInstance().createBullet(GunFirePosition[0],GunFirePosition[1],0,GunInfo.bulletPower+GunInfo.gunPower);
							heroArm.getCurrentLongWeapon().getaGunFire().animate(70,false);
						}
					},EaseStrongOut.getInstance()),
		new RotationModifier(0.07f, -5, 0, EaseBackOut.getInstance())));

		}
		
	}
	
	
	public boolean isMoving(){
		return isMoving;
	}
	
	/**
	 * The blade swings 20 to 100 degrees in 0.15 s, then back to 0 in 0.2 s, with damage dealt as
	 * that return starts, then to 20 in 0.06 s; the flipped branch mirrors every angle.
	 */
	public void FireShort(){
		showShortOrLongWeapon(true);	
		heroArm.clearEntityModifiers();
		if(!isFlippedHorizontal()){	
			// 挥动刀
			heroArm.registerEntityModifier(new SequenceEntityModifier(
							new RotationModifier(0.15f, 20, 100, EaseStrongOut.getInstance()),
							new RotationModifier(0.2f, 100, 0, new IEntityModifier.IEntityModifierListener() {					
								@Override
								public void onModifierStarted(
										IModifier<IEntity> pModifier, IEntity pItem) {
									ShortDamage();
								}
								@Override
								public void onModifierFinished(
										IModifier<IEntity> pModifier, IEntity pItem) {						
								}
							},EaseBackOut.getInstance()),
					new RotationModifier(0.06f, 0, 20, EaseStrongOut.getInstance())
							));
		}else{	 
			heroArm.registerEntityModifier( new SequenceEntityModifier(
							new RotationModifier(0.15f, -20, -100, EaseStrongOut.getInstance()),
							new RotationModifier(0.2f, -100, 0, new IEntityModifier.IEntityModifierListener() {					
								@Override
								public void onModifierStarted(
										IModifier<IEntity> pModifier, IEntity pItem) {
									ShortDamage();
								}
								@Override
								public void onModifierFinished(
										IModifier<IEntity> pModifier, IEntity pItem) {
								}
							},EaseBackOut.getInstance()),
					new RotationModifier(0.06f, 0, -20, EaseStrongOut.getInstance())
					));
		}
	}
	/**
	 * Damage grows with CDay: at CDay 3 enemies take 7.5 with cloudJump set and 12.5 without, the
	 * boss receives -8.5 or -16.5; at CDay 1 every case is 1.5.
	 */
	public void ShortDamage(){
		SFXManager.playCut(1, 1);
		// Size is re-read each pass, so the loop follows the current enemy list.
		for(int i=0;i<EnemyManager.getInstance().getmEnemys().size();i++){
			EnemySprite enemySprite = EnemyManager.getInstance().getmEnemys().get(i);
			if(enemySprite.collidesWith(shortFireRange)){
				if(isCloudJump()){
					enemySprite.ShortDamage((Registry.sGameScene.CDay-1)*3+1.5f);
				}else{
					enemySprite.ShortDamage(5.5f*(Registry.sGameScene.CDay-1)+1.5f);
				}
			}
		}
		if(SuperManager.getInstance().getmSuperTools().size()!=0){
			for(int j=0;j<SuperManager.getInstance().getmSuperTools().size();j++){
				SuperTool superTool = SuperManager.getInstance().getmSuperTools().get(j);
				// Only unused super tools touched by the blade range are activated.
				if(superTool.collidesWith(shortFireRange) && !superTool.isUsed()){
					superTool.active();
				}
			}
		}
		if(BossManager.getInstance().getsBoss()!=null){
			if(shortFireRange.collidesWith(BossManager.getInstance().getsBoss().getBossBody())){
				if(isCloudJump()){
					BossManager.getInstance().getsBoss().shortDamaged(-1.5f-3.5f*(Registry.sGameScene.CDay-1));
				}else{
					BossManager.getInstance().getsBoss().shortDamaged(-1.5f-7.5f*(Registry.sGameScene.CDay-1));
				}
			}
		}
	}
	
	/**
	 * The sprite and jump flame take the opposite flag from the arm, blood and weapons;
	 * FlippedSetting(true), as MoveToLeft calls it, leaves the sprite unflipped.
	 */
	public void FlippedSetting(boolean isFlipped){
		setFlippedHorizontal(!isFlipped);
		bloodTiled.setFlippedHorizontal(isFlipped);
		heroArm.setFlippedHorizontal(isFlipped);
		jumpAni.setFlippedHorizontal(!isFlipped);
		heroArm.getCurrentWeapon().setFlippedHorizontal(isFlipped);
		heroArm.getCurrentLongWeapon().getaGunFire().setFlippedHorizontal(isFlipped);
		// FlippedGun is called only when the gun's flag actually differs, so repeated moves in one
		// direction do not refire it.
		if(heroArm.getCurrentLongWeapon().isFlippedHorizontal()!=isFlipped){
			heroArm.getCurrentLongWeapon().FlippedGun(isFlipped);
		}
		// Each branch mirrors the layout: flash at -80 or 163, melee range at -30 or width+30,
		// jump flame at 78 or 5, arm pivot and tilt swapped, and the blade at -0.75 or 1.75 arm
		// widths with rotation 34 or -34.
		if(isFlipped){
			float firey = heroArm.getCurrentLongWeapon().getHeight()*0.68f;
			heroArm.getCurrentLongWeapon().getaGunFire().setPosition(-80, firey);
			shortFireRange.setPosition(-30, shortFireRange.getY());
			jumpAni.setPosition(78, 15);
			// Shell position is reset to the gun's size in local units; the next shot overwrites
			// it with scene coordinates.
			shellX = heroArm.getCurrentLongWeapon().getWidth();
			shellY = heroArm.getCurrentLongWeapon().getHeight();
			heroArm.setRotationCenter(0.74f,0.35f);
			heroArm.setRotation(5);
			heroArm.setPosition(53, 45);
			if(heroArm.getCurrentWeapon()!=null){
				heroArm.getCurrentWeapon().setPosition(-heroArm.getWidth()*0.75f, heroArm.getCurrentWeapon().getY());
				heroArm.getCurrentWeapon().setRotation(34);
			}
			if(heroArm.getCurrentLongWeapon()!=null){
				heroArm.getCurrentLongWeapon().setPosition(-heroArm.getWidth()*0.25f, heroArm.getCurrentLongWeapon().getY());
			}
		}else{
			float firey = heroArm.getCurrentLongWeapon().getHeight()*0.68f;
			heroArm.getCurrentLongWeapon().getaGunFire().setPosition(163, firey);
			shortFireRange.setPosition(getWidth()+30, shortFireRange.getY());
			jumpAni.setPosition(5, 15);
			shellX = heroArm.getCurrentLongWeapon().getWidth();
			shellY = heroArm.getCurrentLongWeapon().getHeight();
			heroArm.setRotationCenter(0.26f,0.65f);
			heroArm.setRotation(-5);
			heroArm.setPosition(32, 45);
			if(heroArm.getCurrentWeapon()!=null){
				heroArm.getCurrentWeapon().setPosition(heroArm.getWidth()*1.75f, heroArm.getCurrentWeapon().getY());
				heroArm.getCurrentWeapon().setRotation(-34);
			}
			if(heroArm.getCurrentLongWeapon()!=null){
				heroArm.getCurrentLongWeapon().setPosition(heroArm.getWidth()*1.25f, heroArm.getCurrentLongWeapon().getY());
			}
		}
	}
	
	public void addShell(){
		Sprite shell = Registry.sGameScene.shellmachine_pool.ObtainSprite(shellX,shellY);
		if(this.isFlippedHorizontal()){
			// The pooled shell moves 60 units in x along a jump arc over one second, left when
			// flipped and right otherwise, and is tracked in mShells.
			shell.registerEntityModifier(new JumpModifier(1, shell.getX(), shell.getX()-60, shell.getY(), -50, -130, 1));
		}else{
			shell.registerEntityModifier(new JumpModifier(1, shell.getX(), shell.getX()+60, shell.getY(), -50, -130, 1));
		}
		Registry.sGameScene.mShells.add(shell);
	}
	
	/**
	 * Only spawning stops; particles already out keep fading until they expire.
	 */
	public void showPS(boolean isshow){
		isPS = isshow;
		particleSystem.setParticlesSpawnEnabled(isshow);
	}
	
	public void showNoDamage(boolean isshow){
		noDamageIcon.setVisible(isshow);
	}
	
	/**
	 * Plays once at 80 ms per frame, with the blood visible only while it runs.
	 */
	public void showBlood(){

		bloodTiled.animate(80,false, new AnimatedSprite.IAnimationListener() {					
			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
					int pInitialLoopCount) {
				bloodTiled.setVisible(true);
			}				
			@Override
			public void onAnimationLoopFinished(
					AnimatedSprite pAnimatedSprite, int pLoopCount,
					int pRemainingLoopCount) {			
			}
			@Override
			public void onAnimationFrameChanged(
					AnimatedSprite pAnimatedSprite, int pOldFrameIndex,
					int pNewFrameIndex) {							
			}
			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
				bloodTiled.setVisible(false);
			}
		});
	}
	
	/**
	 * The arm pivot (0.26, 0.65) and position 32, 45 match the unflipped layout from
	 * FlippedSetting, and the arm starts showing the gun.
	 */
	public void createArm(){
		heroArm = new HeroArm(32, 45,ResourcesManager.getInstance().PlayerArmRegion);
		heroArm.setRotationCenter(0.26f,0.65f);
		heroArm.Init();
		attachChild(heroArm);
		
		//创建刀攻击范围
		shortFireRange = new Rectangle(this.getWidth()+30, this.getHeight()*0.5f, 48, 70, ResourcesManager.getInstance().vbom);
		shortFireRange.setVisible(false);
		attachChild(shortFireRange);
		showShortOrLongWeapon(false);
	}
	
	public void createReloadingBar(){
		reloadingBar = new ReloadingBar(this.getWidth()*0.5f, this.getHeight()+10, ResourcesManager.getInstance().ReloadingFrameRegion, ResourcesManager.getInstance().ReloadingRealRegion);
		// Bar starts at a 100 maximum and full progress, 10 above the sprite's top.
		reloadingBar.Init(100);
		reloadingBar.setProcess(100);
		attachChild(reloadingBar);
	}
	
	/**
	 * Mud puffs from the feet: 4 to 10 per second, at most 50 alive, x speed -80 to 80, y speed 50
	 * to 100, fading to 0.8 alpha and 0.4 scale over 1.3 s, expiring after 1.4 to 2 s.
	 */
	private void initMUDPSystem(){
		isPS = true;
		ppe = new PointParticleEmitter(this.getWidth()*0.5f, 10);
	    particleSystem = new SpriteParticleSystem(ppe, 4, 10, 50, ResourcesManager.getInstance().mudTextureRegion, ResourcesManager.getInstance().vbom);
	    particleSystem.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA));
	    particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-80, 80,50,100));
	    particleSystem.addParticleInitializer(new ScaleParticleInitializer<Sprite>(1)); 
	    particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(1.4f,2));
	    particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(0, 1.3f, 1, 0.8f));
	    particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 1.3f, 1, 0.4f));
	    particleSystem.setZIndex(100);
	    particleSystem.setParticlesSpawnEnabled(true);
	    this.attachChild(particleSystem);
	}
		
	/**
	 * Shows the blade and hides the gun when isShort is true, the reverse otherwise; the arm is
	 * set to -20 degrees for the blade and 0 for the gun.
	 */
	public void showShortOrLongWeapon(boolean isShort){
		if(isShort){
			heroArm.setRotation(-20);
			if(heroArm.getCurrentWeapon()!=null){
				heroArm.getCurrentWeapon().setVisible(true);
			}
			if(heroArm.getCurrentLongWeapon()!=null){
				heroArm.getCurrentLongWeapon().setVisible(false);
			}
		}else{
			heroArm.setRotation(0);
			if(heroArm.getCurrentWeapon()!=null){
				heroArm.getCurrentWeapon().setVisible(false);
			}
			if(heroArm.getCurrentLongWeapon()!=null){
				heroArm.getCurrentLongWeapon().setVisible(true);
			}
		}		
	}

	public ReloadingBar getReloadingBar() {
		return reloadingBar;
	}

	public HeroArm getHeroArm() {
		return heroArm;
	}

	public Body getHeroBody() {
		return heroBody;
	}

	public boolean isCloudJump() {
		return cloudJump;
	}

	public void setCloudJump(boolean cloudJump) {
		this.cloudJump = cloudJump;
		// The jump flame is visible exactly while cloudJump is false.
		if(cloudJump){
			jumpAni.setVisible(false);
		}else{
			jumpAni.setVisible(true);
		}
	}

	public Rectangle getFootRectangle() {
		return footRectangle;
	}

	public Sprite getNoDamageIcon() {
		return noDamageIcon;
	}

	
}
