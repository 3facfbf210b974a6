// Stand-in for AndEngine's SpriteParticleSystem: written from the game's callers; spawns Sprite children, no GL.
package org.andengine.entity.particle;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpriteParticleSystem extends Entity {
	private final PointParticleEmitter mEmitter;
	private final float mRateMinimum;
	private final float mRateMaximum;
	private final int mParticlesMaximum;
	private final ITextureRegion mTextureRegion;
	private final VertexBufferObjectManager mVertexBufferObjectManager;
	private final ArrayList<Particle<Sprite>> mParticles = new ArrayList<Particle<Sprite>>();
	private final ArrayList<IParticleInitializer<Sprite>> mInitializers = new ArrayList<IParticleInitializer<Sprite>>();
	private final ArrayList<IParticleModifier<Sprite>> mModifiers = new ArrayList<IParticleModifier<Sprite>>();
	private boolean mParticlesSpawnEnabled = true;
	private float mParticlesDue;

	public SpriteParticleSystem(final PointParticleEmitter pEmitter, final float pRateMinimum, final float pRateMaximum, final int pParticlesMaximum, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this.mEmitter = pEmitter;
		this.mRateMinimum = pRateMinimum;
		this.mRateMaximum = pRateMaximum;
		this.mParticlesMaximum = pParticlesMaximum;
		this.mTextureRegion = pTextureRegion;
		this.mVertexBufferObjectManager = pVertexBufferObjectManager;
	}

	public void addParticleInitializer(final IParticleInitializer<Sprite> pInitializer) {
		this.mInitializers.add(pInitializer);
	}

	public void addParticleModifier(final IParticleModifier<Sprite> pModifier) {
		this.mModifiers.add(pModifier);
	}

	public void setParticlesSpawnEnabled(final boolean pParticlesSpawnEnabled) {
		this.mParticlesSpawnEnabled = pParticlesSpawnEnabled;
	}

	/** Moves, ages and expires the particles, then spawns new ones at a rate between the minimum and maximum per second. */
	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		for (int i = this.mParticles.size() - 1; i >= 0; i--) {
			final Particle<Sprite> particle = this.mParticles.get(i);
			particle.onUpdate(pSecondsElapsed);
			if (particle.isExpired()) {
				this.detachChild(particle.getEntity());
				this.mParticles.remove(i);
			} else {
				this.applyModifiers(particle);
			}
		}
		if (this.mParticlesSpawnEnabled) {
			this.mParticlesDue += pSecondsElapsed * (this.mRateMinimum + (float) Math.random() * (this.mRateMaximum - this.mRateMinimum));
			for (; this.mParticlesDue >= 1; this.mParticlesDue--) {
				if (this.mParticles.size() < this.mParticlesMaximum) {
					this.spawnParticle();
				}
			}
		}
	}

	private void spawnParticle() {
		// Each spawn builds a new Sprite, and expired ones are detached and dropped, whereas
		// AndEngine's particle system reuses the particle objects of dead particles.
		final Particle<Sprite> particle = new Particle<Sprite>(new Sprite(this.mEmitter.getCenterX(), this.mEmitter.getCenterY(), this.mTextureRegion, this.mVertexBufferObjectManager));
		for (int i = 0; i < this.mInitializers.size(); i++) {
			this.mInitializers.get(i).onInitializeParticle(particle);
		}
		this.applyModifiers(particle);
		this.mParticles.add(particle);
		this.attachChild(particle.getEntity());
	}

	private void applyModifiers(final Particle<Sprite> pParticle) {
		for (int i = 0; i < this.mModifiers.size(); i++) {
			this.mModifiers.get(i).onUpdateParticle(pParticle);
		}
	}
}
