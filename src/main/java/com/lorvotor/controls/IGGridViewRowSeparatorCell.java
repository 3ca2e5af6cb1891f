package com.lorvotor.controls;

import android.content.Context;

/**
 * Cell that only paints its background color across the row separator.
 */
public class IGGridViewRowSeparatorCell extends IGGridViewCellBase {

	public IGGridViewRowSeparatorCell(Context context, String styleKey) {
		super(context, styleKey);
	}
}
