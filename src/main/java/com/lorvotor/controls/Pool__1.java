package com.lorvotor.controls;

/**
 * A pool of reusable items. The first getCount() items are active; items beyond the count are
 * deactivated and kept for reuse, and those that exceed the number of active items are destroyed.
 */
public class Pool__1<T> implements IHasTypeParameters
{
	@Override
	public TypeInfo getTypeInfo()
	{
		TypeInfo ret = new TypeInfo(Pool__1.class);
		ret.typeParameters = new TypeInfo[] { elementType };
		return ret;
	}

	/**
	 * Elements type info.
	 */
	protected TypeInfo elementType;

	private List__1<T> _active;

	private List__1<T> _inactive;

	public Pool__1(TypeInfo elementType_)
	{
		this.elementType = elementType_;
		_active = new List__1<T>(elementType_);
		_inactive = new List__1<T>(elementType_);
	}

	/**
	 * Call to generate a NEW item.
	 */
	private Func__1<T> _create;

	public Func__1<T> setCreate(Func__1<T> value)
	{
		_create = value;
		return value;
	}

	public Func__1<T> getCreate()
	{
		return _create;
	}

	/**
	 * Called on an item, new or reused, as it becomes active.
	 */
	private Action__1<T> _activate;

	public Action__1<T> setActivate(Action__1<T> value)
	{
		_activate = value;
		return value;
	}

	public Action__1<T> getActivate()
	{
		return _activate;
	}

	/**
	 * Called on an item as it stops being active.
	 */
	private Action__1<T> _disactivate;

	public Action__1<T> setDisactivate(Action__1<T> value)
	{
		_disactivate = value;
		return value;
	}

	public Action__1<T> getDisactivate()
	{
		return _disactivate;
	}

	/**
	 * Called on a deactivated item that the pool drops.
	 */
	private Action__1<T> _destroy;

	public Action__1<T> setDestroy(Action__1<T> value)
	{
		_destroy = value;
		return value;
	}

	public Action__1<T> getDestroy()
	{
		return _destroy;
	}

	/**
	 * The active items, in order. The list is live; change it only through the pool.
	 */
	public List__1<T> getActive()
	{
		return _active;
	}

	/**
	 * The active item at index. An index at or past the count first grows the count to index + 1.
	 */
	public T getItem(int index)
	{
		if (index >= _active.getCount())
		{
			setCount(index + 1);
		}
		return _active.inner[index];
	}

	public int getCount()
	{
		return _active.getCount();
	}

	/**
	 * Growing reuses the most recently deactivated items before creating new ones, and activates
	 * each. Shrinking deactivates items from the end, then destroys the deactivated items that
	 * outnumber the remaining active ones.
	 */
	public int setCount(int value)
	{
		while (_active.getCount() < value)
		{
			T item;
			int last = _inactive.getCount() - 1;
			if (last >= 0)
			{
				item = _inactive.inner[last];
				_inactive.removeAt(last);
			}
			else
			{
				item = getCreate().invoke();
			}
			_active.add(item);
			getActivate().invoke(item);
		}

		while (_active.getCount() > value)
		{
			int last = _active.getCount() - 1;
			T item = _active.inner[last];
			_active.removeAt(last);
			getDisactivate().invoke(item);
			_inactive.add(item);
		}

		while (_inactive.getCount() > _active.getCount())
		{
			int last = _inactive.getCount() - 1;
			T item = _inactive.inner[last];
			_inactive.removeAt(last);
			getDestroy().invoke(item);
		}
		return value;
	}

	/**
	 * Runs action on every pooled item, active ones first, then the deactivated ones.
	 */
	public void doToAll(Action__1<T> action)
	{
		for (int i = 0; i < _active.getCount(); i++)
		{
			action.invoke(_active.inner[i]);
		}
		for (int i = 0; i < _inactive.getCount(); i++)
		{
			action.invoke(_inactive.inner[i]);
		}
	}
}
