package com.lorvotor.controls;

import java.util.Arrays;

/**
 * The double column: reads one member path from every item of its FastItemsSource. Items that are
 * null, or whose value is null or not a number, read as NaN. Minimum and Maximum skip NaN and are
 * NaN while no value is a number.
 */
public class FastItemColumn implements IFastItemColumnInternal, IFastItemColumn__1<Double>
{
	/**
	 * Java erases generic arguments at run time, so this lists each implemented interface with its
	 * Double argument.
	 */
	public TypeInfo getTypeInfo()
	{
		TypeInfo baseType0 = new TypeInfo(IFastItemColumn__1.class, new TypeInfo[] { new TypeInfo(Double.class) });
		TypeInfo baseType1 = new TypeInfo(IList__1.class, new TypeInfo[] { new TypeInfo(Double.class) });
		TypeInfo baseType2 = new TypeInfo(ICollection__1.class, new TypeInfo[] { new TypeInfo(Double.class) });
		TypeInfo baseType3 = new TypeInfo(IEnumerable__1.class, new TypeInfo[] { new TypeInfo(Double.class) });
		TypeInfo ret = new TypeInfo(FastItemColumn.class);
		ret.baseTypeInfos = new TypeInfo[] { baseType0, baseType1, baseType2, baseType3 };
		ret.typeParameters = new TypeInfo[] { };
		return ret;
	}

	/**
	 * The property name is set first, because setting the source reads every item through it.
	 */
	public FastItemColumn(FastItemsSource fastItemsSource, String propertyName)
	{
		_propertyName = propertyName;
		this.setFastItemsSource(fastItemsSource);
	}

	private FastItemsSource _fastItemsSource;
	public FastItemsSource setFastItemsSource(FastItemsSource value)
	{
		_fastItemsSource = value;
		this.reset();
		return value;
	}

	public FastItemsSource getFastItemsSource()
	{
		return _fastItemsSource;
	}

	private final String _propertyName;
	public String getPropertyName()
	{
		return _propertyName;
	}

	private double _minimum = Double.NaN;
	public Double getMinimum()
	{
		return _minimum;
	}

	private double _maximum = Double.NaN;
	public Double getMaximum()
	{
		return _maximum;
	}

	private DoubleList _values;

	public Double setItem(int index, Double value)
	{
		throw new NotImplementedException();
	}

	public Double getItem(int index)
	{
		return _values.inner[index];
	}

	public IEnumerator__1<Double> getEnumerator()
	{
		return _values.getEnumerator();
	}

	public IEnumerator getEnumeratorObject()
	{
		return _values.getEnumerator();
	}

	public boolean contains(Double item)
	{
		return _values.contains(item);
	}

	public void copyTo(Double[] array, int arrayIndex)
	{
		throw new NotSupportedException();
	}

	public int getCount()
	{
		return _values.getCount();
	}

	public boolean getIsReadOnly()
	{
		return true;
	}

	public int indexOf(Double item)
	{
		return _values.indexOf(item);
	}

	public void add(Double item)
	{
		throw new NotImplementedException();
	}

	public void clear()
	{
		throw new NotImplementedException();
	}

	public boolean remove(Double item)
	{
		throw new NotImplementedException();
	}

	public void insert(int index, Double item)
	{
		throw new NotImplementedException();
	}

	public void removeAt(int index)
	{
		throw new NotImplementedException();
	}

	/**
	 * Re-reads every item; with no source the column is empty.
	 */
	public boolean reset()
	{
		_values = new DoubleList();
		return this.insertRange(0, _fastItemsSource != null ? _fastItemsSource.getCount() : 0);
	}

	/**
	 * The source must already hold the new items at position through position + count - 1.
	 */
	public boolean insertRange(int position, int count)
	{
		double[] newValues = new double[count];
		for (int i = 0; i < count; i++)
		{
			newValues[i] = this.toDouble(_fastItemsSource.getItem(position + i));
		}
		_values.insertRange(position, newValues);
		this.updateRange();
		return true;
	}

	/**
	 * Returns true only if some value differs from the cached one. NaN read again counts as no
	 * change.
	 */
	public boolean replaceRange(int position, int count)
	{
		boolean ret = false;
		for (int i = position; i < position + count; i++)
		{
			double newValue = this.toDouble(_fastItemsSource.getItem(i));
			if (Double.compare(_values.inner[i], newValue) != 0)
			{
				_values.inner[i] = newValue;
				ret = true;
			}
		}
		if (ret)
		{
			this.updateRange();
		}
		return ret;
	}

	public boolean removeRange(int position, int count)
	{
		_values.removeRange(position, count);
		this.updateRange();
		return true;
	}

	private FastReflectionHelper _fastReflectionHelper;
	/**
	 * With no member path the item itself is converted.
	 */
	private double toDouble(Object item)
	{
		if (item != null)
		{
			if (_fastReflectionHelper == null)
			{
				_fastReflectionHelper = new FastReflectionHelper(false, _propertyName);
			}
			if (!_fastReflectionHelper.getInvalid())
			{
				item = _fastReflectionHelper.getPropertyValue(item.getClass(), item);
			}
		}
		if (item instanceof Number)
		{
			return ((Number)item).doubleValue();
		}
		if (item instanceof java.util.Calendar)
		{
			return ((java.util.Calendar)item).getTimeInMillis();
		}
		return Double.NaN;
	}

	private void updateRange()
	{
		_minimum = Double.NaN;
		_maximum = Double.NaN;
		for (int i = 0; i < _values.getCount(); i++)
		{
			double value = _values.inner[i];
			if (!Double.isNaN(value))
			{
				_minimum = Double.isNaN(_minimum) ? value : Math.min(_minimum, value);
				_maximum = Double.isNaN(_maximum) ? value : Math.max(_maximum, value);
			}
		}
	}

	/**
	 * Returns the backing array itself, so writes through it change the column.
	 */
	public Object asArray()
	{
		return _values.inner;
	}

	/**
	 * Positions of the list's items in the order the comparison gives; equal items keep their
	 * order.
	 */
	public static IntList getSortedIndices(final IList list, final Func__3<Object, Object, Integer> comparison)
	{
		Integer[] indices = new Integer[list.getCount()];
		for (int i = 0; i < indices.length; i++)
		{
			indices[i] = i;
		}
		Arrays.sort(indices, (i1, i2) -> comparison.invoke(list.getItemObject(i1), list.getItemObject(i2)));
		IntList ret = new IntList(indices.length);
		for (int index : indices)
		{
			ret.add(index);
		}
		return ret;
	}
}
