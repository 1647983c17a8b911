package com.ra.quick;

public class ActionItem {
	public ActionItem(int actionId, int titleRes, int iconRes) {
	}
}
