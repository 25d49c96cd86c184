/*
 * Android starts this wallpaper service, and on creation it hands the shared
 * MyLiveWallpaperListener to libGDX's Android backend with a default configuration.
 */
package com.jalrelix.apocalypselwp;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;

/**
 * The wallpaper service Android starts; it runs MyLiveWallpaperListener.
 */
public class LiveWallpaper extends AndroidLiveWallpaperService {

	@Override
	public void onCreateApplication() {
		super.onCreateApplication();
		initialize(new MyLiveWallpaperListener(), new AndroidApplicationConfiguration());
	}

}
