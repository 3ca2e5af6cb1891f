/*
 * Supplies grid cells that show each row's resolved value as button text. It reuses a recycled
 * cell that the grid has queued under the "button" id, and builds a new one only when none is
 * available.
 */
package com.lorvotor.samples.grid;

import com.lorvotor.controls.IGCellPath;
import com.lorvotor.controls.IGColumnDefinition;
import com.lorvotor.controls.IGGridView;
import com.lorvotor.controls.IGGridViewCell;
import com.lorvotor.controls.IGListAdapter;

public class ButtonColumn  extends IGColumnDefinition {
	
	public ButtonColumn(String columnName)
	{
		super(columnName);
		
	}

	@Override
	protected IGGridViewCell getCell(IGGridView gridView, IGListAdapter adapter, IGCellPath indexPath) {
		// The id here must match the id given to the new cell below, or recycled cells are never
		// found again. The cast throws if a cell of another type was queued under this id.
		ButtonCell cell = (ButtonCell) gridView.dequeueCellById("button");
		if (cell == null)
		{
			cell = new ButtonCell(adapter.getContext(), "button");
		}
		
		// The resolved value must be non-null, because toString is called on it directly.
		cell.getButton().setText(adapter.resolveValue(indexPath).toString());
		return cell;
	}

}
