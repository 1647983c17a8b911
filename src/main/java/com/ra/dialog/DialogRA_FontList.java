/*
 * Lists the font files found under the asset folders "fonts" and "fonts2", and draws each row in
 * its own typeface. An AsyncTask collects the asset paths into listItem off the main thread and
 * shows a progress panel until the list is ready. Tapping a row reports the Typeface and its asset
 * path to ReadyListener, records the row in index_selected and closes the dialog. Later calls to
 * show() scroll back to that row.
 */
package com.ra.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ra.libcollage.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DialogRA_FontList extends Dialog {
	/**
	 * Rows are stored as full asset paths such as "fonts/name.ttf", which createFromAsset needs.
	 */
	public static final String folder1 = "fonts";
	public static final String folder2 = "fonts2";

	private Activity mActivity;

	private ReadyListener readyListener;
	FontAdapter adapter;

	DialogRA_Loading dialog_Loading;

	ListView listView;

	String s = "";

	List<String> listItem = new ArrayList<String>();

	public DialogRA_FontList(Activity macti, ReadyListener readyListener) {
		super(macti, R.style.DialogTheme);
		this.mActivity = macti;
		this.readyListener = readyListener;
	}

	public interface ReadyListener {
		void onOk(Typeface typeface, String name);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialogra_fonts);

		setBackgroundDim();
		setCanceledOnTouchOutside(true);

		init();
	}

	private void setBackgroundDim() {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// 0.0 leaves the screen behind the dialog undimmed.
		lp.dimAmount = 0.0f;
		getWindow().setAttributes(lp);
	}

	public void setS(String s) {
		this.s = s;
	}

	private void init() {

		listView = (ListView) findViewById(R.id.lv);
		adapter = new FontAdapter(mActivity);
		listView.setAdapter(adapter);
		// init runs only from onCreate, so the folders are listed once per dialog instance.
		new DownloadFileAsync().execute(0);
	}

	/**
	 * -1 means no font has been picked yet. The value survives closing and reopening the same
	 * instance.
	 */
	int index_selected = -1;

	class DownloadFileAsync extends AsyncTask<Integer, String, String> {

		@Override
		protected void onPreExecute() {
			((RelativeLayout) findViewById(R.id.rl_Progress)).setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}

		@Override
		protected String doInBackground(Integer... id) {
			/* Loading font from /assets */
			String[] fs = getList(folder1);
			for (int i = 0; i < fs.length; i++) {
				String f = fs[i];
				// Names containing "vntime" are skipped, but only in the first folder.
				if (!f.contains("vntime")) {
					listItem.add(folder1 + "/" + f);
				}
			}

			String[] ps = getList(folder2);
			for (String p : ps) {
				listItem.add(folder2 + "/" + p);
			}

			return null;
		}

		protected void onProgressUpdate(String... progress) {
		}

		@Override
		protected void onPostExecute(String unused) {
			// The adapter is refreshed once, after both folders have been added.
			adapter.notifyDataSetChanged();
			((RelativeLayout) findViewById(R.id.rl_Progress)).setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void show() {

		// On the first show, listView is still null, because onCreate runs inside super.show().
		// Later shows scroll to the last pick.
		if (listView != null) {
			listView.setSelection(index_selected);
		}
		super.show();

	}

	public class FontAdapter extends BaseAdapter {
		private LayoutInflater infalter;

		public FontAdapter(Context c) {
			infalter = (LayoutInflater) c
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public int getCount() {
			return listItem.size();
		}

		public void add(String font) {
			listItem.add(font);
			this.notifyDataSetChanged();
		}

		public Object getItem(int position) {
			// getView reads listItem directly, so this null return is never consulted there.
			return null;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = infalter.inflate(R.layout.item_fonts, null);
				holder = new ViewHolder();
				holder.tvw = ((TextView) convertView
						.findViewById(R.id.tvw));
				convertView.setTag(holder);
			} else {

				holder = (ViewHolder) convertView.getTag();
			}



			final String name = listItem.get(position);
			// The label drops the folder and the extension, e.g. "fonts2/Roboto.otf" becomes
			// "Roboto".
			holder.tvw.setText(name.replace(folder1 + "/", "")
					.replace(folder2 + "/", "")
					.replace(".ttf", "")
					.replace(".otf", ""));

			// A Typeface is built from the asset on every bind, and that same object is what onOk
			// receives.
			final Typeface typeface = Typeface.createFromAsset(mActivity.getAssets(),
					name);
			holder.tvw.setTypeface(typeface);
			holder.tvw.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					// Recording the position lets the next bind and the next show mark this row.
					index_selected = position;
					readyListener.onOk(typeface, name);
					holder.tvw.setBackgroundColor(mActivity.getResources().getColor(R.color.bgmenu3));

					dismiss();
				}

			});
			// Both branches set a background because views are recycled; a reused row would
			// otherwise keep the previous row's highlight.
			if (index_selected == position) {
				holder.tvw.setBackgroundColor(mActivity.getResources().getColor(R.color.white3));
			} else {
				holder.tvw.setBackgroundColor(mActivity.getResources().getColor(R.color.transparent_color));
			}

			return convertView;
		}

		class ViewHolder {

			TextView tvw;
		}

	}

	/**
	 * Returns null when the asset listing throws an IOException.
	 */
	private String[] getList(String folder) {
		String[] s = null;
		try {
			s = mActivity.getAssets().list(folder);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return s;
	}

}
