/*
 * Fills a list from the promoted apps held by CommonMaket.appCenter, which onCreate reads once
 * into listApp. The adapter and the click listener then both read listApp by the same position.
 * When appCenter is unset or gives no apps, the empty text is shown and no adapter is set. A tap
 * hands the row's store id to Installer, which opens the store page.
 */
package com.ra.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ra.libcollage.R;
import com.ra.maket.CommonMaket;
import com.ra.maket.Installer;
import com.ra.maket.RA_AdsApps;

import it.sephiroth.android.library.picasso.Picasso;

import java.util.List;

/**
 * The list of apps from CommonMaket.appCenter, icon and name each; a tap opens the app's store
 * page. With no list yet, a line says so.
 */
public class MaketActivity extends Activity {
	/**
	 * Set only in onCreate, and it stays null when appCenter is null. The check below treats that
	 * like an empty list.
	 */
	List<RA_AdsApps> listApp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_maket);
		if (null != CommonMaket.appCenter) {
			listApp = CommonMaket.appCenter.getListAdsAppFull(this);
		}
		if (null == listApp || listApp.size() == 0) {
			findViewById(R.id.tvwEmpty).setVisibility(View.VISIBLE);
			// Returning here leaves lvApps with no adapter, so MaketAdapter never reads a null or
			// empty listApp.
			return;
		}
		ListView lvApps = (ListView) findViewById(R.id.lvApps);
		lvApps.setAdapter(new MaketAdapter());
		lvApps.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				RA_AdsApps app = listApp.get(position);
				new Installer(MaketActivity.this).goTOAppGP(app.getPackageName(), app.getPackageId());
			}
		});
	}

	class MaketAdapter extends BaseAdapter {

		public int getCount() {
			return listApp.size();
		}

		public Object getItem(int position) {
			return listApp.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// The row is inflated against parent with attach false, so it keeps its layout
				// params. A recycled row is reused as it is, and its icon and name are set again
				// below.
				convertView = LayoutInflater.from(MaketActivity.this).inflate(R.layout.item_maket, parent, false);
			}
			RA_AdsApps app = listApp.get(position);
			Picasso.with(MaketActivity.this).load(app.getIconUrl())
					.placeholder(R.drawable.progress_animation)
					.into((ImageView) convertView.findViewById(R.id.imgIcon));
			((TextView) convertView.findViewById(R.id.tvwName)).setText(app.getName1());
			return convertView;
		}
	}
}
