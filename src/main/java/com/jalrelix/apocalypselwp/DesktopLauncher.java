package com.jalrelix.apocalypselwp;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Runs the wallpaper in a phone-shaped desktop window, with libGDX's desktop backend.
 */
public class DesktopLauncher {

	static Lwjgl3ApplicationConfiguration config() {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Apocalypse Live Wallpaper");
		config.setWindowedMode(480, 800);
		// The wallpaper plays no sound.
		config.disableAudio(true);
		return config;
	}

	public static void main(String[] args) {
		new Lwjgl3Application(new MyLiveWallpaperListener(), config());
	}

}
