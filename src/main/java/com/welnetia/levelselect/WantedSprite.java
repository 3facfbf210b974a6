package com.welnetia.levelselect;

import com.welnetia.manager.ResourcesManager;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

/**
 * Icon for an enemy type, optionally tinted.
 */
public class WantedSprite extends Entity {
	private ITiledTextureRegion pTiled;
	private AnimatedSprite WantedIcon;
	
	public WantedSprite(int pEnemyType,float pscale)
	{
	// Types 1–4, 5–8 and 9–12 reuse the same four regions and are told apart only by the tint
	// below. Any unlisted type leaves pTiled null.
	switch (pEnemyType){
	case 1: pTiled =  ResourcesManager.getInstance().Enemy2Region;		
		break;
	case 2: pTiled =  ResourcesManager.getInstance().Enemy3Region;		
		break;
	case 3: pTiled =  ResourcesManager.getInstance().Enemy4Region;		
		break;
	case 4: pTiled =  ResourcesManager.getInstance().Enemy5Region;		
		break;
	case 5: pTiled =  ResourcesManager.getInstance().Enemy2Region;// this is the yellow one		
		break;
	case 6: pTiled =  ResourcesManager.getInstance().Enemy3Region;// this is the yellow one		
		break;
	case 7: pTiled =  ResourcesManager.getInstance().Enemy4Region;// this is the yellow one		
		break;
	case 8: pTiled =  ResourcesManager.getInstance().Enemy5Region;// this is the yellow one		
		break;
	case 9: pTiled =  ResourcesManager.getInstance().Enemy2Region;// this is the cyan one		
		break;
	case 10: pTiled =  ResourcesManager.getInstance().Enemy3Region;// this is the cyan one		
		break;
	case 11: pTiled =  ResourcesManager.getInstance().Enemy4Region;// this is the cyan one		
		break;
	case 12: pTiled =  ResourcesManager.getInstance().Enemy5Region;// this is the cyan one		
		break;
		

	case 20: pTiled =  ResourcesManager.getInstance().HeJiRegion;		
		break;
	case 30: pTiled =  ResourcesManager.getInstance().BossIconRegion;		
		break;
	}
	
	// Scale is set on the sprite, so this entity's own scale stays 1.
	WantedIcon =  new AnimatedSprite(0, 0, pTiled, ResourcesManager.getInstance().vbom);
	WantedIcon.setScale(pscale);
	attachChild(WantedIcon);
	
	
	
	// Yellow tint for types 5–8, alpha 0.99.
	if(pEnemyType == 5 || pEnemyType == 6 || pEnemyType == 7 || pEnemyType == 8){
	//Yellow
	WantedIcon.setColor(0.85f, 0.95f, 0.1f, 0.99f);}
	// Cyan tint for types 9–12.
	if(pEnemyType == 9 || pEnemyType == 10 || pEnemyType == 11 || pEnemyType == 12){
	//Cyan
	WantedIcon.setColor(0.1f, 0.95f, 0.7f, 0.99f);}
	
	}

}
