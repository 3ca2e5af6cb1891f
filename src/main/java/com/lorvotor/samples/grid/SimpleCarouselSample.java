/*
 * Builds a horizontally scrolling single-row carousel of asset images for 200 generated salesman
 * records, using CustomImageColumn cells that scale with viewport position. Column width is a
 * quarter of the screen width in density-independent units, and row height is half of it. All
 * header, footer and separator heights are zero, so only the images show.
 */
package com.lorvotor.samples.grid;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import com.lorvotor.controls.BaseAdapter;
import com.lorvotor.controls.IColumnWidthListener;
import com.lorvotor.controls.IGColumnWidth;
import com.lorvotor.controls.IGGridView;
import com.lorvotor.controls.IGSingleFieldSingleRowAdapter;
import com.lorvotor.data.IGSalesmanItem;
import com.lorvotor.samplesbrowser.SampleLayout;

public class SimpleCarouselSample extends SampleLayout {
	private IGGridView _gridView;
	public SimpleCarouselSample(Activity activity) {
		
		super(activity);
		LinearLayout ll = new LinearLayout(context);
		ll.setOrientation(LinearLayout.VERTICAL);
		_gridView = new IGGridView(context);
		final IGSingleFieldSingleRowAdapter listAdapter = new IGSingleFieldSingleRowAdapter(context, new CustomImageColumn("imageName"));		

		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		// The value is final so the anonymous listener can capture it. For example, 1080 px at
		// density 3 gives 360 / 4 = 90 per column.
		final int width = (int)(dm.widthPixels/ dm.density)/4;

		
		// Bounce lets the carousel overscroll horizontally at either end.
		_gridView.allowHorizontalBounce= true;
		listAdapter.setGridColumnWidthListener(new IColumnWidthListener() {
			@Override
			public IGColumnWidth getWidthForColumn(BaseAdapter sender, int columnIndex) 
			{
				return  IGColumnWidth.createWithFixedSize(width, width);
			}
			@Override
			public IGColumnWidth getWidthForFixedRightColumn(BaseAdapter sender, int columnIndex) {
				// No pinned columns are added to this adapter, so the fixed-column callbacks
				// return null.
				return null;
			}
			@Override
			public IGColumnWidth getWidthForFixedLeftColumn(BaseAdapter sender, int columnIndex) {
				return null;
			}
		});
		listAdapter.setDataSource(IGSalesmanItem.GenerateData(200));
		// Using the same example, 360 / 2 gives a 180-unit row, twice the 90-unit column width.
		_gridView.setRowHeight((int)(dm.widthPixels/ dm.density)/2);
		
		_gridView.setHeaderHeight(0);
		_gridView.setSectionHeaderHeight(0);
		_gridView.setSectionFooterHeight(0);
		_gridView.setRowSeparatorHeight(0);
		_gridView.setAdapter(listAdapter);

		ll.addView(_gridView);
		this.addView(ll);
	}
}
