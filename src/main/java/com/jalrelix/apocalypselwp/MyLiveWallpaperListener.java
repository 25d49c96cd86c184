/*
 * Connects the wallpaper to libGDX's Android wallpaper callbacks: home-screen scroll offsets go to
 * onOffsetChange to move the cityscapes, while preview changes and icon drops are ignored.
 */
package com.jalrelix.apocalypselwp;

import com.badlogic.gdx.backends.android.AndroidWallpaperListener;

public class MyLiveWallpaperListener extends ApocalypseLWPBase implements AndroidWallpaperListener{

	@Override
	public void offsetChange(float xOffset, float yOffset, float xOffsetStep,
			float yOffsetStep, int xPixelOffset, int yPixelOffset) {
		super.onOffsetChange(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);

	}

	@Override
	public void previewStateChange(boolean isPreview) {

	}

	@Override
	public void iconDropped(int x, int y) {

	}

}
