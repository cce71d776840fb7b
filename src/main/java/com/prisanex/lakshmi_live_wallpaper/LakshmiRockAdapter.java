/*
 * An ArrayAdapter that draws each entry as an icon plus a checkable text row and marks one
 * position as checked. Icons come from a parallel int array indexed by position, so it must be at
 * least as long as the entries. The context must be an Activity, because getView casts it to get
 * the layout inflater.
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

public class LakshmiRockAdapter extends ArrayAdapter<CharSequence> {
	private int startinnum = 0;
	private int[] imageid = null;

	public LakshmiRockAdapter(Context context, int textViewResourceId,
			CharSequence[] objects, int[] bitmapname, int mdpifude) {
		super(context, textViewResourceId, objects);
		// Index of the row shown checked; a value outside the entry range leaves every row
		// unchecked.
		startinnum = mdpifude;
		imageid = bitmapname;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = ((Activity) getContext())
                .getLayoutInflater();
        ((Activity) getContext())
                .getLayoutInflater();
		// A new row is inflated on each call, so no checked state can carry over from an earlier
		// row and no row needs to be unchecked.
		View singleline = inflater.inflate(R.layout.lakshmirocklist, parent, false);
		
		ImageView icon = (ImageView) singleline.findViewById(R.id.image);
		icon.setImageResource(imageid[position]);
		
		CheckedTextView icontext = (CheckedTextView) singleline.findViewById(R.id.check);
		icontext.setText(getItem(position));
		if(position == startinnum) {
			icontext.setChecked(true);
		}
		return singleline;
	}
}
