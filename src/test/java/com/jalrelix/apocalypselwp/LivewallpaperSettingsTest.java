/*
 * Tests the settings activity under Robolectric, reading results through the "allprefs" shared
 * preferences and the activity's own views. The seek bar holds an asteroid count from 0 to 12,
 * starting at the saved "astcount" or at 5 when nothing is saved. Only the save button writes the
 * count, and it also finishes the activity. Leaving through the lifecycle writes nothing, and the
 * donate button starts a browser view intent.
 */
package com.jalrelix.apocalypselwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LivewallpaperSettingsTest {

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("allprefs", Context.MODE_PRIVATE);
	}

	private static LivewallpaperSettings open() {
		return Robolectric.buildActivity(LivewallpaperSettings.class).setup().get();
	}

	/** The layout's button that shows the given text; its onClick names the activity's method. */
	private static Button button(LivewallpaperSettings activity, int text) {
		// Only direct children of the seek bar's parent are searched, so this finds a button only
		// if it sits in the same layout as the bar.
		ViewGroup layout = (ViewGroup) activity.findViewById(R.id.seekBar1).getParent();
		for (int i = 0; i < layout.getChildCount(); i++) {
			View view = layout.getChildAt(i);
			if (view instanceof Button && ((Button) view).getText().toString().equals(activity.getString(text))) {
				return (Button) view;
			}
		}
		// A missing button fails the test here instead of giving a null click target.
		throw new AssertionError("no button " + activity.getString(text));
	}

	@Test
	public void barStartsAtTheSavedCountOrFive() {
		SeekBar bar = open().findViewById(R.id.seekBar1);
		assertEquals(12, bar.getMax());
		// Robolectric gives each test a fresh application, so no count is saved yet and the
		// default of 5 shows.
		assertEquals(5, bar.getProgress());

		// commit() writes synchronously, so the activity opened on the next line reads 7.
		prefs().edit().putInt("astcount", 7).commit();
		assertEquals(7, ((SeekBar) open().findViewById(R.id.seekBar1)).getProgress());
	}

	@Test
	public void saveStoresTheShownCountAndCloses() {
		LivewallpaperSettings activity = open();
		((SeekBar) activity.findViewById(R.id.seekBar1)).setProgress(9);
		// The label follows the bar as soon as its progress changes, before anything is saved.
		assertEquals("Asteroids: 9", ((TextView) activity.findViewById(R.id.textView1)).getText().toString());

		button(activity, R.string.save).performClick();
		assertEquals(9, prefs().getInt("astcount", -1));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void leavingWithoutSaveStoresNothing() {
		ActivityController<LivewallpaperSettings> controller =
				Robolectric.buildActivity(LivewallpaperSettings.class).setup();
		((SeekBar) controller.get().findViewById(R.id.seekBar1)).setProgress(3);
		// The activity goes through pause, stop and destroy with progress 3, and the key must
		// still be absent.
		controller.pause().stop().destroy();
		assertFalse(prefs().contains("astcount"));
	}

	@Test
	public void donateOpensThePageInABrowser() {
		LivewallpaperSettings activity = open();
		button(activity, R.string.donate).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://www.studio.example/pay-what-you-want.html", intent.getDataString());
	}

}
