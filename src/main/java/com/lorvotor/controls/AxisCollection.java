package com.lorvotor.controls;

/**
 * The axes of a chart. Like SeriesCollection, a clear first raises collectionResetting, so the
 * chart can still see the axes being removed.
 */
class AxisCollection extends ObservableCollection__1<AxisImplementation>
{
	public AxisCollection()
	{
		super(new TypeInfo(AxisImplementation.class));
	}

	private EventHandler__1<EventArgs> _collectionResetting;

	public EventHandler__1<EventArgs> setCollectionResetting(EventHandler__1<EventArgs> value)
	{
		_collectionResetting = value;
		return value;
	}

	public EventHandler__1<EventArgs> getCollectionResetting()
	{
		return _collectionResetting;
	}

	@Override
	protected void doClearItems()
	{
		if (getCollectionResetting() != null)
		{
			getCollectionResetting().invoke(this, null);
		}

		super.doClearItems();
	}
}
