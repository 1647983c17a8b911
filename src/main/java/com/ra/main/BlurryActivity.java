package com.ra.main;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.ra.data.ComonCenter;
import com.ra.dialog.DialogRA_Loading;
import com.ra.funtion.ItemActivityManager;
import com.ra.funtion.ResuitManager;
import com.ra.libcollage.R;

/**
 * A square canvas: the first photo of LISTPHOTO fills it, blurred, and the last photo lies in its
 * centre, whole and sharp. Save writes the canvas to the save folder and opens the result.
 */
public class BlurryActivity extends Activity {

	ItemActivityManager manager = new ItemActivityManager();
	DialogRA_Loading dialog_Loading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_blurry);

		String[] listPhoto = getIntent().getStringArrayExtra("LISTPHOTO");
		Bitmap back = null, photo = null;
		if (listPhoto != null && listPhoto.length > 0) {
			// The background is read at a quarter of the screen width: it is blurred and scaled up.
			back = manager.getPhotoFromURI2(this, Uri.parse("file://" + listPhoto[0]), false, 4);
			photo = manager.getPhotoFromURI(this, Uri.parse("file://" + listPhoto[listPhoto.length - 1]), false);
		}
		if (back == null || photo == null) {
			Toast.makeText(this, R.string.blur_noread, Toast.LENGTH_LONG).show();
			finish();
			return;
		}

		// The canvas is a square as wide as the screen.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		FrameLayout panel = (FrameLayout) findViewById(R.id.panelc);
		panel.getLayoutParams().width = dm.widthPixels;
		panel.getLayoutParams().height = dm.widthPixels;

		((ImageView) findViewById(R.id.imgBlur)).setImageBitmap(blur(back, Math.max(2, back.getWidth() / 12)));
		((ImageView) findViewById(R.id.imgPhoto)).setImageBitmap(photo);
	}

	public void onSaveClick(View view) {
		Bitmap bitmap = manager.combineImages(this, null, null);
		dialog_Loading = new DialogRA_Loading(this);
		dialog_Loading.show();
		new SaveAsync().execute(bitmap);
	}

	class SaveAsync extends AsyncTask<Bitmap, Void, Uri> {

		@Override
		protected Uri doInBackground(Bitmap... bitmap) {
			return manager.saveToSdCard(BlurryActivity.this, ComonCenter.getPathToSave(BlurryActivity.this),
					ComonCenter.getPathShort(BlurryActivity.this), ItemActivityManager.getfileName(), bitmap[0], null);
		}

		@Override
		protected void onPostExecute(Uri uri) {
			dialog_Loading.dismiss();
			if (uri != null)
				ResuitManager.start(BlurryActivity.this, uri.getPath());
			else
				Toast.makeText(BlurryActivity.this, R.string.blur_savefail, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Box blur: each pixel becomes the mean of the (2r+1) x (2r+1) square around it. Pixels beyond
	 * the edges repeat the edge pixel, so a flat area stays flat up to the border.
	 */
	static Bitmap blur(Bitmap src, int r) {
		int w = src.getWidth();
		int h = src.getHeight();
		int[] pix = new int[w * h];
		int[] tmp = new int[w * h];
		src.getPixels(pix, 0, w, 0, 0, w, h);
		boxLine(pix, tmp, w, h, r, 1, w); // along the rows
		boxLine(tmp, pix, h, w, r, w, 1); // along the columns
		Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		out.setPixels(pix, 0, w, 0, 0, w, h);
		return out;
	}

	/** Running mean over lines of len pixels; step goes along a line, next from one line to the next. */
	private static void boxLine(int[] in, int[] out, int len, int lines, int r, int step, int next) {
		int n = 2 * r + 1;
		for (int l = 0; l < lines; l++) {
			int base = l * next;
			int a = 0, red = 0, g = 0, b = 0;
			for (int i = -r; i <= r; i++) {
				int c = in[base + Math.min(Math.max(i, 0), len - 1) * step];
				a += c >>> 24;
				red += (c >> 16) & 0xff;
				g += (c >> 8) & 0xff;
				b += c & 0xff;
			}
			for (int i = 0; i < len; i++) {
				out[base + i * step] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
				int cOut = in[base + Math.max(i - r, 0) * step];
				int cIn = in[base + Math.min(i + r + 1, len - 1) * step];
				a += (cIn >>> 24) - (cOut >>> 24);
				red += ((cIn >> 16) & 0xff) - ((cOut >> 16) & 0xff);
				g += ((cIn >> 8) & 0xff) - ((cOut >> 8) & 0xff);
				b += (cIn & 0xff) - (cOut & 0xff);
			}
		}
	}
}
