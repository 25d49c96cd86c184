/*
 * A smoke cloud that fades ten times faster, taking about 100 updates from opaque to decayed.
 */
package com.jalrelix.apocalypselwp;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Explosion extends SmokeCloud {

	

	public Explosion(TextureRegion texture) {
		super(texture);
	}
	
	/**
	 * update alpha value
	 */
	@Override
	public void update() {
		color.a = alpha;
		alpha -= 0.01;
	}

}
