/*
 * Loads resources with one frame, then builds a gun of each type 1 to 3 and checks where Init puts
 * its muzzle flash. The flash uses the gun-fire region at tile 3. Type 1 places it at x 0, and
 * types 2 and 3 place it at the gun width plus 20.
 */
package com.welnetia.GameWorld.Gun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.norterex.activity.GameDriver;
import com.welnetia.manager.ResourcesManager;

import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GunSpriteTest {
	@Test
	public void initPlacesTheMuzzleFlashByGunType() {
		new GameDriver().frames(1);
		// These are height fractions indexed by type - 1. For example, type 2 puts the flash at
		// three quarters of the gun height.
		float[] heights = {0, 0.75f, 0.5f};
		for (int type = 1; type <= 3; type++) {
			GunSprite gun = new GunSprite(100, 100, ResourcesManager.getInstance().GunAimPartRegion, type);
			gun.Init();
			AnimatedSprite flash = gun.getaGunFire();
			assertSame(ResourcesManager.getInstance().GunFireRegion, flash.getTextureRegion());
			assertEquals(3, flash.getCurrentTileIndex());
			assertEquals(type == 1 ? 0 : gun.getWidth() + 20, flash.getX(), 0.01f);
			assertEquals(gun.getHeight() * heights[type - 1], flash.getY(), 0.01f);
		}
	}
}
