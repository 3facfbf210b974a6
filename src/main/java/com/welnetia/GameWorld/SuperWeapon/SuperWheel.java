/*
 * A plain sprite carrying a used flag that starts false and is set and read by callers; it adds no
 * other behavior.
 */
package com.welnetia.GameWorld.SuperWeapon;

import com.welnetia.manager.ResourcesManager;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

public class SuperWheel extends Sprite {
	
	private boolean isUsed = false;

	public SuperWheel(float pX, float pY,
			ITextureRegion pITexture) {
		super(pX, pY, pITexture, ResourcesManager.getInstance().vbom);
	}

	public boolean isUsed() {
		return isUsed;
	}

	public void setUsed(boolean isUsed) {
		this.isUsed = isUsed;
	}

}
