/*
 * Binds parsed RSS items to list rows. Each call inflates a new row, shows the item's title with
 * its expiry part cut off, and lets SmartImageView load the thumbnail URL.
 */
package com.Lorretia.DiaperCoupons;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;

import java.util.List;

/**
 * Row count comes from the size array; getView reads items by the same index.
 */
public class ClippingCouponsAdapter extends ArrayAdapter<String> {
	private final Context context;
	private List<Item> items;
	private String[] size;
	
	public ClippingCouponsAdapter(Context context, List<Item> items, String[] size) {
		super(context, R.layout.drawer_list_item, size);
		this.context = context;
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.row, parent, false);
		TextView Title = (TextView) rowView.findViewById(R.id.textView1);
		SmartImageView image = (SmartImageView) rowView.findViewById(R.id.imageView1);
		// The regex drops everything from the first exp up to an asterisk or the end, even inside
		// a word. For example, Diapers 20% off exp soon becomes Diapers 20% off with a trailing
		// space.
		Title.setText(items.get(position).title.replaceAll("exp([^\\*]+)", ""));
		image.setImageUrl(items.get(position).getThumb());
		return rowView;
	}
}
