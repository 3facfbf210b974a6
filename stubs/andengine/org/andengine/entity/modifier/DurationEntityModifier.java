// Stand-in for AndEngine's timed entity modifiers' base: written from the game's callers; plain, no GL.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;

public abstract class DurationEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {
	protected float mDuration;
	protected float mSecondsElapsed;

	public DurationEntityModifier(final float pDuration, final IEntityModifierListener pListener) {
		super(pListener);
		this.mDuration = pDuration;
	}

	/** Returns the seconds used, so a sequence can hand the rest of the frame on. */
	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (this.mFinished) {
			return 0;
		}
		if (!this.mStarted) {
			this.mStarted = true;
			this.onManagedInitialize(pItem);
			this.onModifierStarted(pItem);
		}
		final float remaining = this.mDuration - this.mSecondsElapsed;
		final float used = Math.min(pSecondsElapsed, remaining);
		this.mSecondsElapsed = pSecondsElapsed >= remaining ? this.mDuration : this.mSecondsElapsed + used;
		this.onManagedUpdate(pItem);
		if (this.mSecondsElapsed >= this.mDuration) {
			this.mFinished = true;
			this.onModifierFinished(pItem);
		}
		return used;
	}

	@Override
	public void reset() {
		super.reset();
		this.mSecondsElapsed = 0;
	}

	protected void onManagedInitialize(final IEntity pItem) {
	}

	protected void onManagedUpdate(final IEntity pItem) {
	}
}
