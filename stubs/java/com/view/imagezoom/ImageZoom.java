// Stand-in for com.view.imagezoom.ImageZoom (not served here): the zoomable ImageViewTouch of
// imagezoom 2.3.0 under the name the grid layouts use.
package com.view.imagezoom;

import android.content.Context;
import android.util.AttributeSet;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class ImageZoom extends ImageViewTouch {
	public ImageZoom(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
