/*
 * A grid collage screen: a square panel holds one of three slot layouts, with an optional frame
 * image drawn over it. Choosing a layout rebuilds the slots. Tapping a slot stores it in
 * slotSelected and opens MultiActivity for one photo, which onActivityResult then loads into that
 * slot. Frames come from the left-hand menu of IBaseCollage through onGVFrameItemClick. Saving
 * draws the panel with the slot controls hidden, writes it to the save folder and opens the
 * result.
 */
package com.ra.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ra.bean.RA_Layout;
import com.ra.bean.RA_Photo;
import com.ra.bean.RA_Slot;
import com.ra.data.ComonCenter;
import com.ra.data.Database_GridFrames;
import com.ra.funtion.ItemActivityManager;
import com.ra.funtion.ResuitManager;
import com.ra.libgrid.R;

import it.sephiroth.android.library.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class GridFramesActivity extends IBaseCollage {
	/**
	 * This request code ties a slot's pick to onActivityResult; slotSelected has to be set before
	 * the pick starts.
	 */
	private static final int REQUEST_PICK = 170;
	private FrameLayout panel;
	private FrameLayout llCollage;
	private ImageView imgFrame;
	private RA_Layout layoutSelected;
	private RA_Slot slotSelected;
	private ItemActivityManager manager = new ItemActivityManager();
	/**
	 * Holds the three template layouts, and each call to setLayout builds a new RA_Layout from the
	 * chosen template.
	 */
	private List<RA_Layout> listLayout = new ArrayList<RA_Layout>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_grid);
		panel = (FrameLayout) findViewById(R.id.panelc);
		llCollage = (FrameLayout) findViewById(R.id.llCollage);
		imgFrame = (ImageView) findViewById(R.id.imgFrame);
		// the collage is a square as wide as the screen
		ViewGroup.LayoutParams lp = panel.getLayoutParams();
		lp.width = screen_w;
		lp.height = screen_w;
		panel.setLayoutParams(lp);
		initLayouts();
		initTabLeft();
	}

	private void initLayouts() {
		// the id of each layout is the collage layout it inflates
		listLayout.add(new RA_Layout(R.layout.grid_2, R.drawable.grid_d2, 2));
		listLayout.add(new RA_Layout(R.layout.grid_3, R.drawable.grid_d3, 3));
		listLayout.add(new RA_Layout(R.layout.grid_4, R.drawable.grid_d4, 4));
		LinearLayout llLayouts = (LinearLayout) findViewById(R.id.llLayouts);
		// Each thumbnail is a square as tall as the bottom bar; its 8-pixel padding is in raw
		// pixels, not dp.
		int size = getResources().getDimensionPixelSize(R.dimen.heightBottomBar);
		for (final RA_Layout item : listLayout) {
			ImageView img = new ImageView(this);
			img.setImageResource(item.getLayout_display());
			img.setPadding(8, 8, 8, 8);
			img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setLayout(item);
				}
			});
			llLayouts.addView(img, new LinearLayout.LayoutParams(size, size));
		}
		// The two-slot layout is shown at start, so layoutSelected is set before any save click
		// can use it.
		setLayout(listLayout.get(0));
	}

	private void setLayout(RA_Layout item) {
		// a type of 1 loads a photo up to the screen width, 2 up to half of it
		int[] type_arr = item.getNumSlot() == 3 ? new int[] { 1, 2, 2 } : new int[] { 2, 2, 2, 2 };
		layoutSelected = new RA_Layout(item.getId(), this, item.getId(),
				item.getLayout_display(), item.getNumSlot(), type_arr);
		// The old slots are removed, so photos picked for the previous layout are dropped.
		llCollage.removeAllViews();
		llCollage.addView(layoutSelected.getContener(), new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		for (final RA_Slot slot : layoutSelected.getList()) {
			// Each slot's menu button picks a photo for that slot alone, because the listener
			// captures the final loop variable.
			slot.getMenu().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					slotSelected = slot;
					Intent myIntent = new Intent(GridFramesActivity.this, MultiActivity.class);
					myIntent.setAction(ComonCenter.ACTION_PICK);
					myIntent.putExtra(MultiActivity.KEY_NUMBER_PHOTO, 1);
					startActivityForResult(myIntent, REQUEST_PICK);
				}
			});
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, or a result for another request, leaves the slot unchanged.
		if (requestCode != REQUEST_PICK || resultCode != RESULT_OK || data == null)
			return;
		String[] all_path = data.getStringArrayExtra("all_path");
		// An empty array means nothing was picked.
		if (all_path.length == 0)
			return;
		// The slot's own divisor sets how large the photo is decoded. A failed decode leaves the
		// slot and its hint as they were.
		Bitmap bitmap = manager.getPhotoFromURI2(this, Uri.parse("file://" + all_path[0]),
				false, slotSelected.getWidthDivisor());
		if (bitmap != null) {
			slotSelected.getImg().setImageBitmap(bitmap);
			slotSelected.getTextView().setVisibility(View.GONE);
		}
	}

	@Override
	public void initTabLeft() {
		initLeft(Database_GridFrames.getList());
		addSlot1(true, getString(R.string.Grid), R.drawable.me_grid, Database_GridFrames.getList(), false);
		addSlot1(false, getString(R.string.Love), R.drawable.me_love, Database_Love.init(), true);
		addSlot1More();
	}

	public void onFramesClick(View view) {
		showMenu();
	}

	@Override
	public void onGVFrameItemClick(RA_Photo frame) {
		super.onGVFrameItemClick(frame);
		// the first grid frame is the "no frame" entry
		if (frame.getUrlFull().endsWith("pic/clearuse.png")) {
			// The pending load is cancelled first, so an earlier frame that arrives late cannot
			// appear after the clear.
			Picasso.with(this).cancelRequest(imgFrame);
			imgFrame.setImageDrawable(null);
			return;
		}
		Picasso.with(this).load(frame.getUrlFull()).into(imgFrame);
	}

	public void onSaveClick(View view) {
		// the buttons and hints of the slots stay out of the picture
		for (RA_Slot slot : layoutSelected.getList()) {
			// Alpha 0 hides these views without changing the layout, and they are restored as soon
			// as the bitmap is taken.
			slot.getMenu().setAlpha(0);
			slot.getTextView().setAlpha(0);
		}
		Bitmap bitmap = manager.combineImages(this, panel, null);
		for (RA_Slot slot : layoutSelected.getList()) {
			slot.getMenu().setAlpha(1);
			slot.getTextView().setAlpha(1);
		}
		String fileName = ItemActivityManager.getfileName();
		String path = ComonCenter.getPathToSave(this);
		// The save runs on the main thread. The result screen opens with path plus file name only
		// when saveToSdCard returns a uri.
		if (manager.saveToSdCard(this, path, ComonCenter.getPathShort(this), fileName, bitmap, null) != null)
			ResuitManager.start(this, path + fileName);
	}
}
