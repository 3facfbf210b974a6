// Stand-in for AndEngine's ScaleParticleModifier: written from the game's callers; plain, no GL.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;

public class ScaleParticleModifier<T extends IEntity> extends SpanParticleModifier<T> {
	public ScaleParticleModifier(final float pFromTime, final float pToTime, final float pFromScale, final float pToScale) {
		super(pFromTime, pToTime, pFromScale, pToScale);
	}

	@Override
	protected void onSetValue(final T pEntity, final float pValue) {
		pEntity.setScale(pValue);
	}
}
