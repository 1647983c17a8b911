package com.ra.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.ra.libcollage.R;

/**
 * Asks before a pack is set up: OK shows the loading text while it works, then the done text, and
 * reports onLoadDone. Close reports onClose, a cancel onCancel, and showing onActive.
 */
public class DialogRA_Setup extends Dialog {
	public interface ReadyListener {
		void onLoadDone();

		void onClose();

		void onCancel();

		void onActive();
	}

	private final ReadyListener readyListener;
	private TextView tvwMess;
	private String textMessLoadDone = "";
	private String textLoad = "";

	public DialogRA_Setup(Activity macti, final ReadyListener readyListener) {
		super(macti, R.style.DialogTheme);
		this.readyListener = readyListener;
		setOnShowListener(new DialogInterface.OnShowListener() {
			public void onShow(DialogInterface dialog) {
				readyListener.onActive();
			}
		});
		setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				readyListener.onCancel();
			}
		});
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialogra_setup);
		tvwMess = (TextView) findViewById(R.id.tvwMess);
		final View btnOk = findViewById(R.id.btnOk);
		btnOk.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				btnOk.setEnabled(false);
				tvwMess.setText(textLoad);
				// the pack's frames ship with the app, so the work is done on the next turn
				new Handler().post(new Runnable() {
					public void run() {
						tvwMess.setText(textMessLoadDone);
						btnOk.setVisibility(View.GONE);
						readyListener.onLoadDone();
					}
				});
			}
		});
		findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
				readyListener.onClose();
			}
		});
	}

	public void setTextMessLoadDone(String text) {
		textMessLoadDone = text;
	}

	public void setTextLoad(int res) {
		textLoad = getContext().getString(res);
	}

	public void setTextMess(String text) {
		tvwMess.setText(text);
	}
}
