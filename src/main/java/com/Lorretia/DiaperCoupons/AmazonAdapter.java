/*
 * Binds a list of parsed feed results to list rows. For each position it inflates a fresh row,
 * puts the result's title in the text view and passes the result's image URL to SmartImageView,
 * which loads the picture.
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

public class AmazonAdapter extends ArrayAdapter<String> {
	private final Context context;
	private List<Result> items;
	private String[] size;

	/**
	 * values only gives the base adapter its row count. list must hold at least that many results,
	 * since getView indexes it by the same position.
	 */
	public AmazonAdapter(Context context, List<Result> list, String[] values) {
		super(context, R.layout.drawer_list_item, values);
		this.context = context;
		this.items = list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.row, parent, false);
		TextView Title = (TextView) rowView.findViewById(R.id.textView1);
		SmartImageView image = (SmartImageView) rowView.findViewById(R.id.imageView1);
		Title.setText(items.get(position).getMyColumn2Title());
		image.setImageUrl(items.get(position).getMyColumn3());
		return rowView;
	}
}
