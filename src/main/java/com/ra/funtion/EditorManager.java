package com.ra.funtion;

import android.app.Activity;
import android.view.View;

public class EditorManager {
	public static void freeEditor(Activity mActivity, View view, Object unused) {
	}
}
