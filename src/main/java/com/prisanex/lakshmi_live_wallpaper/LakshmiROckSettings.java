/*
 * Settings screen for the live wallpaper. It loads the preference layout and shows the current
 * value of four list choices as their summaries. It also wires four custom rows to a share action
 * and to store pages. onCreate registers the activity as a listener on the default shared
 * preferences, and onDestroy unregisters it, so onSharedPreferenceChanged refreshes summaries
 * while the screen exists. Each current* helper maps a stored string code to a display string and
 * writes it into the summary of one ListPreference field, so those fields must be looked up before
 * any helper runs.
 */
package com.prisanex.lakshmi_live_wallpaper;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class LakshmiROckSettings extends PreferenceActivity 
implements SharedPreferences.OnSharedPreferenceChangeListener, Preference.OnPreferenceClickListener{
	
	private ListPreference number;
	private ListPreference sky;
	private ListPreference dollar;
	private ListPreference Lakshmi;
	private LakshmiRockSetPef sharelakshmilwp;
	private LakshmiRockSetPef ratelakshmilwp;
	private LakshmiRockSetPef lovetouchapp;
	private LakshmiRockSetPef chrestmaslivewallpaper;
	/**
	 * Created during field initialisation with this activity; onBackPressed hands it the back
	 * event before the normal back handling.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The preferences must be inflated before the findPreference calls below. Each lookup
		// returns null if its key is absent from this XML, and the casts assume the XML declares
		// these preference types.
		addPreferencesFromResource(R.xml.lakshmilwpset);
		setContentView(R.layout.lakshmisetpermain);
		// The ad SDK is initialised before the slider is shown on this activity.
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
		StartAppAd.showSlider(this);
		
		// Get a reference to the default shared preferences
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		// Register this activity as a shared preference change listener
		pref.registerOnSharedPreferenceChangeListener(this); 
		// Get the list preference for setting dollar number; used to check its state later
		number = (ListPreference) findPreference("dollar_number");
		// Get the list preference for setting background; used to check its state later
	    sky = (ListPreference) findPreference("sky_bg");
	    // Get the list preference for setting coin fall; used to check its state later
	    dollar = (ListPreference) findPreference("Coin_fall");
	    // Get the list preference for choosing Lakshmi; used to check its state later
	    Lakshmi = (ListPreference) findPreference("lakshmi");
	    
	    // Read preferences
 		// Set the summaries to current values
 		dollarcurrentamount(pref.getString("dollar_number", "10"));
 		// The fallback codes give the summary shown when nothing is stored yet, e.g. an unset
 		// sky_bg reads as "0" and shows the sky_1 text.
 		currentsky(pref.getString("sky_bg", "0"));
 		currentdollar(pref.getString("Coin_fall", "2"));
 		currentlakshmi(pref.getString("lakshmi", "0"));
 		// onBindView of each custom row reads bitmaptitle and bitmapname, so they are assigned
 		// here, right after lookup, before the rows are drawn.
 		sharelakshmilwp = (LakshmiRockSetPef) findPreference("sharing");
 		sharelakshmilwp.setOnPreferenceClickListener(this);
 		sharelakshmilwp.bitmaptitle = getResources().getString(R.string.share_title);
 		sharelakshmilwp.bitmapname = R.drawable.share;
 		ratelakshmilwp = (LakshmiRockSetPef) findPreference("rate");
 		ratelakshmilwp.setOnPreferenceClickListener(this);
 		ratelakshmilwp.bitmaptitle = getResources().getString(R.string.rating_text_content);
 		ratelakshmilwp.bitmapname = R.drawable.rate;
 		lovetouchapp = (LakshmiRockSetPef) findPreference("lovetouch");
 		lovetouchapp.setOnPreferenceClickListener(this);
 		lovetouchapp.bitmaptitle = getResources().getString(R.string.app1);
 		lovetouchapp.bitmapname = R.drawable.galaxy_note_aquarium_icon;
 		chrestmaslivewallpaper = (LakshmiRockSetPef) findPreference("chrestmaslivewallpaper");
 		chrestmaslivewallpaper.setOnPreferenceClickListener(this);
 		chrestmaslivewallpaper.bitmaptitle = getResources().getString(R.string.app2);
 		chrestmaslivewallpaper.bitmapname = R.drawable.top_new_icon;
	}
	
	
	/**
	 * Codes "0", "1" and "2" give Coin_1 to Coin_3; any other code leaves the label empty, so the
	 * summary ends in ": ". curr must not be null because equals is called on it.
	 */
	private void currentdollar(String curr) {
		String currentvalueofdollar = "";
		if (curr.equals("0")){
			currentvalueofdollar = getString(R.string.Coin_1);
		} else if (curr.equals("1")) {
			currentvalueofdollar = getString(R.string.Coin_2);
		} else if (curr.equals("2")) {
			currentvalueofdollar = getString(R.string.Coin_3);
		}
		dollar.setSummary(getString(R.string.Coin_current) + ": " + currentvalueofdollar);
	}
	@Override
	// Unregister SharedPreferenceChangeListener when activity is destroyed
	protected void onDestroy(){
		// Removes the same listener object that onCreate registered, so preference changes stop
		// calling into this finished activity.
		PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	/**
	 * Four codes, "0" to "3", map to Lakshmi_1 to Lakshmi_4; an unknown code gives an empty label
	 * after the colon.
	 */
	private void currentlakshmi(String curr) {
		String currentvalue = "";
		if (curr.equals("0")){
			currentvalue = getString(R.string.Lakshmi_1);
		} else if (curr.equals("1")) {
			currentvalue = getString(R.string.Lakshmi_2);
		} else if (curr.equals("2")) {
			currentvalue = getString(R.string.Lakshmi_3);
		}  else 
			if (curr.equals("3")) {
			currentvalue = getString(R.string.Lakshmi_4);
		}
		
		Lakshmi.setSummary(getString(R.string.Lakshmi_current) + ": " + currentvalue);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			event.getRepeatCount();
		} 
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Unlike the other helpers, these codes are coin counts rather than indexes. The default "10"
	 * yields coin_number_current followed by ": " and the coin_number_normal text.
	 */
	private void dollarcurrentamount(String curr) {
		String currentamount = "";
		if (curr.equals("15")) {
			currentamount = getString(R.string.coin_number_many);
		} else if (curr.equals("10")) {
			currentamount = getString(R.string.coin_number_normal);
		} else if (curr.equals("5")){
			currentamount = getString(R.string.coin_number_few);
		}
		number.setSummary(getString(R.string.coin_number_current) + ": " + currentamount);
	}


	/**
	 * Five codes, "0" to "4", map to sky_1 to sky_5; anything else leaves the label empty.
	 */
	private void currentsky(String curr) {
		String currentset = "";
		if (curr.equals("0")){
			currentset = getString(R.string.sky_1);
		} else if (curr.equals("1")) {
			currentset = getString(R.string.sky_2);
		} else if (curr.equals("2")) {
			currentset = getString(R.string.sky_3);
		}  else if (curr.equals("3")) {
			currentset = getString(R.string.sky_4);
		}  else if (curr.equals("4")) {
			currentset = getString(R.string.sky_5);
		}
		
		sky.setSummary(getString(R.string.sky_current) + ": " + currentset);
	}

	/**
	 * Rows are matched by identity against the four stored fields. Returning false marks the click
	 * as unhandled, so the preference's default click handling still runs afterwards.
	 */
	@Override
	public boolean onPreferenceClick(Preference preference) {
		
		if (preference == sharelakshmilwp) {
			String title = getString(R.string.app_name);
			String text_content = getString(R.string.share_text_content);
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, title);
			intent.putExtra(Intent.EXTRA_TEXT, text_content);
			// The chooser is titled with the activity title and lets the user pick the receiving
			// app.
			startActivity(Intent.createChooser(intent, getTitle()));
			
		} else if (preference == ratelakshmilwp) {
			// startActivity throws ActivityNotFoundException if no installed app can open this
			// link; the same holds for the two store links below.
			Uri urlStr = Uri.parse("https://play.google.com/store/apps/details?id=com.prisanex.lakshmi_live_wallpaper");
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(urlStr);
			startActivity(intent);
		} else if (preference == lovetouchapp) {
			Uri urlStr = Uri.parse("https://play.google.com/store/apps/details?id=live.wallpaper.galaxynoteaquarium");
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(urlStr);
			startActivity(intent);
		} else if (preference == chrestmaslivewallpaper) {
			Uri urlStr = Uri.parse("https://play.google.com/store/apps/details?id=wallpaper.top_new_year_wallpaper");
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(urlStr);
			startActivity(intent);
		}
		return false;
	}
	
	
	@Override
	public void onResume(){
		super.onResume();
    } 
	
	@Override
	public void onPause(){
		super.onPause();
    } 
    
    
    /**
     * Overrides Activity.onBackPressed; the ad object gets the event first, then the normal back
     * handling closes the screen.
     */
    public void onBackPressed() {
    	
	        startAppAd.onBackPressed();
	        super.onBackPressed();
    }


	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// The summary is rebuilt from the ListPreference's own value, not from sharedPreferences.
		// Only these four keys are handled; changes to any other key are ignored.
		if (key.equals("dollar_number")) {
			// For example, picking "15" makes getValue return "15", and the summary switches to
			// the coin_number_many text.
			String number_key = number.getValue();
			dollarcurrentamount(number_key);
		} else
			if (key.equals("sky_bg")) {
			String skykey = sky.getValue();
			currentsky(skykey);
		} else 
			if (key.equals("lakshmi")) {
			String lakshmikey = Lakshmi.getValue();
			currentlakshmi(lakshmikey);
		} else
			if (key.equals("Coin_fall")) {
			String dollarkey = dollar.getValue();
			currentdollar(dollarkey);
		}
		
	}
}
