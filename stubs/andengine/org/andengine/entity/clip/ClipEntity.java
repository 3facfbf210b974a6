// Stand-in for AndEngine's ClipEntity: written from the game's callers; a sized entity whose children would be clipped to it when drawn (nothing is drawn here).
package org.andengine.entity.clip;

import org.andengine.entity.Entity;

public class ClipEntity extends Entity {
	public ClipEntity(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}
}
