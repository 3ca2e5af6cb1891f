/*
 * Customizes the list adapter so that every row separator cell it hands out is painted opaque red.
 * The base class still builds or recycles the cell.
 */
package com.lorvotor.samples.grid;

import android.content.Context;

import com.lorvotor.controls.IGCellPath;
import com.lorvotor.controls.IGGridView;
import com.lorvotor.controls.IGGridViewRowSeparatorCell;
import com.lorvotor.controls.IGListAdapter;

public class CustomAdapter extends IGListAdapter
{

	public CustomAdapter(Context context)
	{
		super(context);
	}
	
	@Override
	protected IGGridViewRowSeparatorCell getRowSeparatorCell(IGGridView gridView, IGCellPath indexPath)
	{
		IGGridViewRowSeparatorCell cell = super.getRowSeparatorCell(gridView, indexPath);
		// The ARGB value 0xffff0000 is fully opaque red. It is applied on every call, so recycled
		// separators keep the color.
		cell.setBackgroundColor(0xffff0000);
		return cell;
	}
}
