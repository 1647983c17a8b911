/*
 * Builds a grid of colour swatches in code and passes the chosen colour to a ReadyListener.
 * onCreate lays the swatches out six to a row, each 40dp square with 3dp margins. A tap calls onOk
 * and then dismisses. Close, a back press or a touch outside all go through cancel, and the
 * listener set in the constructor turns that into onCancel.
 */
package com.ra.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.ra.funtion.Convester;
import com.ra.libcollage.R;

/**
 * A palette of colour swatches: a tap reports its colour and closes, Close or a cancel reports
 * onCancel.
 */
public class DialogRA_ColorPicker extends Dialog {
	public interface ReadyListener {
		void onOk(int color);

		void onCancel();
	}

	/**
	 * Six swatches a row.
	 */
	private static final int[] COLORS = { Color.WHITE, Color.LTGRAY, Color.GRAY, Color.DKGRAY, Color.BLACK,
			Color.parseColor("#795548"), Color.RED, Color.parseColor("#ff9800"), Color.YELLOW,
			Color.parseColor("#8bc34a"), Color.GREEN, Color.parseColor("#009688"), Color.CYAN,
			Color.parseColor("#2196f3"), Color.BLUE, Color.parseColor("#9c27b0"), Color.MAGENTA,
			Color.parseColor("#e91e63") };

	private Activity mActivity;
	private ReadyListener readyListener;

	public DialogRA_ColorPicker(Activity macti, final ReadyListener readyListener) {
		super(macti, R.style.DialogTheme);
		this.mActivity = macti;
		this.readyListener = readyListener;
		// It is registered here rather than in onCreate, so every cancel reports onCancel whatever
		// its source. The dismiss after a swatch tap does not trigger it.
		setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				readyListener.onCancel();
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialogra_colorpicker);
		setCanceledOnTouchOutside(true);
		LinearLayout llColor = (LinearLayout) findViewById(R.id.llColor);
		int size = Convester.getDP(mActivity, 40);
		int margin = Convester.getDP(mActivity, 3);
		LinearLayout row = null;
		for (int i = 0; i < COLORS.length; i++) {
			// A new row starts at every sixth index: the 18 colours give three rows of six, begun
			// at i = 0, 6 and 12.
			if (i % 6 == 0) {
				row = new LinearLayout(mActivity);
				llColor.addView(row);
			}
			// The colour is copied to a final local, so each click listener keeps its own swatch's
			// colour.
			final int color = COLORS[i];
			View swatch = new View(mActivity);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
			params.setMargins(margin, margin, margin, margin);
			swatch.setLayoutParams(params);
			swatch.setBackgroundColor(color);
			swatch.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					readyListener.onOk(color);
					// onOk runs before dismiss, and dismiss does not reach the cancel listener, so
					// a tap never reports both callbacks.
					dismiss();
				}
			});
			row.addView(swatch);
		}
		findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				cancel();
			}
		});
	}
}
