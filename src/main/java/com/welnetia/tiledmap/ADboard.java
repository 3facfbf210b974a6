package com.welnetia.tiledmap;

import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SFXManager;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.ease.EaseStrongOut;

/**
 * Board at the bottom of the menu's HUD asking whether to leave the game. show() slides it up until
 * its bottom edge meets the screen's; its exit button finishes the activity and its back button
 * slides it down again to where it waited.
 */
public class ADboard extends Rectangle {

	private float mHiddenY;

	public ADboard(float pX, float pY, float pWidth, float pHeight, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
		setColor(0, 0, 0, 0.7f);
	}

	public void init(HUD pHud) {
		final ResourcesManager rm = ResourcesManager.getInstance();
		// The board waits where it was placed before init.
		mHiddenY = getY();
		attachChild(new Text(getWidth() * 0.3f, getHeight() * 0.5f, rm.font, "Leave the game?", rm.vbom));

		Sprite exit = new Sprite(getWidth() * 0.65f, getHeight() * 0.5f, rm.mExitButtonRegion, rm.vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					this.setScale(1.1f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					this.setScale(1.0f);
					SFXManager.playClick(1.0f, 1.0f);
					ResourcesManager.getInstance().activity.finish();
				}
				return true;
			}
		};
		attachChild(exit);
		pHud.registerTouchArea(exit);

		Sprite back = new Sprite(getWidth() * 0.88f, getHeight() * 0.5f, rm.mLevelSelectBackButtonRegion, rm.vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					this.setScale(1.1f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					this.setScale(1.0f);
					SFXManager.playClick(1.0f, 1.0f);
					hide();
				}
				return true;
			}
		};
		attachChild(back);
		pHud.registerTouchArea(back);
	}

	public void show() {
		slideTo(getHeight() * 0.5f);
	}

	private void hide() {
		slideTo(mHiddenY);
	}

	private void slideTo(float pY) {
		clearEntityModifiers();
		registerEntityModifier(new MoveYModifier(0.4f, getY(), pY, EaseStrongOut.getInstance()));
	}
}
