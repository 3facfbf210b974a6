// Stand-in for AndEngine's MoveXModifier: written from the game's callers; plain, no GL.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class MoveXModifier extends SpanEntityModifier {
	public MoveXModifier(final float pDuration, final float pFromX, final float pToX, final IEaseFunction pEase) {
		super(pDuration, null, pEase, new float[] { pFromX }, new float[] { pToX });
	}

	/** Restarts with a new duration and span. */
	public void reset(final float pDuration, final float pFromX, final float pToX) {
		this.mDuration = pDuration;
		this.mFrom[0] = pFromX;
		this.mTo[0] = pToX;
		this.reset();
	}

	@Override
	protected void onSetValues(final IEntity pItem, final float pPercentage) {
		pItem.setX(this.value(0, pPercentage));
	}
}
