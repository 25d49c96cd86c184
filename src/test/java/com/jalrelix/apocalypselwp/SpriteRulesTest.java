/*
 * Checks sprite rules on bare texture regions, with no graphics context. Depth divides size,
 * position and movement. Asteroids drift further downward on each step, and smoke and explosion
 * clouds lose alpha on every update until they decay.
 */
package com.jalrelix.apocalypselwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import org.junit.Test;

public class SpriteRulesTest {

	/** A region of the given size, with no texture behind it. */
	private static TextureRegion region(final int width, final int height) {
		// Only width and height are overridden, which is all the sprite classes read here.
		return new TextureRegion() {
			@Override
			public int getRegionWidth() {
				return width;
			}

			@Override
			public int getRegionHeight() {
				return height;
			}
		};
	}

	@Test
	public void depthScalesTheSpriteAndDividesItsMoves() {
		ApocalypseSprite sprite = new ApocalypseSprite(region(128, 64));
		sprite.setDepth(4);
		sprite.setDepth(0);
		sprite.setDepth(-1);
		// Depth 0 and -1 leave the earlier 4 in place, so 128 by 64 becomes 32 by 16.
		assertEquals(4, sprite.getDepthFactor(), 0);
		assertEquals(32, sprite.getWidth(), 0);
		assertEquals(16, sprite.getHeight(), 0);

		sprite.setPosition(100, 40);
		assertEquals(25, sprite.getX(), 0);
		assertEquals(10, sprite.getY(), 0);
		// The translation is divided too: 25 - 40/4 = 15 and 10 + 8/4 = 12.
		sprite.translate(-40, 8);
		assertEquals(15, sprite.getX(), 0);
		assertEquals(12, sprite.getY(), 0);
	}

	@Test
	public void asteroidStepsShrinkWithDepthAndBendDownward() {
		Asteroid asteroid = new Asteroid(region(128, 128));
		asteroid.setDepth(2);
		asteroid.setMovement(1, -0.5f);
		asteroid.move();
		asteroid.move();
		assertEquals(1f, asteroid.getX(), 1e-6);
		// Each step is halved at depth 2. x gets 0.5 twice, and y gets -0.5 and then -0.5002,
		// because the downward speed grows by 0.0002 after the first move.
		assertEquals((-0.5f + -0.5002f) / 2, asteroid.getY(), 1e-6);
	}

	@Test
	public void smokeFadesAndExplosionsFadeTenTimesFaster() {
		assertEquals(1000, updatesUntilDecayed(new SmokeCloud(region(64, 64))), 1);
		assertEquals(100, updatesUntilDecayed(new Explosion(region(128, 128))), 1);
	}

	private static int updatesUntilDecayed(SmokeCloud cloud) {
		int updates = 0;
		// The start value of 2 lies above any alpha, so the first comparison passes. Every later
		// update must lower the alpha strictly.
		float drawnAlpha = 2;
		while (!cloud.isDecayed()) {
			cloud.update();
			assertTrue(cloud.color.a < drawnAlpha);
			drawnAlpha = cloud.color.a;
			updates++;
		}
		return updates;
	}

}
