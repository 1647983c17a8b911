package com.ra.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.ra.data.ComonCenter;
import com.ra.funtion.Pref;
import com.ra.libcollage.R;
import com.ra.maket.CommonMaket;

/**
 * Asks for a rating: Rate opens this app's store page and remembers under KEY_RATE that it was
 * rated; Later only closes.
 */
public class DialogRA_Review extends Dialog {
	private Activity mActivity;

	public DialogRA_Review(Activity macti) {
		super(macti, R.style.DialogTheme);
		this.mActivity = macti;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialogra_review);
		setCanceledOnTouchOutside(true);
		findViewById(R.id.dialog_positive).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				CommonMaket.gotoDetailApp(mActivity);
				new Pref(mActivity).set(ComonCenter.KEY_RATE, true);
				dismiss();
			}
		});
		findViewById(R.id.dialog_negative).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
