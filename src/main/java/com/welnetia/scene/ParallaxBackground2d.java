package com.welnetia.scene;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.background.Background;

/**
 * Scene background made of layer entities placed in camera space. Each update moves every layer
 * from its starting position by the parallax value times its factor; a repeating layer wraps the
 * shift by its own size, as its copies would tile the screen.
 */
public class ParallaxBackground2d extends Background {

	final ArrayList<ParallaxBackground2dEntity> mParallaxEntities = new ArrayList<ParallaxBackground2dEntity>();
	private float mParallaxValueX;
	private float mParallaxValueY;

	public ParallaxBackground2d(final float pRed, final float pGreen, final float pBlue) {
		super(pRed, pGreen, pBlue);
	}

	public void setParallaxValue(final float pParallaxValueX, final float pParallaxValueY) {
		mParallaxValueX = pParallaxValueX;
		mParallaxValueY = pParallaxValueY;
	}

	public void attachParallaxEntity(final ParallaxBackground2dEntity pParallaxEntity) {
		mParallaxEntities.add(pParallaxEntity);
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		for (ParallaxBackground2dEntity pe : mParallaxEntities) {
			pe.update(mParallaxValueX, mParallaxValueY);
		}
	}

	public static class ParallaxBackground2dEntity {
		final float mFactorX, mFactorY;
		final IEntity mEntity;
		final boolean mRepeatX, mRepeatY;
		final float mStartX, mStartY;

		public ParallaxBackground2dEntity(final float pFactorX, final float pFactorY, final IEntity pEntity, final boolean pRepeatX, final boolean pRepeatY) {
			mFactorX = pFactorX;
			mFactorY = pFactorY;
			mEntity = pEntity;
			mRepeatX = pRepeatX;
			mRepeatY = pRepeatY;
			mStartX = pEntity.getX();
			mStartY = pEntity.getY();
		}

		void update(final float pValueX, final float pValueY) {
			mEntity.setPosition(mStartX + shift(pValueX * mFactorX, mRepeatX, mEntity.getWidth()),
					mStartY + shift(pValueY * mFactorY, mRepeatY, mEntity.getHeight()));
		}

		// A repeated shift is brought into [-size/2, size/2).
		private static float shift(final float pShift, final boolean pRepeat, final float pSize) {
			if (!pRepeat || pSize <= 0)
				return pShift;
			float s = (pShift + pSize * 0.5f) % pSize;
			if (s < 0)
				s += pSize;
			return s - pSize * 0.5f;
		}
	}
}
