/*
 * Builds a popup whose rows are added one by one into a LinearLayout. Each row remembers its index
 * and action id, and on a tap it passes both to the listener and closes the popup. The listener is
 * read at tap time, so it may be set before or after rows are added. show places the popup below
 * its anchor.
 */
package com.ra.quick;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ra.libcollage.R;

/**
 * A popup list of ActionItems in the order added; a tap reports the item to the listener and
 * closes the popup. The orientation is LinearLayout's: 1 vertical, 0 horizontal.
 */
public class QuickAction {
	public interface OnActionItemClickListener {
		void onItemClick(QuickAction source, int pos, int actionId);
	}

	private Activity mActivity;
	private PopupWindow popup;
	private LinearLayout container;
	private OnActionItemClickListener listener;

	public QuickAction(Activity mActivity, int orientation) {
		this.mActivity = mActivity;
		View root = LayoutInflater.from(mActivity).inflate(R.layout.quickaction_popup, null);
		container = (LinearLayout) root.findViewById(R.id.llActions);
		container.setOrientation(orientation);
		// The popup is focusable, allows outside touches and has a background, so a tap outside
		// closes it.
		popup = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popup.setBackgroundDrawable(new ColorDrawable(mActivity.getResources().getColor(R.color.menubar)));
		popup.setOutsideTouchable(true);
	}

	public void addActionItem(final ActionItem item) {
		View row = LayoutInflater.from(mActivity).inflate(R.layout.quickaction_item, container, false);
		((ImageView) row.findViewById(R.id.iv_icon)).setImageResource(item.iconRes);
		((TextView) row.findViewById(R.id.tv_title)).setText(item.titleRes);
		// This is read before addView, so the first row gets 0, the second 1, and so on.
		final int pos = container.getChildCount();
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onItemClick(QuickAction.this, pos, item.actionId);
				}
				// The popup is dismissed whether or not a listener is set.
				popup.dismiss();
			}
		});
		container.addView(row);
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		this.listener = listener;
	}

	public void show(View anchor) {
		popup.showAsDropDown(anchor);
	}
}
