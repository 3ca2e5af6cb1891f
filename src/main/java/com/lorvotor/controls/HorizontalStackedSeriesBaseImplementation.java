/*
 * Stores a horizontal stacked series' category X axis and numeric Y axis as dependency properties
 * and reacts when either one changes. Each setter stores the value, and the registered callback
 * raises a named property-changed notification; propertyUpdatedOverride handles the same names by
 * moving axis registration, recalculating buckets and re-rendering. Offset and category width are
 * worked out from the X axis with the view's current window rect and viewport, so both need an X
 * axis and a view to be present.
 */
package com.lorvotor.controls;

/** 
 Provides an abstract base class for a horizontal stacked series.			
*/
abstract class HorizontalStackedSeriesBaseImplementation extends StackedSeriesBaseImplementation
{

	public static final String XAxisPropertyName = "XAxis";
	public static final String YAxisPropertyName = "YAxis";

	/**
	 Gets or sets the X axis for the series.			
	*/
	public static DependencyProperty xAxisProperty = DependencyProperty.register(XAxisPropertyName, CategoryAxisBaseImplementation.class, HorizontalStackedSeriesBaseImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback()
	{
		// Runs after the stored axis changes and passes the old and new values on under
		// XAxisPropertyName, so this name must match the case in propertyUpdatedOverride.
		public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e)
		{
			((HorizontalStackedSeriesBaseImplementation)Caster.dynamicCast(sender, HorizontalStackedSeriesBaseImplementation.class)).raisePropertyChanged(XAxisPropertyName, e.getOldValue(), e.getNewValue());
		}
	}));

	public CategoryAxisBaseImplementation setXAxis(CategoryAxisBaseImplementation value)
	{
		this.setValue(xAxisProperty, value);
		return value;
	}

	public CategoryAxisBaseImplementation getXAxis()
	{
		return (CategoryAxisBaseImplementation)this.getValue(xAxisProperty);
	}

	/**
	 Gets or sets the Y axis for the series.			
	*/
	public static DependencyProperty yAxisProperty = DependencyProperty.register(YAxisPropertyName, NumericYAxisImplementation.class, HorizontalStackedSeriesBaseImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback()
	{
		public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e)
		{
			((HorizontalStackedSeriesBaseImplementation)Caster.dynamicCast(sender, HorizontalStackedSeriesBaseImplementation.class)).raisePropertyChanged(YAxisPropertyName, e.getOldValue(), e.getNewValue());
		}
	}));

	public NumericYAxisImplementation setYAxis(NumericYAxisImplementation value)
	{
		this.setValue(yAxisProperty, value);
		return value;
	}

	public NumericYAxisImplementation getYAxis()
	{
		return (NumericYAxisImplementation)this.getValue(yAxisProperty);
	}

	@Override
	public double getOffsetValue()
	{
		// The frame preparer derives the offset from the X axis together with the current window
		// rect and viewport.
		return this.getFramePreparer().getOffset(this.getXAxis(), this.getView().getWindowRect(), this.getView().getViewport());
	}

	@Override
	public double getCategoryWidth()
	{
		// Needs an X axis to be set; with none, getXAxis returns null and this call throws a
		// NullPointerException.
		return this.getXAxis().getCategorySize(this.getView().getWindowRect(), this.getView().getViewport());
	}

	@Override
	public AxisImplementation fetchXAxis()
	{
		return this.getXAxis();
	}

	@Override
	public AxisImplementation fetchYAxis()
	{
		return this.getYAxis();
	}

	@Override
	public boolean updateNumericAxisRange()
	{
		// Short-circuits to false when no Y axis is set; otherwise it returns whatever the Y axis
		// reports from updateRange.
		return this.getYAxis() != null && this.getYAxis().updateRange();
	}

	/**
	 Resets the actual area fill opacity for this series.			
	*/
	protected void updateActualAreaFillOpacity()
	{
		// Only a XamDataChartImplementation viewer supplies the default opacity; with any other
		// viewer, or none, nothing is updated.
		XamDataChartImplementation chart = (XamDataChartImplementation) Caster.dynamicCast(this.getSeriesViewer(), XamDataChartImplementation.class);
		if (chart != null)
		{
			// NaN means unset: a NaN area fill opacity falls back to the chart view default, while
			// a value such as 0.5 is used as it is.
			this.setActualAreaFillOpacity(Double.isNaN(this.getAreaFillOpacity()) ? chart.getChartView().getDefaultAreaFillOpacity() : this.getAreaFillOpacity());
			// Each fragment series is told to update its opacity after the actual value has been
			// set here.
			IEnumerator__1<StackedFragmentSeriesImplementation> en = this.getActualSeries().getEnumerator();
			while (en.moveNext())
			{
				StackedFragmentSeriesImplementation series = en.getCurrent();
				series.updateAreaFillOpacity();
			}
		}

	}

	/**
	 Provides some notification for when a property was updated inside of this series.			
	*/
	protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)
	{
		// The base class handles the property first, before any axis-specific work.
		super.propertyUpdatedOverride(sender, propertyName, oldValue, newValue);
		// A null name is mapped to the empty string because switching on a null String throws; the
		// empty string matches no case.
		switch (propertyName == null ? "" : propertyName)
		{
			case HorizontalStackedSeriesBaseImplementation.XAxisPropertyName:
				// This is a reference comparison, so assigning the same axis object again skips
				// all the work below.
				if (oldValue != newValue)
				{
					// Deregistering from the old axis comes before registering with the new one;
					// the old value is null on the first assignment, since the property default is
					// null.
					this.deregisterForAxis((AxisImplementation) Caster.dynamicCast(oldValue, AxisImplementation.class));
					this.registerForAxis((AxisImplementation) Caster.dynamicCast(newValue, AxisImplementation.class));
					// Buckets depend on the axes, so they are recalculated before the series is
					// rendered again.
					this.getCategoryView().getBucketCalculator().calculateBuckets(this.getResolution());
					this.renderSeries(false);
					this.notifyThumbnailAppearanceChanged();
				}
				break;
			case HorizontalStackedSeriesBaseImplementation.YAxisPropertyName:
				if (oldValue != newValue)
				{
					this.deregisterForAxis((AxisImplementation) Caster.dynamicCast(oldValue, AxisImplementation.class));
					this.registerForAxis((AxisImplementation) Caster.dynamicCast(newValue, AxisImplementation.class));
					this.getCategoryView().getBucketCalculator().calculateBuckets(this.getResolution());
					// Unlike the X case, a Y axis change also refreshes the numeric range before
					// rendering.
					this.updateNumericAxisRange();
					this.renderSeries(false);
					this.notifyThumbnailAppearanceChanged();
				}
				break;
		}

	}
}
