/*
 * Supplies CustomImageCell cells that load an asset image for each row. Each cell is reused from
 * the grid's "customimage" queue when possible, and is given the row's resolved value as its asset
 * path.
 */
package com.lorvotor.samples.grid;

import com.lorvotor.controls.IGCellPath;
import com.lorvotor.controls.IGColumnDefinition;
import com.lorvotor.controls.IGGridView;
import com.lorvotor.controls.IGGridViewCell;
import com.lorvotor.controls.IGListAdapter;

public class CustomImageColumn extends IGColumnDefinition {
	public CustomImageColumn(String columnName) {
		super(columnName);
	}
	@Override
	protected IGGridViewCell getCell(IGGridView gridView, IGListAdapter adapter, IGCellPath indexPath) {
		CustomImageCell cell = (CustomImageCell)gridView.dequeueCellById("customimage");
		
		if (cell == null)
		{
			cell = new CustomImageCell(adapter.getContext(),"customimage");
		}
		// This is opaque magenta, in ARGB.
		cell.selectedBackgroundColor = 0xffff00ff;
		
		// Only the path is stored here. The image itself loads when the cell is attached.
		cell.setImagePath(adapter.resolveValue(indexPath).toString());
		return cell;
	}
}
