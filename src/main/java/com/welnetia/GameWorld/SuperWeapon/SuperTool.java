/*
 * An animated pickup sprite backed by a dynamic Box2D body, whose tile frame selects one of four
 * super effects. Init sets the frame, clears the timer and blink state, and creates the body.
 * Update adds elapsed time: an unused tool starts a looping blink 2 seconds before the 8.5-second
 * limit and is marked used when the limit is reached. active fires the effect for the current
 * frame and also marks the tool used. setUsed(true) stops the blink, restores full alpha and moves
 * the body to a fixed parking point, so callers read isUsed to find finished tools.
 */
package com.welnetia.GameWorld.SuperWeapon;

import javax.microedition.khronos.opengles.GL10;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.norterex.activity.Registry;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.scene.GameScene;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.util.Vector2Pool;

public class SuperTool extends AnimatedSprite {

	private Body toolBody;
	
	/**
	 * Lifetime in the same units Update receives; blinking starts at 8.5 - 2 = 6.5.
	 */
	private static final float updateTime = 8.5f;
	//当前Tool种类
	private int toolType;
	private boolean isUsed;
	private float updateTimePadding;
	private boolean isblink;
	
	public SuperTool(float pX, float pY) {
		super(pX, pY, ResourcesManager.getInstance().superweaponTiled,ResourcesManager.getInstance().vbom);
	}

	
	/**
	 * Call after taking a tool from the pool; each call creates and registers a new body for this
	 * sprite.
	 */
	public void Init(int ptoolType) {
		setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		setAlpha(1.0f);
		
		isblink = false;
		updateTimePadding = 0;
		toolType = ptoolType;
		// The tile index equals the type, and active switches on the tile index, so the type
		// passed here decides the effect.
		setCurrentTileIndex(ptoolType);
		setUsed(false);
		InitBody();
	}
	
	//设置物理体
	public void InitBody(){
		// The box is sized from this sprite and uses the scene's zombie fixture definition.
		toolBody = PhysicsFactory.createBoxBody(Registry.sGameScene.mPhysicsWorld, this, BodyDef.BodyType.DynamicBody, GameScene.ZOMBIE_FIXTURE_DEF);
		// The two true flags make the body drive both the sprite's position and its rotation.
		Registry.sGameScene.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, toolBody, true, true));
	}
	
	public void Update(float pSecond){
		//未被使用时,超时前2秒开始闪烁,超时后回收
		updateTimePadding += pSecond;
		// Example: the first frame at or after 6.5 s starts blinking, and the first frame at or
		// after 8.5 s retires the tool; a used tool skips the whole block.
		if(updateTimePadding>=updateTime-2&&isUsed()==false){
			// The flag keeps a new blink loop from being added on every frame past 6.5 s.
			if(isblink==false){
				//闪烁
				this.registerEntityModifier(new LoopEntityModifier(null, -1, null,
						new SequenceEntityModifier(
								new AlphaModifier(0.3f, 1.0f, 0.5f),
								new AlphaModifier(0.3f, 0.5f, 1.0f))));
				isblink=true;
			}
			if(updateTimePadding>=updateTime){
				setUsed(true);
				// The timer restarts so a tool that is used again counts from zero.
				updateTimePadding = 0;
			}
		}
	}
	
	//回收
	public boolean isUsed() {
		return isUsed;
	}
	public void setUsed(boolean isUsed) {
		this.isUsed = isUsed;
		if(isUsed==true){
			//重置
			clearEntityModifiers();
			setAlpha(1.0f);
			// With the connector's default of 32 pixels per meter, this point is (1000, -1000) in
			// scene pixels, the same spot where the pool creates tools.
			final Vector2 vector2 = Vector2Pool.obtain(31.25f,-31.25f);
			toolBody.setTransform(vector2, 0);
			// setTransform reads the values when called, so the pooled vector can be handed back
			// at once.
			Vector2Pool.recycle(vector2);
		}
	}

	public Body getToolBody() {
		return toolBody;
	}

	//使用效果
	public void active(){
		// Frames 0 to 3 each call the super manager; any other frame triggers nothing but is still
		// marked used.
		switch(getCurrentTileIndex()){
		case 0:
			//加强心脏
			Registry.sGameWorld.getSuperManager().activeHeart();
			break;
		case 1:
			//火箭筒
			Registry.sGameWorld.getSuperManager().createRocket(ResourcesManager.getInstance().camera.getCenterX()-350f, 480+50);
			break;
		case 2:
			//轮子
			Registry.sGameWorld.getSuperManager().activeWheel();
			break;
		case 3:
			//无敌
			Registry.sGameWorld.getSuperManager().activeNoDamage();
			break;
		default:
			break;
		}
		setUsed(true);
	}

	
}
