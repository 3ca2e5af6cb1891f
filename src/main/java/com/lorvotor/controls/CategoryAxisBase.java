package com.lorvotor.controls;

/**
 * Public base of the category axes: the items whose labels the axis shows, and how the groups of
 * each category are spaced.
 */
public abstract class CategoryAxisBase extends Axis
{
	CategoryAxisBase(CategoryAxisBaseImplementation implementation)
	{
		super(implementation);
	}

	@Override
	CategoryAxisBaseImplementation getImplementation()
	{
		return (CategoryAxisBaseImplementation)super.getImplementation();
	}

	/**
	 * The items of the categories, usually the series' data source; setLabel names the member
	 * shown as each category's label.
	 */
	public Object getDataSource()
	{
		// The getter unwraps the collection, so callers get back the object they set.
		CollectionWrapper wrapper = (CollectionWrapper)this.getImplementation().getItemsSource();
		return wrapper == null ? null : wrapper.getInner();
	}

	public void setDataSource(Object value)
	{
		this.getImplementation().setItemsSource(value == null ? null : new CollectionWrapper(value));
	}

	public double getGap()
	{
		return this.getImplementation().getGap();
	}

	/**
	 * The part of each category left empty, from 0 to 1.
	 */
	public void setGap(double value)
	{
		this.getImplementation().setGap(value);
	}

	public double getOverlap()
	{
		return this.getImplementation().getOverlap();
	}

	public void setOverlap(double value)
	{
		this.getImplementation().setOverlap(value);
	}

	public double getInterval()
	{
		return this.getImplementation().getInterval();
	}

	/**
	 * How many categories apart lines and labels are drawn; NaN picks it from the space.
	 */
	public void setInterval(double value)
	{
		this.getImplementation().setInterval(value);
	}
}
