/*
 * A Button usable from layout XML, adding nothing to it.
 */
package com.ra.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class ButtonIcon extends Button {

	public ButtonIcon(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
