/*
 * Runs the real wallpaper and a bare animated sprite in libGDX's desktop window and checks what
 * they produce. Run captures three frames. Frame 300 shows the quiet sky, after which a swipe
 * offset is sent. Frame 301 is captured after the swipe, then the count is set to 12 and resume is
 * called. Frame 900 is captured before exiting. Each Lwjgl3Application constructor blocks until
 * exit, so the captured fields are filled when the assertions run.
 */
package com.jalrelix.apocalypselwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import org.junit.Test;

/**
 * Runs the wallpaper in libGDX's desktop backend (needs a display, e.g. Xvfb) and reads back what it draws.
 */
public class WallpaperTest {

	/** The launcher's window size. */
	private static final int WIDTH = 480, HEIGHT = 800;

	private static Lwjgl3ApplicationConfiguration config() {
		Lwjgl3ApplicationConfiguration config = DesktopLauncher.config();
		// Preferences go under target/prefs/, so test runs do not use the default preferences
		// location.
		config.setPreferencesConfig("target/prefs/", Files.FileType.Local);
		return config;
	}

	/** The wallpaper, with frames read back at set points: quiet sky, after a swipe, then with 12 asteroids. */
	private static class Run extends MyLiveWallpaperListener {
		int frames, sky;
		Pixmap quiet, swiped, busy;

		@Override
		public void create() {
			// Set before super.create, so the wallpaper starts with no asteroids.
			Gdx.app.getPreferences("allprefs").putInteger("astcount", 0).flush();
			// The sheet pixel at (64, 64) is the sky colour. Shifting right by 8 drops the alpha
			// byte of the RGBA8888 value.
			sky = new Pixmap(Gdx.files.internal("data/spritesheet.png")).getPixel(64, 64) >>> 8;
			super.create();
		}

		@Override
		public void render() {
			super.render();
			frames++;
			if (frames == 300) {
				quiet = Pixmap.createFromFrameBuffer(0, 0, WIDTH, HEIGHT);
				offsetChange(0.5f, 0, 0.25f, 0, 0, 0);
			} else if (frames == 301) {
				swiped = Pixmap.createFromFrameBuffer(0, 0, WIDTH, HEIGHT);
				Gdx.app.getPreferences("allprefs").putInteger("astcount", 12).flush();
				resume();
			} else if (frames == 900) {
				busy = Pixmap.createFromFrameBuffer(0, 0, WIDTH, HEIGHT);
				Gdx.app.exit();
			}
		}

		/** Pixels in the rows from y0 to y1 (row 0 at the bottom) whose colour differs from the other frame's, or from the sky where there is none. */
		int differing(Pixmap frame, Pixmap other, int y0, int y1) {
			int count = 0;
			for (int y = y0; y < y1; y++) {
				// Four pixels at each edge are skipped, so x covers 472 columns.
				for (int x = 4; x < WIDTH - 4; x++) {
					int expected = other == null ? sky : other.getPixel(x, y) >>> 8;
					if (frame.getPixel(x, y) >>> 8 != expected) {
						count++;
					}
				}
			}
			return count;
		}
	}

	@Test
	public void wallpaperDrawsSkyAsteroidsAndMovingCities() {
		Run run = new Run();
		new Lwjgl3Application(run, config());

		// 20 rows times 472 columns gives 9440, so every compared pixel in the bottom 20 rows must
		// differ from the sky.
		int cityRows = 20 * (WIDTH - 8);
		assertEquals("sky with no asteroids", 0, run.differing(run.quiet, null, 450, HEIGHT - 4));
		assertEquals("cities at the bottom", cityRows, run.differing(run.quiet, null, 0, 20));
		assertTrue("swipe moves the cities", run.differing(run.swiped, run.quiet, 0, 300) > 0);
		assertTrue("asteroids and smoke in the sky", run.differing(run.busy, null, 450, HEIGHT - 4) > 0);
	}

	@Test
	public void animatedSpriteHandsOutCellsInRowOrderAndWraps() {
		final TextureRegion[] frames = new TextureRegion[5];
		new Lwjgl3Application(new ApplicationAdapter() {
			@Override
			public void create() {
				// 300 / 128 gives 2 columns, and the 44 pixels left over are unused. 256 / 128
				// gives 2 rows, so there are 4 cells.
				AnimatedSprite sprite = new AnimatedSprite(new Texture(300, 256, Pixmap.Format.RGBA8888), 300, 256, 128, 128);
				for (int i = 0; i < frames.length; i++) {
					frames[i] = sprite.getNextFrame();
				}
				Gdx.app.exit();
			}
		}, config());

		int[][] cells = { { 0, 0 }, { 128, 0 }, { 0, 128 }, { 128, 128 } };
		for (int i = 0; i < cells.length; i++) {
			assertEquals(cells[i][0], frames[i].getRegionX());
			assertEquals(cells[i][1], frames[i].getRegionY());
		}
		// The fifth call wraps around and returns the first region object itself.
		assertSame(frames[0], frames[4]);
	}

}
