package com.lorvotor.controls;

/**
 * A financial indicator: values worked out from the series' columns into IndicatorColumn, one per
 * item, by indicatorOverride, and drawn as DisplayType says, with a trend line over them. The
 * values are worked out again whenever the data or a column changes (fullIndicatorRefresh).
 */
public abstract class FinancialIndicatorImplementation extends FinancialSeriesImplementation
{
	public static final String DisplayTypePropertyName = "DisplayType";
	public static final String IgnoreFirstPropertyName = "IgnoreFirst";
	public static DependencyProperty displayTypeProperty = register(DisplayTypePropertyName, IndicatorDisplayType.class, FinancialIndicatorImplementation.class, IndicatorDisplayType.LINE);
	public static DependencyProperty ignoreFirstProperty = register(IgnoreFirstPropertyName, Integer.class, FinancialIndicatorImplementation.class, 0);
	public static DependencyProperty trendLineTypeProperty = register(TrendLineManagerBase__1.TrendLineTypePropertyName, TrendLineType.class, FinancialIndicatorImplementation.class, TrendLineType.NONE);
	public static DependencyProperty trendLineBrushProperty = register(TrendLineManagerBase__1.TrendLineBrushPropertyName, Brush.class, FinancialIndicatorImplementation.class, null);
	public static DependencyProperty trendLineThicknessProperty = register(TrendLineManagerBase__1.TrendLineThicknessPropertyName, Double.class, FinancialIndicatorImplementation.class, 1.5);
	public static DependencyProperty trendLinePeriodProperty = register(TrendLineManagerBase__1.TrendLinePeriodPropertyName, Integer.class, FinancialIndicatorImplementation.class, 7);

	private DoubleList _indicatorColumn = new DoubleList();
	private AxisRange _indicatorRange;
	private FinancialIndicatorView _indicatorView;

	@Override
	protected SeriesView createView()
	{
		return new FinancialIndicatorView(this);
	}

	@Override
	public void onViewCreated(SeriesView view)
	{
		super.onViewCreated(view);
		_indicatorView = (FinancialIndicatorView)view;
	}

	public FinancialIndicatorView getIndicatorView()
	{
		return _indicatorView;
	}

	// region values

	public DoubleList getIndicatorColumn()
	{
		return _indicatorColumn;
	}

	/**
	 * The range of the values, when known, that the y axis fits.
	 */
	public AxisRange setIndicatorRange(AxisRange value)
	{
		_indicatorRange = value;
		return value;
	}

	public AxisRange getIndicatorRange()
	{
		return _indicatorRange;
	}

	public IndicatorDisplayType setDisplayType(IndicatorDisplayType value)
	{
		this.setValue(displayTypeProperty, value);
		return value;
	}

	public IndicatorDisplayType getDisplayType()
	{
		return (IndicatorDisplayType)this.getValue(displayTypeProperty);
	}

	/**
	 * How many values from the first are left unknown (NaN), as before a full period.
	 */
	public int setIgnoreFirst(int value)
	{
		this.setValue(ignoreFirstProperty, value);
		return value;
	}

	public int getIgnoreFirst()
	{
		return (Integer)this.getValue(ignoreFirstProperty);
	}

	/**
	 * Works out the values for count items from position into IndicatorColumn; true when it did.
	 */
	protected abstract boolean indicatorOverride(int position, int count);

	protected FinancialCalculationSupportingCalculations provideSupportingCalculations(FinancialCalculationDataSource dataSource)
	{
		return new FinancialCalculationSupportingCalculations();
	}

	/**
	 * Works out every value again, from a column of unknown values as long as the data, and
	 * renders the series.
	 */
	public void fullIndicatorRefresh()
	{
		int count = this.getFastItemsSource() != null ? this.getFastItemsSource().getCount() : 0;
		_indicatorColumn.clear();
		for (int i = 0; i < count; i++)
		{
			_indicatorColumn.add(Double.NaN);
		}
		this.getIndicatorView().getTrendLineManager().reset();
		this.indicatorOverride(0, count);
		this.renderSeries(false);
	}

	@Override
	protected void dataUpdatedOverride(FastItemsSourceEventAction action, int position, int count, String propertyName)
	{
		this.notifyThumbnailDataChanged();
		this.fullIndicatorRefresh();
	}

	/**
	 * The value of the item nearest the world point.
	 */
	@Override
	public double getSeriesValue(Point world, boolean useInterpolation, boolean skipUnknowns)
	{
		int index = this.getItemIndex(world);
		return index >= 0 && index < _indicatorColumn.getCount() ? _indicatorColumn.getItem(index) : Double.NaN;
	}

	/**
	 * The pixel point where that value is drawn.
	 */
	@Override
	public Point getSeriesValuePosition(Point world, boolean useInterpolation, boolean skipUnknowns)
	{
		double value = this.getSeriesValue(world, useInterpolation, skipUnknowns);
		return Double.isNaN(value) ? new Point(Double.NaN, Double.NaN) : new Point(this.getScaledX(this.getItemIndex(world), this.getView()), this.getScaledY(value, this.getView()));
	}

	/**
	 * The values' range along the y axis, when any value is known.
	 */
	@Override
	public AxisRange getRange(AxisImplementation axis)
	{
		return axis != null && axis == this.getYAxis() && _indicatorRange != null && _indicatorRange.getMinimum() <= _indicatorRange.getMaximum() ? _indicatorRange : null;
	}

	// endregion

	// region trend line

	public TrendLineType setTrendLineType(TrendLineType value)
	{
		this.setValue(trendLineTypeProperty, value);
		return value;
	}

	public TrendLineType getTrendLineType()
	{
		return (TrendLineType)this.getValue(trendLineTypeProperty);
	}

	public Brush setTrendLineBrush(Brush value)
	{
		this.setValue(trendLineBrushProperty, value);
		return value;
	}

	public Brush getTrendLineBrush()
	{
		return (Brush)this.getValue(trendLineBrushProperty);
	}

	/**
	 * TrendLineBrush when set, else the series outline.
	 */
	public Brush getActualTrendLineBrush()
	{
		return this.getTrendLineBrush() != null ? this.getTrendLineBrush() : this.getActualOutline();
	}

	public double setTrendLineThickness(double value)
	{
		this.setValue(trendLineThicknessProperty, value);
		return value;
	}

	public double getTrendLineThickness()
	{
		return (Double)this.getValue(trendLineThicknessProperty);
	}

	public int setTrendLinePeriod(int value)
	{
		this.setValue(trendLinePeriodProperty, value);
		return value;
	}

	public int getTrendLinePeriod()
	{
		return (Integer)this.getValue(trendLinePeriodProperty);
	}

	/**
	 * The period the trend line averages over.
	 */
	protected int trendPeriodOverride()
	{
		return this.getTrendLinePeriod();
	}

	// endregion

	/**
	 * The values drawn as DisplayType says, areas and columns from the zero line, and the trend
	 * line over them.
	 */
	@Override
	protected void renderFrame(FinancialSeriesView view)
	{
		FinancialIndicatorView indicatorView = (FinancialIndicatorView)view;
		Rect viewportRect = view.getViewport();
		double zero = this.getScaledY(0, view);
		double columnWidth = this.getXAxis().getCategorySize(view.getWindowRect(), viewportRect) * (1 - 0.5 * MathUtil.clamp(this.getXAxis().getGap(), 0, 1));
		indicatorView.renderIndicator(this.getScaledBuckets(view), zero, columnWidth);
		CategoryTrendLineManagerBase trendLineManager = indicatorView.getTrendLineManager();
		if (this.getTrendLineType() == TrendLineType.NONE)
		{
			trendLineManager.clearPoints();
			return;
		}
		final SeriesView scalingView = view;
		FinancialBucketCalculator calculator = view.getBucketCalculator();
		TrendResolutionParams trendResolutionParams = new TrendResolutionParams();
		trendResolutionParams.setBucketSize(calculator.bucketSize);
		trendResolutionParams.setFirstBucket(calculator.firstBucket);
		trendResolutionParams.setLastBucket(calculator.lastBucket);
		trendResolutionParams.setResolution(this.getResolution());
		trendResolutionParams.setViewport(viewportRect);
		List__1<Point> trend = new List__1<Point>(new TypeInfo(Point.class));
		trendLineManager.prepareLine(trend, this.getTrendLineType(), ListCaster.toIListDouble(_indicatorColumn), this.trendPeriodOverride(), new Func__2<Double, Double>()
		{
			public Double invoke(Double x)
			{
				return FinancialIndicatorImplementation.this.getScaledX(x, scalingView);
			}
		}, new Func__2<Double, Double>()
		{
			public Double invoke(Double y)
			{
				return FinancialIndicatorImplementation.this.getScaledY(y, scalingView);
			}
		}, trendResolutionParams);
		trendLineManager.rasterizeTrendLine(trend);
	}

	@Override
	public void clearRendering(boolean wipeClean, SeriesView view)
	{
		super.clearRendering(wipeClean, view);
		((FinancialIndicatorView)view).getTrendLineManager().clearPoints();
	}

	@Override
	protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)
	{
		super.propertyUpdatedOverride(sender, propertyName, oldValue, newValue);
		if (this.getIndicatorView().getTrendLineManager().propertyUpdated(sender, propertyName, oldValue, newValue))
		{
			this.renderSeries(false);
		}
		switch (propertyName == null ? "" : propertyName)
		{
			case IgnoreFirstPropertyName:
				this.fullIndicatorRefresh();
				break;
			case DisplayTypePropertyName:
			case TrendLineManagerBase__1.TrendLineBrushPropertyName:
				this.renderSeries(false);
				break;
		}
	}
}
