// Stand-in for AndEngine's AnimatedSprite: written from the game's callers; steps through tiles by frame durations (ms) as the sprite is updated.
package org.andengine.entity.sprite;

import java.util.Arrays;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Keeps time in nanoseconds, compares the running progress with the summed round length on each
 * update and picks the frame by walking the durations from the round's start. Unlike AndEngine,
 * which throws IllegalArgumentException when the number of frame durations does not match the
 * number of frames, this stub takes a durations array of any length.
 */
public class AnimatedSprite extends TiledSprite {
	private static final int LOOP_CONTINUOUS = -1;

	private boolean mAnimationRunning, mAnimationStarted;
	private long[] mFrameDurations;
	private int[] mFrames;
	private long mAnimationDuration, mAnimationProgress;
	private int mCurrentFrameIndex, mLoopCount, mRemainingLoopCount;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public boolean isAnimationRunning() { return this.mAnimationRunning; }

	public void animate(final long pFrameDurationEach) {
		this.animate(pFrameDurationEach, true);
	}

	public void animate(final long pFrameDurationEach, final boolean pLoop) {
		this.animate(pFrameDurationEach, pLoop, null);
	}

	public void animate(final long pFrameDurationEach, final boolean pLoop, final IAnimationListener pAnimationListener) {
		final long[] durations = new long[this.getTileCount()];
		Arrays.fill(durations, pFrameDurationEach);
		this.animate(durations, 0, durations.length - 1, pLoop, pAnimationListener);
	}

	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop) {
		this.animate(pFrameDurations, pFirstTileIndex, pLastTileIndex, pLoop, null);
	}

	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop, final IAnimationListener pAnimationListener) {
		final int[] frames = new int[pLastTileIndex - pFirstTileIndex + 1];
		for(int i = 0; i < frames.length; i++) {
			frames[i] = pFirstTileIndex + i;
		}
		this.animate(pFrameDurations, frames, pLoop ? LOOP_CONTINUOUS : 0, pAnimationListener);
	}

	/** Plays frames[i] for durations[i] ms; pLoopCount more rounds after the first (LOOP_CONTINUOUS: for ever). */
	private void animate(final long[] pFrameDurations, final int[] pFrames, final int pLoopCount, final IAnimationListener pAnimationListener) {
		this.mFrameDurations = pFrameDurations;
		this.mFrames = pFrames;
		this.mAnimationDuration = 0;
		for(final long duration : pFrameDurations) {
			this.mAnimationDuration += duration * 1000000L;
		}
		this.mLoopCount = this.mRemainingLoopCount = pLoopCount;
		this.mAnimationListener = pAnimationListener;
		this.mAnimationProgress = 0;
		this.mAnimationStarted = false;
		this.mAnimationRunning = true;
		this.mCurrentFrameIndex = 0;
		this.setCurrentTileIndex(pFrames[0]);
	}

	public void stopAnimation() {
		this.mAnimationRunning = false;
	}

	public void stopAnimation(final int pTileIndex) {
		this.mAnimationRunning = false;
		this.setCurrentTileIndex(pTileIndex);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if(!this.mAnimationRunning) {
			return;
		}
		final IAnimationListener listener = this.mAnimationListener;
		if(!this.mAnimationStarted) {
			this.mAnimationStarted = true;
			if(listener != null) {
				listener.onAnimationStarted(this, this.mLoopCount);
			}
		}
		this.mAnimationProgress += (long) (pSecondsElapsed * 1e9);
		if(this.mAnimationProgress >= this.mAnimationDuration) {
			if(this.mRemainingLoopCount == 0) {
				this.mAnimationRunning = false;
				this.changeFrame(this.mFrames.length - 1, listener);
				if(listener != null) {
					listener.onAnimationLoopFinished(this, this.mLoopCount, 0);
					listener.onAnimationFinished(this);
				}
				return;
			}
			this.mAnimationProgress = this.mAnimationDuration > 0 ? this.mAnimationProgress % this.mAnimationDuration : 0;
			if(this.mRemainingLoopCount > 0) {
				this.mRemainingLoopCount--;
			}
			if(listener != null) {
				listener.onAnimationLoopFinished(this, this.mLoopCount, this.mRemainingLoopCount);
			}
		}
		long time = this.mAnimationProgress;
		int frame = 0;
		while(frame < this.mFrames.length - 1 && time >= this.mFrameDurations[frame] * 1000000L) {
			time -= this.mFrameDurations[frame] * 1000000L;
			frame++;
		}
		this.changeFrame(frame, listener);
	}

	private void changeFrame(final int pFrameIndex, final IAnimationListener pListener) {
		if(pFrameIndex != this.mCurrentFrameIndex) {
			final int old = this.mCurrentFrameIndex;
			this.mCurrentFrameIndex = pFrameIndex;
			this.setCurrentTileIndex(this.mFrames[pFrameIndex]);
			if(pListener != null) {
				pListener.onAnimationFrameChanged(this, old, pFrameIndex);
			}
		}
	}

	public interface IAnimationListener {
		void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);
		void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);
		void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pLoopCount, int pRemainingLoopCount);
		void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}
}
