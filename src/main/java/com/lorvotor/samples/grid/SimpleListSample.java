/*
 * Shows 200 generated salesman records in a plain list with 45-unit rows. It uses CustomAdapter,
 * so the row separators are red.
 */
package com.lorvotor.samples.grid;

import android.app.Activity;
import android.widget.LinearLayout;

import com.lorvotor.controls.IGGridView;
import com.lorvotor.controls.IGListAdapter;
import com.lorvotor.controls.util.GridDataItem2;
import com.lorvotor.data.IGSalesmanItem;
import com.lorvotor.samplesbrowser.SampleLayout;

import java.util.ArrayList;
import java.util.List;

public class SimpleListSample extends SampleLayout {

	public SimpleListSample(Activity activity)
	{
		super(activity);

		LinearLayout ll = new LinearLayout(context);
		ll.setOrientation(LinearLayout.VERTICAL);
		
		
		final IGGridView mGRV = new IGGridView(context);
		mGRV.setRowHeight(45);
		
		// Using the subclass instead of IGListAdapter is what turns the separators red.
		final IGListAdapter listAdapter =new CustomAdapter(context);
		List<Object> ds = new ArrayList<Object>();
		GridDataItem2 di= new GridDataItem2();
		di.ColumnValue1 = "bob";
		di.ColumnValue2 = 3;

		GridDataItem2 di2= new GridDataItem2();
		di2.ColumnValue1 = "jill";
		di2.ColumnValue2= 4;


		ds.add(di);
		ds.add(di2);
		

		
		// The grid is filled from the generated salesman records.
		listAdapter.setDataSource(IGSalesmanItem.GenerateData(200));
		mGRV.getContentSize();
		mGRV.setAdapter(listAdapter);
		
		ll.addView(mGRV);
		
		this.addView(ll);
	}
}
