/*
 * Builds a collage screen whose left sliding menu holds a row of toggle tabs and a grid of frame
 * thumbnails. onCreate reads the screen size, configures the menu and creates the preference store
 * that addSlot1 later needs. Each addSlot1 call adds one tab; checking a tab either swaps its
 * photo list into the shared listFrames and refreshes the grid, or opens a setup dialog that
 * re-checks the tab once loading is done. The grid's scroll listener saves the first visible row
 * into the selected tab's RA_Tab, and choosing that tab again scrolls back to it. A grid click
 * calls onGVFrameItemClick, which closes the menu.
 */
package com.ra.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ra.bean.RA_Photo;
import com.ra.bean.RA_Tab;
import com.ra.dialog.DialogRA_Setup;
import com.ra.funtion.Pref;
import com.ra.libcollage.R;
import com.ra.view.ToggleButtonIcon;
import com.slidingmenu.app.SlidingFragmentActivity;
import com.slidingmenu.fun.SlidingMenu;

import it.sephiroth.android.library.picasso.Callback;
import it.sephiroth.android.library.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class IBaseCollage extends SlidingFragmentActivity {
	private FramesAdapter adapterFrames;
	private GridView grdFrames;
	/**
	 * Shared backing list for the adapter and both click listeners. It is replaced in place with
	 * clear and addAll, so the adapter keeps the same reference.
	 */
	public List<RA_Photo> listFrames = new ArrayList<RA_Photo>();
	private ProgressBar prbLoaderLeft;
	/**
	 * The 500 defaults only last until onCreate overwrites them with the display size in pixels.
	 */
	public int screen_w = 500;
	public int screen_h = 500;
	public Pref preManager;
	public int TAB_STICKER_SHOW=1;
	/**
	 * When false, grid clicks leave the menu open.
	 */
	public boolean isActiveGVFrameClick=true;
	/**
	 * Name of the currently checked tab. The scroll listener uses it to decide which tab's
	 * position to save.
	 */
	String tabSelected;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screen_w = metrics.widthPixels;
		screen_h = metrics.heightPixels;
		//set the Behind View
		getSlidingMenu().setMode(SlidingMenu.LEFT);
        setBehindContentView(R.layout.menu_left);
		// customize the SlidingMenu
		SlidingMenu sm = getSlidingMenu();
		sm.setShadowWidthRes(R.dimen.shadow_width);
		sm.setShadowDrawable(R.drawable.shadow);
		sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		sm.setFadeDegree(1);
		// With TOUCHMODE_NONE a swipe on the content cannot open the menu, so it opens only from
		// code.
		sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
		// Both listeners forward to the empty hooks below, which subclasses can override.
		sm.setOnCloseListener(new SlidingMenu.OnCloseListener() {
			@Override
			public void onClose() {
				onCloseMenu();
			}
		});
		sm.setOnOpenListener(new SlidingMenu.OnOpenListener() {
			@Override
			public void onOpen() {
				onOpenMenu();
			}
		});
		// This must run before any addSlot1 call, because the tab listeners read preManager.
		initGen();
	}

	/**
	 * The three empty hooks are for subclasses; ItemActivity overrides initTabLeft.
	 */
	public void onCloseMenu(){
		
	}
	public void onOpenMenu(){
		
	}
	public void initTabLeft(){
		
	}
	private void initGen() {
		preManager = new Pref(this);
	
		prbLoaderLeft = (ProgressBar) findViewById(R.id.prbLoaderMenuLeft);
	}

	/**
	 * Holds one entry per addSlot1 call, pairing the tab name with its toggle. It is used to
	 * uncheck the other tabs and to keep each tab's scroll position.
	 */
	List<RA_Tab> listTab = new ArrayList<RA_Tab>();


	/**
	 * The frame is not used here. showContent slides the menu closed and shows the main content.
	 */
	public void onGVFrameItemClick(RA_Photo frame) {
		if(isActiveGVFrameClick){
			showContent();
		}
	}

	 @Override
	 protected void onResume() {
	    super.onResume();
	    
	 }
	 
	public void initLeft(List<RA_Photo> listTemp) {
		// Only the first call sets up the grid; later calls, including their list, are ignored.
		// With an empty list no adapter is attached here, and addSlot1 creates one, with its click
		// listener, when a tab is chosen.
		if (grdFrames == null) {
			grdFrames = (GridView) findViewById(R.id.lvItem);
			if (listTemp != null) {
				listFrames.clear();
				listFrames.addAll(listTemp);
			}
			// listFrames is created with the field, so in practice this is a size check.
			if (listFrames != null && listFrames.size() != 0) {
				adapterFrames = new FramesAdapter();
				grdFrames.setAdapter(adapterFrames);
				grdFrames.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The position is resolved against listFrames at click time, so after a
						// tab switch the click maps to the new list.
						onGVFrameItemClick(listFrames.get(position));

					}
				});
			}
			// The post is queued on the UI thread, so the loader hides after this setup has
			// finished.
			grdFrames.post(new Runnable() {
				@Override
				public void run() {
					prbLoaderLeft.setVisibility(View.GONE);
				}
			});
			grdFrames.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(AbsListView view,
						int scrollState) {
					// A NullPointerException during the save is swallowed, so scrolling never
					// crashes.
					try {
						if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
							// remember the scroll position of the selected tab
							for (RA_Tab tab : listTab) {
								if (tab.getName() !=null && tab.getName().equals(tabSelected)) {
									// If the grid stops with item 12 in the top row, 12 is stored
									// for this tab.
									tab.setSelectIndex(grdFrames
											.getFirstVisiblePosition());
									break;
								}
							}
						}
					} catch (NullPointerException e) {
					}
				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem,
						int visibleItemCount, int totalItemCount) {

				}
			});
		}
	}

	/**
	 * checked sets the initial toggle state, name is both the title and the preference key, res is
	 * the icon, list holds the frames shown when the tab is chosen, and isDls is passed with the
	 * key when the flag is read.
	 */
	public void addSlot1(boolean checked, final String name, int res,
			final List<RA_Photo> list, final boolean isDls) {
		
		LayoutInflater mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View container = mInflater.inflate(R.layout.item_tab_left, null);
		final ToggleButtonIcon tb = (ToggleButtonIcon) container
				.findViewById(R.id.tb);
		final ImageView imgDown = (ImageView) container
				.findViewById(R.id.imageView1);
		TextView tvwTitle = (TextView) container.findViewById(R.id.tvwTitle);
		// When the flag is true the download marker is shown on a dark gray tab; otherwise the tab
		// is transparent with no marker.
		boolean dls=preManager.getBoolean(name, isDls);
		if (dls) {
			imgDown.setVisibility(View.VISIBLE);
			tb.setBackgroundColor(Color.DKGRAY);
		} else {
			imgDown.setVisibility(View.GONE);
			tb.setBackgroundResource(R.drawable.tb_trans);
		}
		// The state is set before the listener is attached, so an initially checked tab does not
		// load its list here.
		tb.setChecked(checked);
		if (tvwTitle != null)
			tvwTitle.setText(name);
		tb.setIcon(res);
		tb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean check) {
				// The flag is read again at click time because onLoadDone may have changed it
				// since the tab was built.
				boolean dls=preManager.getBoolean(name, isDls);
				// Unchecking does nothing; only a check event acts.
				if (check) {
					tabSelected = name;

					if (!dls) {
						// The grid and adapter are created lazily, which covers initLeft not
						// having run or having run with an empty list.
						if (grdFrames == null)
							grdFrames = (GridView) findViewById(R.id.lvItem);
						if (adapterFrames == null) {
							adapterFrames = new FramesAdapter();
							grdFrames.setAdapter(adapterFrames);
							grdFrames.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {
									onGVFrameItemClick(listFrames.get(position));
								}
							});
						}
						listFrames.clear();
						listFrames.addAll(list);
						if (adapterFrames != null)
							adapterFrames.notifyDataSetChanged();
						// Restoring the selection is posted, so it applies after the adapter
						// refresh; a saved index of 12 scrolls item 12 back to the top.
						grdFrames.post(new Runnable() {
							@Override
							public void run() {
								if (prbLoaderLeft.getVisibility() != View.GONE)
									prbLoaderLeft.setVisibility(View.GONE);
								for (RA_Tab tab : listTab) {
									if (tab.getName().equals(name)) {
										grdFrames.setSelection(tab
												.getSelectIndex());
										break;
									}
								}
							}
						});

						// Each setChecked(false) fires that tab's listener with check false, which
						// is a no-op, so only one tab stays checked.
						for (RA_Tab item : listTab) {
							if (!item.getTb().equals(tb)) {
								item.getTb().setChecked(false);
							}
						}
						return;
					}
					
					// package not installed yet: show the setup dialog instead
					tb.setChecked(false);
					// onLoadDone stores false under the tab name and clears the marker. Its
					// setChecked(true) then fires this listener again, which takes the grid branch
					// if the stored value is read back.
					DialogRA_Setup setupDialog = new DialogRA_Setup(IBaseCollage.this, new DialogRA_Setup.ReadyListener() {
						@Override
						public void onLoadDone() {
							preManager.set(name, false);
							imgDown.setVisibility(View.GONE);
							tb.setBackgroundResource(R.drawable.tb_trans);
							tb.setChecked(true);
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
					setupDialog.show();
					setupDialog.setTextLoad(R.string.PleaseWait);
					// The tab name fills the format argument of the usepackage string.
					setupDialog.setTextMess(String.format(getResources().getString(R.string.usepackage), name));
				}
			}
		});
		// The listener was skipped for the initial state, so tabSelected is set directly.
		if (checked)
			tabSelected = name;
		listTab.add(new RA_Tab(name, tb));
		// Tabs are appended to slot1 in the order of the calls, after any earlier tabs.
		LinearLayout llSlot1 = (LinearLayout) findViewById(R.id.slot1);

		llSlot1.addView(container);

	}
	/**
	 * Adds a button to the tab row that opens MaketActivity.
	 */
	public void addSlot1More() {
		
		LayoutInflater mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View container = mInflater.inflate(R.layout.item_tab_left_more, null);
		Button btn = (Button) container.findViewById(R.id.btnmore);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(IBaseCollage.this, MaketActivity.class);
				startActivity(myIntent);
			}
		});
		LinearLayout llSlot1 = (LinearLayout) findViewById(R.id.slot1);

		llSlot1.addView(container);

	}

	// ----------------------------------------------------------------------------------------------------
	// Grid view item adapter class
	// ----------------------------------------------------------------------------------------------------

	public class FramesAdapter extends BaseAdapter {
	/**
	 * The item size is read once, when the adapter is built. Picasso scales each thumbnail to fit
	 * inside this box while keeping its aspect ratio.
	 */
	int w_item = getResources().getDimensionPixelOffset(
				R.dimen.wframe_left2);
		int h_item = getResources().getDimensionPixelOffset(
				R.dimen.hframe_left2);
		final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());
		@Override
		public int getCount() {
			return listFrames.size();
		}

		@Override
		public Object getItem(int position) {
			// Callers read listFrames directly instead of using getItem.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			final ViewHolder holder;
			// A recycled row reuses its holder from the tag, so findViewById runs only when a new
			// row is inflated.
			if (view == null) {
				view = getLayoutInflater().inflate(R.layout.item_frame_left,
						parent, false);
				holder = new ViewHolder();
				assert view != null;
				holder.imageView = (ImageView) view.findViewById(R.id.img);
				view.setTag(holder);

			} else {
				holder = (ViewHolder) view.getTag();
			}
			final RA_Photo photo = listFrames.get(position);
			// on failure, retry with the alternative thumbnail url
			Picasso.with(getBaseContext()).load(photo.getUrlThuml())
					.priority(Picasso.Priority.HIGH)
					.error(R.drawable.imgloaderor2)
					.placeholder(R.color.placeholderSialogFramesMain)
					.resize(w_item, h_item).centerInside()
					.into(holder.imageView, new Callback() {
						@Override
						public void onSuccess() {
						}

						@Override
						public void onError() {
							// The fallback request uses the same size and placeholder; if it also
							// fails, the error drawable stays.
							Picasso.with(getBaseContext())
									.load(photo.getUrlThumlAT())
									.priority(Picasso.Priority.HIGH)
									.error(R.drawable.imgloaderor2)
									.placeholder(
											R.color.placeholderSialogFramesMain)
									.resize(w_item, h_item).centerInside()
									.into(holder.imageView, new Callback() {
										@Override
										public void onSuccess() {
										}

										@Override
										public void onError() {
										}
									});
						}
					});
			return view;
		}

		class ViewHolder {
			ImageView imageView;
		}
	}
	
}
