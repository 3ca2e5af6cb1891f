package com.lorvotor.controls;

import java.util.LinkedHashMap;
import java.util.NoSuchElementException;

/**
 * A hash map keyed by equals/hashCode. Keys and values enumerate in insertion order.
 */
public class Dictionary__2<TKey, TValue> implements IDictionary__2<TKey, TValue>, IHasTypeParameters
{
	protected TypeInfo __tKey;
	protected TypeInfo __tValue;

	private LinkedHashMap<TKey, TValue> _inner;

	@Override
	public TypeInfo getTypeInfo()
	{
		TypeInfo baseType0 = new TypeInfo(IDictionary__2.class, new TypeInfo[] { __tKey, __tValue });
		TypeInfo ret = new TypeInfo(Dictionary__2.class);
		ret.baseTypeInfos = new TypeInfo[] { baseType0 };
		ret.typeParameters = new TypeInfo[] { __tKey, __tValue };
		return ret;
	}

	public Dictionary__2(TypeInfo keyType, TypeInfo valueType)
	{
		this.__tKey = keyType;
		this.__tValue = valueType;
		_inner = new LinkedHashMap<TKey, TValue>();
	}

	public Dictionary__2(TypeInfo keyType, TypeInfo valueType, int capacity)
	{
		this.__tKey = keyType;
		this.__tValue = valueType;
		_inner = new LinkedHashMap<TKey, TValue>(capacity);
	}

	/**
	 * Throws ArgumentException when the key is already present; setItem replaces instead.
	 */
	@Override
	public void add(TKey key, TValue value)
	{
		if (_inner.containsKey(key))
		{
			throw new ArgumentException("An item with the same key has already been added.");
		}
		_inner.put(key, value);
	}

	@Override
	public void clear()
	{
		_inner.clear();
	}

	@Override
	public boolean containsKey(TKey key)
	{
		return _inner.containsKey(key);
	}

	public int getCount()
	{
		return _inner.size();
	}

	/**
	 * Throws NoSuchElementException for a missing key.
	 */
	@Override
	public TValue getItem(TKey key)
	{
		if (!_inner.containsKey(key))
		{
			throw new NoSuchElementException("The given key was not present in the dictionary.");
		}
		return _inner.get(key);
	}

	public TValue setItem(TKey key, TValue value)
	{
		_inner.put(key, value);
		return value;
	}

	/**
	 * Returns whether the key was present.
	 */
	public boolean removeKey(TKey key)
	{
		return _inner.keySet().remove(key);
	}

	/**
	 * A missing key sets value to null and returns false.
	 */
	public boolean tryGetValue(TKey key, ByRefParam<TValue> value)
	{
		value.value = _inner.get(key);
		return value.value != null || _inner.containsKey(key);
	}

	/**
	 * A live view: it follows later changes, and changing the dictionary while enumerating it
	 * throws.
	 */
	@Override
	public IEnumerable__1<TKey> getKeys()
	{
		return new IterableWrapper__1<TKey>(__tKey, _inner.keySet());
	}

	/**
	 * A live view, like getKeys.
	 */
	public IEnumerable__1<TValue> getValues()
	{
		return new IterableWrapper__1<TValue>(__tValue, _inner.values());
	}
}
