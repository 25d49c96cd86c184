/*
 * A sprite that starts at a random rotation and fades by 0.001 alpha per update, counting as
 * decayed after about 1000 updates.
 */
package com.jalrelix.apocalypselwp;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class SmokeCloud extends ApocalypseSprite {

	public float alpha = 1;
	
	public SmokeCloud(TextureRegion texture) {
		super(texture);
		
		rotate((float)Math.random()*360);
		
	}
	
	/**
	 * update alpha value
	 */
	public void update() {
		color.a = alpha;
		alpha -= 0.001;
	}

	public boolean isDecayed() {
		return alpha <= 0;
	}

}
