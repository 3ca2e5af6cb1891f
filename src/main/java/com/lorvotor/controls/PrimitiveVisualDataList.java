/*
 * A typed list of shape records whose serialize passes the whole list to
 * IVisualData.serializeItems.
 */
package com.lorvotor.controls;

public class PrimitiveVisualDataList extends List__1<PrimitiveVisualData> implements IVisualData
{
	public PrimitiveVisualDataList()
	{
		super(new TypeInfo(PrimitiveVisualData.class));
	}

	@Override
	public String serialize()
	{
		return IVisualData.serializeItems(this);
	}
}
