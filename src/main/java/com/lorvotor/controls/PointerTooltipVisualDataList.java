/*
 * A typed list of pointer tooltip visual data that is also visual data itself.
 */
package com.lorvotor.controls;

public class PointerTooltipVisualDataList extends List__1<PointerTooltipVisualData> implements IVisualData
{
	public PointerTooltipVisualDataList()
	{
		super(new TypeInfo(PointerTooltipVisualData.class));
	}

	/**
	 * Hands the whole list to the shared IVisualData items helper.
	 */
	@Override
	public String serialize()
	{
		return IVisualData.serializeItems(this);
	}
}
