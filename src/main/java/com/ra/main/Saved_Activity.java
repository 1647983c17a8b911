/*
 * Lists the image files in the save folder once, in onCreate, sorted by last change with the
 * newest first. They show as square thumbnails a third of the screen wide. The adapter and the tap
 * handler both read listPhoto by position, so a tap opens the result screen for the file shown in
 * that cell. With no files, or no folder, the empty text is shown.
 */
package com.ra.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ra.data.ComonCenter;
import com.ra.funtion.ResuitManager;
import com.ra.libcollage.R;

import it.sephiroth.android.library.picasso.Picasso;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

/**
 * The photos saved in ComonCenter.getPathToSave, newest first; a tap opens the result screen.
 */
public class Saved_Activity extends Activity {
	GridView grdSaved;
	TextView tvwNoSaved;
	ArrayList<File> listPhoto = new ArrayList<File>();
	int sizeItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_saved);
		grdSaved = (GridView) findViewById(R.id.grdSaved);
		tvwNoSaved = (TextView) findViewById(R.id.tvwNoSaved);
		// Three cells per row: on a 1080-pixel-wide screen each cell is 360 pixels square.
		sizeItem = getResources().getDisplayMetrics().widthPixels / 3;
		loadPhotos();
		grdSaved.setAdapter(new SavedAdapter());
		grdSaved.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ResuitManager.start(Saved_Activity.this, listPhoto.get(position).getAbsolutePath());
			}
		});
		if (listPhoto.isEmpty()) {
			tvwNoSaved.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * listFiles gives null for a missing folder, which leaves the list empty.
	 */
	private void loadPhotos() {
		File[] files = new File(ComonCenter.getPathToSave(this)).listFiles(new FileFilter() {
			@Override
			public boolean accept(File file) {
				String name = file.getName().toLowerCase();
				// The name is lowered first, so PHOTO.JPG passes. Folders and other files are left
				// out.
				return file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"));
			}
		});
		if (files == null) {
			return;
		}
		listPhoto.addAll(Arrays.asList(files));
		Collections.sort(listPhoto, new Comparator<File>() {
			@Override
			public int compare(File f1, File f2) {
				// The arguments are reversed to sort in descending order. A file changed at 2000
				// ms sorts before one changed at 1000 ms.
				return Long.valueOf(f2.lastModified()).compareTo(f1.lastModified());
			}
		});
	}

	public class SavedAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return listPhoto.size();
		}

		@Override
		public Object getItem(int position) {
			return listPhoto.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Cells are bare ImageViews, so a given convertView is one made below and can be cast.
			ImageView imageView = (ImageView) convertView;
			if (imageView == null) {
				imageView = new ImageView(Saved_Activity.this);
				// Only a new view gets its size, since a recycled view already has it.
				imageView.setLayoutParams(new AbsListView.LayoutParams(sizeItem, sizeItem));
			}
			Picasso.with(Saved_Activity.this)
					.load(listPhoto.get(position))
					.placeholder(R.color.grey2)
					.resize(sizeItem, sizeItem)
					.centerCrop()
					.into(imageView);
			return imageView;
		}
	}
}
