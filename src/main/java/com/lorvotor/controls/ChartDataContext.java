/*
 * Presents an internal data context to public callers, turning the series into its external object
 * and brushes into public brush objects. getSeries, getFragmentSeries and getPieChart share
 * getExternalSeries, and each returns that result only when it is of the requested type, else
 * null. The other getters return null, or 0 for thickness, when there is no inner context.
 */
package com.lorvotor.controls;

public class ChartDataContext
{
	private DataContext _inner;

	ChartDataContext(DataContext inner)
	{
		this._inner = inner;
	}

	public Series getSeries()
	{
		Object external = this.getExternalSeries();
		if (external instanceof Series)
		{
			external = (Series)external;
		}
		else
		{
			external = null;
		}
		return (Series)external;
	}

	public StackedFragmentSeries getFragmentSeries()
	{
		Object external = this.getExternalSeries();
		if (external instanceof StackedFragmentSeries)
		{
			external = (StackedFragmentSeries)external;
		}
		else
		{
			external = null;
		}
		return (StackedFragmentSeries)external;
	}

	public PieChartView getPieChart()
	{
		Object external = this.getExternalSeries();
		if (external instanceof PieChartView)
		{
			external = (PieChartView)external;
		}
		else
		{
			external = null;
		}
		return (PieChartView)external;
	}

	/**
	 * Pie chart implementations are returned as they are; any other series is treated as a
	 * SeriesImplementation and replaced by its external object. Fragment and spline fragment
	 * series without one fall back to their logical series' external object, and the result is
	 * null if that is missing too.
	 */
	private Object getExternalSeries()
	{
		Object o = null;
		if (this._inner != null && this._inner.getSeries() != null)
		{
			o = this._inner.getSeries();
			if (!(o instanceof PieChartBaseImplementation))
			{
				Object externalSeries = ((SeriesImplementation)o).getExternalObject();
				if (externalSeries == null && o instanceof FragmentBaseImplementation)
				{
					StackedFragmentSeriesImplementation logicalSeries = ((FragmentBaseImplementation)this._inner.getSeries()).getLogicalSeriesLink();
					if (logicalSeries != null)
					{
						externalSeries = logicalSeries.getExternalObject();
					}
				}
				if (externalSeries == null && o instanceof SplineFragmentBaseImplementation)
				{
					StackedFragmentSeriesImplementation logicalSeries = ((SplineFragmentBaseImplementation)this._inner.getSeries()).getLogicalSeriesLink();
					if (logicalSeries != null)
					{
						externalSeries = logicalSeries.getExternalObject();
					}
				}
				o = externalSeries;
			}
		}
		return o;
	}

	public Object getItem()
	{
		return (this._inner == null) ? null : this._inner.getItem();
	}

	public com.lorvotor.graphics.Brush getActualItemBrush()
	{
		// Brushes are converted only when present; a missing brush gives null.
		return (this._inner != null && this._inner.getActualItemBrush() != null) ? APIConverters.convertBrush(this._inner.getActualItemBrush()) : null;
	}

	public com.lorvotor.graphics.Brush getOutline()
	{
		return (this._inner != null && this._inner.getOutline() != null) ? APIConverters.convertBrush(this._inner.getOutline()) : null;
	}

	public Object getItemLabel()
	{
		return (this._inner == null) ? null : this._inner.getItemLabel();
	}

	public com.lorvotor.graphics.Brush getItemBrush()
	{
		return (this._inner != null && this._inner.getItemBrush() != null) ? APIConverters.convertBrush(this._inner.getItemBrush()) : null;
	}

	public double getThickness()
	{
		return (this._inner == null) ? 0 : this._inner.getThickness();
	}
}
