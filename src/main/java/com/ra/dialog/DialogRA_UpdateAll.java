/*
 * A two-button prompt whose text comes from the constructor's message in onCreate. OK notifies the
 * listener and then dismisses. The other button, and a back-press cancel, close the dialog without
 * any callback.
 */
package com.ra.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ra.libcollage.R;

/**
 * Offers an update: shows the message (a default text when null); OK calls onOk and closes.
 */
public class DialogRA_UpdateAll extends Dialog {

	public interface ReadyListener {
		public void onOk();
	}

	/**
	 * The listener must not be null, because OK calls it without a check.
	 */
	private ReadyListener readyListener;
	private String mes;

	public DialogRA_UpdateAll(Activity macti, String mes, ReadyListener readyListener) {
		super(macti, R.style.DialogTheme);
		this.mes = mes;
		this.readyListener = readyListener;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialogra_update);
		// Only a non-null message replaces the text in dialog_content.
		if (mes != null) {
			((TextView) findViewById(R.id.dialog_content)).setText(mes);
		}
		findViewById(R.id.dialog_positive).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The callback runs before dismiss, so it runs while the dialog is still showing.
				readyListener.onOk();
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
