package com.lorvotor.controls;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

/**
 * Header cell: bold text on a light gray background.
 */
public class IGGridViewColumnHeaderCell extends IGGridViewTextCell {

	public IGGridViewColumnHeaderCell(Context context, String styleKey) {
		super(context, styleKey);
		this.setBackgroundColor(Color.LTGRAY);
		this.getTextView().setTypeface(Typeface.DEFAULT_BOLD);
	}
}
