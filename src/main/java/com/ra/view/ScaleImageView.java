package com.ra.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView in the picture's aspect, as wide as it may be unless that makes it taller than it may be.
 */
public class ScaleImageView extends ImageView {

	public ScaleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Drawable d = getDrawable();
		if (d == null || d.getIntrinsicWidth() <= 0) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = width * d.getIntrinsicHeight() / d.getIntrinsicWidth();
		int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED && height > maxHeight) {
			// too tall for the room it has: as high as that, and narrower
			height = maxHeight;
			width = height * d.getIntrinsicWidth() / d.getIntrinsicHeight();
		}
		setMeasuredDimension(width, height);
	}
}
