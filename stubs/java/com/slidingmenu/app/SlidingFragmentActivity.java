// Stand-in for the SlidingMenu library (not served here): the activity's window holds a
// SlidingMenu from onCreate on, so views of both the content and the menu behind it are found
// with findViewById.
package com.slidingmenu.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.slidingmenu.fun.SlidingMenu;

public class SlidingFragmentActivity extends Activity {
	private SlidingMenu slidingMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		slidingMenu = new SlidingMenu(this);
		super.setContentView(slidingMenu);
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

	@Override
	public void setContentView(int layoutResID) {
		setContentView(getLayoutInflater().inflate(layoutResID, null));
	}

	@Override
	public void setContentView(View view) {
		slidingMenu.setContent(view);
	}

	public void setBehindContentView(int layoutResID) {
		slidingMenu.setMenu(getLayoutInflater().inflate(layoutResID, null));
	}

	public void showMenu() {
		slidingMenu.showMenu();
	}

	public void showContent() {
		slidingMenu.showContent();
	}
}
