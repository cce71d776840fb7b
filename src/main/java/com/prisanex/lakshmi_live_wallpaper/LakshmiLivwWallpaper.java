/*
 * Launcher screen for the wallpaper app. onCreate initialises the ad library, shows its splash and
 * slider, then fills a grid with six labelled icons. One click listener maps the tapped position
 * to an action: open the system live-wallpaper screen for the wallpaper service, open settings,
 * share a text, or view store listings for this app and two others. The labels array, the imageId
 * array and the position branches share one order, so they must be changed together.
 */
package com.prisanex.lakshmi_live_wallpaper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.splash.SplashConfig;

public class LakshmiLivwWallpaper extends Activity {

   GridView grid;
   
    /**
     * Row captions; index i pairs with imageId[i] and with the position-i branch of the click
     * listener.
     */
    String[] labels = new String[] {
    		"Wallpaper",
    		"Settings",
    		"Share",
    		"Rate",
    		"Love Touch Live Wallpaper",
    		"Rainy Bird Live Wallpaper"

  			
    	} ;
  	/**
  	 * Icons, listed in the same order as labels.
  	 */
  	int[] imageId = new int[] {
  			R.drawable.wallpeper,
  			R.drawable.settings,
  			R.drawable.share_1,
  			R.drawable.rate_1,
  			R.drawable.love_icon,
  			R.drawable.rainy_bird
			
  	};
  	private StartAppAd startAppAd = new StartAppAd(this);
   @SuppressLint("NewApi")
@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	//start app initialize
        //Advertisement
        StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID",true);
        StartAppAd.showSplash(this, savedInstanceState,
            new SplashConfig()
                .setTheme(SplashConfig.Theme.GLOOMY)
                .setLogo(R.drawable.lakshmi_icon)
                .setAppName("Lakshmi Live Wallpaper"));  
        //startapp initiallize ends
    	setContentView(R.layout.lakshmilwp);
    	//show start slider
    	StartAppAd.showSlider(this);
    	LakshmiRockAdapter adapter = new LakshmiRockAdapter(LakshmiLivwWallpaper.this, R.layout.lakshmirocklist, labels, imageId, -1);
        grid=findViewById(R.id.mainicons);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions follow the order of labels and imageId.
				if (position == 0)
				{	
					Intent i = new Intent();
					// On API 16 and above, the intent names the wallpaper service so that its
					// preview opens directly. Older versions get the general chooser and a toast
					// telling the user which entry to pick.
					if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {

						  i.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
						  // For this top-level class, the canonical name is its fully qualified
						  // name; together with the package, it forms the service's ComponentName.
						  String p = LakshmiLWPServicerock.class.getPackage().getName();
						  String c = LakshmiLWPServicerock.class.getCanonicalName();
						  ComponentName cn = new ComponentName(p, c);
						  i.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, cn);
						} else {
						  // inform the user to select the live wallpaper
						  i.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
						  //toast in action
						  LayoutInflater inflater = getLayoutInflater();
						  // The toast uses a custom layout with an icon and a line of text instead
						  // of plain text.
						  View layout = inflater.inflate(R.layout.selectwallpaper,
						                                 findViewById(R.id.toast_layout_root));
						  ImageView image = layout.findViewById(R.id.image);
						  image.setImageResource(R.drawable.lakshmi_icon);
						  TextView text = layout.findViewById(R.id.text);
						  text.setText("Select Lakshmi Live Wallpaper");
						  Toast toast = new Toast(getApplicationContext());
						  toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
						  toast.setDuration(Toast.LENGTH_LONG);
						  toast.setView(layout);
						  toast.show();
						}
					// Both branches launch the same intent and differ only in its action and
					// extra; the request code is 0.
					startActivityForResult(i, 0);
				}
				else if (position == 1)
				{
					Intent i = new Intent(LakshmiLivwWallpaper.this, LakshmiROckSettings.class);
	                startActivity(i);
				}
				else if (position == 2) {
					String title=getString(R.string.app_name);
					String text_content= getString(R.string.share_text_content);
					// Shares the app name as the subject and a text from resources, through a
					// chooser titled with this activity's title.
					Intent intent=new Intent(Intent.ACTION_SEND);
					intent.setType("text/plain");
					intent.putExtra(Intent.EXTRA_SUBJECT, title);
					intent.putExtra(Intent.EXTRA_TEXT, text_content);
					startActivity(Intent.createChooser(intent, getTitle()));
	
				}
				else if ( position == 3)
				{
					// Opens this app's store listing with ACTION_VIEW, so whichever installed app
					// handles the link shows it.
					Uri urlStr = Uri.parse("https://play.google.com/store/apps/details?id=com.prisanex.lakshmi_live_wallpaper");
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(urlStr);
					startActivity(intent);
					
				}
				else if ( position == 4)
				{
					// Same pattern as above, for the listings of the two other wallpaper apps.
					Uri urlStr = Uri.parse("https://play.google.com/store/apps/details?id=com.prisanex.love_touch_live_wallpaper");
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(urlStr);
					startActivity(intent);
				}
				else if ( position == 5)
				{
					Uri urlStr = Uri.parse("https://play.google.com/store/apps/details?id=wallpaper.rainy_bird_live_wallpaper");
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(urlStr);
					startActivity(intent);
				} 
			}
		});

    }
}
