/*
 * Builds a sample with an explicit three-column text grid over 200 generated salesman records,
 * plus a button that appends another firstName column at runtime. The adapter and grid are
 * captured by the click listener, so each click changes the live adapter and then asks the grid to
 * refresh.
 */
package com.lorvotor.samples.grid;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lorvotor.controls.IGGridView;
import com.lorvotor.controls.IGListAdapter;
import com.lorvotor.controls.IGTextColumn;
import com.lorvotor.data.IGSalesmanItem;
import com.lorvotor.samplesbrowser.SampleLayout;

public class DynamicColumnsSample  extends SampleLayout {

	public DynamicColumnsSample(Activity activity)
	{
		super(activity);


		LinearLayout ll = new LinearLayout(context);
		ll.setOrientation(LinearLayout.VERTICAL);
		
		
		final IGGridView mGRV = new IGGridView(context);
		mGRV.setRowHeight(45);
		
		final IGListAdapter listAdapter = new IGListAdapter(context);
		// With auto-generation off, only the columns added below are shown.
		listAdapter.setAutoGenerateColumns(false);
		
		IGTextColumn firstnameCD = new IGTextColumn("firstName");
		IGTextColumn lastnameCD = new IGTextColumn("lastName");
		IGTextColumn territoryCD = new IGTextColumn("territory");
		
		listAdapter.addColumnDefinition(firstnameCD);
		listAdapter.addColumnDefinition(lastnameCD);
		listAdapter.addColumnDefinition(territoryCD);

		listAdapter.setDataSource(IGSalesmanItem.GenerateData(200));
		mGRV.setAdapter(listAdapter);
		
		
		LinearLayout ll2 = new LinearLayout(context);
		ll2.setOrientation(LinearLayout.HORIZONTAL);
		
		Button btnAdd = new Button(context);
		btnAdd.setText("Add Column");
		btnAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Every click adds one more duplicate firstName column. Nothing limits how many
				// can be added.
				listAdapter.addColumnDefinition(new IGTextColumn("firstName"));
				// The grid does not pick up the new column until updateData runs.
				mGRV.updateData();
			}
		});
		
		Button btnRem = new Button(context);
		btnRem.setText("Remove Column");
		
		ll2.addView(btnAdd);
		
		// The button row is added before the grid, so it sits above it.
		ll.addView(ll2);
		ll.addView(mGRV);
		this.addView(ll);
	}
}
