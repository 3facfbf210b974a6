// Stand-in for AndEngine's Entity: written from the game's callers; a plain scene-graph node (anchor at the centre, y up), no GL drawing.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.color.Color;

public class Entity implements IEntity {
	protected float mX, mY, mWidth, mHeight;
	protected float mRotation, mRotationCenterX = 0.5f, mRotationCenterY = 0.5f;
	protected float mScaleX = 1, mScaleY = 1, mScaleCenterX = 0.5f, mScaleCenterY = 0.5f;
	protected float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
	protected boolean mVisible = true, mIgnoreUpdate;
	protected int mZIndex, mTag;
	protected Object mUserData;
	protected IEntity mParent;
	protected final ArrayList<IEntity> mChildren = new ArrayList<IEntity>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

	public Entity() {
		this(0, 0);
	}

	public Entity(final float pX, final float pY) {
		this(pX, pY, 0, 0);
	}

	public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	// position and size; the position is the centre
	public float getX() { return this.mX; }
	public float getY() { return this.mY; }
	public void setX(final float pX) { this.mX = pX; }
	public void setY(final float pY) { this.mY = pY; }
	public void setPosition(final float pX, final float pY) { this.mX = pX; this.mY = pY; }
	public void setPosition(final IEntity pOther) { this.setPosition(pOther.getX(), pOther.getY()); }
	public float getWidth() { return this.mWidth; }
	public float getHeight() { return this.mHeight; }
	public float getWidthScaled() { return this.mWidth * this.mScaleX; }
	public float getHeightScaled() { return this.mHeight * this.mScaleY; }

	// rotation (degrees, clockwise) and scale, both around relative centres (0.5 = middle)
	public float getRotation() { return this.mRotation; }
	public void setRotation(final float pRotation) { this.mRotation = pRotation; }
	public void setRotationCenter(final float pX, final float pY) { this.mRotationCenterX = pX; this.mRotationCenterY = pY; }
	public float getScaleX() { return this.mScaleX; }
	public float getScaleY() { return this.mScaleY; }
	private boolean isScaled() { return this.mScaleX != 1 || this.mScaleY != 1; }
	public void setScale(final float pScale) { this.mScaleX = this.mScaleY = pScale; }
	public void setScale(final float pScaleX, final float pScaleY) { this.mScaleX = pScaleX; this.mScaleY = pScaleY; }
	public void setScaleX(final float pScaleX) { this.mScaleX = pScaleX; }
	public void setScaleY(final float pScaleY) { this.mScaleY = pScaleY; }
	public void setScaleCenter(final float pX, final float pY) { this.mScaleCenterX = pX; this.mScaleCenterY = pY; }

	// colour
	public float getRed() { return this.mRed; }
	public float getGreen() { return this.mGreen; }
	public float getBlue() { return this.mBlue; }
	public float getAlpha() { return this.mAlpha; }
	public void setAlpha(final float pAlpha) { this.mAlpha = pAlpha; }
	public void setColor(final float pRed, final float pGreen, final float pBlue) { this.mRed = pRed; this.mGreen = pGreen; this.mBlue = pBlue; }
	public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) { this.setColor(pRed, pGreen, pBlue); this.mAlpha = pAlpha; }
	public void setColor(final Color pColor) { this.setColor(pColor.getRed(), pColor.getGreen(), pColor.getBlue(), pColor.getAlpha()); }

	// flags
	public boolean isVisible() { return this.mVisible; }
	public void setVisible(final boolean pVisible) { this.mVisible = pVisible; }
	public void setIgnoreUpdate(final boolean pIgnoreUpdate) { this.mIgnoreUpdate = pIgnoreUpdate; }
	/** Nothing is drawn, so nothing is culled. */
	public void setCullingEnabled(final boolean pCullingEnabled) { }
	public int getZIndex() { return this.mZIndex; }
	public void setZIndex(final int pZIndex) { this.mZIndex = pZIndex; }
	public int getTag() { return this.mTag; }
	public void setTag(final int pTag) { this.mTag = pTag; }
	public Object getUserData() { return this.mUserData; }
	public void setUserData(final Object pUserData) { this.mUserData = pUserData; }
	/** For shapes (sprites, texts): nothing is blended here. */
	public void setBlendFunction(final int pSource, final int pDestination) { }
	/** Nothing to free without GL. */
	public void dispose() { }

	// tree
	public IEntity getParent() { return this.mParent; }
	public void setParent(final IEntity pParent) { this.mParent = pParent; }
	public boolean hasParent() { return this.mParent != null; }
	public int getChildCount() { return this.mChildren.size(); }
	public IEntity getChildByIndex(final int pIndex) { return this.mChildren.get(pIndex); }

	public void attachChild(final IEntity pEntity) throws IllegalStateException {
		if(pEntity.hasParent()) {
			throw new IllegalStateException("pEntity already has a parent!");
		}
		this.mChildren.add(pEntity);
		pEntity.setParent(this);
		pEntity.onAttached();
	}

	/**
	 * This only clears the parent; AndEngine's Entity also calls onDetached on the removed child,
	 * a hook this stub does not have.
	 */
	public boolean detachChild(final IEntity pEntity) {
		if(!this.mChildren.remove(pEntity)) {
			return false;
		}
		pEntity.setParent(null);
		return true;
	}

	public boolean detachSelf() {
		return this.mParent != null && this.mParent.detachChild(this);
	}

	public void detachChildren() {
		for(final IEntity child : new ArrayList<IEntity>(this.mChildren)) {
			this.detachChild(child);
		}
	}

	/** Stable sort by z-index: equal z-indices keep their attach order. */
	public void sortChildren() {
		Collections.sort(this.mChildren, (a, b) -> Integer.compare(a.getZIndex(), b.getZIndex()));
	}

	public void onAttached() {
	}

	// update handlers and modifiers
	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) { this.mUpdateHandlers.add(pUpdateHandler); }
	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) { return this.mUpdateHandlers.remove(pUpdateHandler); }
	public void clearUpdateHandlers() { this.mUpdateHandlers.clear(); }
	public void registerEntityModifier(final IEntityModifier pEntityModifier) { this.mEntityModifiers.add(pEntityModifier); }
	public boolean unregisterEntityModifier(final IEntityModifier pEntityModifier) { return this.mEntityModifiers.remove(pEntityModifier); }
	public void clearEntityModifiers() { this.mEntityModifiers.clear(); }
	public int getEntityModifierCount() { return this.mEntityModifiers.size(); }

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if(!this.mIgnoreUpdate) {
			this.onManagedUpdate(pSecondsElapsed);
		}
	}

	/** Modifiers, then update handlers, then children; each list is walked over a copy, skipping what a callback removed meanwhile. */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if(!this.mEntityModifiers.isEmpty()) {
			for(final IEntityModifier modifier : new ArrayList<IEntityModifier>(this.mEntityModifiers)) {
				if(this.mEntityModifiers.contains(modifier)) {
					modifier.onUpdate(pSecondsElapsed, this);
					if(modifier.isFinished() && modifier.isAutoUnregisterWhenFinished()) {
						this.mEntityModifiers.remove(modifier);
					}
				}
			}
		}
		if(!this.mUpdateHandlers.isEmpty()) {
			for(final IUpdateHandler handler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
				if(this.mUpdateHandlers.contains(handler)) {
					handler.onUpdate(pSecondsElapsed);
				}
			}
		}
		if(!this.mChildren.isEmpty()) {
			for(final IEntity child : new ArrayList<IEntity>(this.mChildren)) {
				if(child.getParent() == this) {
					child.onUpdate(pSecondsElapsed);
				}
			}
		}
	}

	/** Back to visible, updated, unrotated, unscaled and white; registered modifiers and handlers restart; children too. */
	@Override
	public void reset() {
		this.mVisible = true;
		this.mIgnoreUpdate = false;
		this.mRotation = 0;
		this.mScaleX = this.mScaleY = 1;
		this.mRed = this.mGreen = this.mBlue = this.mAlpha = 1;
		for(final IEntityModifier modifier : this.mEntityModifiers) {
			modifier.reset();
		}
		for(final IUpdateHandler handler : this.mUpdateHandlers) {
			handler.reset();
		}
		for(final IEntity child : this.mChildren) {
			child.reset();
		}
	}

	// coordinates: a child's (0, 0) is its parent's bottom-left corner
	protected void convertLocalToParent(final float[] pPoint) {
		float x = pPoint[0], y = pPoint[1];
		if(this.isScaled()) {
			final float cX = this.mScaleCenterX * this.mWidth, cY = this.mScaleCenterY * this.mHeight;
			x = cX + (x - cX) * this.mScaleX;
			y = cY + (y - cY) * this.mScaleY;
		}
		if(this.mRotation != 0) {
			final float cX = this.mRotationCenterX * this.mWidth, cY = this.mRotationCenterY * this.mHeight;
			final double r = Math.toRadians(this.mRotation);
			final float cos = (float) Math.cos(r), sin = (float) Math.sin(r), dX = x - cX, dY = y - cY;
			x = cX + dX * cos + dY * sin;
			y = cY - dX * sin + dY * cos;
		}
		pPoint[0] = x + this.mX - 0.5f * this.mWidth;
		pPoint[1] = y + this.mY - 0.5f * this.mHeight;
	}

	protected void convertParentToLocal(final float[] pPoint) {
		float x = pPoint[0] - this.mX + 0.5f * this.mWidth;
		float y = pPoint[1] - this.mY + 0.5f * this.mHeight;
		if(this.mRotation != 0) {
			final float cX = this.mRotationCenterX * this.mWidth, cY = this.mRotationCenterY * this.mHeight;
			final double r = Math.toRadians(this.mRotation);
			final float cos = (float) Math.cos(r), sin = (float) Math.sin(r), dX = x - cX, dY = y - cY;
			x = cX + dX * cos - dY * sin;
			y = cY + dX * sin + dY * cos;
		}
		if(this.isScaled()) {
			final float cX = this.mScaleCenterX * this.mWidth, cY = this.mScaleCenterY * this.mHeight;
			x = cX + (x - cX) / this.mScaleX;
			y = cY + (y - cY) / this.mScaleY;
		}
		pPoint[0] = x;
		pPoint[1] = y;
	}

	private void convertLocalToScene(final float[] pPoint) {
		this.convertLocalToParent(pPoint);
		// The parent is cast to Entity, so a parent of any other IEntity type throws a
		// ClassCastException here; AndEngine's Entity works through the interface's
		// transformations instead.
		if(this.mParent != null) {
			((Entity) this.mParent).convertLocalToScene(pPoint);
		}
	}

	private void convertSceneToLocal(final float[] pPoint) {
		if(this.mParent != null) {
			((Entity) this.mParent).convertSceneToLocal(pPoint);
		}
		this.convertParentToLocal(pPoint);
	}

	/**
	 * This gives a new array on each call; AndEngine's Entity fills and returns one shared array
	 * that the next conversion overwrites, so code written for it copies the values before
	 * converting again.
	 */
	public float[] convertLocalCoordinatesToSceneCoordinates(final float pX, final float pY) {
		final float[] point = { pX, pY };
		this.convertLocalToScene(point);
		return point;
	}

	@Override
	public float[] convertSceneCoordinatesToLocalCoordinates(final float pX, final float pY) {
		final float[] point = { pX, pY };
		this.convertSceneToLocal(point);
		return point;
	}

	public float[] getSceneCenterCoordinates() {
		return this.convertLocalCoordinatesToSceneCoordinates(this.mWidth * 0.5f, this.mHeight * 0.5f);
	}

	/** The scene-space axis-aligned bounds: { xMin, yMin, xMax, yMax }. */
	protected float[] getSceneBounds() {
		final float[] bounds = { Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE };
		for(int i = 0; i < 4; i++) {
			final float[] p = this.convertLocalCoordinatesToSceneCoordinates((i & 1) * this.mWidth, (i >> 1) * this.mHeight);
			bounds[0] = Math.min(bounds[0], p[0]);
			bounds[1] = Math.min(bounds[1], p[1]);
			bounds[2] = Math.max(bounds[2], p[0]);
			bounds[3] = Math.max(bounds[3], p[1]);
		}
		return bounds;
	}

	/**
	 * This compares the axis-aligned boxes around both entities' scene corners, so rotated
	 * entities can count as colliding where their outlines do not meet; AndEngine's rectangular
	 * shapes test the rotated rectangles themselves.
	 */
	public boolean collidesWith(final IEntity pOther) {
		final float[] a = this.getSceneBounds(), b = ((Entity) pOther).getSceneBounds();
		return a[0] < b[2] && b[0] < a[2] && a[1] < b[3] && b[1] < a[3];
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] local = this.convertSceneCoordinatesToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= this.mWidth && local[1] >= 0 && local[1] <= this.mHeight;
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
