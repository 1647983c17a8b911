/*
 * Sizes stickers from the screen width and fills the left menu with a list 600 ms after the first
 * initTabLeft call.
 */
package com.ra.main;

import android.content.res.Configuration;

import java.util.Timer;
import java.util.TimerTask;

public class ItemActivity extends IItemActivity{
	boolean isFrist=true;
	Timer timer;

	@Override
	public void initExtra() {
		getExtra();
		// Stickers get two fifths of the width, so 1080 px gives 432; extra-large screens get a
		// third, or 360.
		widthSticker=screen_w*2/5;
		try {
			Configuration config = getResources().getConfiguration();
			if ((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) 
			    == Configuration.SCREENLAYOUT_SIZE_XLARGE){
				widthSticker=screen_w/3;
			}
		} catch (Exception e) {
		}
		super.initExtra();
	}

	@Override
	public void initTabLeft() {
		if(isFrist){
			 TimerTask tt = new TimerTask () {
	                @Override
	                public void run () {
	                	
	                	runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								initLeft(Database_Love.init());
								// isFrist flips only when the timer fires, so calls within those
								// 600 ms schedule more timers; initLeft ignores every call after
								// the first.
								isFrist=false;
							}
						});
	                }
	            };
	            timer = new Timer(false);
	            timer.schedule(tt, 600);
		}
	}

	@Override
	protected void onDestroy() {
		// a screen closed before the menu loads stops the timer and its thread
		if (timer != null)
			timer.cancel();
		super.onDestroy();
	}
}
