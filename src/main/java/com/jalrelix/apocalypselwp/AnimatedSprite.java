package com.jalrelix.apocalypselwp;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AnimatedSprite {
	
	private Texture texture;
	private TextureRegion[] frames;
	private int currentFrame;
	private int cellWidth;
	private int cellHeight;
	
	/**
	 * 
	 * @param texture
	 * @param width image width
	 * @param height image height
	 * @param cellWidth cell width to cut out
	 * @param cellHeight cell height to cut out
	 */
	
	public AnimatedSprite(Texture texture, int width, int height, int cellWidth, int cellHeight) {
		this.texture = texture;
		this.cellWidth = cellWidth;
		this.cellHeight = cellHeight;
		
		// Cells are cut left to right, then row by row. Integer division drops partial cells at
		// the right and bottom edges; e.g. width 300 with cellWidth 128 gives 2 columns. A zero
		// cell size throws.
		int xcells = width/cellWidth;
		int ycells = height/cellHeight;
		
		int numFrames = xcells*ycells;
		
		frames = new TextureRegion[numFrames];
		
		for (int i = 0; i< frames.length; i++ ) {
			int x = i % xcells;
			// Row index of frame i; e.g. with 4 columns, frame 6 is column 2, row 1.
			int y = i / xcells;
			
			frames[i] = 
				new TextureRegion(this.texture, this.cellWidth*x, this.cellHeight*y, this.cellWidth, this.cellHeight);
			
		}
		
		
	}
	
	/**
	 * Cycles through the frames, wrapping to the first after the last. With no frames this throws.
	 */
	public TextureRegion getNextFrame() {
		if ( currentFrame >= frames.length ) {
			currentFrame = 0;
		}
		TextureRegion r = frames[currentFrame];
		currentFrame ++;
		//TODO not thread safe
		return r;
	}
	
	public int getFrameWidth() {
		return cellWidth;
	}
	
	public int getFrameHeight() {
		return cellHeight;
	}

}
