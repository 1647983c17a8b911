/*
 * The single-photo editor. onCreate wires the four buttons. initExtra then loads the photo from
 * uri and builds the bottom menu from listFuntions, which ItemActivityManager fills; uri must
 * already have been set through getExtra by then. Locked menu entries go through DialogRA_Setup
 * and are marked active before they open. A sticker strip fills llChild, and each chosen sticker,
 * caption or added photo becomes an ImageView centred on the panel by addSticker. Saving draws the
 * panel on the main thread, writes the file in the background and opens the result screen.
 */
package com.ra.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ra.bean.RA_HL;
import com.ra.bean.RA_Mess;
import com.ra.bean.RA_Photo;
import com.ra.data.ComonCenter;
import com.ra.data.Database_Mes;
import com.ra.dialog.DialogRA_Edit;
import com.ra.dialog.DialogRA_Loading;
import com.ra.dialog.DialogRA_Message;
import com.ra.dialog.DialogRA_PickerImage;
import com.ra.dialog.DialogRA_Setup;
import com.ra.funtion.ItemActivityManager;
import com.ra.funtion.ResuitManager;
import com.ra.libcollage.R;
import com.ra.maket.CommonMaket;
import com.ra.view.ScaleImageView;

import it.sephiroth.android.library.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor: the photo in a panel with a frame over it, a menu of styles and stickers under it,
 * captions and added photos, and a save of the whole panel.
 */
public class IItemActivity extends IBaseCollage {
	/**
	 * Every added image is this many pixels wide, and its height follows the bitmap's aspect
	 * ratio.
	 */
	public int widthSticker;
	public FrameLayout panel;
	ScaleImageView imgPhoto;
	ImageView imgFrame;
	LinearLayout llMenu, llChild;
	Uri uri;
	ItemActivityManager manager = new ItemActivityManager();
	List<RA_HL> listFuntions = new ArrayList<RA_HL>();
	/**
	 * Request code for the added-photo pick that onActivityResult handles.
	 */
	public static final int REQUEST_ADDPHOTO = 200;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_item);
		panel = (FrameLayout) findViewById(R.id.panelc);
		imgPhoto = (ScaleImageView) findViewById(R.id.imgPhoto);
		imgFrame = (ImageView) findViewById(R.id.imgFrame);
		llMenu = (LinearLayout) findViewById(R.id.llMenu);
		llChild = (LinearLayout) findViewById(R.id.llChild);
		findViewById(R.id.btnFrames).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showMenu();
			}
		});
		findViewById(R.id.btnText).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onTextClick();
			}
		});
		findViewById(R.id.btnAddPhoto).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onAddPhotoClick();
			}
		});
		findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onSaveClick();
			}
		});
		// initExtra reads uri but does not set it, so the photo's uri has to be in place before
		// this call.
		initExtra();
		initTabLeft();
	}

	/**
	 * The photo comes as the intent's data, a file uri from MainActivity.
	 */
	public void getExtra() {
		uri = getIntent().getData();
	}

	/**
	 * Loads the photo into the panel and builds the menu; a photo that cannot be read closes the
	 * editor.
	 */
	public void initExtra() {
		Bitmap bitmap = manager.getPhotoFromURI(this, uri, false);
		if (bitmap == null) {
			Toast.makeText(this, R.string.nophoto, Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		imgPhoto.setImageBitmap(bitmap);
		// The menu follows the order in which initMenuChild leaves listFuntions.
		manager.initMenuChild(listFuntions, this);
		for (final RA_HL hl : listFuntions) {
			if (hl.getType() == RA_HL.TYPE_SEPARATOR) {
				// a separator heads the section after it
				ImageView img = new ImageView(this);
				img.setImageResource(hl.getIcon());
				llMenu.addView(img);
				continue;
			}
			// Every other entry becomes a text button with its icon above the label. Its click
			// goes through onMenuItemClick, so locked entries are checked first.
			Button btn = new Button(this);
			btn.setText(hl.getName());
			btn.setTextColor(Color.WHITE);
			btn.setBackgroundColor(Color.TRANSPARENT);
			btn.setCompoundDrawablesWithIntrinsicBounds(0, hl.getIcon(), 0, 0);
			btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onMenuItemClick(hl);
				}
			});
			llMenu.addView(btn);
		}
	}

	/**
	 * A locked entry asks first, and opens once its pack is set up.
	 */
	public void onMenuItemClick(final RA_HL hl) {
		if (hl.isActive()) {
			openMenuItem(hl);
			return;
		}
		// Only onLoadDone acts: it stores the entry as active and opens it. Closing or cancelling
		// the dialog leaves the entry locked.
		DialogRA_Setup setupDialog = new DialogRA_Setup(this, new DialogRA_Setup.ReadyListener() {
			@Override
			public void onLoadDone() {
				hl.setActive(IItemActivity.this, true);
				openMenuItem(hl);
			}

			@Override
			public void onClose() {
			}

			@Override
			public void onCancel() {
			}

			@Override
			public void onActive() {
			}
		});
		setupDialog.setTextMessLoadDone(getString(R.string.readytouse));
		// show comes before setTextMess, because setTextMess writes to tvwMess, which exists only
		// after onCreate has run during show.
		setupDialog.show();
		setupDialog.setTextLoad(R.string.PleaseWait);
		// String.format fills the usepackage text with the entry's name.
		setupDialog.setTextMess(String.format(getString(R.string.usepackage), hl.getName()));
	}

	public void openMenuItem(RA_HL hl) {
		// Rate and More leave the strip as it is. Only a photo-string entry replaces the contents
		// of llChild, and other types do nothing here.
		if (hl.getType() == RA_HL.TYPE_Rate) {
			CommonMaket.gotoDetailApp(this);
		} else if (hl.getType() == RA_HL.TYPE_MORE) {
			startActivity(new Intent(this, MaketActivity.class));
		} else if (hl.getType() == RA_HL.TYPE_PHOTOSTRING) {
			llChild.removeAllViews();
			int size = getResources().getDimensionPixelSize(R.dimen.heightBottomBar);
			for (final RA_Photo photo : hl.getListPhoto()) {
				ImageView img = new ImageView(this);
				img.setLayoutParams(new LinearLayout.LayoutParams(size, size));
				// Thumbnails load asynchronously, shrunk to fit inside the square without
				// cropping.
				Picasso.with(this).load(photo.getUrlThuml()).resize(size, size).centerInside().into(img);
				img.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onStickerClick(photo);
					}
				});
				llChild.addView(img);
			}
		}
	}

	public void onStickerClick(RA_Photo photo) {
		DialogRA_Edit dialog = new DialogRA_Edit(this, new DialogRA_Edit.ReadyListener() {
			@Override
			public void onOk(Bitmap bitmap, int alpha) {
				addSticker(bitmap, alpha);
			}

			// This is left empty, so closing the edit dialog without OK adds nothing.
			@Override
			public void onDismis() {
			}
		});
		dialog.show();
		dialog.setImage(photo);
	}

	/**
	 * Puts the bitmap in the middle of the panel, widthSticker wide, at alpha out of 255.
	 */
	public void addSticker(Bitmap bitmap, int alpha) {
		ImageView img = new ImageView(this);
		img.setImageBitmap(bitmap);
		img.setImageAlpha(alpha);
		// The height keeps the bitmap's aspect ratio, with integer division truncating. For
		// example, a 300x150 bitmap with widthSticker 200 becomes 200x100.
		img.setLayoutParams(new FrameLayout.LayoutParams(widthSticker,
				widthSticker * bitmap.getHeight() / bitmap.getWidth(), Gravity.CENTER));
		// The image is added as the panel's last child, so it draws above everything the panel
		// already holds.
		panel.addView(img);
	}

	public void onTextClick() {
		// The first message style is preselected, so the list must not be empty, because get(0)
		// would throw.
		List<RA_Mess> list = Database_Mes.listMessage();
		new DialogRA_Message(this, new DialogRA_Message.ReadyListener() {
			@Override
			public void onOk(Bitmap bmp) {
				// Caption bitmaps are added fully opaque.
				addSticker(bmp, 255);
			}
		}, list.get(0), list).show();
	}

	public void onAddPhotoClick() {
		Intent myIntent = new Intent(this, MultiActivity.class);
		myIntent.setAction(ComonCenter.ACTION_PICK);
		myIntent.putExtra(MultiActivity.KEY_NUMBER_PHOTO, 1);
		startActivityForResult(myIntent, REQUEST_ADDPHOTO);
	}

	/**
	 * The picked photo, in a border of the colour and size the dialog keeps, becomes a sticker.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, or a result for another request, adds nothing.
		if (requestCode != REQUEST_ADDPHOTO || resultCode != RESULT_OK || data == null) {
			return;
		}
		String[] all_path = data.getStringArrayExtra("all_path");
		if (all_path.length == 0) {
			return;
		}
		// The photo is read with a width divisor of 2; a failed read shows a toast and adds
		// nothing.
		Bitmap bitmap = manager.getPhotoFromURI2(this, Uri.parse("file://" + all_path[0]), false, 2);
		if (bitmap == null) {
			Toast.makeText(this, R.string.nophoto, Toast.LENGTH_SHORT).show();
			return;
		}
		new DialogRA_PickerImage(this, bitmap, new DialogRA_PickerImage.ReadyListener() {
			@Override
			public void onOk(Bitmap bordered) {
				addSticker(bordered, 255);
			}
		}).show();
	}

	@Override
	public void onGVFrameItemClick(RA_Photo frame) {
		// fit: the frame takes the photo's shape, so a larger one does not widen the panel; as a
		// ScaleImageView it then follows the photo's size when a strip opens
		Picasso.with(this).load(frame.getUrlFull()).fit().into(imgFrame);
		// The frame load is requested before the shared handling in IBaseCollage runs.
		super.onGVFrameItemClick(frame);
	}

	public void onSaveClick() {
		final DialogRA_Loading dialog_Loading = new DialogRA_Loading(this);
		dialog_Loading.show();
		// The panel is drawn to a bitmap on the main thread before the task starts, so only the
		// file write runs in the background.
		final Bitmap bitmap = manager.combineImages(this, panel, null);
		new AsyncTask<Void, Void, Uri>() {
			@Override
			protected Uri doInBackground(Void... params) {
				return manager.saveToSdCard(IItemActivity.this, ComonCenter.getPathToSave(IItemActivity.this),
						ComonCenter.getPathShort(IItemActivity.this), ItemActivityManager.getfileName(), bitmap, null);
			}

			@Override
			protected void onPostExecute(Uri result) {
				dialog_Loading.dismiss();
				// A null uri means the write failed; the loading dialog is already closed either
				// way.
				if (result == null) {
					Toast.makeText(IItemActivity.this, R.string.savefail, Toast.LENGTH_SHORT).show();
					return;
				}
				// The result screen receives the saved file's path, taken from the returned uri.
				ResuitManager.start(IItemActivity.this, result.getPath());
			}
		}.execute();
	}
}
