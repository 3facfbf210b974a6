/*
 * A composite gun whose main body and its hand, foot and foot2 children switch tiles to show
 * upgrade levels. It also carries aim, shoot, muzzle-flash, bullets, rockets, fireball and ice
 * parts, and the last four start hidden. FlippedGun mirrors the gun horizontally: it flips each
 * listed part and either reflects its x position or restores the fixed layout. The Upgrade methods
 * set tile indexes directly, and GunUpgradeItem passes its current level as the index.
 */
package com.welnetia.GameWorld.Gun;

import com.welnetia.manager.ResourcesManager;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;

public class UpgradeGun extends AnimatedSprite{

	public AnimatedSprite GunFoot; 
    public AnimatedSprite GunFoot2;  
	public AnimatedSprite GunHand;
	private Sprite GunAim;
	private Sprite GunShoot;
	
	private AnimatedSprite aGunFire;
	
	private AnimatedSprite GunBullets;
	private AnimatedSprite GunRockets;	
	
	
	private AnimatedSprite GunFire;
	private AnimatedSprite GunIce;
	
	public UpgradeGun(float pX, float pY) {
		super(pX, pY, ResourcesManager.getInstance().GunMainPartRegion, ResourcesManager.getInstance().vbom);
	    
		InitGunParts();
	}
	
	
	public void InitGunParts(){
		
	   GunHand= new AnimatedSprite(-7, 12, ResourcesManager.getInstance().GunHandPartRegion, ResourcesManager.getInstance().vbom);
		
	   GunHand.setZIndex(-1);
	   attachChild(GunHand);
		
	   GunFoot= new AnimatedSprite(132, 27, ResourcesManager.getInstance().GunFootPartRegion, ResourcesManager.getInstance().vbom);
		
	   GunFoot.setZIndex(-2);
	   attachChild(GunFoot);
	   
	   GunFoot2= new AnimatedSprite(120, 6, ResourcesManager.getInstance().GunFoot2PartRegion, ResourcesManager.getInstance().vbom);
		
	   GunFoot2.setZIndex(1);
	   attachChild(GunFoot2);
	   
	   GunAim= new Sprite(45, 40, ResourcesManager.getInstance().GunAimPartRegion, ResourcesManager.getInstance().vbom);
	   GunAim.setZIndex(-10);
	   
	   
	   GunShoot= new Sprite( 50, 5, ResourcesManager.getInstance().GunShootPartRegion, ResourcesManager.getInstance().vbom);
	   GunShoot.setZIndex(-5);
	   attachChild(GunShoot);
	   
	   // The flash x is derived from the body width plus the foot width minus 85, which puts it
	   // near the muzzle past the foot part.
	   aGunFire= new AnimatedSprite( getWidth()+ GunFoot.getWidth()-85, getHeight()*0.6f, ResourcesManager.getInstance().GunFireRegion, ResourcesManager.getInstance().vbom);
	   aGunFire.setCurrentTileIndex(3);
	   aGunFire.setZIndex(-10);
	   attachChild(aGunFire);
	   
	   GunBullets = new AnimatedSprite(50, -17, ResourcesManager.getInstance().GunBulletsRegion, ResourcesManager.getInstance().vbom);
	   GunBullets.setCurrentTileIndex(0);
	   attachChild(GunBullets);
	   
	   GunRockets= new AnimatedSprite(119, 48, ResourcesManager.getInstance().GunRocketsRegion, ResourcesManager.getInstance().vbom);
	   GunRockets.setCurrentTileIndex(0);
	   attachChild(GunRockets);
	   
	   GunFire= new AnimatedSprite(70, 30, ResourcesManager.getInstance().GunFireBallRegion, ResourcesManager.getInstance().vbom);
	   GunFire.setCurrentTileIndex(0);
	   attachChild(GunFire);
	   
	   GunIce= new AnimatedSprite(45, 30, ResourcesManager.getInstance().GunIceRegion, ResourcesManager.getInstance().vbom);
	   GunIce.setCurrentTileIndex(0);
	   attachChild(GunIce);
	   
	   
	   // The effect sprites stay hidden until other code shows them.
	   GunFire.setVisible(false);
	   GunIce.setVisible(false);
	   
	   GunBullets.setVisible(false);
	   GunRockets.setVisible(false);
	   
	   // Scaling the parent also scales every attached part, so child offsets stay in unscaled
	   // local units.
	   setScale(0.8f);
	   
	   // Applies the z-order set above: aim and flash at -10 furthest back, then shoot at -5, foot
	   // at -2 and hand at -1, the unset parts at 0, and foot2 at 1 in front.
	   sortChildren();
	   		
	}
	 
	/**
	 * Flipping reflects each part's current x about the body width (newX = width − x), so the true
	 * branch expects parts to be at their unflipped positions; false instead restores fixed
	 * coordinates.
	 */
	public void FlippedGun(boolean isFlipp){
		
		setFlippedHorizontal(isFlipp);
		
		GunFoot.setFlippedHorizontal(isFlipp);
		GunFoot2.setFlippedHorizontal(isFlipp);
		GunHand.setFlippedHorizontal(isFlipp);
		
		GunAim.setFlippedHorizontal(isFlipp);
		GunShoot.setFlippedHorizontal(isFlipp);
		
		
		GunFire.setFlippedHorizontal(isFlipp);
		GunIce.setFlippedHorizontal(isFlipp);
		
		GunBullets.setFlippedHorizontal(isFlipp);
		GunRockets.setFlippedHorizontal(isFlipp);
				
		if(isFlipp){
			
			GunFoot.setPosition(getWidth()-GunFoot.getX(), GunFoot.getY());
			
			GunFoot2.setPosition(getWidth()-GunFoot2.getX(), GunFoot2.getY());
			GunHand.setPosition(getWidth()-GunHand.getX(), GunHand.getY());
			
			GunAim.setPosition(getWidth()-GunAim.getX(), GunAim.getY());
			GunShoot.setPosition( getWidth()-GunShoot.getX(), GunShoot.getY());
			
			GunFire.setPosition(getWidth()-GunFire.getX(), GunFire.getY());
			GunIce.setPosition(getWidth()-GunIce.getX(), GunIce.getY());
			  
			
			
			GunBullets.setPosition(getWidth()-GunBullets.getX(), GunBullets.getY());
			GunRockets.setPosition(getWidth()-GunRockets.getX(), GunRockets.getY());
			
		 }else{
			
		    GunFoot.setPosition(132, 27);
			
			GunFoot2.setPosition(120, 6);
			GunHand.setPosition(-7, 12);
			
			
			GunAim.setPosition(40, 34);
			GunShoot.setPosition( 50, 5);
			
			
			GunBullets.setPosition(50, -17);
			GunRockets.setPosition(119, 48);
			
			GunFire.setPosition(70, 30);
			GunIce.setPosition(45, 30);
		 }
	}
	
	/**
	 * Each argument is a tile index; level 0 shows tile 0, and every level needs a matching tile
	 * in the part's region.
	 */
	public void Upgrade(int mainNo, int handNo, int footNo, int footNo2){
		 this.setCurrentTileIndex(mainNo);
		
	     GunHand.setCurrentTileIndex(handNo);
	     GunFoot.setCurrentTileIndex(footNo);
	     GunFoot2.setCurrentTileIndex(footNo2);		 
	}
	public void UpgradeMain(int mainNo){
		 this.setCurrentTileIndex(mainNo);		
	}
	public void	UpgradeHand(int handNo){
		 GunHand.setCurrentTileIndex(handNo);
	}
	public void UpgradeFoot(int footNo){
		 GunFoot.setCurrentTileIndex(footNo);
	}
	public void UpgradeFoot2(int footNo2){
		 GunFoot2.setCurrentTileIndex(footNo2);
	}
	public AnimatedSprite getaGunFire() {
		return aGunFire;
	}
	
	
	
	 
}
