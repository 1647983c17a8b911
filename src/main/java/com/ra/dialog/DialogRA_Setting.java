package com.ra.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.ra.libcollage.R;

public class DialogRA_Setting extends Dialog {
	public interface ReadyListener {
		void onOk();

		void onChangeLanguage();
	}

	public DialogRA_Setting(Activity macti, ReadyListener readyListener) {
		super(macti, R.style.DialogTheme);
	}
}
