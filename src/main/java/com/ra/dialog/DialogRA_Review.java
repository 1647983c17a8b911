package com.ra.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.ra.libcollage.R;

public class DialogRA_Review extends Dialog {
	public DialogRA_Review(Activity macti) {
		super(macti, R.style.DialogTheme);
	}
}
