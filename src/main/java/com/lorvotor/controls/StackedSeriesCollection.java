/*
 * Holds stacked fragment series in an observable collection and lets one settable handler run just
 * before the collection is cleared.
 */
package com.lorvotor.controls;

class StackedSeriesCollection extends ObservableCollection__1<StackedFragmentSeriesImplementation>
{
    public void setCollectionResetting(EventHandler__1<EventArgs> value)
    {
        collectionResetting = value;
    }

    public EventHandler__1<EventArgs> collectionResetting = null;
    public EventHandler__1<EventArgs> getCollectionResetting()
    {
        return collectionResetting;
    }


    public StackedSeriesCollection()
    {
        super(new TypeInfo(StackedFragmentSeriesImplementation.class));
    }

    protected void doClearItems()
    {
        if (getCollectionResetting() != null)
        {
            // Runs before the base clear, so the handler can still see every item; it receives
            // null event arguments.
            getCollectionResetting().invoke(this, null);

        }


        super.doClearItems();
    }
}
