/*
 * Extends the text column so its cells right-align their text vertically centered, and use a style
 * key distinct from the plain text column's.
 */
package com.lorvotor.samples.grid;

import android.view.Gravity;

import com.lorvotor.controls.IGCellPath;
import com.lorvotor.controls.IGGridView;
import com.lorvotor.controls.IGGridViewCell;
import com.lorvotor.controls.IGListAdapter;
import com.lorvotor.controls.IGTextColumn;

public class RightAlignedTextColumn extends IGTextColumn {
	
	public RightAlignedTextColumn(String columnName)
	{
		super(columnName);		
	}

	@Override
	protected String getDefaultStyleKey(IGCellPath indexPath) {
		String identifier = super.getDefaultStyleKey(indexPath);
		
		// Appending the suffix separates these cells from the base key. For example, a base key K
		// becomes K_right.
		return identifier + "_right";
	}
	
	
	@Override
	protected IGGridViewCell getCell(IGGridView gridView,
			IGListAdapter adapter, IGCellPath indexPath) {
		IGGridViewCell ret = super.getCell(gridView,adapter,indexPath);
		// Vertical centering is combined with right alignment.
		ret.getTextView().setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		return ret;
	}

}
