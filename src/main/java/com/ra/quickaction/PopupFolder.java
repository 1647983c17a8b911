/*
 * Shows the folders of list in a full-width popup under an anchor, each row with a square cover, a
 * name and a count. The inner adapter draws the rows from the same list the tap handler reads. A
 * tap gives the row's index and folder to the ReadyListener. The popup stays open until dismiss is
 * called or the user touches outside. The constructor keeps the caller's list itself, so changes
 * to it show only when rows are drawn again.
 */
package com.ra.quickaction;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ra.bean.RA_Folder;
import com.ra.muiltipicklib.R;

import it.sephiroth.android.library.picasso.Picasso;

import java.util.ArrayList;

/**
 * A popup list of folders under its anchor: cover, name and count of each. A folder with a count
 * below 0 (the "all" entry) shows no count; one with no cover shows the placeholder.
 */
public class PopupFolder {
	public interface ReadyListener {
		void onItemClick(int index, RA_Folder folder);
	}

	private Activity mActivity;
	private ArrayList<RA_Folder> list;
	private ReadyListener readyListener;
	private PopupWindow popup;

	public PopupFolder(Activity mActivity, ArrayList<RA_Folder> list, ReadyListener readyListener) {
		this.mActivity = mActivity;
		this.list = list;
		this.readyListener = readyListener;
		LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ListView lvwFolder = (ListView) inflater.inflate(R.layout.popup_folder, null);
		lvwFolder.setAdapter(new FolderAdapter(inflater));
		lvwFolder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The popup is not closed here; the listener can call dismiss.
				PopupFolder.this.readyListener.onItemClick(position, PopupFolder.this.list.get(position));
			}
		});
		popup = new PopupWindow(lvwFolder, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		popup.setOutsideTouchable(true);
	}

	public void show(View anchor) {
		popup.showAsDropDown(anchor);
	}

	public void dismiss() {
		popup.dismiss();
	}

	class FolderAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private int mItemSize;

		FolderAdapter(LayoutInflater inflater) {
			this.inflater = inflater;
			// Covers use the bottom bar's height as their square size.
			mItemSize = mActivity.getResources().getDimensionPixelSize(R.dimen.heightBottomBar);
		}

		public int getCount() {
			return list.size();
		}

		public RA_Folder getItem(int position) {
			return list.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.popup_folder_item, parent, false);
			}
			RA_Folder folder = list.get(position);
			ImageView imgFolder = (ImageView) convertView.findViewById(R.id.imgFolder);
			// Rows are reused, so both branches set the image. Without the else, a row with no
			// cover would keep the last cover drawn in it.
			if (folder.getPhoto() != null) {
				Picasso.with(mActivity).load("file://" + folder.getPhoto())
						.placeholder(R.color.grey2)
						.resize(mItemSize, mItemSize)
						.centerCrop()
						.into(imgFolder);
			} else {
				// A recycled row may still have a load running for another folder. Cancelling it
				// keeps that cover from landing on this row over the placeholder.
				Picasso.with(mActivity).cancelRequest(imgFolder);
				imgFolder.setImageResource(R.color.grey2);
			}
			((TextView) convertView.findViewById(R.id.tvwFolderName)).setText(folder.getName());
			((TextView) convertView.findViewById(R.id.tvwFolderCount)).setText(
					folder.getCount() < 0 ? "" : String.valueOf(folder.getCount()));
			return convertView;
		}
	}
}
