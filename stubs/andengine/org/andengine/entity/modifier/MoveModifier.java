// Stand-in for AndEngine's MoveModifier: written from the game's callers; plain, no GL.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class MoveModifier extends SpanEntityModifier {
	public MoveModifier(final float pDuration, final float pFromX, final float pFromY, final float pToX, final float pToY) {
		this(pDuration, pFromX, pFromY, pToX, pToY, null, null);
	}

	public MoveModifier(final float pDuration, final float pFromX, final float pFromY, final float pToX, final float pToY, final IEaseFunction pEase) {
		this(pDuration, pFromX, pFromY, pToX, pToY, null, pEase);
	}

	public MoveModifier(final float pDuration, final float pFromX, final float pFromY, final float pToX, final float pToY, final IEntityModifierListener pListener) {
		this(pDuration, pFromX, pFromY, pToX, pToY, pListener, null);
	}

	public MoveModifier(final float pDuration, final float pFromX, final float pFromY, final float pToX, final float pToY, final IEntityModifierListener pListener, final IEaseFunction pEase) {
		super(pDuration, pListener, pEase, new float[] { pFromX, pFromY }, new float[] { pToX, pToY });
	}

	@Override
	protected void onSetValues(final IEntity pItem, final float pPercentage) {
		pItem.setPosition(this.value(0, pPercentage), this.value(1, pPercentage));
	}
}
