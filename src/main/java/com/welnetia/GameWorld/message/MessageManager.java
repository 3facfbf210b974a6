/*
 * A singleton that owns one message sprite on the game scene's HUD. Init must run before
 * showMessage, because it creates the sprite. showMessage picks the text by level, waits 2 s,
 * slides the sprite from x -500 to 230 in 0.66 s, holds for 4.6 s and slides it back, 7.92 s in
 * all.
 */
package com.welnetia.GameWorld.message;

import com.norterex.activity.Registry;

import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.util.modifier.ease.EaseSineInOut;

public class MessageManager {
	private static final MessageManager INSTANCE = new MessageManager();
	private MessageSprite messageSprite;
	
	public static MessageManager getInstance(){
		return INSTANCE;
	}
	
	public void Init(){
		messageSprite = new MessageSprite(-500, 124);
		Registry.sGameScene.hud.attachChild(messageSprite);
	}
	
	//显示消息
	public void showMessage(int level){
		// Clearing first means a new call restarts the sequence instead of running two moves at
		// once.
		messageSprite.clearEntityModifiers();
		//set data
		switch(level){
		case 1:
			messageSprite.Init("Man, You're dead! My army will get the final victory! You will be my Tomorrow's breakfast!");
			break;
		case 2:
			messageSprite.Init("Hero, I'm angry! You are trampling on the dignity of God! Accept the sanctions!");
			break;
		case 3:
			messageSprite.Init("##### YOU ARE DEADING! ####");
			break;
		}
		messageSprite.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(2.0f),
				new MoveModifier(0.66f, -500, 124, 230, 124,EaseSineInOut.getInstance()),
				new DelayModifier(4.6f),
				new MoveModifier(0.66f, 230, 124, -500, 124,EaseSineInOut.getInstance())
				));
	}
	
	
}
