package com.lorvotor.controls;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

/**
 * Builds the view a series tooltip shows for one item. The default shows the item's label, or
 * the item itself as text; override getView to show something else.
 */
public class ChartToolTipAdapter
{
	private Context _context;

	public ChartToolTipAdapter(Context context)
	{
		_context = context;
	}

	public Context getContext()
	{
		return _context;
	}

	/**
	 * currentView is null or a view this adapter returned before. The text is black, as the
	 * tooltip box is white.
	 */
	public View getView(ChartDataContext currentData, View currentView, CustomContentUpdateInfo updateInfo)
	{
		TextView tv = currentView instanceof TextView ? (TextView)currentView : new TextView(_context);
		tv.setTextColor(Color.BLACK);
		Object text = currentData.getItemLabel() != null ? currentData.getItemLabel() : currentData.getItem();
		tv.setText(text == null ? "" : text.toString());
		return tv;
	}
}
