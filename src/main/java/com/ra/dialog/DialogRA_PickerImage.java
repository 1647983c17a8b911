/*
 * Shows a bitmap inside a solid border and returns the bordered copy. The copy is made by filling
 * a larger canvas with the border colour and drawing the source at an offset of borderSize on each
 * side. The border colour and size are read from Pref when the dialog opens and saved each time
 * they change. The preview is rebuilt when a colour is picked and when the seek bar is released.
 * OK builds one final copy, recycles the source bitmap and passes the copy to ReadyListener.onOk.
 */
package com.ra.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ra.adsert.BannerAds;
import com.ra.funtion.Pref;
import com.ra.libcollage.R;
import com.ra.view.ScaleImageView;

import java.util.Locale;

public class DialogRA_PickerImage extends Dialog {
	public interface ReadyListener {
		public void onOk(Bitmap bitmap);
	}

	private Activity mActivity;
	ScaleImageView img;
	private Bitmap bitmap;
	Pref pref;
	/**
	 * These defaults apply only when Pref has no saved value for their keys.
	 */
	int color = Color.WHITE;
	int borderSize = 25;


	private ReadyListener readyListener;


	public DialogRA_PickerImage(Activity macti, Bitmap bitmap, ReadyListener readyListener) {
		super(macti, R.style.DialogTheme);
		mActivity = macti;
		this.bitmap = bitmap;
		this.readyListener = readyListener;
	}


	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialogra_getphto);
		setCanceledOnTouchOutside(true);
		init();
		// The banner is looked up in the same layout, so it is shown only after setContentView.
		BannerAds banner = (BannerAds) findViewById(R.id.bannerView);
		banner.show();
	}



	private void init() {
		pref = new Pref(mActivity);

		color = pref.getInt("KEY_BORDERPic_COLOR", color);
		borderSize = pref.getInt("KEY_BORDERPic_SIZE", borderSize);

		img = (ScaleImageView) findViewById(R.id.img);
		SeekBar sbSize = (SeekBar) findViewById(R.id.seekBar1);
		final TextView tvwColor = (TextView) findViewById(R.id.textView1);
		Button btnOk = (Button) findViewById(R.id.btnOk);
		Button btnClose = (Button) findViewById(R.id.btnClose);


		// The canvas grows by twice the border on each axis. A 100x80 source with a border of 25
		// gives 150x130, with the source drawn at (25,25).
		Bitmap bmpWithBorder = Bitmap.createBitmap(
				bitmap.getWidth() + borderSize * 2, bitmap.getHeight() + borderSize * 2,
				bitmap.getConfig());
		Canvas canvas = new Canvas(bmpWithBorder);
		canvas.drawColor(color);
		canvas.drawBitmap(bitmap, borderSize, borderSize, null);
		img.setImageBitmap(bmpWithBorder);


		sbSize.setProgress(borderSize);
		tvwColor.setBackgroundColor(color);



		tvwColor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogRA_ColorPicker colorPicker = new DialogRA_ColorPicker(mActivity, new DialogRA_ColorPicker.ReadyListener() {

					@Override
					public void onOk(int color) {
						// The field is qualified because the parameter color hides it.
						DialogRA_PickerImage.this.color = color;

						pref.set("KEY_BORDERPic_COLOR", DialogRA_PickerImage.this.color);
						tvwColor.setBackgroundColor(DialogRA_PickerImage.this.color);

						Bitmap bmpWithBorder = Bitmap.createBitmap(
								bitmap.getWidth() + borderSize * 2, bitmap.getHeight() + borderSize * 2,
								bitmap.getConfig());
						Canvas canvas = new Canvas(bmpWithBorder);
						canvas.drawColor(DialogRA_PickerImage.this.color);
						canvas.drawBitmap(bitmap, borderSize, borderSize, null);

						img.setImageBitmap(bmpWithBorder);
					}

					@Override
					public void onCancel() {

					}
				});
				colorPicker.show();
			}
		});



		sbSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// The frame is rebuilt only when the touch is released, not on every step of the
				// drag. A progress of 0 gives a copy the same size as the source.
				borderSize = seekBar.getProgress();
				pref.set("KEY_BORDERPic_SIZE", borderSize);
				
				Bitmap bmpWithBorder = Bitmap.createBitmap(
						bitmap.getWidth() + borderSize * 2, bitmap.getHeight() + borderSize * 2,
						bitmap.getConfig());
				Canvas canvas = new Canvas(bmpWithBorder);
				canvas.drawColor(color);
				canvas.drawBitmap(bitmap, borderSize, borderSize, null);

				img.setImageBitmap(bmpWithBorder);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

			}
		});


		btnOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With no listener, OK does nothing and the dialog stays open.
				if (readyListener != null) {
					Bitmap bmpWithBorder = Bitmap.createBitmap(
							bitmap.getWidth() + borderSize * 2, bitmap.getHeight() + borderSize * 2,
							bitmap.getConfig());
					Canvas canvas = new Canvas(bmpWithBorder);
					canvas.drawColor(color);
					canvas.drawBitmap(bitmap, borderSize, borderSize, null);

					// The source is recycled only after it has been drawn into the new bitmap. The
					// bitmap passed to the constructor therefore cannot be used again after OK.
					if (!bitmap.isRecycled()) {
						bitmap.recycle();
					}
					readyListener.onOk(bmpWithBorder);
					dismiss();
				}
			}
		});

		btnClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});


		// Locale.US keeps the uppercased button labels the same on every device locale.
		btnOk.setText(btnOk.getText().toString().toUpperCase(Locale.US));
		btnClose.setText(btnClose.getText().toString().toUpperCase(Locale.US));

	}




}
