/*
 * Builds a vertical popup menu anchored at the given view, with Settings, Review and More apps
 * entries. Each tap is routed by its action id to a settings dialog, CommonMaket.gotoDetailApp, or
 * MaketActivity.
 */
package com.ra.funtion;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.ra.dialog.DialogRA_Setting;
import com.ra.libcollage.R;
import com.ra.main.MaketActivity;
import com.ra.maket.CommonMaket;
import com.ra.quick.ActionItem;
import com.ra.quick.QuickAction;

public class MainActivityManager {

	/**
	 * A new menu is built on every call. The ids 2, 6 and 3 given to the items are what the switch
	 * below matches, and the add order sets their order in the menu.
	 */
	public static  void showMenu(final Activity mActivity, View view,final DialogRA_Setting.ReadyListener readyListener ) {
		
		QuickAction menu = null;
		if (menu == null) {
			menu = new QuickAction(mActivity, LinearLayout.VERTICAL);
			ActionItem item3 = new ActionItem(3, R.string.MoreApp,
					R.drawable.min_moreapp);
			ActionItem item6 = new ActionItem(6, R.string.Review,
					R.drawable.min_review);
			ActionItem item2 = new ActionItem(2, R.string.Setting,
					R.drawable.min_setting);
			
			menu.addActionItem(item2);
			
			menu.addActionItem(item6);

			menu.addActionItem(item3);
			
			
			menu.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {

				@Override
				public void onItemClick(QuickAction source, int pos, int actionId) {
					switch (actionId) {
					case 2:
						new DialogRA_Setting(mActivity,readyListener).show();
						break;
					case 3:
						Intent myIntent2 = new Intent(mActivity,
								MaketActivity.class);

						mActivity.startActivity(myIntent2);
						break;
				

					case 6:
						CommonMaket.gotoDetailApp(mActivity);
						break;
					}
				}
			});

		
		
		}
		menu.show(view);

	}}
