package com.lorvotor.controls;

import java.util.Collections;

/**
 * Describes one change to a collection: the action, the items added and removed, and the index
 * where they were. Item lists not involved in the action are null, and their index is -1.
 */
public class NotifyCollectionChangedEventArgs extends EventArgs
{
	private NotifyCollectionChangedAction _action;
	private IList _newItems;
	private IList _oldItems;
	private int _newStartingIndex = -1;
	private int _oldStartingIndex = -1;

	/**
	 * For RESET, which carries no items.
	 */
	public NotifyCollectionChangedEventArgs(NotifyCollectionChangedAction action)
	{
		_action = action;
	}

	/**
	 * For ADD the item is the new item, for REMOVE the old one.
	 */
	public NotifyCollectionChangedEventArgs(NotifyCollectionChangedAction action, Object changedItem, int index)
	{
		_action = action;
		if (action == NotifyCollectionChangedAction.REMOVE)
		{
			_oldItems = new ListProxy(Collections.singletonList(changedItem));
			_oldStartingIndex = index;
		}
		else
		{
			_newItems = new ListProxy(Collections.singletonList(changedItem));
			_newStartingIndex = index;
		}
	}

	/**
	 * For REPLACE: newItem took the place of oldItem at index.
	 */
	public NotifyCollectionChangedEventArgs(NotifyCollectionChangedAction action, Object newItem, Object oldItem, int index)
	{
		_action = action;
		_newItems = new ListProxy(Collections.singletonList(newItem));
		_oldItems = new ListProxy(Collections.singletonList(oldItem));
		_newStartingIndex = index;
		_oldStartingIndex = index;
	}

	public NotifyCollectionChangedAction getAction()
	{
		return _action;
	}

	public IList getNewItems()
	{
		return _newItems;
	}

	public IList getOldItems()
	{
		return _oldItems;
	}

	public int getNewStartingIndex()
	{
		return _newStartingIndex;
	}

	public int getOldStartingIndex()
	{
		return _oldStartingIndex;
	}
}
