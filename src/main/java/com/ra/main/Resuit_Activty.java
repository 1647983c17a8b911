/*
 * Loads the photo at the intent's data uri into the result image, scaled down to fit the screen,
 * and keeps that uri for sharing. Going home returns to a running MainActivity rather than
 * stacking another.
 */
package com.ra.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.ra.libcollage.R;

import it.sephiroth.android.library.picasso.Picasso;

/**
 * Shows the photo whose file uri is the intent's data, started by ResuitManager.start.
 */
public class Resuit_Activty extends Activity {
	Uri uriPhoto;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resuit);
		uriPhoto = getIntent().getData();
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// resize with centerInside keeps the aspect. A 4000x3000 photo on a 1080x1920 screen is
		// scaled by 0.27 to 1080x810.
		Picasso.with(this)
				.load(uriPhoto)
				.resize(dm.widthPixels, dm.heightPixels)
				.centerInside()
				.into((ImageView) findViewById(R.id.imgResuit));
	}

	public void onShareClick(View view) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/*");
		share.putExtra(Intent.EXTRA_STREAM, uriPhoto);
		startActivity(Intent.createChooser(share, getString(R.string.gallery_sharevia)));
	}

	public void onHomeClick(View view) {
		Intent home = new Intent(this, MainActivity.class);
		// CLEAR_TOP closes the screens above an existing MainActivity, and SINGLE_TOP hands that
		// activity the intent instead of creating it anew.
		home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(home);
		finish();
	}
}
