/*
 * Gathers everything one indicator calculation needs in a single mutable object. The price and
 * volume columns and the period, multiplier and range settings are set from outside, while the
 * typical price, true range and true low columns are derived from the high, low and close columns.
 * Each derived column's strategy reads those columns back through this object only when it is
 * invoked. The columns and Count must therefore be set before a derived column is asked for its
 * values.
 */
package com.lorvotor.controls;

/**
 * What an indicator calculation reads and writes: the price and volume columns of the series,
 * the columns worked out from them, the indicator column the values go into, the periods and the
 * range. CalculateFrom and CalculateCount are the items asked for; Count is the number of items.
 */
public class FinancialCalculationDataSource
{
	/**
	 * (high + low + close) / 3 of each item.
	 */
	private CalculatedColumn _typicalColumn = new CalculatedColumn(this, new ProvideColumnValuesStrategy()
	{
		public IEnumerable__1<Double> invoke(FinancialCalculationDataSource dataSource)
		{
			List__1<Double> result = new List__1<Double>(new TypeInfo(Double.class));
			// Builds a new list on every call and reads Count items from each column, so Count
			// must not exceed any column's length.
			for (int i = 0; i < dataSource.getCount(); i++)
			{
				// A NaN in any of the three columns gives NaN for that item; for example, high 12,
				// low 8 and close 10 give (12 + 8 + 10) / 3 = 10.
				result.add((dataSource.getHighColumn().getItem(i) + dataSource.getLowColumn().getItem(i) + dataSource.getCloseColumn().getItem(i)) / 3);
			}
			return result;
		}
	}, new String[] { "HighColumn", "LowColumn", "CloseColumn" });

	/**
	 * The larger of the high and the previous close, less the smaller of the low and the previous
	 * close; high - low for the first item.
	 */
	private CalculatedColumn _trueRange = new CalculatedColumn(this, new ProvideColumnValuesStrategy()
	{
		public IEnumerable__1<Double> invoke(FinancialCalculationDataSource dataSource)
		{
			List__1<Double> result = new List__1<Double>(new TypeInfo(Double.class));
			for (int i = 0; i < dataSource.getCount(); i++)
			{
				double high = dataSource.getHighColumn().getItem(i);
				double low = dataSource.getLowColumn().getItem(i);
				// The first item has no previous close, so its range is plain high - low.
				if (i > 0)
				{
					double previousClose = dataSource.getCloseColumn().getItem(i - 1);
					// Math.max and Math.min return NaN when either side is NaN, so a NaN previous
					// close makes the item's range NaN. With high 12, low 9 and previous close 14,
					// the range is 14 - 9 = 5.
					high = Math.max(high, previousClose);
					low = Math.min(low, previousClose);
				}
				result.add(high - low);
			}
			return result;
		}
	}, new String[] { "HighColumn", "LowColumn", "CloseColumn" });

	/**
	 * The smaller of the low and the previous close; the low for the first item.
	 */
	private CalculatedColumn _trueLow = new CalculatedColumn(this, new ProvideColumnValuesStrategy()
	{
		public IEnumerable__1<Double> invoke(FinancialCalculationDataSource dataSource)
		{
			List__1<Double> result = new List__1<Double>(new TypeInfo(Double.class));
			for (int i = 0; i < dataSource.getCount(); i++)
			{
				double low = dataSource.getLowColumn().getItem(i);
				// With low 9 and previous close 7, the value is 7; a NaN previous close gives NaN.
				result.add(i > 0 ? Math.min(low, dataSource.getCloseColumn().getItem(i - 1)) : low);
			}
			return result;
		}
	}, new String[] { "LowColumn", "CloseColumn" });

	public CalculatedColumn getTypicalColumn()
	{
		return _typicalColumn;
	}

	public CalculatedColumn getTrueRange()
	{
		return _trueRange;
	}

	public CalculatedColumn getTrueLow()
	{
		return _trueLow;
	}

	/**
	 * Only the reference is kept, so later changes to the list show in the derived columns the
	 * next time they are worked out.
	 */
	private IList__1<Double> _openColumn;
	public IList__1<Double> setOpenColumn(IList__1<Double> value)
	{
		_openColumn = value;
		return value;
	}

	public IList__1<Double> getOpenColumn()
	{
		return _openColumn;
	}

	private IList__1<Double> _highColumn;
	public IList__1<Double> setHighColumn(IList__1<Double> value)
	{
		_highColumn = value;
		return value;
	}

	public IList__1<Double> getHighColumn()
	{
		return _highColumn;
	}

	private IList__1<Double> _lowColumn;
	public IList__1<Double> setLowColumn(IList__1<Double> value)
	{
		_lowColumn = value;
		return value;
	}

	public IList__1<Double> getLowColumn()
	{
		return _lowColumn;
	}

	private IList__1<Double> _closeColumn;
	public IList__1<Double> setCloseColumn(IList__1<Double> value)
	{
		_closeColumn = value;
		return value;
	}

	public IList__1<Double> getCloseColumn()
	{
		return _closeColumn;
	}

	private IList__1<Double> _volumeColumn;
	public IList__1<Double> setVolumeColumn(IList__1<Double> value)
	{
		_volumeColumn = value;
		return value;
	}

	public IList__1<Double> getVolumeColumn()
	{
		return _volumeColumn;
	}

	private IList__1<Double> _indicatorColumn;
	public IList__1<Double> setIndicatorColumn(IList__1<Double> value)
	{
		_indicatorColumn = value;
		return value;
	}

	public IList__1<Double> getIndicatorColumn()
	{
		return _indicatorColumn;
	}

	/**
	 * The derived columns loop from 0 to Count - 1, whatever the columns' own sizes are.
	 */
	private int _count;
	public int setCount(int value)
	{
		_count = value;
		return value;
	}

	public int getCount()
	{
		return _count;
	}

	private int _calculateFrom;
	public int setCalculateFrom(int value)
	{
		_calculateFrom = value;
		return value;
	}

	public int getCalculateFrom()
	{
		return _calculateFrom;
	}

	private int _calculateCount;
	public int setCalculateCount(int value)
	{
		_calculateCount = value;
		return value;
	}

	public int getCalculateCount()
	{
		return _calculateCount;
	}

	private int _period;
	public int setPeriod(int value)
	{
		_period = value;
		return value;
	}

	public int getPeriod()
	{
		return _period;
	}

	private int _shortPeriod;
	public int setShortPeriod(int value)
	{
		_shortPeriod = value;
		return value;
	}

	public int getShortPeriod()
	{
		return _shortPeriod;
	}

	private int _longPeriod;
	public int setLongPeriod(int value)
	{
		_longPeriod = value;
		return value;
	}

	public int getLongPeriod()
	{
		return _longPeriod;
	}

	private double _multiplier;
	public double setMultiplier(double value)
	{
		_multiplier = value;
		return value;
	}

	public double getMultiplier()
	{
		return _multiplier;
	}

	/**
	 * Starts as NaN rather than 0, so an unset bound can be told apart from a bound of zero.
	 */
	private double _minimumValue = Double.NaN;
	public double setMinimumValue(double value)
	{
		_minimumValue = value;
		return value;
	}

	public double getMinimumValue()
	{
		return _minimumValue;
	}

	private double _maximumValue = Double.NaN;
	public double setMaximumValue(double value)
	{
		_maximumValue = value;
		return value;
	}

	public double getMaximumValue()
	{
		return _maximumValue;
	}

	private boolean _specifiesRange;

	public boolean getSpecifiesRange()
	{
		return _specifiesRange;
	}
}
