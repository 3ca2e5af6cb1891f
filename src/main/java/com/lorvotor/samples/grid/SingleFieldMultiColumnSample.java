/*
 * Builds a sample that tiles asset images of 200 generated salesman records eleven to a row,
 * grouped into sections by territory. Rows are a quarter of the screen width high, in
 * density-independent units, and section headers are 30 high.
 */
package com.lorvotor.samples.grid;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import com.lorvotor.controls.IGGridView;
import com.lorvotor.controls.IGImageAssetColumn;
import com.lorvotor.controls.IGSingleFieldMultiColumnAdapter;
import com.lorvotor.data.IGSalesmanItem;
import com.lorvotor.samplesbrowser.SampleLayout;

public class SingleFieldMultiColumnSample extends SampleLayout {

	public SingleFieldMultiColumnSample(Activity activity)
	{
		super(activity);


		LinearLayout ll = new LinearLayout(context);
		ll.setOrientation(LinearLayout.VERTICAL);
		
		
		final IGGridView mGRV = new IGGridView(context);

		
		// The last argument sets eleven columns per row, so each row shows eleven consecutive
		// records.
		final IGSingleFieldMultiColumnAdapter listAdapter = new IGSingleFieldMultiColumnAdapter(context, new IGImageAssetColumn("imageName"), 11);
		
		
		listAdapter.setDataSource(IGSalesmanItem.GenerateData(200));
		
		listAdapter.setGroupingKey("territory");
		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		// For example, 1080 px at density 3 gives 360 / 4 = 90.
		mGRV.setRowHeight((int)(dm.widthPixels/ dm.density)/4);
		mGRV.setHeaderHeight(0);
		mGRV.setSectionHeaderHeight(30);
		mGRV.setSectionFooterHeight(0);
		
		mGRV.setAdapter(listAdapter);
		
		ll.addView(mGRV);
		
		this.addView(ll);
	}
}
