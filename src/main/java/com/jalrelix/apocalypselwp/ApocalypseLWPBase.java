/*
 * Draws a libGDX live wallpaper made of an opaque backdrop, asteroids that cross the screen
 * trailing smoke and explode when they reach the bottom edge, and two tiled city strips drawn over
 * them. create reads the asteroid count from the "allprefs" preferences, sets up the camera and
 * loads every region from one sprite sheet, and render needs all of that before its first call.
 * Each render call steps and draws all moving objects in one pass. Home-screen scrolling shifts
 * the city strips by an amount divided by their depth.
 */
package com.jalrelix.apocalypselwp;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.LinkedList;

public class ApocalypseLWPBase implements ApplicationListener {

	private static final int DEFAULT_MAX_ASTEROIDS = 5;

	/**
	 * Static and read again on create and resume, so a count saved in the settings screen takes
	 * effect when the wallpaper resumes.
	 */
	private static int MAX_ASTEROIDS = DEFAULT_MAX_ASTEROIDS;

	private SpriteBatch batch;
	private AssetManager assetManager;
	private Camera camera;

	private TextureLoader.TextureParameter defaulttextureParams;

	/**
	 * A null slot is refilled with a fresh asteroid on the next frame, so the number in flight
	 * stays at MAX_ASTEROIDS.
	 */
	private Asteroid[] asteroids;
	private LinkedList<SmokeCloud> smokeClouds;
	private LinkedList<Explosion> explosions;

	private static final long SMOKE_SPAWN_DELTA_TIME = 1000;

	private TextureRegion backdropSprite;
	private ApocalypseSprite[] cityscapes;

	private TextureRegion[] cityScapeRegions;

	private TextureRegion asteroidSprite;

	private TextureRegion smokeSprite[];

	private TextureRegion explosionSprite;

	@Override
	public void create() {

		/* init sprite batch and asset manager */		
		batch = new SpriteBatch();
		assetManager = new AssetManager();

		MAX_ASTEROIDS = Gdx.app.getPreferences("allprefs").getInteger("astcount", DEFAULT_MAX_ASTEROIDS);
		
		initCamera();
		
		loadAssets();

	}

	/**
	 * (Re-)Create camera with new screen dimensions
	 */
	private void initCamera() {

		//TODO right now this is orthographic projection

		camera =
				new OrthographicCamera( Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

		// Centring on half the screen size makes world units equal pixels, with the origin at the
		// bottom-left corner.
		camera.position.set( Gdx.graphics.getWidth()/2f, Gdx.graphics.getHeight()/2f, 0);
		camera.update();
	}

	@Override
	public void resize(int width, int height) {
		if (camera != null) {
			camera.viewportWidth = width;
			camera.viewportHeight = height;

			camera.position.set( Gdx.graphics.getWidth()/2f, Gdx.graphics.getHeight()/2f, 0);

			camera.update();
		}
	}

	@Override
	public void render() {
		/* update wallpaper */

		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

		batch.setProjectionMatrix(camera.combined);

		batch.begin();

		// The backdrop fills the screen, so it is drawn opaque, and blending comes back on for the
		// transparent sprites after it.
		batch.disableBlending();

		/* background image */
		batch.draw(backdropSprite, 0, 0,Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		batch.enableBlending();

		// Moving objects are drawn before the city strips, so the buildings cover them; strip 0
		// (back) is drawn before strip 1 (front).
		updateAsteroids();

		for (ApocalypseSprite s : cityscapes) {
			s.draw(batch);
		}

		batch.end();

	}

	@Override
	public void pause() {}

	@Override
	public void resume() {
		int oldMax = MAX_ASTEROIDS;
		
		MAX_ASTEROIDS = Gdx.app.getPreferences("allprefs").getInteger("astcount", DEFAULT_MAX_ASTEROIDS);
		
		/* if max asteroids changed, reinitialize arrays */
		if (oldMax != MAX_ASTEROIDS) {
			// A new count means fresh empty slots, so every asteroid respawns at the left edge on
			// the next frame; smoke is cleared too, but running explosions are kept.
			this.asteroids =  new Asteroid[MAX_ASTEROIDS];
			this.smokeClouds.clear();
		}
		
	}
	@Override
	public void dispose() {
		batch.dispose();
		assetManager.dispose();
	}

	private void loadAssets() {

		defaulttextureParams = new TextureLoader.TextureParameter();
		defaulttextureParams.genMipMaps = true;
		defaulttextureParams.minFilter = Texture.TextureFilter.MipMapLinearNearest;
		defaulttextureParams.magFilter = Texture.TextureFilter.Linear;

		assetManager.load("data/spritesheet.png", Texture.class, defaulttextureParams);

		assetManager.finishLoading();

		backdropSprite = new TextureRegion(assetManager.get("data/spritesheet.png", Texture.class), 0, 0, 128, 128);

		asteroidSprite = new TextureRegion(assetManager.get("data/spritesheet.png", Texture.class), 129, 0, 128, 128);

		final float bgcityscale = .8f;
		
		// Horizontal repeat count for the city strips: on a 1080-pixel-wide screen it is (1080 +
		// 1000) / 1024 ≈ 2.03.
		final float stretchFactor = (Gdx.graphics.getWidth()+1000)/1024f; 
		
		cityscapes = new ApocalypseSprite[2];

		cityScapeRegions = new TextureRegion[2];

		//
		// Only two UV coordinates available for provided texture (top right and bottom left)
		// => using two different cropped textures
		cityScapeRegions[0] = 
				new TextureRegion(assetManager.get("data/spritesheet.png", Texture.class),
						0, 0.5f,
						stretchFactor/bgcityscale,
						1);

			// These regions use UV coordinates: u runs from 0 past 1, which tiles the strip once
			// the Repeat wrap below is set, and v from 0.5 to 1 takes the lower half of the sheet;
			// the back region spans stretchFactor / 0.8 texture widths.
			cityScapeRegions[1] = 
				new TextureRegion(assetManager.get("data/spritesheet.png", Texture.class),
							0, 0.5f,
							stretchFactor,
							1);
			
			cityScapeRegions[1].flip(true, false);
			
			cityscapes[1] = new ApocalypseSprite(cityScapeRegions[1]);
			//front buildings
			cityscapes[1].setDepth(1f);
			float offset = Math.min(0,Gdx.graphics.getHeight() - cityscapes[1].getHeight());
			cityscapes[1].setPosition(0, (offset - 0.25f * Gdx.graphics.getHeight()));
			cityscapes[1].setColor(new Color(0.1f,0.1f,0.1f,1f));
			// draw multiplies region width by stretch and scale, so the front strip is drawn
			// screen width plus 1000 pixels wide.
			cityscapes[1].setStretch((Gdx.graphics.getWidth()+1000)/((float)cityScapeRegions[1].getRegionWidth()));
			
			assetManager.get("data/spritesheet.png", Texture.class)
			.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.ClampToEdge);	

		//background bridges
		cityscapes[0] = new ApocalypseSprite(cityScapeRegions[0]);
		cityscapes[0].setDepth(2f);
		// setDepth(2) had set scale 0.5 and this overrides it, while depth 2 still halves the
		// setPosition and translate offsets.
		cityscapes[0].setScale(bgcityscale);
		offset = Math.min(0,Gdx.graphics.getHeight() - cityscapes[0].getHeight());
		cityscapes[0].setPosition(0, (offset - 0.2f * Gdx.graphics.getHeight()));
		cityscapes[0].setColor(new Color(0.5f,0.5f,0.5f,1f));
		cityscapes[0].setStretch((Gdx.graphics.getWidth()+1000)/((float)cityScapeRegions[0].getRegionWidth()));

		asteroids = new Asteroid[MAX_ASTEROIDS];
		smokeClouds = new LinkedList<SmokeCloud>();
		explosions = new LinkedList<Explosion>();

		smokeSprite = new TextureRegion[4];
		smokeSprite[0] = new TextureRegion(assetManager.get("data/spritesheet.png", Texture.class), 256, 0, 64, 64);
		smokeSprite[1] = new TextureRegion(assetManager.get("data/spritesheet.png", Texture.class), 320, 0, 64, 64);
		smokeSprite[2] = new TextureRegion(assetManager.get("data/spritesheet.png", Texture.class), 256, 64, 64, 64);
		smokeSprite[3] = new TextureRegion(assetManager.get("data/spritesheet.png", Texture.class), 320, 64, 64, 64);

		explosionSprite = new TextureRegion(assetManager.get("data/spritesheet.png", Texture.class), 384, 0, 128, 128);
		
	}

	private void updateAsteroids() {

		for (int i = 0; i < asteroids.length; i++) {
			if (asteroids[i] == null) {


				// setPosition runs before setDepth, while depthFactor is still 1, so x starts one
				// unscaled sprite height left of the screen and y anywhere up to the screen's top.
				asteroids[i] =
						new Asteroid(asteroidSprite);

				//random position between 0 and screenheight
				asteroids[i].setPosition(-asteroids[i].getHeight(),
						(float)Math.random()*Gdx.graphics.getHeight());

				//random depth between 1 and 5
				asteroids[i].setDepth((float)Math.random() * 4 + 1);


				asteroids[i].setRotationSpeed(-(float)Math.random());

				//set random movement vector to the right and downwards
				asteroids[i].setMovement(1,
						-(float)Math.random());

				asteroids[i].setColor(Color.BLACK);
			}
			else
			{
				// Passing the right edge or dropping below y = 0 retires the asteroid, and only
				// the second case makes an explosion.
				if (asteroids[i].getX() > Gdx.graphics.getWidth()
						|| asteroids[i].getY() < 0)
				{
					if (asteroids[i].getY() <= 0)
					{
						Explosion e = new Explosion(explosionSprite);
						e.setScale(6);
						// At scale 6 the 128-pixel explosion is 768 pixels wide, so half of that
						// is subtracted to centre it on the impact point.
						e.x = asteroids[i].getX() - e.getWidth() * .5f;
						e.y = asteroids[i].getY() - e.getHeight() * .5f;
						explosions.add(e);
					}

					asteroids[i] = null;
				}
			}

			if (asteroids[i] != null) {
				asteroids[i].move();
				asteroids[i].rotate(asteroids[i].getRotationSpeed());
				asteroids[i].draw(batch);

				// spawn smoke at asteroid position
				if (asteroids[i].lastSmokeSpawned + SMOKE_SPAWN_DELTA_TIME < System.currentTimeMillis())
				{

					asteroids[i].lastSmokeSpawned = System.currentTimeMillis();

					SmokeCloud sc =
							new SmokeCloud(getRandomSmokeSprite());

					sc.setPosition(
							asteroids[i].getX(), 
							asteroids[i].getY()
							);

					sc.setRotation((float)Math.random() * 360);

					sc.setDepth(asteroids[i].getDepthFactor());
					// setDepth gave scale 1/depth, and doubling it makes the 64-pixel smoke region
					// the same drawn size as the 128-pixel asteroid at that depth.
					sc.setScaleRelative(2f);
					smokeClouds.add(sc);
				}
			}
			
		}
		//update smoke clouds
		updateSmoke();

		//update explosions
		updateExplosions();
	}

	private void updateSmoke() {

		//smoke cloud for deletion
		SmokeCloud del = null;
		// At most one decayed cloud is removed per call: del keeps the last one found, and other
		// decayed clouds stay in the list, undrawn, for later calls.
		for (SmokeCloud sc : smokeClouds) {

			sc.update();
			if (sc.isDecayed()) {
				del = sc;
			}

			else sc.draw(batch);
		}

		//remove smoke coluds from list, ConcurrentModificationException thrown otherwise...
		if (del != null)
			smokeClouds.remove(del);

	}

	private void updateExplosions() {

		//explosion for deletion
		Explosion del = null;
		for (Explosion e : explosions) {

			e.update();
			if (e.isDecayed()) {
				del = e;
			}

			else e.draw(batch);
		}

		//remove explosion from list, ConcurrentModificationException thrown otherwise...
		if (del != null)
			explosions.remove(del);

	}

	/**
	 * Math.round of a value in [0, 3) gives 0 to 3, with 0 and 3 half as likely as 1 or 2 (2.6
	 * rounds to 3).
	 */
	private TextureRegion getRandomSmokeSprite() {
		//TODO remove hardcoded value
		return smokeSprite[(int) Math.round(Math.random() * 3)];
	}

	private float lastOffsetX = 0;

	public void onOffsetChange(
			float xOffset, float yOffset,
			float xOffsetStep, float yOffsetStep,
			int xPixelOffset, int yPixelOffset) {

		 // Scrolling from offset 0 to 0.25 gives deltaX = -0.25, a shift of -250; translate
		 // divides by depth, so the front strip moves 250 pixels left and the back strip 125.
		 // Vertical offsets are ignored.
		 float deltaX = lastOffsetX - xOffset;
		 lastOffsetX = xOffset;
		 float deltaY = 0;
		
		for (ApocalypseSprite s : cityscapes)
			s.translate(deltaX*1000, deltaY*1000);
	}

}
