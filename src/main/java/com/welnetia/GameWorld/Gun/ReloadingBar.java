/*
 * A reload progress bar whose fill child grows from left to right. Init creates the fill and sets
 * the maximum, setInitProcess resets it and shows the bar, and setProcess is then called
 * repeatedly with increments. While the total stays below the maximum it returns true; on reaching
 * the maximum it plays the reload sound, resets the world's bullet count, hides itself and returns
 * false.
 */
package com.welnetia.GameWorld.Gun;

import com.norterex.activity.Registry;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SFXManager;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

public class ReloadingBar extends Sprite{

	private float currentProcess;
	private float maxProcess;
	
	private Sprite ReloadingReal;
	
	private ITextureRegion realRegion; 
	
	public ReloadingBar(float pX, float pY,
			ITextureRegion pReloadingBar, ITextureRegion pReloadingReal) {
		super(pX, pY, pReloadingBar, ResourcesManager.getInstance().vbom);
		
		realRegion= pReloadingReal;
		
	}

	public void Init(float maxP){
		 ReloadingReal= new Sprite(getWidth()*0.5f, 5 , realRegion , ResourcesManager.getInstance().vbom);
		 // Scaling from the left edge makes the fill grow rightward rather than from its centre.
		 ReloadingReal.setScaleCenter(0, 0.5f);
		 attachChild(ReloadingReal);
		 
		maxProcess=  maxP;
	}
	
	/**
	 * Init must be called first, because ReloadingReal is null until then.
	 */
	public void setInitProcess(){
		currentProcess=0;
		ReloadingReal.setScaleX(0);
		setVisible(true);
	}
	
	public boolean setProcess(float paddingProcess){
		
		boolean isReloading=false;
		
		currentProcess+= paddingProcess;
		if(currentProcess< maxProcess){
			// For example, a current value of 1.5 against a maximum of 3 gives 50, which becomes a
			// scale of 0.5.
			float scalex= (currentProcess*100/maxProcess)* 0.01f;
			ReloadingReal.setScaleX(scalex);
			isReloading=true;
		}else{
			SFXManager.playRebullet(1.0f, 1.0f);
			// Clamping keeps any overshoot from carrying into the next reload.
			currentProcess=maxProcess;
			ReloadingReal.setScaleX(1.0f);
			if(Registry.sGameWorld!=null){
			  Registry.sGameWorld.cleanBulletNo();
			}
			setVisible(false);
		}
		return isReloading;
	}
	
	 public void setMaxProcess(float maxProcess) {
		this.maxProcess = maxProcess;
	}
	 
	public float getMaxProcess() {
		return maxProcess;
	}
	
}
