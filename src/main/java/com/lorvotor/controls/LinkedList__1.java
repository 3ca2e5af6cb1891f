package com.lorvotor.controls;

/**
 * A doubly linked list that hands out its nodes, so a node can be removed without a search.
 */
public class LinkedList__1<T> implements IHasTypeParameters
{
	protected TypeInfo __t;

	private LinkedListNode__1<T> _first;
	private LinkedListNode__1<T> _last;

	@Override
	public TypeInfo getTypeInfo()
	{
		TypeInfo ret = new TypeInfo(LinkedList__1.class);
		ret.typeParameters = new TypeInfo[] { __t };
		return ret;
	}

	public LinkedList__1(TypeInfo t)
	{
		this.__t = t;
	}

	/**
	 * Null when the list is empty.
	 */
	public LinkedListNode__1<T> getFirst()
	{
		return _first;
	}

	/**
	 * Null when the list is empty.
	 */
	public LinkedListNode__1<T> getLast()
	{
		return _last;
	}

	public LinkedListNode__1<T> addFirst(T value)
	{
		LinkedListNode__1<T> node = new LinkedListNode__1<T>(__t, value);
		node.next = _first;
		if (_first != null)
		{
			_first.previous = node;
		}
		else
		{
			_last = node;
		}
		_first = node;
		return node;
	}

	/**
	 * The node must belong to this list.
	 */
	public void remove(LinkedListNode__1<T> node)
	{
		if (node.previous != null)
		{
			node.previous.next = node.next;
		}
		else
		{
			_first = node.next;
		}
		if (node.next != null)
		{
			node.next.previous = node.previous;
		}
		else
		{
			_last = node.previous;
		}
		node.next = null;
		node.previous = null;
	}
}
