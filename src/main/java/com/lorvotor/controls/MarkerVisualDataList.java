/*
 * A typed list of marker positions that serializes itself through IVisualData.serializeItems.
 */
package com.lorvotor.controls;

public class MarkerVisualDataList extends List__1<MarkerVisualData> implements IVisualData
{
	public MarkerVisualDataList()
	{
		super(new TypeInfo(MarkerVisualData.class));
	}

	@Override
	public String serialize()
	{
		return IVisualData.serializeItems(this);
	}
}
