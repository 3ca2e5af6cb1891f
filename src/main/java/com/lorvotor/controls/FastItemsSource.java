package com.lorvotor.controls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Holds the items of an items source by position, and the columns read from them by member path.
 * A column is shared by every caller that registers the same path and kind, and is dropped when
 * the last of them deregisters it. Every change, whether reported through
 * handleCollectionChanged, by an ObservableCollection__1 source or by an item's property change,
 * updates the columns first and then raises the event.
 */
public class FastItemsSource implements IFastItemsSource
{
	/**
	 * Static, so the proxy's listeners do not hold this source; the source hears its items only
	 * while it is alive.
	 */
	private static final Action__3<FastItemsSource, Object, NotifyCollectionChangedEventArgs> COLLECTION_CHANGED = new Action__3<FastItemsSource, Object, NotifyCollectionChangedEventArgs>()
	{
		@Override
		public void invoke(FastItemsSource source, Object sender, NotifyCollectionChangedEventArgs e)
		{
			source.handleCollectionChanged(e);
		}
	};

	private static final Action__3<FastItemsSource, Object, PropertyChangedEventArgs> PROPERTY_CHANGED = new Action__3<FastItemsSource, Object, PropertyChangedEventArgs>()
	{
		@Override
		public void invoke(FastItemsSource source, Object sender, PropertyChangedEventArgs e)
		{
			source.itemPropertyChanged(sender, e.getPropertyName());
		}
	};

	private final ItemSourceEventProxy _proxy;
	private final ArrayList<Object> _contents = new ArrayList<Object>();
	private final HashMap<String, ColumnReference> _columns = new HashMap<String, ColumnReference>();

	public FastItemsSource()
	{
		_proxy = new ItemSourceEventProxy(this);
		_proxy.weakCollectionChanged = COLLECTION_CHANGED;
		_proxy.weakPropertyChanged = PROPERTY_CHANGED;
	}

	private EventHandler__1<FastItemsSourceEventArgs> _event;
	public EventHandler__1<FastItemsSourceEventArgs> setEvent(EventHandler__1<FastItemsSourceEventArgs> value)
	{
		_event = value;
		return value;
	}

	public EventHandler__1<FastItemsSourceEventArgs> getEvent()
	{
		return _event;
	}

	private IEnumerable _itemsSource;
	/**
	 * Reads every item of the new source and resets the columns.
	 */
	public IEnumerable setItemsSource(IEnumerable value)
	{
		if (_itemsSource instanceof ObservableCollection__1)
		{
			ObservableCollection__1<?> old = (ObservableCollection__1<?>)_itemsSource;
			old.setCollectionChanged(FunctionDelegate.remove(old.getCollectionChanged(), _proxy.getCollectionChanged()));
		}
		_itemsSource = value;
		if (_itemsSource instanceof ObservableCollection__1)
		{
			ObservableCollection__1<?> source = (ObservableCollection__1<?>)_itemsSource;
			source.setCollectionChanged(FunctionDelegate.combine(source.getCollectionChanged(), _proxy.getCollectionChanged()));
		}
		this.handleCollectionChanged(new NotifyCollectionChangedEventArgs(NotifyCollectionChangedAction.RESET));
		return value;
	}

	public IEnumerable getItemsSource()
	{
		return _itemsSource;
	}

	public int getCount()
	{
		return _contents.size();
	}

	public Object getItem(int index)
	{
		return _contents.get(index);
	}

	public int indexOf(Object item)
	{
		return _contents.indexOf(item);
	}

	public IFastItemColumn__1<Double> registerColumn(String memberPath)
	{
		String key = "Double:" + memberPath;
		if (!_columns.containsKey(key))
		{
			_columns.put(key, new ColumnReference(new FastItemColumn(this, memberPath)));
		}
		return (FastItemColumn)this.reference(key);
	}

	public IFastItemColumn__1<Object> registerColumnObject(String memberPath)
	{
		String key = "Object:" + memberPath;
		if (!_columns.containsKey(key))
		{
			_columns.put(key, new ColumnReference(new FastItemObjectColumn(this, memberPath)));
		}
		return (FastItemObjectColumn)this.reference(key);
	}

	private IFastItemColumnInternal reference(String key)
	{
		ColumnReference columnReference = _columns.get(key);
		columnReference.setReferences(columnReference.getReferences() + 1);
		return columnReference.fastItemColumn;
	}

	/**
	 * Drops one reference to the column; a column that is not registered here, null included, is
	 * ignored.
	 */
	public void deregisterColumn(IFastItemColumn__1<?> column)
	{
		Iterator<ColumnReference> en = _columns.values().iterator();
		while (en.hasNext())
		{
			ColumnReference columnReference = en.next();
			if (columnReference.fastItemColumn == column)
			{
				if (columnReference.setReferences(columnReference.getReferences() - 1) == 0)
				{
					en.remove();
				}
				return;
			}
		}
	}

	/**
	 * Applies a change of the items source, which must already hold its new items: ADD inserts the
	 * new items at their index, REMOVE and REPLACE take the old ones out at theirs, and RESET reads
	 * the whole source again.
	 */
	public void handleCollectionChanged(NotifyCollectionChangedEventArgs e)
	{
		switch (e.getAction())
		{
			case ADD:
			{
				int position = e.getNewStartingIndex();
				int count = e.getNewItems().getCount();
				for (int i = 0; i < count; i++)
				{
					Object item = e.getNewItems().getItemObject(i);
					_contents.add(position + i, item);
					this.attachItem(item);
				}
				for (ColumnReference columnReference : _columns.values())
				{
					columnReference.fastItemColumn.insertRange(position, count);
				}
				this.raiseEvent(FastItemsSourceEventAction.INSERT, position, count, null);
				break;
			}
			case REMOVE:
			{
				int position = e.getOldStartingIndex();
				int count = e.getOldItems().getCount();
				this.detachItems(position, count);
				_contents.subList(position, position + count).clear();
				for (ColumnReference columnReference : _columns.values())
				{
					columnReference.fastItemColumn.removeRange(position, count);
				}
				this.raiseEvent(FastItemsSourceEventAction.REMOVE, position, count, null);
				break;
			}
			case REPLACE:
			{
				int position = e.getNewStartingIndex();
				int count = e.getNewItems().getCount();
				this.detachItems(position, count);
				for (int i = 0; i < count; i++)
				{
					Object item = e.getNewItems().getItemObject(i);
					_contents.set(position + i, item);
					this.attachItem(item);
				}
				for (ColumnReference columnReference : _columns.values())
				{
					columnReference.fastItemColumn.replaceRange(position, count);
				}
				this.raiseEvent(FastItemsSourceEventAction.REPLACE, position, count, null);
				break;
			}
			case RESET:
			{
				this.detachItems(0, _contents.size());
				_contents.clear();
				if (_itemsSource != null)
				{
					IEnumerator en = _itemsSource.getEnumeratorObject();
					while (en.moveNext())
					{
						_contents.add(en.getCurrentObject());
						this.attachItem(en.getCurrentObject());
					}
				}
				for (ColumnReference columnReference : _columns.values())
				{
					columnReference.fastItemColumn.reset();
				}
				this.raiseEvent(FastItemsSourceEventAction.RESET, 0, _contents.size(), null);
				break;
			}
		}
	}

	/**
	 * Re-reads the changed item in the columns of that property, or in every column when the name
	 * is empty, and raises CHANGE for it.
	 */
	private void itemPropertyChanged(Object item, String propertyName)
	{
		int position = _contents.indexOf(item);
		if (position < 0)
		{
			return;
		}
		for (ColumnReference columnReference : _columns.values())
		{
			if (propertyName == null || propertyName.length() == 0 || propertyName.equals(columnReference.fastItemColumn.getPropertyName()))
			{
				columnReference.fastItemColumn.replaceRange(position, 1);
			}
		}
		this.raiseEvent(FastItemsSourceEventAction.CHANGE, position, 1, propertyName);
	}

	private void attachItem(Object item)
	{
		if (item instanceof INotifyPropertyChanged)
		{
			INotifyPropertyChanged notifier = (INotifyPropertyChanged)item;
			notifier.setPropertyChanged(FunctionDelegate.combine(notifier.getPropertyChanged(), _proxy.getPropertyChanged()));
		}
	}

	private void detachItems(int position, int count)
	{
		for (int i = position; i < position + count; i++)
		{
			if (_contents.get(i) instanceof INotifyPropertyChanged)
			{
				INotifyPropertyChanged notifier = (INotifyPropertyChanged)_contents.get(i);
				notifier.setPropertyChanged(FunctionDelegate.remove(notifier.getPropertyChanged(), _proxy.getPropertyChanged()));
			}
		}
	}

	private void raiseEvent(FastItemsSourceEventAction action, int position, int count, String propertyName)
	{
		if (_event != null)
		{
			_event.invoke(this, new FastItemsSourceEventArgs(action, position, count, propertyName));
		}
	}
}
