// Stand-in for AndEngine's ScaleParticleInitializer: written from the game's callers; plain, no GL.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

public class ScaleParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
	private final float mScale;

	public ScaleParticleInitializer(final float pScale) {
		this.mScale = pScale;
	}

	@Override
	public void onInitializeParticle(final Particle<T> pParticle) {
		pParticle.getEntity().setScale(this.mScale);
	}
}
