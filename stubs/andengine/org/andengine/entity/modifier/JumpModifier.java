// Stand-in for AndEngine's JumpModifier: written from the game's callers; plain, no GL.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Moves in a line and adds arcs; callers pass a negative height for arcs that rise (y points up). */
public class JumpModifier extends SpanEntityModifier {
	private final float mJumpHeight;
	private final int mJumpCount;

	public JumpModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY, final float pJumpHeight) {
		this(pDuration, pFromX, pToX, pFromY, pToY, pJumpHeight, 1);
	}

	public JumpModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY, final float pJumpHeight, final int pJumpCount) {
		super(pDuration, null, null, new float[] { pFromX, pFromY }, new float[] { pToX, pToY });
		this.mJumpHeight = pJumpHeight;
		this.mJumpCount = pJumpCount;
	}

	@Override
	protected void onSetValues(final IEntity pItem, final float pPercentage) {
		final float arc = (float) Math.abs(Math.sin(pPercentage * Math.PI * this.mJumpCount));
		pItem.setPosition(this.value(0, pPercentage), this.value(1, pPercentage) - this.mJumpHeight * arc);
	}
}
