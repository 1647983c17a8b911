package com.ra.quick;

/**
 * One row of a QuickAction: its id, title and icon.
 */
public class ActionItem {
	int actionId;
	int titleRes;
	int iconRes;

	public ActionItem(int actionId, int titleRes, int iconRes) {
		this.actionId = actionId;
		this.titleRes = titleRes;
		this.iconRes = iconRes;
	}
}
