/*
 * A shop row for one gun part, made of a name label, a progress bar, a price with an icon, and a
 * plus button. The constructor builds the price display, and Init must run before
 * InitUpgradeProcess because Init creates the progress bar. When the button is released, the item
 * checks that the level is below the maximum and that the player has at least the base price times
 * 3.9 to the power of the level. If so, setProcess raises the level, retiles the matching part of
 * the shared UpgradeGun, stores the level in GameData, charges the player and refreshes the price.
 */
package com.welnetia.GameWorld.Gun;

import com.norterex.activity.Registry;
import com.welnetia.Layer.WeaponShopLayer;
import com.welnetia.base.GameData;
import com.welnetia.manager.ResourcesManager;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.adt.color.Color;

public class GunUpgradeItem extends Sprite{

	
	private Sprite upgradeProcess;
	private Sprite upgradeButton;
	
	private Text upgradeItemText;
	
	/**
	 * The field initializer runs after the super constructor, so getWidth and getHeight already
	 * reflect the background region.
	 */
	private Sprite moneyIcon= new Sprite(getWidth()*0.31f, getHeight()*0.5f, ResourcesManager.getInstance().UpgradeIconRegion, ResourcesManager.getInstance().vbom);
	private Text moneyNeedText;
	
	private int currentUpgrade;
	private int MaxUpgrade;
	
	/**
	 * Values 1 to 4 select main, hand, foot or foot2, and itemType-1 indexes
	 * GunInfo.GunUpgradeMoney.
	 */
	private int itemType;
	public GunUpgradeItem(float pX, float pY) {
		super(pX, pY, ResourcesManager.getInstance().UpgradeBackRegion, ResourcesManager.getInstance().vbom);
	    moneyIcon.setZIndex(999);
	    attachChild(moneyIcon);
	    moneyNeedText= new Text(moneyIcon.getX()+ moneyIcon.getWidth()*0.5f+15 , moneyIcon.getY()-2, ResourcesManager.getInstance().font, "100", 20, ResourcesManager.getInstance().vbom);
	    moneyNeedText.setColor(Color.RED);
	    moneyNeedText.setScale(0.52f);
		moneyNeedText.setAlpha(0.77f);
		moneyNeedText.setZIndex(999);
		moneyNeedText.setHorizontalAlign(HorizontalAlign.CENTER);
		attachChild(moneyNeedText);
		
		moneyIcon.setScale(0.67f);
		moneyIcon.setAlpha(0.5f);
		
	}
	 public void Init(String itemName, int pMaxUpgrade, final int pitemType){
	    
		MaxUpgrade=pMaxUpgrade;
		itemType= pitemType;
		
		upgradeProcess= new Sprite(getWidth()*0.5f, getHeight()*0.5f, ResourcesManager.getInstance().UpgradeProcessRegion, ResourcesManager.getInstance().vbom);
		upgradeProcess.setScaleCenter(0, 0.5f);
		attachChild(upgradeProcess);
	    
		upgradeItemText= new Text(-52, getHeight()*0.5f, ResourcesManager.getInstance().fontArchive, "", 30, ResourcesManager.getInstance().vbom);
		upgradeItemText.setHorizontalAlign(HorizontalAlign.RIGHT);
		upgradeItemText.setText(itemName);
		attachChild(upgradeItemText);
		
		upgradeButton= new Sprite(getWidth()+30, getHeight()*0.5f, ResourcesManager.getInstance().UpgradePlusButtonRegion, ResourcesManager.getInstance().vbom){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				 
				// A press only shrinks the button and falls through to the else branch, which
				// hands non-release events to the superclass; only a release is consumed with
				// true.
				if(pSceneTouchEvent.isActionDown()){
					setScale(0.95f);
				}
				
				if(pSceneTouchEvent.isActionUp()){
					refreshMoneyneed();
					setScale(1.0f);
					if(currentUpgrade< MaxUpgrade){
						// The price grows geometrically; for type 1 (base 145) at level 2 it is
						// about 145 × 15.21, which is about 2205.
						if(Registry.sPlayerMoney>= GunInfo.GunUpgradeMoney[pitemType-1]* Math.pow(3.9f, currentUpgrade)){
							setProcess(1, (GunInfo.GunUpgradeMoney[pitemType-1]* Math.pow(3.9f, currentUpgrade)));
						}
					}
				}else{
					return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
							pTouchAreaLocalY);
				}
			
				return true;
			}
			
		};
		
		attachChild(upgradeButton);
		sortChildren();
	 }
	
	 public void InitUpgradeProcess(int cP){
		 
		 currentUpgrade=cP;
		 // Integer division truncates the percentage before scaling; for example, 1 of 3 gives 33,
		 // so the bar is scaled to 0.33.
		 float scalex= (float)(currentUpgrade*100/MaxUpgrade)* 0.01f;
		 upgradeProcess.setScaleX(scalex);
		 
		 refreshMoneyneed();
		 
	 }
	
	 public void setProcess(int paddingProcess, double money){
		
		 currentUpgrade+= paddingProcess;
		 // The level is clamped at MaxUpgrade, and the bar is then filled completely.
		 if(currentUpgrade< MaxUpgrade){
			 float scalex= (float)(currentUpgrade*100/MaxUpgrade)* 0.01f;
			 upgradeProcess.setScaleX(scalex);
		 }else{
			 currentUpgrade=MaxUpgrade;
			 upgradeProcess.setScaleX(1.0f);
		 }
		 
		 switch(itemType){
		   case 1: Registry.sShopUpgradeGun.UpgradeMain(currentUpgrade);  GameData.getInstance().setGunMain(currentUpgrade); break; 
		   case 2: Registry.sShopUpgradeGun.UpgradeHand(currentUpgrade);  GameData.getInstance().setGunHand(currentUpgrade); break;
		   case 3: Registry.sShopUpgradeGun.UpgradeFoot(currentUpgrade);  GameData.getInstance().setGunFoot(currentUpgrade); break;
		   case 4: Registry.sShopUpgradeGun.UpgradeFoot2(currentUpgrade); GameData.getInstance().setGunFoot2(currentUpgrade); break;
		 }
		 
		 // The double price is truncated to int here, and updateMoney negates it so the HUD
		 // subtracts it.
		 updateMoney((int)money);
		 
		 refreshMoneyneed();
		 
	 }
	
	 public void updateMoney(int pmoney){
		 Registry.sGameScene.hudPlayerIcon.UpdateMoney(-pmoney);
		 // Refreshes the shop's money display after the HUD total has changed.
		 WeaponShopLayer.getInstance().initPlayerMoney();
	 }
	 
	 
	 public Sprite getUpgradeButton() {
		return upgradeButton;
	}
	 
	public void refreshMoneyneed(){
		 
		// Shows the price of the next level, or "Max" with the icon hidden once the level reaches
		// MaxUpgrade.
		moneyNeedText.setText(String.valueOf(((int)(GunInfo.GunUpgradeMoney[itemType-1] * Math.pow(3.9f, currentUpgrade)))));
		if(currentUpgrade>= MaxUpgrade){
			moneyIcon.setVisible(false);
			moneyNeedText.setText("Max");
		}
		
	}
	
	 
}
