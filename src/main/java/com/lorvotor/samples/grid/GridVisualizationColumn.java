/*
 * Extends the text column so every cell centers its text and shows the row's resolved value as a
 * string.
 */
package com.lorvotor.samples.grid;

import android.view.Gravity;

import com.lorvotor.controls.IGCellPath;
import com.lorvotor.controls.IGGridView;
import com.lorvotor.controls.IGGridViewCell;
import com.lorvotor.controls.IGListAdapter;
import com.lorvotor.controls.IGTextColumn;

public class GridVisualizationColumn extends IGTextColumn {

	public GridVisualizationColumn(String columnName) {
		super(columnName);
	}

	@Override
	protected IGGridViewCell getCell(IGGridView gridView,
			IGListAdapter adapter, IGCellPath indexPath) {
		IGGridViewCell cell = super.getCell(gridView, adapter, indexPath );
		cell.getTextView().setGravity(Gravity.CENTER);
		// The text is set from the resolved value after super builds the cell. The value must be
		// non-null, because toString is called on it.
		cell.getTextView().setText(adapter.resolveValue(indexPath).toString());
		return cell;
	}

}
