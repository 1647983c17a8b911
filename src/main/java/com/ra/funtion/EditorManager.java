package com.ra.funtion;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.ra.data.ComonCenter;
import com.ra.maket.Installer;

public class EditorManager {

	/**
	 * With the HD Photo Editor installed, picks an image for request 305, whose result the caller
	 * hands to that editor; otherwise opens the editor's store page. The third argument is unused.
	 */
	public static void freeEditor(Activity mActivity, View view, Object unused) {
		view.startAnimation(AnimationUtils.loadAnimation(mActivity,
				com.ra.muiltipicklib.R.anim.scale_press));
		String editor = ComonCenter.getHDPhotoEditorPackage();
		if (Installer.isInstalled(mActivity, editor)) {
			Intent pick = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			mActivity.startActivityForResult(pick, 305);
		} else {
			new Installer(mActivity).goTOAppGP(editor, editor);
		}
	}
}
