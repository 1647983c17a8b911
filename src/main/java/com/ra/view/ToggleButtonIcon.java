package com.ra.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

/**
 * A ToggleButton that shows an icon over its text.
 */
public class ToggleButtonIcon extends ToggleButton {

	public ToggleButtonIcon(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setIcon(int res) {
		setCompoundDrawablesWithIntrinsicBounds(0, res, 0, 0);
	}
}
