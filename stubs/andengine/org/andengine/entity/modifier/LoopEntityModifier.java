// Stand-in for AndEngine's LoopEntityModifier: written from the game's callers; plain, no GL.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;

public class LoopEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {
	private final IEntityModifier mModifier;
	private final int mLoopCount;
	private final ILoopEntityModifierListener mLoopListener;
	private int mLoop;

	/** A count below 0 loops forever. */
	public LoopEntityModifier(final IEntityModifierListener pListener, final int pLoopCount, final ILoopEntityModifierListener pLoopListener, final IEntityModifier pModifier) {
		super(pListener);
		this.mLoopCount = pLoopCount;
		this.mLoopListener = pLoopListener;
		this.mModifier = pModifier;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (this.mFinished) {
			return 0;
		}
		if (!this.mStarted) {
			this.mStarted = true;
			this.onModifierStarted(pItem);
			this.onLoopStarted();
		}
		float left = pSecondsElapsed;
		while (!this.mFinished) {
			final float used = this.mModifier.onUpdate(left, pItem);
			left -= used;
			if (!this.mModifier.isFinished()) {
				break;
			}
			this.mLoop++;
			if (this.mLoopListener != null) {
				this.mLoopListener.onLoopFinished(this, this.mLoop - 1, this.mLoopCount);
			}
			if (this.mLoopCount >= 0 && this.mLoop >= this.mLoopCount) {
				this.mFinished = true;
				this.onModifierFinished(pItem);
			} else {
				this.mModifier.reset();
				this.onLoopStarted();
				if (used <= 0 || left <= 0) {
					break;
				}
			}
		}
		return pSecondsElapsed - left;
	}

	private void onLoopStarted() {
		if (this.mLoopListener != null) {
			this.mLoopListener.onLoopStarted(this, this.mLoop, this.mLoopCount);
		}
	}

	@Override
	public void reset() {
		super.reset();
		this.mLoop = 0;
		this.mModifier.reset();
	}

	public interface ILoopEntityModifierListener {
		void onLoopStarted(LoopEntityModifier pModifier, int pLoop, int pLoopCount);
		void onLoopFinished(LoopEntityModifier pModifier, int pLoop, int pLoopCount);
	}
}
