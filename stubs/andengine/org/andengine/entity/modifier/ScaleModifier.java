// Stand-in for AndEngine's ScaleModifier: written from the game's callers; plain, no GL.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class ScaleModifier extends SpanEntityModifier {
	public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale) {
		this(pDuration, pFromScale, pToScale, pFromScale, pToScale, null);
	}

	public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale, final IEaseFunction pEase) {
		this(pDuration, pFromScale, pToScale, pFromScale, pToScale, pEase);
	}

	public ScaleModifier(final float pDuration, final float pFromScaleX, final float pToScaleX, final float pFromScaleY, final float pToScaleY, final IEaseFunction pEase) {
		super(pDuration, null, pEase, new float[] { pFromScaleX, pFromScaleY }, new float[] { pToScaleX, pToScaleY });
	}

	@Override
	protected void onSetValues(final IEntity pItem, final float pPercentage) {
		pItem.setScaleX(this.value(0, pPercentage));
		pItem.setScaleY(this.value(1, pPercentage));
	}
}
