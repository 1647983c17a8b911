// Stand-in for the SlidingMenu library (not served here): a frame holding the content and, over
// its left part, the menu behind it; showMenu shows the menu, showContent hides it.
package com.slidingmenu.fun;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
	public static final int LEFT = 0;
	public static final int TOUCHMODE_NONE = 2;

	private final FrameLayout above, behind;
	private OnOpenListener onOpenListener;
	private OnCloseListener onCloseListener;

	public interface OnOpenListener {
		void onOpen();
	}

	public interface OnCloseListener {
		void onClose();
	}

	public SlidingMenu(Context context) {
		super(context);
		above = new FrameLayout(context);
		behind = new FrameLayout(context);
		behind.setVisibility(View.GONE);
		addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setContent(View view) {
		above.removeAllViews();
		above.addView(view);
	}

	public void setMenu(View view) {
		behind.removeAllViews();
		behind.addView(view);
	}

	public void setMode(int mode) {
	}

	public void setShadowWidthRes(int resId) {
	}

	public void setShadowDrawable(int resId) {
		behind.setBackgroundResource(resId);
	}

	/** The content stays visible this wide on the right of the open menu. */
	public void setBehindOffsetRes(int resId) {
		((LayoutParams) behind.getLayoutParams()).rightMargin = getResources().getDimensionPixelSize(resId);
	}

	public void setFadeDegree(float degree) {
	}

	public void setTouchModeAbove(int mode) {
	}

	public void setOnOpenListener(OnOpenListener listener) {
		onOpenListener = listener;
	}

	public void setOnCloseListener(OnCloseListener listener) {
		onCloseListener = listener;
	}

	public boolean isMenuShowing() {
		return behind.getVisibility() == View.VISIBLE;
	}

	public void showMenu() {
		behind.setVisibility(View.VISIBLE);
		if (onOpenListener != null) {
			onOpenListener.onOpen();
		}
	}

	public void showContent() {
		behind.setVisibility(View.GONE);
		if (onCloseListener != null) {
			onCloseListener.onClose();
		}
	}
}
