// Stand-in for AndEngine's IEntity: written from the game's callers; Entity is its one implementation.
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.util.adt.color.Color;

public interface IEntity extends IUpdateHandler, ITouchArea {
	float getX();
	float getY();
	void setX(float pX);
	void setY(float pY);
	void setPosition(float pX, float pY);
	void setPosition(IEntity pOther);
	float getWidth();
	float getHeight();
	float getWidthScaled();
	float getHeightScaled();

	float getRotation();
	void setRotation(float pRotation);
	void setRotationCenter(float pX, float pY);
	float getScaleX();
	float getScaleY();
	void setScale(float pScale);
	void setScale(float pScaleX, float pScaleY);
	void setScaleX(float pScaleX);
	void setScaleY(float pScaleY);
	void setScaleCenter(float pX, float pY);

	float getRed();
	float getGreen();
	float getBlue();
	float getAlpha();
	void setAlpha(float pAlpha);
	void setColor(float pRed, float pGreen, float pBlue);
	void setColor(float pRed, float pGreen, float pBlue, float pAlpha);
	void setColor(Color pColor);

	boolean isVisible();
	void setVisible(boolean pVisible);
	void setIgnoreUpdate(boolean pIgnoreUpdate);
	void setCullingEnabled(boolean pCullingEnabled);
	int getZIndex();
	void setZIndex(int pZIndex);
	int getTag();
	void setTag(int pTag);
	Object getUserData();
	void setUserData(Object pUserData);
	void dispose();

	IEntity getParent();
	void setParent(IEntity pParent);
	boolean hasParent();
	int getChildCount();
	IEntity getChildByIndex(int pIndex);
	void attachChild(IEntity pEntity) throws IllegalStateException;
	boolean detachChild(IEntity pEntity);
	boolean detachSelf();
	void detachChildren();
	void sortChildren();
	/**
	 * Only the attach hook is declared here; AndEngine's IEntity also declares onDetached, which
	 * its Entity calls when a child is detached.
	 */
	void onAttached();

	void registerUpdateHandler(IUpdateHandler pUpdateHandler);
	boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler);
	void clearUpdateHandlers();
	void registerEntityModifier(IEntityModifier pEntityModifier);
	boolean unregisterEntityModifier(IEntityModifier pEntityModifier);
	void clearEntityModifiers();
	int getEntityModifierCount();

	float[] convertLocalCoordinatesToSceneCoordinates(float pX, float pY);
	float[] getSceneCenterCoordinates();
	boolean collidesWith(IEntity pOther);
}
