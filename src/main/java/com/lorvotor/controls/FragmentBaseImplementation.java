package com.lorvotor.controls;

/**
 * A series that draws one fragment of a stacked series. It takes its axes from the parent and
 * its stack position (highs and lows) from the logical fragment it draws.
 */
public abstract class FragmentBaseImplementation extends AnchoredCategorySeriesImplementation
{
	private StackedSeriesBaseImplementation _parentSeries;
	public StackedSeriesBaseImplementation setParentSeries(StackedSeriesBaseImplementation value)
	{
		_parentSeries = value;
		return value;
	}

	@Override
	public StackedSeriesBaseImplementation getParentSeries()
	{
		return _parentSeries;
	}

	private StackedFragmentSeriesImplementation _logicalSeriesLink;
	public StackedFragmentSeriesImplementation setLogicalSeriesLink(StackedFragmentSeriesImplementation value)
	{
		_logicalSeriesLink = value;
		return value;
	}

	@Override
	public StackedFragmentSeriesImplementation getLogicalSeriesLink()
	{
		return _logicalSeriesLink;
	}

	public CategoryAxisBaseImplementation getXAxis()
	{
		return _parentSeries != null ? (CategoryAxisBaseImplementation)Caster.dynamicCast(_parentSeries.fetchXAxis(), CategoryAxisBaseImplementation.class) : null;
	}

	public NumericYAxisImplementation getYAxis()
	{
		return _parentSeries != null ? (NumericYAxisImplementation)Caster.dynamicCast(_parentSeries.fetchYAxis(), NumericYAxisImplementation.class) : null;
	}

	public AxisImplementation fetchXAxis()
	{
		return this.getXAxis();
	}

	public AxisImplementation fetchYAxis()
	{
		return this.getYAxis();
	}

	@Override
	public LegendBaseImplementation getActualLegend()
	{
		return _parentSeries != null ? _parentSeries.getActualLegend() : super.getActualLegend();
	}

	/**
	 * Valid when the fragment can be drawn and the parent accepts it.
	 */
	public boolean validateSeries(Rect viewportRect, Rect windowRect, SeriesView view)
	{
		return super.validateSeries(viewportRect, windowRect, view) && _parentSeries != null && _parentSeries.validateFragmentSeries(this, viewportRect, windowRect, view);
	}
}
