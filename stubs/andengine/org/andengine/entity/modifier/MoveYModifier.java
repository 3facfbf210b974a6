// Stand-in for AndEngine's MoveYModifier: written from the game's callers; plain, no GL.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class MoveYModifier extends SpanEntityModifier {
	public MoveYModifier(final float pDuration, final float pFromY, final float pToY, final IEaseFunction pEase) {
		super(pDuration, null, pEase, new float[] { pFromY }, new float[] { pToY });
	}

	/** Restarts with a new duration and span. */
	public void reset(final float pDuration, final float pFromY, final float pToY) {
		this.mDuration = pDuration;
		this.mFrom[0] = pFromY;
		this.mTo[0] = pToY;
		this.reset();
	}

	@Override
	protected void onSetValues(final IEntity pItem, final float pPercentage) {
		pItem.setY(this.value(0, pPercentage));
	}
}
