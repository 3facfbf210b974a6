/*
 * Taps from the menu into a GameScene and drives the hero with touches, checking that the sprite
 * sits at its body's position times 32. Holding at x 120 moves it right and flipped, holding at x
 * 50 moves it left unflipped, and releasing stops the body. Taps at 680,120 make it jump with a
 * fire sprite, and after it lands the cloud jump flag is set.
 */
package com.welnetia.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.physics.box2d.Body;
import com.norterex.activity.GameDriver;
import com.welnetia.GameWorld.Hero.HeroManager;
import com.welnetia.GameWorld.Hero.HeroSprite;
import com.welnetia.base.GameData;
import com.welnetia.manager.SceneManager;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HeroMoveTest {
	private GameDriver game;

	/**
	 * Presses at x (y 50) and runs the given seconds, then requires the body's x velocity to equal
	 * vx exactly. It releases, runs 0.1 s more and returns the sprite's x change in pixels.
	 */
	private float hold(float x, float seconds, float vx) {
		float x0 = HeroManager.getInstance().getMyHero().getX();
		game.touch(MotionEvent.ACTION_DOWN, x, 50);
		game.frames(seconds);
		assertEquals(vx, HeroManager.getInstance().getMyHero().getHeroBody().getLinearVelocity().x, 0);
		game.touch(MotionEvent.ACTION_UP, x, 50);
		game.frames(0.1f);
		return HeroManager.getInstance().getMyHero().getX() - x0;
	}

	@Test
	public void buttonsMoveAndJumpTheHeroBodyAndTheCameraFollows() {
		game = new GameDriver();
		game.frames(1);
		game.tap(240, 160);
		game.frames(1);
		game.tap(400, 70);
		game.frames(0.5f);
		GameScene scene = (GameScene) SceneManager.getInstance().getCurrentScene();
		HeroSprite hero = HeroManager.getInstance().getMyHero();
		Body body = hero.getHeroBody();
		Camera camera = game.engine.getCamera();
		IEntity front = ((ParallaxBackground2d) scene.getBackground()).mParallaxEntities.get(2).mEntity;
		// speed is in pixels per second at 32 px per metre. A player speed of 3 gives 96, so the
		// two-second hold expects 192 px within 9.6.
		float ground = hero.getY(), speed = GameData.getInstance().getPlayerSpeed() * 32, cam0 = camera.getCenterX(), front0 = front.getX();
		assertEquals(body.getPosition().y * 32, ground, 0.01f);
		assertEquals(0, body.getLinearVelocity().y, 0.01f);

		assertEquals(2 * speed, hold(120, 2, speed / 32), 0.05f * speed);
		assertTrue(hero.isFlippedHorizontal());
		assertEquals(0, body.getLinearVelocity().x, 0);
		assertEquals(body.getPosition().x * 32, hero.getX(), 0.01f);
		// After the move right the camera centre sits 100 px left of the hero, and the third
		// parallax layer has shifted half the camera's movement the other way.
		assertEquals(hero.getX() - 100, camera.getCenterX(), 0.5f);
		assertEquals(front0 - (camera.getCenterX() - cam0) / 2, front.getX(), 0.5f);

		float cam1 = camera.getCenterX();
		assertEquals(-speed, hold(50, 1, -speed / 32), 0.05f * speed);
		assertFalse(hero.isFlippedHorizontal());
		assertEquals(cam1, camera.getCenterX(), 0);

		game.tap(680, 120);
		game.frames(0.2f);
		assertTrue(hero.getY() > ground + 100);
		assertFalse(hero.isCloudJump());
		assertTrue(game.screen().contains("Hero/jumpFire.png"));
		float vy = body.getLinearVelocity().y;
		// No frames run before this check, so the lower vertical velocity comes from the tap
		// itself.
		game.tap(680, 120);
		assertTrue(body.getLinearVelocity().y < vy);
		game.frames(1.5f);
		assertEquals(ground, hero.getY(), 1);
		assertTrue(hero.isCloudJump());
		assertFalse(game.screen().contains("Hero/jumpFire.png"));
		game.tap(680, 120);
		assertTrue(hero.getY() > ground + 20);
	}
}
