package com.lorvotor.controls;

/**
 * View of an item legend: one item content per data item.
 */
public class ItemLegendViewImplementation extends LegendBaseView
{
	public ItemLegendViewImplementation(ItemLegendImplementation model)
	{
		super(model);
	}

	@Override
	public boolean getIsDiscrete()
	{
		return true;
	}

	/**
	 * Whether a visual with the same label, series and brush is already shown.
	 */
	public boolean containsContext(DataContext dataContext)
	{
		return this.getViewManager().containsContext(dataContext);
	}
}
