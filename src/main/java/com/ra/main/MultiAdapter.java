package com.ra.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ra.bean.RA_Item;
import com.ra.muiltipicklib.R;

import it.sephiroth.android.library.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker's grid: one cell per RA_Item, marked while the item is selected. The selection flag
 * lives on the item, so it holds across folders.
 */
public class MultiAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater infalter;
	private List<RA_Item> data = new ArrayList<RA_Item>();
	private boolean isActionMultiplePick;
	private int mItemSize;

	public MultiAdapter(Context c) {
		mContext = c;
		infalter = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mItemSize = c.getResources().getDimensionPixelSize(R.dimen.sizeGridItem);
	}

	public int getCount() {
		return data.size();
	}

	public RA_Item getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public void setMultiplePick(boolean isMultiplePick) {
		this.isActionMultiplePick = isMultiplePick;
	}

	/**
	 * Shows files in place of what was shown, in their order.
	 */
	public void addAll(List<RA_Item> files) {
		data.clear();
		data.addAll(files);
		notifyDataSetChanged();
	}

	/**
	 * Flips the selection of the item at position and returns it.
	 */
	public RA_Item changeSelection(View v, int position) {
		RA_Item item = data.get(position);
		changeSelection(v, position, !item.isSeleted());
		return item;
	}

	/**
	 * Marks v as the item is; with no view the whole grid is drawn again.
	 */
	public void changeSelection(View v, int position, boolean selected) {
		data.get(position).setSeleted(selected);
		if (v != null) {
			v.findViewById(R.id.imgQueueMultiSelected).setVisibility(
					selected ? View.VISIBLE : View.GONE);
		} else {
			notifyDataSetChanged();
		}
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = infalter.inflate(R.layout.multichoice_item_gallery, null);
		}
		RA_Item item = data.get(position);
		ImageView imgQueue = (ImageView) convertView.findViewById(R.id.imgQueue);
		Picasso.with(mContext).load("file://" + item.getThumb())
				.placeholder(R.color.grey2)
				.resize(mItemSize, mItemSize)
				.centerCrop()
				.into(imgQueue);
		View selected = convertView.findViewById(R.id.imgQueueMultiSelected);
		if (isActionMultiplePick && item.isSeleted()) {
			selected.setVisibility(View.VISIBLE);
		} else {
			selected.setVisibility(View.GONE);
		}
		return convertView;
	}
}
