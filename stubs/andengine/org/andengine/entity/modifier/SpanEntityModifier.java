// Stand-in for AndEngine's from/to entity modifiers' base: written from the game's callers; plain, no GL.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class SpanEntityModifier extends DurationEntityModifier {
	protected final float[] mFrom;
	protected final float[] mTo;
	private final IEaseFunction mEase;

	public SpanEntityModifier(final float pDuration, final IEntityModifierListener pListener, final IEaseFunction pEase, final float[] pFrom, final float[] pTo) {
		super(pDuration, pListener);
		this.mEase = pEase != null ? pEase : EaseLinear.getInstance();
		this.mFrom = pFrom;
		this.mTo = pTo;
	}

	@Override
	protected void onManagedInitialize(final IEntity pItem) {
		this.onSetValues(pItem, 0);
	}

	@Override
	protected void onManagedUpdate(final IEntity pItem) {
		this.onSetValues(pItem, this.mSecondsElapsed >= this.mDuration ? 1 : this.mEase.getPercentage(this.mSecondsElapsed, this.mDuration));
	}

	protected float value(final int pIndex, final float pPercentage) {
		return this.mFrom[pIndex] + (this.mTo[pIndex] - this.mFrom[pIndex]) * pPercentage;
	}

	protected abstract void onSetValues(IEntity pItem, float pPercentage);
}
