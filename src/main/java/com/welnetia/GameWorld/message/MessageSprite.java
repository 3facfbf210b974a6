/*
 * A message frame sprite with one child Text placed at (300, 35) inside the frame. Init replaces
 * the text and leaves the frame unchanged.
 */
package com.welnetia.GameWorld.message;

import com.welnetia.manager.ResourcesManager;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.util.adt.align.HorizontalAlign;

public class MessageSprite extends Sprite{
	private Text messageText;
	
	public MessageSprite(float pX, float pY) {
		super(pX, pY, ResourcesManager.getInstance().MessageFrameRegion,ResourcesManager.getInstance().vbom);
		
		// The text buffer is fixed at 500 characters when it is built.
		messageText = new Text(300, 35, ResourcesManager.getInstance().fontSmall, "", 500, ResourcesManager.getInstance().vbom);
		messageText.setScale(0.77f);
		messageText.setHorizontalAlign(HorizontalAlign.CENTER);
		messageText.setAutoWrap(AutoWrap.WORDS);
		// The wrap width applies before the 0.77 scale, so the wrapped lines appear about 450 ×
		// 0.77 ≈ 346 pixels wide.
		messageText.setAutoWrapWidth(450);
		
		attachChild(messageText);
	}
	
	public void Init(String message){
		messageText.setText(message);
	}

}
