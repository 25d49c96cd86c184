/*
 * Checks the registration the system wallpaper picker relies on. Exactly one service must answer
 * the wallpaper service intent, and that service must be LiveWallpaper, guarded by BIND_WALLPAPER.
 * Its wallpaper metadata must name LivewallpaperSettings as the settings activity, and that
 * activity must be exported.
 */
package com.jalrelix.apocalypselwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.WallpaperInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.service.wallpaper.WallpaperService;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WallpaperRegistrationTest {

	@Test
	public void pickerFindsTheWallpaperAndItsSettings() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		PackageManager packageManager = context.getPackageManager();
		// GET_META_DATA is needed, because WallpaperInfo reads the wallpaper description from the
		// service's meta-data.
		List<ResolveInfo> found = packageManager.queryIntentServices(
				new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA);

		assertEquals(1, found.size());
		assertEquals(LiveWallpaper.class.getName(), found.get(0).serviceInfo.name);
		assertEquals(Manifest.permission.BIND_WALLPAPER, found.get(0).serviceInfo.permission);

		WallpaperInfo wallpaper = new WallpaperInfo(context, found.get(0));
		assertEquals(LivewallpaperSettings.class.getName(), wallpaper.getSettingsActivity());
		// The picker runs in another app, so the settings activity must be exported to be
		// launched.
		assertTrue(packageManager.getActivityInfo(new ComponentName(context, LivewallpaperSettings.class), 0).exported);
	}

}
