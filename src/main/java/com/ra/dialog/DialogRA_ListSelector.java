/*
 * A dialog with no background dim that lists strings and reports the tapped position. Tapping a
 * row stores its position in index_selected, calls ReadyListener.onOk with it and then dismisses.
 * Each row is bound with the highlight when its position equals index_selected, so callers set the
 * index before show to mark the current choice. The inner FontAdapter reads the dialog's list,
 * index_selected, readyListener and mActivity directly, so all rows share that state.
 */
package com.ra.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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

import java.util.ArrayList;
import java.util.List;

public class DialogRA_ListSelector extends Dialog {

	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialogra_fonts);
		setBackgroundDim();		 		
		setCanceledOnTouchOutside(true);
		init();
	}

	private void setBackgroundDim() {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// A dim amount of 0 leaves the window behind the dialog undimmed.
		lp.dimAmount = 0.00f;
		getWindow().setAttributes(lp);
	}

	private Activity mActivity;
	ListView listView;
	String s = "";
	FontAdapter adapter;
	List<String> list = new ArrayList<String>();

	private ReadyListener readyListener;

	public interface ReadyListener {
		public void onOk(int index);
	}

	public DialogRA_ListSelector(Activity macti, List<String> list, ReadyListener readyListener) {
		super(macti, R.style.DialogTheme);
		mActivity = macti;
		this.readyListener = readyListener;
		this.list = list;
	}
	/**
	 * Defaults to 0, which highlights the first row. A value that matches no position, such as the
	 * -1 that indexOf returns for a missing item, leaves every row unhighlighted.
	 */
	int index_selected = 0;
	public int getIndex_selected() {
		return index_selected;
	}


	public void setIndex_selected(int index_selected) {
		this.index_selected = index_selected;
	}


	
	/**
	 * listView is built in onCreate, which runs inside the first super.show(), so the scroll to
	 * index_selected applies only from the second show on.
	 */
	public void show() {
		if (listView != null) {
			listView.setSelection(index_selected);
		}
		super.show();
	}
	
	public void setS(String s) {
		this.s = s;
	}

	 	
	@SuppressWarnings("unchecked")
	private void init() {


		listView = (ListView) findViewById(R.id.lv);
		adapter = new DialogRA_ListSelector.FontAdapter(mActivity, this.list);
		listView.setAdapter(adapter);

 
		((RelativeLayout) findViewById(R.id.rl_Progress)).setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);

		
	}

	public class FontAdapter extends BaseAdapter {

		private LayoutInflater infalter;
		private List<String> list = new ArrayList<String>();

		public FontAdapter(Context c, List<String> _list) {
			infalter = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.list = _list;
		}

		
		public int getCount() {
			return list.size();
		}

		
		public Object getItem(int position) {
			return null;
		}

		
		public long getItemId(int position) {
			return position;
		}

		
		public View getView(final int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			// Recycled rows keep their ViewHolder in the tag, so findViewById runs only once per
			// inflated row.
			if (convertView == null) {
				convertView = infalter.inflate(R.layout.item_fonts, null);
				holder = new ViewHolder();
				
				holder.tvw = (TextView) convertView.findViewById(R.id.tvw);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			final String name = list.get(position);
			
			holder.tvw.setText(name);

			// The listener is set again on every bind, so a recycled row reports its current
			// position and not the position it first held.
			holder.tvw.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					// The index is stored before the callback runs, so getIndex_selected already
					// returns the new value inside onOk.
					index_selected = position;
					readyListener.onOk(position);
					holder.tvw.setBackgroundColor(mActivity.getResources().getColor(R.color.bgmenu3));
					
					dismiss();
				}
			});
		
			// Every bind sets one of the two backgrounds, so a recycled row never keeps a
			// highlight left from a row it showed before.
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

}
