package com.ra.quick;

import android.app.Activity;
import android.view.View;

public class QuickAction {
	public interface OnActionItemClickListener {
		void onItemClick(QuickAction source, int pos, int actionId);
	}

	public QuickAction(Activity mActivity, int orientation) {
	}

	public void addActionItem(ActionItem item) {
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
	}

	public void show(View anchor) {
	}
}
