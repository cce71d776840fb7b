/*
 * Preference row whose icon and title are set in code rather than from XML. The owner assigns the
 * public bitmapname drawable id and bitmaptitle text. onBindView writes them into the
 * recommend_image and recommend_text views each time the row is bound. isPersistent returns false,
 * so the row stores nothing in shared preferences.
 */
package com.prisanex.lakshmi_live_wallpaper;

import android.content.Context;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class LakshmiRockSetPef extends Preference{
	private TextView titleview;
	private ImageView iconview;
	public String bitmaptitle;
	public int bitmapname;
	private PreferenceActivity baseactivity ;


	public LakshmiRockSetPef(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public LakshmiRockSetPef(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LakshmiRockSetPef(Context context) {
		super(context);
	}
	void setActivity(PreferenceActivity activity) {
		this.baseactivity = activity;
	}


	@Override
	public boolean isPersistent() {
		return false;
	}


	@Override
	protected void onBindView(View view) {
		super.onBindView(view);
		// The bound layout must contain both ids; otherwise findViewById returns null and the
		// setters below throw.
		iconview = view.findViewById(R.id.recommend_image);
		titleview = view.findViewById(R.id.recommend_text);
		iconview.setImageResource(bitmapname);
		titleview.setText(bitmaptitle);
	}
	
}
