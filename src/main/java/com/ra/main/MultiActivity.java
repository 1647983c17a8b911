/*
 * Lets the user pick photos from the device image store and returns their file paths to the
 * caller. onCreate reads the limit extras, asks for storage permission and wires the views. Once
 * permission is granted, an AsyncTask queries MediaStore off the main thread, then fills listPhoto
 * and listFolder, the grid adapter and the folder popup on the main thread. Taps, the random
 * button and preview delete buttons all edit the shared listPhotoSelected, the items' selected
 * flags and the preview strip together. The OK button returns the paths in selection order as the
 * "all_path" extra.
 */
package com.ra.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ra.bean.RA_Folder;
import com.ra.bean.RA_Item;
import com.ra.muiltipicklib.R;
import com.ra.quickaction.PopupFolder;
import com.ra.quickaction.PopupFolder.ReadyListener;

import it.sephiroth.android.library.picasso.Picasso;
import it.sephiroth.android.library.picasso.Picasso.Priority;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class MultiActivity extends Activity {

	public static final String ACTION_PICK = "MuiltiPick.ACTION_PICK";
	public static final String	ACTION_MULTIPLE_PICK = "MuiltiPick.ACTION_MULTIPLE_PICK";
	public static final String KEY_NUMBER_PHOTO = "KEY_NUMBER_PHOTO";
	public static final String KEY_NUMBER_STR_PHOTO = "KEY_NUMBER_STR_PHOTO";
	public static final String KEY_FIXMAX = "KEY_FIXMAX";
	/**
	 * Static, so it is shared by every instance. It is set from the KEY_FIXMAX extra, and when
	 * true the random button picks exactly the clamped limit instead of a random count.
	 */
	public static boolean FIXMAX = false;// fix so anh
	public static int DEFAULT_MAX_PHOTO = 3;
	int MAX_PHOTO = 3;
	
	public String StrNumber;

	/**
	 * Used both as the default limit when no extras arrive and as a marker: when MAX_PHOTO equals
	 * it, no count or limit text is shown, though taps still stop at 20.
	 */
	final int UNLIMITED = 20;
	Handler handler;
	MultiAdapter photoAdapter;
	ViewFliperManager vfPreview;
	GridView gridGallery;
	Button btnBack,btnFolder;
	Button btnGalleryOk;
	TextView tvwMess;
	TextView tvwNoMedia;
	Button btnRandom;
	PopupFolder menu = null;
	String action;
	ArrayList<RA_Folder> listFolder = new ArrayList<RA_Folder>();
	ArrayList<RA_Item> listPhoto =new ArrayList<RA_Item>();
	/**
	 * Kept in the order items were chosen; the OK button returns paths in this order.
	 */
	ArrayList<RA_Item> listPhotoSelected = new ArrayList<RA_Item>();
	LinearLayout llPreview;

	public MultiActivity() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.multichoice_activity);
		// Must run before init, which reads StrNumber and MAX_PHOTO to set the message and button
		// text.
		getExtra(); // get number photo default
		// check add action.
		action = getIntent().getAction();
		if (action == null) {
			finish();
		}
		// If permission is already granted, the load task starts here. Its onPostExecute runs on
		// the main thread after onCreate returns, so the views set up by init exist by then.
		onCheckPermission();
		init();
		// The adapter holds only the still-empty listPhoto at this point, so the no-media text
		// shows until loading finishes.
		checkFolderStatus();
		initAds();
	}
	@SuppressLint("NewApi")
	public void onCheckPermission() {
		// Below API 23 the permission is granted at install, so loading starts at once.
		if (Build.VERSION.SDK_INT >= 23) {
	        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
	                == PackageManager.PERMISSION_GRANTED) {
	        	haveGrand();
	        } else {
	        	// Request code 1 is the one matched in onRequestPermissionsResult.
	        	ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
	        }
		}else{
			haveGrand();
		}
	}
	@SuppressLint("NewApi")
    public void onRequestPermissionsResult(int requestCode,String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1: {
                // If the user refuses, nothing is loaded and the grid stays empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED ) {
                    haveGrand();
                }
            }
        }
    }

	private void haveGrand(){
		new DownloadFileAsync().execute(0);
	}
	
	private void initAds() {

	}
	
	@Override
	protected void onResume() {
		// Pauses and resumes Picasso requests tagged with this activity, the same tag the scroll
		// listener uses.
		Picasso.with(this).resumeTag(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		Picasso.with(this).pauseTag(this);
		super.onPause();
	}
	@Override
	protected void onDestroy() {
		// Clears background drawable callbacks and removes child views from the root down.
		unbindDrawables(findViewById(R.id.root));
		System.gc();
		super.onDestroy();
	}
	private void unbindDrawables(View view) {
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		// AdapterView is skipped because it does not support removeAllViews and throws if asked.
		if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			((ViewGroup) view).removeAllViews();
		}
	}
	/**
	 *  Check extra
	 */
	private void getExtra() {

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			// A missing key falls back to DEFAULT_MAX_PHOTO. With no extras at all, the limit
			// becomes UNLIMITED, so the count text is hidden.
			MAX_PHOTO = bundle.getInt(KEY_NUMBER_PHOTO,DEFAULT_MAX_PHOTO);
			StrNumber = bundle.getString(KEY_NUMBER_STR_PHOTO);
			FIXMAX = bundle.getBoolean(KEY_FIXMAX);
		} else {
			MAX_PHOTO = UNLIMITED;
		}
		
	}

	private void init() {
		vfPreview = new ViewFliperManager(this, R.id.viewFlipper2, ViewFliperManager.TYPE_TRANS_TOP_DOWN);
		btnBack = (Button) findViewById(R.id.btnBack);
		gridGallery = (GridView) findViewById(R.id.gridGallery);
		llPreview = (LinearLayout) findViewById(R.id.llPreview);
		tvwMess  = (TextView) findViewById(R.id.tvwMess);
		// A caller-supplied StrNumber replaces the formatted limit message. In unlimited mode with
		// no string, the text is left unchanged.
		if(tvwMess != null){
			if(StrNumber != null){
				tvwMess.setText(StrNumber);
			}else{
				if(MAX_PHOTO != UNLIMITED){
					tvwMess.setText(String.format(getResources().getString(R.string.choicephotomes), MAX_PHOTO+""));
				}
			}
		}
		//Folder
		btnFolder = (Button) findViewById(R.id.category_btn);
		btnFolder.setText(R.string.folder_all);
		btnFolder.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showMenu(v);
			}
		});
		btnRandom = (Button) findViewById(R.id.btnRandom);

		handler = new Handler();

		gridGallery.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				final Picasso picasso = Picasso.with(MultiActivity.this);
				// Image loads keep running while the grid is idle or dragged by a finger, and
				// pause only during a fling.
				if (scrollState == OnScrollListener.SCROLL_STATE_IDLE || scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
					picasso.resumeTag(MultiActivity.this);
				} else {
					picasso.pauseTag(MultiActivity.this);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			}
		});
		// check mode,Load file.
		loadModeNew();
		vfPreview.getVfMainView().setVisibility(View.VISIBLE);
		gridGallery.setOnItemClickListener(mItemMulClickListener);
		// photoAdapter is non-null here because loadModeNew creates it.
		photoAdapter.setMultiplePick(true);
		tvwNoMedia = (TextView) findViewById(R.id.tvwNoMedia);
		btnGalleryOk = (Button) findViewById(R.id.btnGalleryOk);
		btnGalleryOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// If nothing is selected, an empty array is returned.
				String[] all_path = new String[listPhotoSelected.size()];
				for (int i = 0; i < all_path.length; i++) {
					all_path[i] = listPhotoSelected.get(i).getSdcardPath();
				}
				Intent data = new Intent().putExtra("all_path", all_path);
				setResult(RESULT_OK, data);
				finish();
			}
		});

		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				back();
			}
		});
	}

	/**
	 *  Folder
	 * 
	 */
	public void showMenu(View anchor){
		// menu stays null until loading finishes, so taps before then do nothing.
		if(menu != null){
			menu.show(anchor);
		}
	}
	
	public void setupMenu(){
		// Built only once, with the listFolder instance that onPostExecute has just filled.
		if(menu == null){
			menu = new PopupFolder(this,listFolder,new ReadyListener() {
				@Override
				public void onItemClick(final int index,final RA_Folder folder) {
					Handler handler = new Handler();
					// The grid rebuild runs 100 ms after the tap, on the main thread.
					handler.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							ArrayList<RA_Item> temp = null;
							// Index 0 is the "all" entry that onPostExecute adds first to
							// listFolder.
							if(index != 0){
								if(photoAdapter == null){
									photoAdapter = new MultiAdapter(getApplicationContext());
									gridGallery.setAdapter(photoAdapter);
								}
								temp = new ArrayList<RA_Item>();
								String fId = folder.getId();
								for (RA_Item i : listPhoto) {
									// Items are matched to the folder by bucket id string, the
									// same value stored as each item's folder id.
									if(i.getIdFolder().equals(fId)){
										temp.add(i);
									}
								}
								photoAdapter.addAll(temp);
								// Rebinds the random button to this filtered list, so its indices
								// match the grid positions after addAll(temp).
								initRandom(temp);
							}else{
								// view all folder.
								if(photoAdapter == null){
									photoAdapter = new MultiAdapter(getApplicationContext());
									gridGallery.setAdapter(photoAdapter);
								}
								photoAdapter.addAll(listPhoto);
								initRandom(listPhoto);
								btnFolder.setText(R.string.folder_all);
							}
							// Overwrites the text set just above, so the "all" entry also shows
							// its own folder name.
							btnFolder.setText(folder.getName());
							checkFolderStatus();
							gridGallery.smoothScrollToPosition(0);
							menu.dismiss();
						}
					}, 100);
					
				}
			});
		}
	}
	/**
	 * Add image preview.
	 * 
	 * @param bp
	 */
	public void addPreview(final View vAdapter,final RA_Item bp,final int position) {
		LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View container = mInflater.inflate(R.layout.multichoice_item_preview, null);
		ImageView img = (ImageView) container.findViewById(R.id.img);
		Button del = (Button) container.findViewById(R.id.btnDelete);
		// The bottom bar height is used as the square size for the thumbnail.
		int mItemSize = getResources().getDimensionPixelOffset(R.dimen.heightBottomBar);
		if (img != null) {
			Picasso.with(this)
					.load("file://" + bp.getSdcardPath())
					.placeholder(R.color.grey2) // can also be a drawable
					.priority(Priority.HIGH).resize(mItemSize, mItemSize)
					.centerCrop()
					.into(img);
		}
		del.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					llPreview.removeView(container);
					// Removes the item from the strip, the selection list and the adapter
					// together, so the three stay in step.
					listPhotoSelected.remove(bp);
					bp.setSeleted(false);
					bp.setvPreview(null);
					photoAdapter.changeSelection(vAdapter,position,false);
					photoAdapter.notifyDataSetChanged();
					updateCountPreview();	
					// When the last preview is removed, the flipper goes back to child 0.
					if(listPhotoSelected.size() == 0)
					{
						if(vfPreview.getDisplayChild() != 0){
							vfPreview.nextView(0);
						}
					}
				} catch (Exception e) {
				}
			}
		});
		// The item keeps a reference to its preview so a later grid tap or random pick can remove
		// it.
		bp.setvPreview(container);
		llPreview.addView(container);
		Handler h = new Handler();
		// The scroll is delayed 100 ms so the new preview has been laid out before the strip
		// scrolls right to show it.
		h.postDelayed(new Runnable() {
			public void run() {
				((HorizontalScrollView) findViewById(R.id.horizontalScrollView1)).fullScroll(HorizontalScrollView.FOCUS_RIGHT);
			}
		}, 100);
	}

	public void updateCountPreview(){
		// Example: with two items chosen and MAX_PHOTO 3, the button reads "NEXT\n[2/3]".
		if(MAX_PHOTO != UNLIMITED){
			btnGalleryOk.setText("NEXT\n["+listPhotoSelected.size()+"/"+MAX_PHOTO+"]");
		}else{
			btnGalleryOk.setText("NEXT");
		}
	}
	
	private void loadModeNew() {
		if (photoAdapter == null) {
			photoAdapter = new MultiAdapter(getApplicationContext());
		}
		// On the call from init, listPhoto is still empty. The real data is added in
		// onPostExecute.
		if (listPhoto != null) {
			photoAdapter.addAll(listPhoto);
		}

	}
 
	/**
	 * Back
	 */
	private void back() {
		btnBack.setVisibility(View.GONE);
		finish();
	}

	private void checkFolderStatus() {
		// Requires photoAdapter to be set, as loadModeNew ensures during init.
		if (photoAdapter.isEmpty()) {
			tvwNoMedia.setVisibility(View.VISIBLE);

		} else {
			tvwNoMedia.setVisibility(View.GONE);
		}
	}
	/**
	 * Random.
	 * @param listPhoto
	 */
	private void initRandom(final List<RA_Item> listPhoto) {
		btnRandom.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// remove item
				if (listPhotoSelected != null && listPhotoSelected.size() > 0) {
					// Any earlier selection is cleared from the strip and its flags before a new
					// random set is drawn.
					for (RA_Item bp : listPhotoSelected) {
						llPreview.removeView(bp.getvPreview());
						bp.setSeleted(false);
						bp.setvPreview(null);
					}
					listPhotoSelected.clear();
				}
				// Example: MAX_PHOTO 3 and 10 photos with FIXMAX false gives nextInt(4), so 0 to
				// 3, and 0 is raised to 1. With only 2 photos, pickCount is clamped to 2 and
				// nextInt(3) is used.
				int pickCount = MAX_PHOTO;
				if (listPhoto.size() < MAX_PHOTO) {
					pickCount = listPhoto.size();
				}
				if(!FIXMAX){
					pickCount = new Random().nextInt(pickCount+1);
					if (pickCount == 0 && listPhoto.size() > 0) {
						pickCount = 1;
					}	
				}
				RA_Item bp;
				// The indices point into the list this listener was bound to, which matches the
				// adapter's current positions.
				List<Integer> randomIndices = getRandomDistinctIndices(pickCount,listPhoto.size());
				for (int i : randomIndices) {
					// A null view is passed, so the adapter is given only the position.
					photoAdapter.changeSelection(null,i,true);
					bp = listPhoto.get(i);
					listPhotoSelected.add(bp);
					addPreview(null,bp,i);
					// The list is never empty right after an add, so this branch always switches
					// the flipper to child 1.
					if(listPhotoSelected.size() == 0)
					{
						if(vfPreview.getDisplayChild() != 0){
							vfPreview.nextView(0);
						}
					}else{
						if(vfPreview.getDisplayChild() !=1)
							vfPreview.nextView(1);
					}
					updateCountPreview();
				}
			}
		});
	}
	
	/**
	 * Returns max distinct random indices in [0, listsize).
	 */
	public List<Integer> getRandomDistinctIndices(int max,int listsize){
		List<Integer> generated = new ArrayList<Integer>();
		Random rng = new Random();
		// Draws again until it gets an unused index. It ends only when max does not exceed
		// listsize, which the caller keeps by clamping pickCount.
		for(int i=0;i<max;i++){
			int next;
			do{
				next = rng.nextInt(listsize);
			}while(generated.contains(next));
			generated.add(next);
		}
		return generated;
	}
	
	/**
	 *  Back key closes the picker.
	 * 
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed and closes the picker. Other keys go to the default handling.
		boolean result = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			back();
			break;
		default:
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
	/**
	 *   On item click
	 * 
	 */
	AdapterView.OnItemClickListener mItemMulClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> l, View v, int position,long id) {

			// The state of the returned item's isSeleted decides whether the tap adds or removes
			// it. A null result is ignored.
			RA_Item bp = photoAdapter.changeSelection(v, position);
			if(bp != null){
				if (bp.isSeleted()) {
					// At the limit, the grid selection is undone and a toast is shown instead.
					if (listPhotoSelected.size() < MAX_PHOTO) {
						listPhotoSelected.add(bp);
						addPreview(v,bp,position);
						// The first selection switches the flipper from child 0 to child 1.
						if(vfPreview.getDisplayChild() == 0){
							vfPreview.previousView(1);
						}
					}else{
						photoAdapter.changeSelection(v, position,false);
						Toast.makeText(getBaseContext(),R.string.msg_amount_limit, Toast.LENGTH_LONG).show();
					}
				} else {
					llPreview.removeView(bp.getvPreview());
					listPhotoSelected.remove(bp);
					bp.setSeleted(false);
					bp.setvPreview(null);
					if(listPhotoSelected.size() == 0){
						if(vfPreview.getDisplayChild() != 0){
							vfPreview.nextView(0);
						}
					}
				}
				updateCountPreview();
			} 
		}
	};

	
	/**
	 * Single-pick variant: returns one path as the "single_path" extra and closes at once.
	 */
	AdapterView.OnItemClickListener mItemSingleClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> l, View v, int position, long id) {
			RA_Item bp = photoAdapter.getItem(position);
			Intent data = new Intent().putExtra("single_path",bp.getSdcardPath());
			setResult(RESULT_OK, data);
			finish();
		}
	};
	private static final int LOADER_ALL = 0;
	private static final int LOADER_CATEGORY = 1;
	class DownloadFileAsync extends AsyncTask<Integer, Cursor, Cursor> {

		@Override
		protected void onPreExecute() {
			
		}
		@Override
		protected Cursor doInBackground(Integer... bitmapOpt) {
			// Rows are sorted by _ID ascending. The list is reversed later so the highest ids come
			// first.
			String id = MediaStore.Images.Thumbnails._ID;
			String data = Images.Media.DATA;
			String foldername = Images.Media.BUCKET_DISPLAY_NAME;
			String folderid = Images.Media.BUCKET_ID;
			String[] columns = { id, data, foldername, folderid };		
			String orderBy =  id;
			Cursor imagecursor = getContentResolver().query(Images.Media.EXTERNAL_CONTENT_URI, columns, null,null, orderBy);
			return imagecursor;
		}

		protected void onProgressUpdate(Integer... progress) {
		}

		@Override
		protected void onPostExecute(Cursor imagecursor) {
			// The synthetic "all" entry goes first so it sits at popup index 0. The count -1 marks
			// it as not a real folder.
			listFolder.add(new RA_Folder("all",getString(R.string.folder_all),null,-1));
			String id = MediaStore.Images.Thumbnails._ID;
			String data = Images.Media.DATA;
			String foldername = Images.Media.BUCKET_DISPLAY_NAME;
			String folderid = Images.Media.BUCKET_ID;
			if(imagecursor != null && imagecursor.getCount() >0) {
				while (imagecursor.moveToNext()){	
						int idColumnIndex = imagecursor.getColumnIndex(id);
						int dataColumnIndex = imagecursor.getColumnIndex(data);
						int foldernameColumnIndex = imagecursor.getColumnIndex(foldername);
						int folderidColumnIndex = imagecursor.getColumnIndex(folderid);
						String sID = imagecursor.getString(idColumnIndex);
						String sData = imagecursor.getString(dataColumnIndex);
						String sFname = imagecursor.getString(foldernameColumnIndex);
						String sFID = imagecursor.getString(folderidColumnIndex);
						RA_Folder folder = null;
						// Linear search by bucket id, so each row costs one pass over the folders
						// found so far.
						for (RA_Folder f : listFolder) {
							if(f.getId().equals(sFID)){
								folder = f;
								break;
							}
						}
						if(folder == null){
							// A new folder starts with count 1 and this row's path. Later rows
							// replace the path, so the cover ends up as the folder's highest-id
							// image.
							folder = new RA_Folder(sFID,sFname,sData,1);
							listFolder.add(folder);
						}else{
							folder.setPhoto(sData);
							folder.setCount(folder.getCount()+1);
						}
						RA_Item i = new RA_Item(sID,sData,sFID,sData);
						listPhoto.add(i);
						// Rebinding on every row leaves the button bound to listPhoto. That list
						// is reversed in place below, so random indices match the grid.
						initRandom(listPhoto);
					}
				if(photoAdapter == null){
					photoAdapter = new MultiAdapter(getApplicationContext());
				}
				// Reverses so the highest _ID shows first. Adapter positions then equal listPhoto
				// indices, which the click and random code rely on.
				Collections.reverse(listPhoto);
				photoAdapter.addAll(listPhoto);
				gridGallery.setAdapter(photoAdapter);
				imagecursor.close();
			} else if (imagecursor != null) {
				imagecursor.close();
			}
			// menu
			setupMenu();
			checkFolderStatus();
		}
	}
}
