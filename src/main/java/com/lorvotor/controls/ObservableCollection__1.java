package com.lorvotor.controls;

/**
 * A collection that raises its collectionChanged event after every change: ADD for an add or
 * insert, REMOVE, REPLACE for a set, and RESET with no items for a clear.
 */
public class ObservableCollection__1<T> extends Collection__1<T>
{
	@Override
	public TypeInfo getTypeInfo()
	{
		TypeInfo ret = new TypeInfo(ObservableCollection__1.class);
		ret.baseTypeInfos = new TypeInfo[] { super.getTypeInfo() };
		ret.typeParameters = new TypeInfo[] { __t };
		return ret;
	}

	public ObservableCollection__1(TypeInfo elementType)
	{
		super(elementType);
	}

	private NotifyCollectionChangedEventHandler _collectionChanged;

	public NotifyCollectionChangedEventHandler setCollectionChanged(NotifyCollectionChangedEventHandler value)
	{
		_collectionChanged = value;
		return value;
	}

	public NotifyCollectionChangedEventHandler getCollectionChanged()
	{
		return _collectionChanged;
	}

	/**
	 * Passes e to the handlers, with this collection as the sender.
	 */
	protected void onCollectionChanged(NotifyCollectionChangedEventArgs e)
	{
		if (_collectionChanged != null)
		{
			_collectionChanged.invoke(this, e);
		}
	}

	@Override
	protected void doSetItem(int index, T newItem)
	{
		T oldItem = getItem(index);
		super.doSetItem(index, newItem);
		onCollectionChanged(new NotifyCollectionChangedEventArgs(NotifyCollectionChangedAction.REPLACE, newItem, oldItem, index));
	}

	@Override
	protected void doInsertItem(int index, T newItem)
	{
		super.doInsertItem(index, newItem);
		onCollectionChanged(new NotifyCollectionChangedEventArgs(NotifyCollectionChangedAction.ADD, newItem, index));
	}

	@Override
	protected void doRemoveItem(int index)
	{
		T oldItem = getItem(index);
		super.doRemoveItem(index);
		onCollectionChanged(new NotifyCollectionChangedEventArgs(NotifyCollectionChangedAction.REMOVE, oldItem, index));
	}

	@Override
	protected void doClearItems()
	{
		super.doClearItems();
		onCollectionChanged(new NotifyCollectionChangedEventArgs(NotifyCollectionChangedAction.RESET));
	}
}
