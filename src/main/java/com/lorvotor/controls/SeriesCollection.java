/*
 * Keeps series implementations in an observable collection and, when it is cleared, first calls an
 * optional resetting handler.
 */
package com.lorvotor.controls;

class SeriesCollection extends ObservableCollection__1<SeriesImplementation>
{
	public SeriesCollection()
	{
		super(new TypeInfo( SeriesImplementation.class ));
	}

	public void setCollectionResetting(EventHandler__1<EventArgs> value)
	{
		collectionResetting = value;
	}

	public EventHandler__1<EventArgs> collectionResetting = null;

	public EventHandler__1<EventArgs> getCollectionResetting()
	{
		return collectionResetting;
	}

	@Override
	protected void doClearItems()
	{
		// The handler runs before the base clear, so it can still see every item, and it receives
		// null event arguments.
		if (getCollectionResetting() != null)
		{
			getCollectionResetting().invoke(this, null);
		}

		super.doClearItems();
	}
}
