/*
 * Builds a sample that lays out the firstName values of 200 generated salesman records four to a
 * row. Each value is shown in a centered text cell from GridVisualizationColumn. The grid has a
 * 100-unit inset, and all of its header and footer heights are zero.
 */
package com.lorvotor.samples.grid;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import com.lorvotor.controls.IGGridView;
import com.lorvotor.controls.IGSingleFieldMultiColumnAdapter;
import com.lorvotor.controls.InsetMargin;
import com.lorvotor.data.IGSalesmanItem;
import com.lorvotor.samplesbrowser.SampleLayout;

public class CustomColumnSample extends SampleLayout {

	public CustomColumnSample(Activity activity)
	{
		super(activity);


		LinearLayout ll = new LinearLayout(context);
		ll.setOrientation(LinearLayout.VERTICAL);
		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		
		
		// The last argument sets four columns per row, so each row holds four consecutive records.
		final IGSingleFieldMultiColumnAdapter listAdapter = new IGSingleFieldMultiColumnAdapter(context, new GridVisualizationColumn("firstName"), 4);
		
		
		
		listAdapter.setDataSource(IGSalesmanItem.GenerateData(200));
		final IGGridView mGRV = new IGGridView(context);
		mGRV.setInset(new InsetMargin(100, 100));
		// The pixel width is divided by density to get the screen width in density-independent
		// units, then truncated and divided by four. For example, 1080 px at density 3 gives 360,
		// and 360 / 4 gives a row height of 90.
		mGRV.setRowHeight((int)(dm.widthPixels/ dm.density)/4);
		mGRV.setHeaderHeight(0);
		mGRV.setSectionHeaderHeight(0);
		mGRV.setSectionFooterHeight(0);
		mGRV.setAdapter(listAdapter);
		
		ll.addView(mGRV);
		
		this.addView(ll);
	}
}
