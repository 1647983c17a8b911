package com.ra.maket;

import android.app.Activity;
import android.content.Context;

import com.ra.data.ComonCenter;
import com.ra.libcollage.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The list of apps (menu and promoted) from the app-list server, kept for when it can't be had.
 */
public class CommonMaket {
	public static AppCenter appCenter;

	/**
	 * Downloads the list from the url in R.string.applist_url and keeps it in appCenter and in the
	 * file ComonCenter.FILESTORE. On failure: initMenuAppCenterCanceled.
	 */
	public AppCenter getMenuAppCenter(Activity mActivity) {
		try {
			URL url = new URL(mActivity.getString(R.string.applist_url));
			HttpURLConnection con = (HttpURLConnection) url.openConnection();
			con.setConnectTimeout(4000);
			con.setReadTimeout(4000);
			InputStream in = con.getInputStream();
			ByteArrayOutputStream text = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) > 0) {
				text.write(buf, 0, n);
			}
			in.close();
			JSONObject json = new JSONObject(text.toString("UTF-8"));
			List<RA_App> listMenu = new ArrayList<RA_App>();
			JSONArray menu = json.getJSONArray("menu");
			for (int i = 0; i < menu.length(); i++) {
				JSONObject o = menu.getJSONObject(i);
				listMenu.add(new RA_App(o.getString("name"), o.getString("package"), o.optString("update", "no")));
			}
			List<RA_AdsApps> listAds = new ArrayList<RA_AdsApps>();
			JSONArray ads = json.getJSONArray("ads");
			for (int i = 0; i < ads.length(); i++) {
				JSONObject o = ads.getJSONObject(i);
				// icons are given relative to the list's own url
				listAds.add(new RA_AdsApps(o.getString("name"), o.getString("package"), o.getString("store"),
						new URL(url, o.getString("icon")).toString(), o.getInt("priority"),
						o.optBoolean("enable", true), o.optBoolean("inAppIcon"), o.optBoolean("bigBanner")));
			}
			AppCenter center = new AppCenter(mActivity, listMenu, listAds, json.optBoolean("hideBanner"),
					json.optString("devName"));
			ObjectOutputStream out = new ObjectOutputStream(
					mActivity.openFileOutput(ComonCenter.FILESTORE, Context.MODE_PRIVATE));
			out.writeObject(center);
			out.close();
			appCenter = center;
			return center;
		} catch (IOException e) {
			return initMenuAppCenterCanceled(mActivity);
		} catch (JSONException e) {
			return initMenuAppCenterCanceled(mActivity);
		}
	}

	/**
	 * The list kept by the last download, or else an empty one; it becomes appCenter.
	 */
	public AppCenter initMenuAppCenterCanceled(Activity mActivity) {
		try {
			ObjectInputStream in = new ObjectInputStream(mActivity.openFileInput(ComonCenter.FILESTORE));
			appCenter = (AppCenter) in.readObject();
			in.close();
		} catch (IOException e) {
			appCenter = new AppCenter(mActivity, new ArrayList<RA_App>(), new ArrayList<RA_AdsApps>(), false, "");
		} catch (ClassNotFoundException e) {
			appCenter = new AppCenter(mActivity, new ArrayList<RA_App>(), new ArrayList<RA_AdsApps>(), false, "");
		}
		return appCenter;
	}

	/**
	 * The store page of this app.
	 */
	public static void gotoDetailApp(Activity mActivity) {
		gotoDetailApp(mActivity, mActivity.getPackageName());
	}

	public static void gotoDetailApp(Activity mActivity, String packageName) {
		new Installer(mActivity).goTOAppGP(packageName, packageName);
	}
}
