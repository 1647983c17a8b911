/*
 * A progress dialog with a message line and no background dim. tvwMess is bound in onCreate, so
 * text passed to either setText before the dialog is first shown is dropped, and messages must be
 * set after show.
 */
package com.ra.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import com.ra.libcollage.R;

public class DialogRA_Loading extends Dialog {
	

	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialogra_progress);
		tvwMess = (TextView) findViewById(R.id.tvwMess);
		setBackgroundDim();		 		
	}

	/**
	 * Stays null until onCreate, which is why both setText overloads check it.
	 */
	TextView tvwMess = null;
	
	
	public void setText(int res) {
		if (tvwMess != null) {
			tvwMess.setText(res);
		}
	}
	
	
	public void setText(String mes) {
		if (tvwMess != null) {
			tvwMess.setText(mes);
		}
	}


	private void setBackgroundDim() {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.dimAmount = 0.00f;
		getWindow().setAttributes(lp);
	}

	public DialogRA_Loading(Activity macti) {
		super(macti, R.style.DialogTheme);
	}
}
