/*
 * Observable collection of series viewers that also raises an optional collectionResetting handler
 * whenever its items are cleared.
 */
package com.lorvotor.controls;

class ChartCollection extends ObservableCollection__1<SeriesViewerImplementation>
{
	public ChartCollection()
	{
		super((new TypeInfo(SeriesViewerImplementation.class)));

	}

	public void setCollectionResetting(EventHandler__1<EventArgs> value)
	{
		this.collectionResetting = value;
	}

	public EventHandler__1<EventArgs> collectionResetting = null;
	public EventHandler__1<EventArgs> getCollectionResetting()
	{
		return collectionResetting;
	}

	@Override
	protected void doClearItems()
	{
		// The handler runs with this collection as sender and null arguments before super clears
		// it, so it still sees the old items.
		if (getCollectionResetting() != null)
			getCollectionResetting().invoke(this, null);
		super.doClearItems();


	}
}
