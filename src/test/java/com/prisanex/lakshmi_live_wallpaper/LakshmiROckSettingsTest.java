/*
 * Opens the settings activity and checks the summaries of its list preferences, the defaults of
 * its check boxes, and the four rows at the end of the list. The tests also check what each of
 * those rows starts when clicked and that back closes the screen. Each summary joins a fixed
 * prefix with the label of the stored value, and a stored value with no matching label leaves the
 * label empty.
 */
package com.prisanex.lakshmi_live_wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LakshmiROckSettingsTest {

	/**
	 * Each call builds a fresh activity, so preferences written beforehand are read as it is
	 * created.
	 */
	private LakshmiROckSettings open() {
		return Robolectric.buildActivity(LakshmiROckSettings.class).setup().get();
	}

	private static String summary(LakshmiROckSettings settings, String key) {
		return settings.findPreference(key).getSummary().toString();
	}

	@Test
	public void showsSummariesSwitchesAndRows() {
		LakshmiROckSettings settings = open();
		// Expected defaults for the four list preferences when nothing is stored.
		assertEquals("Falling count: Normal", summary(settings, "dollar_number"));
		assertEquals("Background: Background 1", summary(settings, "sky_bg"));
		assertEquals("Falling set: Coins", summary(settings, "Coin_fall"));
		assertEquals("Lakshmi picture: Lakshmi 1", summary(settings, "lakshmi"));
		// All three switches default to checked.
		for (String key : new String[] {"showbg", "EnableLakshmi", "EnableCoin"})
			assertTrue(((CheckBoxPreference) settings.findPreference(key)).isChecked());

		ListView list = settings.getListView();
		ListAdapter adapter = list.getAdapter();
		int[] titles = {R.string.share_title, R.string.rating_text_content, R.string.app1, R.string.app2};
		for (int i = 0; i < titles.length; i++) {
			// The four extra rows are the last four in the adapter, so their positions are counted
			// back from its end.
			int position = adapter.getCount() - titles.length + i;
			assertTrue(adapter.getItem(position) instanceof LakshmiRockSetPef);
			android.view.View row = adapter.getView(position, null, list);
			assertEquals(settings.getString(titles[i]),
					((TextView) row.findViewById(R.id.recommend_text)).getText().toString());
			assertTrue(((ImageView) row.findViewById(R.id.recommend_image)).getDrawable() != null);
		}
	}

	@Test
	public void storedValuesGiveTheirLabelAndUnknownOnesAnEmptyOne() {
		// Written before opening; "9" has no label, so the background summary ends right after its
		// prefix.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("lakshmi", "3").putString("sky_bg", "9").commit();
		LakshmiROckSettings settings = open();
		assertEquals("Lakshmi picture: Lakshmi 4", summary(settings, "lakshmi"));
		assertEquals("Background: ", summary(settings, "sky_bg"));
	}

	@Test
	public void choosingAListValueRewritesItsSummary() {
		LakshmiROckSettings settings = open();
		String[][] choices = {
				{"dollar_number", "15", "Falling count: Many"},
				{"sky_bg", "4", "Background: Background 5"},
				{"Coin_fall", "2", "Falling set: Coins and lotuses"},
				{"lakshmi", "3", "Lakshmi picture: Lakshmi 4"}};
		for (String[] choice : choices) {
			((ListPreference) settings.findPreference(choice[0])).setValue(choice[1]);
			assertEquals(choice[2], summary(settings, choice[0]));
		}
	}

	@Test
	public void rowsShareAndOpenStorePages() {
		LakshmiROckSettings settings = open();
		ListView list = settings.getListView();
		// Position of the first of the last four rows, which is the share row.
		int first = list.getAdapter().getCount() - 4;
		list.performItemClick(null, first, first);
		LakshmiLivwWallpaperTest.assertShareChooser(settings, shadowOf(settings).getNextStartedActivity());
		String[] ids = {"com.prisanex.lakshmi_live_wallpaper", "live.wallpaper.galaxynoteaquarium",
				"wallpaper.top_new_year_wallpaper"};
		for (int i = 0; i < ids.length; i++) {
			// The next three rows open the store pages for these ids, in order.
			list.performItemClick(null, first + 1 + i, first + 1 + i);
			Intent started = shadowOf(settings).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, started.getAction());
			assertEquals(ids[i], started.getData().getQueryParameter("id"));
		}
	}

	@Test
	public void backClosesTheScreen() {
		LakshmiROckSettings settings = open();
		// Back is expected to finish the activity.
		settings.onBackPressed();
		assertTrue(settings.isFinishing());
	}
}
