// Stand-in for AndEngine's from/to particle modifiers' base: written from the game's callers; plain, no GL.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

/** Between the two lifetimes the value goes linearly from one end to the other; after that it keeps the end value. */
public abstract class SpanParticleModifier<T extends IEntity> implements IParticleModifier<T> {
	private final float mFromTime;
	private final float mToTime;
	private final float mFromValue;
	private final float mToValue;

	public SpanParticleModifier(final float pFromTime, final float pToTime, final float pFromValue, final float pToValue) {
		this.mFromTime = pFromTime;
		this.mToTime = pToTime;
		this.mFromValue = pFromValue;
		this.mToValue = pToValue;
	}

	@Override
	public void onUpdateParticle(final Particle<T> pParticle) {
		final float lifeTime = pParticle.getLifeTime();
		if (lifeTime >= this.mFromTime) {
			final float p = lifeTime >= this.mToTime ? 1 : (lifeTime - this.mFromTime) / (this.mToTime - this.mFromTime);
			this.onSetValue(pParticle.getEntity(), this.mFromValue + (this.mToValue - this.mFromValue) * p);
		}
	}

	protected abstract void onSetValue(T pEntity, float pValue);
}
