/*
 * Declares a grid cell subclass whose constructor only passes the context and recycling id to the
 * base cell.
 */
package com.lorvotor.samples.grid;

import android.content.Context;
import android.view.View;

import com.lorvotor.controls.IGGridViewCell;

public class GridVisualizationCell extends IGGridViewCell {
	View _borderLeft, _borderRight, _borderTop, _borderBottom;
	
	public GridVisualizationCell(Context context, String cellId) {
		super(context, cellId);
	}
}
