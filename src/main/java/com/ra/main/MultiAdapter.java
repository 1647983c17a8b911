package com.ra.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ra.bean.RA_Item;

import java.util.ArrayList;
import java.util.List;

public class MultiAdapter extends BaseAdapter {
	private List<RA_Item> data = new ArrayList<RA_Item>();

	public MultiAdapter(Context c) {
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

	public View getView(int position, View convertView, ViewGroup parent) {
		return convertView;
	}

	public void setMultiplePick(boolean isMultiplePick) {
	}

	public void addAll(List<RA_Item> files) {
	}

	public RA_Item changeSelection(View v, int position) {
		return null;
	}

	public void changeSelection(View v, int position, boolean selected) {
	}
}
