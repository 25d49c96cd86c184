/*
 * Settings screen for the number of asteroids. A seek bar from 0 to 12 edits a count that
 * saveSettings writes to the "astcount" key of the "allprefs" preferences, the same key the
 * wallpaper reads on create and resume. The count starts from the stored value, defaulting to 5.
 */
package com.jalrelix.apocalypselwp;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

public class LivewallpaperSettings extends Activity implements SeekBar.OnSeekBarChangeListener {

	private SharedPreferences prefs;
	private int asteroidCount;
	
	
	@Override
	protected void onCreate(Bundle savedInstance) {

		super.onCreate(savedInstance);

		setContentView(R.layout.main);

		prefs = getSharedPreferences("allprefs", MODE_PRIVATE);

		asteroidCount = prefs.getInt("astcount", 5);
		
		SeekBar sb = (SeekBar) findViewById(R.id.seekBar1);
		sb.setMax(12);
		sb.setProgress(asteroidCount);
		sb.setOnSeekBarChangeListener(this);

	}
	
	public void saveSettings(View view) {
		//save asteroid count
		prefs.edit().putInt("astcount", asteroidCount).commit();
		
		// The value is committed before finish, so leaving without saving keeps the old count.
		finish();
	}

	/**
	 * Opens a web page through ACTION_VIEW.
	 */
	public void goDonate(View view) {
		Intent i = 
				new Intent(Intent.ACTION_VIEW);
		
		i.setData(Uri.parse("http://www.studio.example/pay-what-you-want.html"));
		startActivity(i);
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		asteroidCount = progress;
		((TextView) findViewById(R.id.textView1)).setText(getString(R.string.asteroid_count)+asteroidCount);
		
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

}
