/*
 * A gun sprite that, once Init has been called, carries a muzzle-flash animation as a child,
 * placed according to the gun type given at construction.
 */
package com.welnetia.GameWorld.Gun;

import com.welnetia.manager.ResourcesManager;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

public class GunSprite extends Sprite {
   
	private int mGunType;
	
	private AnimatedSprite aGunFire;
	
	public GunSprite(float pX, float pY,
			ITextureRegion GunRegion,int GunType) {		
		super(pX, pY, GunRegion ,ResourcesManager.getInstance().vbom);
		mGunType= GunType;
	}
	
	public void Init(){
	   
	    aGunFire= new AnimatedSprite(0, 0, ResourcesManager.getInstance().GunFireRegion, ResourcesManager.getInstance().vbom);
		// The flash starts on tile 3, and zIndex -1 together with sortChildren draws it behind the
		// gun body.
		aGunFire.setCurrentTileIndex(3);
	    aGunFire.setZIndex(-1);
	    attachChild(aGunFire);
		
	    // Only types 2 and 3 move the flash to the right of the barrel; any other type leaves it
	    // at the gun's local origin.
	    switch(mGunType){
		    case 2:
		    	aGunFire.setPosition(getWidth()+20, getHeight()*0.75f);  break;
		    case 3:  
		    	aGunFire.setPosition(getWidth()+20, getHeight()*0.5f);   break;		    	
		  }
		  sortChildren();
		
	   
	}

	public AnimatedSprite getaGunFire() {
		return aGunFire;
	}
	
	public int getmGunType() {
		return mGunType;
	}
}
