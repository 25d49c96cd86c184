/*
 * Holds a texture region with position, rotation, tint, scale and a depth that both shrinks the
 * sprite and slows its motion. setDepth sets scale to 1/depth, and setPosition and translate
 * divide their inputs by depth. draw tints the batch, draws, then resets the tint to white.
 */
package com.jalrelix.apocalypselwp;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ApocalypseSprite {

	private TextureRegion region;

	protected float x, y;

	private float rotation;
	private float depthFactor = 1;
	private float scale = 1;

	protected Color color = Color.WHITE;

	//stretch sprites e.g. for parallax background
	protected float stretch = 1;

	public ApocalypseSprite(TextureRegion texture) {
		region = texture;
	}

	/**
	 * Depths of zero or less are ignored; a depth of 4 gives scale 0.25.
	 */
	public void setDepth(float depth) {
		if (depth > 0) {
			depthFactor = depth;
			scale=1/depthFactor;
		}
	}

	public void setScale(float scale) {
		this.scale = scale;
	}
	
	public void setColor(Color c) {
		this.color = c;
	}



	/**
	 * draw sprite to sprite batch
	 * @param b spritebatch the sprite will be rendered too
	 */
	public void draw(SpriteBatch b) {

		b.setColor(color);

		// The origin is the centre of the scaled, unstretched size, so rotation pivots there, and
		// stretch widens only the drawn width.
		b.draw(region, x, y,
				(region.getRegionWidth())*scale*0.5f,
				(region.getRegionHeight())*scale*0.5f,
				stretch*region.getRegionWidth()*scale, 
				region.getRegionHeight()*scale,
				1, 1,
				rotation);

		b.setColor(Color.WHITE);

	}

	public void setPosition(float x, float y) {
		// The result depends on the depth set beforehand: at depth 2, (100, 40) is stored as (50,
		// 20).
		this.x = 1 / depthFactor * x;
		this.y = 1 / depthFactor * y;
	}

	public void translate(float xoffset, float yoffset) {
		this.x += 1 / depthFactor * xoffset;
		this.y += 1 / depthFactor * yoffset;
	}

	public void setRotation(float angle) {
		rotation = angle;
	}

	public float getRotation() {
		return rotation;
	}

	public float getHeight() {
		return region.getRegionHeight() * scale;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void rotate(float angle) {
		rotation += angle;
	}

	public float getDepthFactor() {
		return this.depthFactor;
	}

	public void setScaleRelative(float scale) {
		this.scale *= scale;
	}

	public float getWidth() {
		return region.getRegionWidth() * scale;
	}
	
	public void setStretch(float stretch) {
		this.stretch = stretch;
	}	
}
