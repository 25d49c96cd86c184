/*
 * An ApocalypseSprite with a per-frame velocity, a spin rate and a smoke timestamp that the
 * wallpaper reads and writes.
 */
package com.jalrelix.apocalypselwp;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public class Asteroid extends ApocalypseSprite {

	private Vector2 movement;
	private float rotationSpeed;
	public long lastSmokeSpawned;

	public Asteroid(TextureRegion texture) {
		super(texture);
	}

	public void setMovement(float x, float y) {
		movement = new Vector2(x, y);
	}
	
	public void move() {
		this.x += movement.x*(1/getDepthFactor());
		this.y += movement.y*(1/getDepthFactor());
		
		// Each move adds 0.0002 of downward pull, so the path curves toward the ground.
		movement.y -= 0.0002f;
	}

	public float getRotationSpeed() {
		return rotationSpeed;
	}

	public void setRotationSpeed(float rotationSpeed) {
		this.rotationSpeed = rotationSpeed;
	}
	
	
}
