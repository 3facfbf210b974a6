// Stand-in for AndEngine's BlendFunctionParticleInitializer: written from the game's callers; no GL, so it does nothing.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

public class BlendFunctionParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
	public BlendFunctionParticleInitializer(final int pBlendFunctionSource, final int pBlendFunctionDestination) {
	}

	@Override
	public void onInitializeParticle(final Particle<T> pParticle) {
	}
}
