/*
 * Array adapter for a single-choice list whose rows pair an icon with checkable text. The caller
 * passes the labels, a parallel array of drawable ids and the index to check. getView inflates a
 * fresh lakshmirocklist row on every call and fills its image and text. It checks only the row
 * whose position equals the index given at construction.
 */
package com.prisanex.lakshmi_live_wallpaper;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;

/**
 * Each row shows imageid[position] beside the item text, and only the row at checkedposition is
 * checked. imageid needs at least one entry per item.
 */
public class LakshmiRockAdapter extends ArrayAdapter<CharSequence> {
	private int checkedposition = 0;
	private int[] imageid = null;

	public LakshmiRockAdapter(Context context, int textViewResourceId,
			CharSequence[] objects, int[] imageids, int checkedrow) {
		super(context, textViewResourceId, objects);
		checkedposition = checkedrow;
		imageid = imageids;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        // The cast requires the adapter's context to be an Activity; any other Context throws
        // ClassCastException here.
        LayoutInflater inflater = ((Activity) getContext())
                .getLayoutInflater();
		View singleline = inflater.inflate(R.layout.lakshmirocklist, parent, false);
		
		ImageView icon = singleline.findViewById(R.id.image);
		icon.setImageResource(imageid[position]);
		
		CheckedTextView icontext = singleline.findViewById(R.id.check);
		icontext.setText(getItem(position));
		if(position == checkedposition) {
			icontext.setChecked(true);
		}
		return singleline;
	}
}
