package com.ra.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.ra.libcollage.R;

public class DialogRA_ColorPicker extends Dialog {
	public interface ReadyListener {
		void onOk(int color);

		void onCancel();
	}

	public DialogRA_ColorPicker(Activity macti, ReadyListener readyListener) {
		super(macti, R.style.DialogTheme);
	}
}
