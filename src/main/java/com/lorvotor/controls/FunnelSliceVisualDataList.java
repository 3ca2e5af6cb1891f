/*
 * A List__1 of FunnelSliceVisualData that hands the element type to its base.
 */
package com.lorvotor.controls;

public class FunnelSliceVisualDataList extends List__1<FunnelSliceVisualData>
{
	public FunnelSliceVisualDataList()
	{
		super(new TypeInfo(FunnelSliceVisualData.class));
	}
}
