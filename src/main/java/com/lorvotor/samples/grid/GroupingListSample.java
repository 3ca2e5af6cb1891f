/*
 * Builds a sample listing 200 generated salesman records by image, grouped into sections by
 * territory. Each row is 100 units high, each section header is 30, and there is no section
 * footer.
 */
package com.lorvotor.samples.grid;

import android.app.Activity;
import android.widget.LinearLayout;

import com.lorvotor.controls.IGGridView;
import com.lorvotor.controls.IGImageAssetColumn;
import com.lorvotor.controls.IGListAdapter;
import com.lorvotor.data.IGSalesmanItem;
import com.lorvotor.samplesbrowser.SampleLayout;

public class GroupingListSample extends SampleLayout {

	public GroupingListSample(Activity activity) {
		super(activity);
		
		LinearLayout ll = new LinearLayout(context);
		ll.setOrientation(LinearLayout.VERTICAL);
		
		
		final IGGridView mGRV = new IGGridView(context);
		mGRV.setRowHeight(100);
		mGRV.setSectionHeaderHeight(30);
		mGRV.setSectionFooterHeight(0);
		
		final IGListAdapter listAdapter = new IGListAdapter(context);
		
		IGImageAssetColumn ccd = new IGImageAssetColumn("imageName");
		listAdapter.addColumnDefinition(ccd);
		// Grouping is set before the data source, so the data is assigned to an adapter that
		// already knows its grouping key.
		listAdapter.setGroupingKey("territory");
		
		listAdapter.setDataSource(IGSalesmanItem.GenerateData(200));
		mGRV.setAdapter(listAdapter);
		
		ll.addView(mGRV);
		
		this.addView(ll);
	}

}
