/*
 * Column definition that shows each cell's resolved value as text. It reuses grid cells by a style
 * key that includes the background color, so recycled cells with different backgrounds are kept
 * apart.
 */
package com.lorvotor.controls;

import android.graphics.Color;

public class IGTextColumn extends IGColumnDefinition {

	public IGTextColumn(String attributeName) {		
		super(attributeName);
	}

	private int _backgroundColor = Color.TRANSPARENT;

	public int getBackgroundColor() {
		return _backgroundColor;
	}

	public void setBackgroundColor(int value) {
		this._backgroundColor = value;
	}

	@Override
	protected String getDefaultStyleKey(IGCellPath indexPath){
		// The key is "text", or "text" followed by the decimal int value of the color when the
		// background is not transparent.
		String ret = "text";
		if (_backgroundColor != Color.TRANSPARENT) {
			ret += Integer.toString(_backgroundColor);
		}
		
		return ret;
	}

	@Override
	protected IGGridViewCell getCell(IGGridView gridView, IGListAdapter adapter,
			IGCellPath cellPath) {
		
		String styleKey = this.getDefaultStyleKey(cellPath);
		IGGridViewCell cell = (IGGridViewCell)gridView.dequeueCellById(styleKey);
		// No recycled cell under this key, so a new one is made and tagged with the key.
		if (cell == null) {
			cell = new IGGridViewCell(adapter.getContext(), styleKey);
		}
		
		if (cell.getBackgroundColor() != this._backgroundColor) {
			cell.setBackgroundColor(this._backgroundColor);
		}

		Object val = adapter.resolveValue(cellPath);
		// A null value clears the text, so a reused cell does not keep the previous row's text.
		if (val != null) {
			cell.getTextView().setText(val.toString());
		} else {
			cell.getTextView().setText("");
		}
				
		return cell;
	}
}
