/*
 * Shows one photo in a dialog, lets the user pick a tint from a row of color buttons and an
 * opacity from a seek bar, and on OK hands the result to ReadyListener.onOk. The photo comes
 * either from a URL through Picasso, whose callback target wires the controls once the bitmap
 * arrives, or from setImage(Bitmap), which wires them directly. The chosen tint lives in color (-1
 * for none) and the opacity in alpha. The static corlorFilterMODE picks SRC_ATOP or MULTIPLY for
 * both the preview and the returned bitmap. Either setImage must run after the dialog is shown,
 * because onCreate is what finds img and btnOk.
 */
package com.ra.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ra.bean.RA_Photo;
import com.ra.libcollage.R;
import com.ra.view.ScaleImageView;

import it.sephiroth.android.library.picasso.Picasso;
import it.sephiroth.android.library.picasso.Target;

public class DialogRA_Edit extends Dialog {

	/**
	 * corlorFilterMODE is static, so a mode passed to the three-argument constructor stays in
	 * force for every later instance, including ones built with the two-argument constructor. Its
	 * starting value NO is not BLACK, so both filter methods take the MULTIPLY branch.
	 */
	public static final int corlorFilterMODEBLACK = 0;
	public static final int corlorFilterMODECOLOR = 1;
	public static final int corlorFilterMODENO = -1;
	public static int corlorFilterMODE = corlorFilterMODENO;

	private Activity mActivity;

	private ReadyListener readyListener;

	/**
	 * Set just before an OK-driven dismiss, and by cancel once it has reported, so onDismis is not
	 * reported again for that close; reset afterwards so a later close reports again.
	 */
	private boolean isAdd = false;

	public DialogRA_Edit(Activity macti, ReadyListener readyListener) {
		super(macti, R.style.DialogTheme);
		this.mActivity = macti;
		this.readyListener = readyListener;

	}

	public DialogRA_Edit(Activity macti, int corlorFilterMODE, ReadyListener readyListener) {
		super(macti, R.style.DialogTheme);
		this.mActivity = macti;
		this.readyListener = readyListener;
		DialogRA_Edit.corlorFilterMODE = corlorFilterMODE;
	}

	/**
	 * onOk receives the final bitmap and the last seek bar value, which is the same number handed
	 * to ImageView.setAlpha. onDismis covers closes that are not an OK.
	 */
	public interface ReadyListener {
		void onOk(Bitmap bitmap, int alpha);

		void onDismis();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialogra_edit);

		init();

		this.setCanceledOnTouchOutside(true);
	}

	public void setPanelCOlor(int colorBG, int colorLoad) {
	}

	@Override
	public void dismiss() {
		if (!isAdd) {
			if (readyListener != null) {
				readyListener.onDismis();
			}
		}
		isAdd = false;
		super.dismiss();
	}

	@Override
	public void cancel() {
		if (!isAdd) {
			if (readyListener != null) {
				readyListener.onDismis();
			}
		}
		isAdd = true;
		// super.cancel() ends up calling dismiss(), which is why isAdd is raised first: the
		// dismiss override then skips a second onDismis and clears the flag.
		super.cancel();
	}

	private Button btnOk;
	private ScaleImageView img;

	private void init() {
		// Until an image is set, OK only closes the dialog, so the listener hears onDismis rather
		// than onOk. Both setImage paths replace this click listener.
		btnOk = (Button) findViewById(R.id.btnOk);
		btnOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		img = (ScaleImageView) findViewById(R.id.img);
	}

	/**
	 * Picasso fits the image inside a square one third of the screen width and keeps its aspect
	 * ratio. On a 1080-pixel-wide screen a 2000x1000 photo is scaled by min(360/2000, 360/1000) =
	 * 0.18 and arrives as 360x180.
	 */
	public void setImage(RA_Photo photo) {
		String url = photo.getUrlFull();
		DisplayMetrics metrics = new DisplayMetrics();
		mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int screen_w = metrics.widthPixels;

		Picasso
				.with(mActivity)
				.load(url)
				.priority(Picasso.Priority.HIGH)
				.error(R.drawable.ic_launcher)
				.placeholder(R.drawable.progress_animation2)
				.resize(screen_w / 3, screen_w / 3)
				.centerInside()
				.into(t);

	}

	/**
	 * Picasso delivers the result here instead of into a view. The placeholder and error drawables
	 * reach onPrepareLoad and onBitmapFailed, which ignore them. On a failed load the dialog
	 * therefore keeps its first layout and its plain-close OK button.
	 */
	Target t = new Target() {

		@Override
		public void onPrepareLoad(Drawable placeHolderDrawable) {

		}

		@Override
		public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {

			((TextView) findViewById(R.id.textView1)).setVisibility(View.GONE);

			img.setImageBitmap(bitmap);

			SeekBar sb = (SeekBar) findViewById(R.id.sbAlPha);
			// The seek bar listener is attached after this call, so the reset does not fire it.
			// The preview and the stored alpha both start fully opaque at 255.
			sb.setProgress(255);
			sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {

				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {

				}

				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

					// Updating the preview and the stored value together keeps the reported alpha
					// equal to what the user sees.
					img.setAlpha(progress);
					alpha = progress;

				}
			});

			// A null color makes btnC0 the button that clears the tint. Each other button applies
			// its own tint.
			buttonColorClick(R.id.btnC0, img, null);
			buttonColorClick(R.id.btnBlack, img, "#0c0c0c");
			buttonColorClick(R.id.btnC1, img, "#2b4a4a");
			buttonColorClick(R.id.btnC2, img, "#4a2b2b");
			buttonColorClick(R.id.btnC3, img, "#4a2b41");
			buttonColorClick(R.id.btnC4, img, "#402b4a");
			buttonColorClick(R.id.btnC5, img, "#2b2b4a");
			buttonColorClick(R.id.btnC6, img, "#2b3b4a");
			buttonColorClick(R.id.btnC7, img, "#2b454a");
			buttonColorClick(R.id.btnC8, img, "#2b4a42");
			buttonColorClick(R.id.btnC10, img, "#4a3c2b");
			buttonColorClick(R.id.btnC11, img, "#4a332b");

			btnOk.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// Without a tint, the loaded bitmap is passed on unchanged. With a tint, a
					// mutable ARGB_8888 copy is drawn onto itself through a paint in the same mode
					// as the preview, so the returned pixels carry the tint. Alpha is never baked
					// into the pixels; it is passed alongside.
					if (color == -1) {
						readyListener.onOk(bitmap, alpha);
						// isAdd is raised before dismiss so the override skips onDismis after onOk
						// has already been reported.
						isAdd = true;
						dismiss();
					} else {
						Bitmap mutableBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
						Paint p = new Paint();
						if (color != -1) {
							setColorFilterPaint(p, color);
						}
						Canvas canvas = new Canvas(mutableBitmap);
						canvas.drawBitmap(mutableBitmap, 0, 0, p);

						readyListener.onOk(mutableBitmap, alpha);
						isAdd = true;
						dismiss();
					}
				}
			});

		}

		@Override
		public void onBitmapFailed(Drawable errorDrawable) {

		}

	};

	/**
	 * Only the seek bar changes alpha, so an untouched slider reports 255.
	 */
	int alpha = 255;

	/**
	 * Gives the same wiring as the Picasso callback, for a bitmap already in memory. It must be
	 * called after show(), because findViewById and img need the layout set in onCreate.
	 */
	public void setImage(Bitmap bitmap) {
		((TextView) findViewById(R.id.textView1)).setVisibility(View.GONE);

		img.setImageBitmap(bitmap);

		SeekBar sb = (SeekBar) findViewById(R.id.sbAlPha);
		sb.setProgress(255);
		sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

				img.setAlpha(progress);
				alpha = progress;

			}
		});

		buttonColorClick(R.id.btnC0, img, null);
		buttonColorClick(R.id.btnBlack, img, "#0c0c0c");
		buttonColorClick(R.id.btnC1, img, "#2b4a4a");
		buttonColorClick(R.id.btnC2, img, "#4a2b2b");
		buttonColorClick(R.id.btnC3, img, "#4a2b41");
		buttonColorClick(R.id.btnC4, img, "#402b4a");
		buttonColorClick(R.id.btnC5, img, "#2b2b4a");
		buttonColorClick(R.id.btnC6, img, "#2b3b4a");
		buttonColorClick(R.id.btnC7, img, "#2b454a");
		buttonColorClick(R.id.btnC8, img, "#2b4a42");
		buttonColorClick(R.id.btnC10, img, "#4a3c2b");
		buttonColorClick(R.id.btnC11, img, "#4a332b");

		btnOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (color == -1) {
					readyListener.onOk(bitmap, alpha);
					isAdd = true;
					dismiss();
				} else {
					Bitmap mutableBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
					Paint p = new Paint();
					if (color != -1) {
						setColorFilterPaint(p, color);
					}
					Canvas canvas = new Canvas(mutableBitmap);
					canvas.drawBitmap(mutableBitmap, 0, 0, p);

					readyListener.onOk(mutableBitmap, alpha);
					isAdd = true;
					dismiss();
				}
			}
		});
	}

	/**
	 * -1 means no tint. None of the listed colors parses to -1, which would be opaque white,
	 * 0xFFFFFFFF.
	 */
	int color = -1;

	private void buttonColorClick(int button, final ImageView img, final String c) {

		Button b = (Button) findViewById(button);
		b.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (c == null) {
					img.setColorFilter(null);
					color = -1;
				} else {

					// A color with no alpha digits parses as opaque, e.g. "#2b4a4a" gives
					// 0xFF2B4A4A.
					color = Color.parseColor(c);
					setColorFilter(img, color);

				}

			}
		});

	}

	/**
	 * In BLACK mode the plain setColorFilter mode (SRC_ATOP) is used and matches the output paint.
	 * In the other modes the preview multiplies, and so does the output paint.
	 */
	private void setColorFilter(ImageView img, int color) {
		img.setColorFilter(color);

		if (corlorFilterMODE == corlorFilterMODEBLACK) {
			img.setColorFilter(color);
		} else {
			img.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
		}
	}

	// Applies the tint to the bitmap that is returned, matching the current filter mode
	private void setColorFilterPaint(Paint p, int color) {
		// SRC_ATOP paints the tint over every non-transparent pixel and keeps that pixel's alpha,
		// which gives a flat-colored silhouette. MULTIPLY scales each channel instead, so a white
		// pixel under 0xFF2B4A4A becomes 0x2B4A4A and dark detail stays.
		if (corlorFilterMODE == corlorFilterMODEBLACK) {
			p.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
		} else {
			p.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
		}
	}
}
