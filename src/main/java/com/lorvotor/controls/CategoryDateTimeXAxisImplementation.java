package com.lorvotor.controls;

/**
 * Horizontal category axis whose items are placed by a date read from each item. Only the member
 * path of that date is here so far.
 */
abstract class CategoryDateTimeXAxisImplementation extends CategoryAxisBaseImplementation
{
	public static DependencyProperty dateTimeMemberPathProperty = register("DateTimeMemberPath", String.class, CategoryDateTimeXAxisImplementation.class, null);

	public String getDateTimeMemberPath()
	{
		return (String)this.getValue(dateTimeMemberPathProperty);
	}

	@Override
	public boolean getIsDateTime()
	{
		return true;
	}
}
