/*
 * Launches the entry activity and checks its grid: six rows, each with an icon and a label, and
 * the intent that each row starts when clicked. click() performs a grid item click and returns the
 * next plainly started activity. The wallpaper row starts its activity for a result, so those
 * tests read the for-result queue instead. assertShareChooser is also used by the settings screen
 * test.
 */
package com.prisanex.lakshmi_live_wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.widget.CheckedTextView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LakshmiLivwWallpaperTest {

	private LakshmiLivwWallpaper launcher;
	private GridView grid;

	@Before
	public void start() {
		// The activity is built from a MAIN/LAUNCHER intent; the package is set afterwards so
		// resolveActivity confirms the manifest declares this class as the launcher entry.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		launcher = Robolectric.buildActivity(LakshmiLivwWallpaper.class, main).setup().get();
		main.setPackage(launcher.getPackageName());
		assertEquals(LakshmiLivwWallpaper.class.getName(),
				launcher.getPackageManager().resolveActivity(main, 0).activityInfo.name);
		grid = launcher.findViewById(R.id.mainicons);
	}

	private Intent click(int position) {
		// Clicks with no view, using the position as the item id.
		grid.performItemClick(null, position, position);
		return shadowOf(launcher).getNextStartedActivity();
	}

	@Test
	public void showsSixEntriesEachAnIconBesideALabel() {
		ListAdapter adapter = grid.getAdapter();
		assertEquals(6, adapter.getCount());
		String[] labels = {"Wallpaper", "Settings", "Share", "Rate", "Love Touch Live Wallpaper",
				"Rainy Bird Live Wallpaper"};
		for (int i = 0; i < 6; i++) {
			android.view.View row = adapter.getView(i, null, grid);
			CheckedTextView label = row.findViewById(R.id.check);
			assertEquals(labels[i], label.getText().toString());
			// Each label is expected to start unchecked and to have its icon set.
			assertFalse(label.isChecked());
			assertNotNull(((ImageView) row.findViewById(R.id.image)).getDrawable());
		}
	}

	@Test
	public void wallpaperOpensThePreviewOfThisService() {
		// On the current SDK, row 0 asks for the preview of this package's service, with request
		// code 0.
		grid.performItemClick(null, 0, 0);
		ShadowActivity.IntentForResult started = shadowOf(launcher).getNextStartedActivityForResult();
		assertEquals(0, started.requestCode);
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, started.intent.getAction());
		assertEquals(new ComponentName(launcher, LakshmiLWPServicerock.class),
				started.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
	}

	@Test
	public void wallpaperOnOldSdkOpensTheChooserWithAToast() {
		// SDK_INT is lowered to 15 for one click only; finally sets it back to 35, even if the
		// click throws, so the value doesn't carry into other tests.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 15);
		try {
			grid.performItemClick(null, 0, 0);
		} finally {
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
		}
		ShadowActivity.IntentForResult started = shadowOf(launcher).getNextStartedActivityForResult();
		assertEquals(0, started.requestCode);
		assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, started.intent.getAction());
		// The toast uses a custom view whose R.id.text holds the message.
		TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.text);
		assertEquals("Select Lakshmi Live Wallpaper", text.getText().toString());
	}

	@Test
	public void settingsOpensTheSettingsScreen() {
		assertEquals(new ComponentName(launcher, LakshmiROckSettings.class), click(1).getComponent());
	}

	@Test
	public void shareOpensAChooserOverPlainText() {
		assertShareChooser(launcher, click(2));
	}

	/**
	 * Checks for a chooser wrapping an ACTION_SEND intent of plain text, with the app name as
	 * subject and the share text as body.
	 */
	static void assertShareChooser(android.app.Activity activity, Intent started) {
		assertEquals(Intent.ACTION_CHOOSER, started.getAction());
		Intent send = started.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(activity.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(activity.getString(R.string.share_text_content), send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void rateAndTheOtherAppsOpenTheirStorePages() {
		// Rows 3, 4 and 5 map to these ids in order, read from the "id" query parameter of the
		// viewed URI.
		String[] ids = {"com.prisanex.lakshmi_live_wallpaper", "com.prisanex.love_touch_live_wallpaper",
				"wallpaper.rainy_bird_live_wallpaper"};
		for (int i = 0; i < 3; i++) {
			Intent started = click(3 + i);
			assertEquals(Intent.ACTION_VIEW, started.getAction());
			assertEquals(ids[i], started.getData().getQueryParameter("id"));
		}
	}
}
