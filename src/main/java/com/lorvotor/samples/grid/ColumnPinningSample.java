/*
 * Builds a sample screen showing 200 generated salesman records as grid rows grouped into sections
 * by territory. The image column is pinned to the left edge. A width listener sizes pinned columns
 * at 100 and scrollable columns at 250. The adapter is fully configured, with columns, widths,
 * grouping and data, before it is attached to the grid.
 */
package com.lorvotor.samples.grid;

import android.app.Activity;
import android.widget.LinearLayout;

import com.lorvotor.controls.BaseAdapter;
import com.lorvotor.controls.IColumnWidthListener;
import com.lorvotor.controls.IGColumnWidth;
import com.lorvotor.controls.IGGridView;
import com.lorvotor.controls.IGImageAssetColumn;
import com.lorvotor.controls.IGListAdapter;
import com.lorvotor.data.IGSalesmanItem;
import com.lorvotor.samplesbrowser.SampleLayout;

public class ColumnPinningSample extends SampleLayout {

	public ColumnPinningSample(Activity activity)
	{
		super(activity);


		LinearLayout ll = new LinearLayout(context);
		ll.setOrientation(LinearLayout.VERTICAL);
		
		
		final IGGridView mGRV = new IGGridView(context);
		mGRV.setRowHeight(100);
		// The 30-unit section header height leaves room for the territory group headers produced
		// by the grouping key below.
		mGRV.setSectionHeaderHeight(30);
		mGRV.setSectionFooterHeight(0);
		
		final IGListAdapter listAdapter = new IGListAdapter(context);
		
		IGImageAssetColumn ccd = new IGImageAssetColumn("imageName");		
		
		// Registering the image column as a fixed left column keeps it visible while the other
		// columns scroll horizontally.
		listAdapter.addFixedLeftColumn(ccd);
		// The grid calls this listener per column index, and every index gets the same size within
		// each category.
		listAdapter.setGridColumnWidthListener(new IColumnWidthListener() {
			
			@Override
			public IGColumnWidth getWidthForFixedRightColumn(BaseAdapter sender, int columnIndex) {
				IGColumnWidth w = IGColumnWidth.createWithFixedSize(100, 100);
				return w;
			}
			
			@Override
			public IGColumnWidth getWidthForFixedLeftColumn(BaseAdapter sender, int columnIndex) {
				IGColumnWidth w = IGColumnWidth.createWithFixedSize(100, 100);
				return w;
			}
			
			@Override
			public IGColumnWidth getWidthForColumn(BaseAdapter sender, int columnIndex) {
				IGColumnWidth w = IGColumnWidth.createWithFixedSize(250, 250);
				return w;
			}
		});
		
		
		listAdapter.setGroupingKey("territory");
		
		
		listAdapter.setDataSource(IGSalesmanItem.GenerateData(200));
		
		mGRV.setAdapter(listAdapter);
		
		ll.addView(mGRV);
		
		this.addView(ll);
	}
}
