package com.lorvotor.controls;

import java.util.Arrays;

/**
 * A series over financial data: the open, high, low, close and volume of each item, read through
 * their member paths, plotted with the items along a category x axis and the values along a
 * numeric y axis. A change of the data or of a member path reaches dataUpdatedOverride, where
 * subclasses work out what they draw; falling values take the NegativeBrush.
 */
public abstract class FinancialSeriesImplementation extends SeriesImplementation implements IHasCategoryAxis
{
	public static final String NegativeBrushPropertyName = "NegativeBrush";
	public static final String XAxisPropertyName = "XAxis";
	public static final String YAxisPropertyName = "YAxis";
	public static DependencyProperty negativeBrushProperty = register(NegativeBrushPropertyName, Brush.class, FinancialSeriesImplementation.class, null);
	public static DependencyProperty xAxisProperty = register(XAxisPropertyName, CategoryAxisBaseImplementation.class, FinancialSeriesImplementation.class, null);
	public static DependencyProperty yAxisProperty = register(YAxisPropertyName, NumericYAxisImplementation.class, FinancialSeriesImplementation.class, null);

	/**
	 * The columns by name, as basedOn lists name them; each is read through the member path
	 * property of the same stem ("OpenMemberPath" for "OpenColumn").
	 */
	private static final String[] COLUMN_NAMES = { "OpenColumn", "HighColumn", "LowColumn", "CloseColumn", "VolumeColumn" };
	private static final String[] MEMBER_PATH_NAMES = { "OpenMemberPath", "HighMemberPath", "LowMemberPath", "CloseMemberPath", "VolumeMemberPath" };
	public static DependencyProperty openMemberPathProperty = register(MEMBER_PATH_NAMES[0], String.class, FinancialSeriesImplementation.class, null);
	public static DependencyProperty highMemberPathProperty = register(MEMBER_PATH_NAMES[1], String.class, FinancialSeriesImplementation.class, null);
	public static DependencyProperty lowMemberPathProperty = register(MEMBER_PATH_NAMES[2], String.class, FinancialSeriesImplementation.class, null);
	public static DependencyProperty closeMemberPathProperty = register(MEMBER_PATH_NAMES[3], String.class, FinancialSeriesImplementation.class, null);
	public static DependencyProperty volumeMemberPathProperty = register(MEMBER_PATH_NAMES[4], String.class, FinancialSeriesImplementation.class, null);
	private static final DependencyProperty[] MEMBER_PATH_PROPERTIES = { openMemberPathProperty, highMemberPathProperty, lowMemberPathProperty, closeMemberPathProperty, volumeMemberPathProperty };

	@SuppressWarnings("unchecked")
	private IFastItemColumn__1<Double>[] _columns = new IFastItemColumn__1[COLUMN_NAMES.length];

	private FinancialSeriesView _financialView;

	@Override
	public void onViewCreated(SeriesView view)
	{
		super.onViewCreated(view);
		_financialView = (FinancialSeriesView)view;
	}

	public FinancialSeriesView getFinancialView()
	{
		return _financialView;
	}

	public Brush getNegativeBrush()
	{
		return (Brush)this.getValue(negativeBrushProperty);
	}

	@Override
	public boolean getIsFinancial()
	{
		return true;
	}

	// region axes

	public CategoryAxisBaseImplementation setXAxis(CategoryAxisBaseImplementation value)
	{
		this.setValue(xAxisProperty, value);
		return value;
	}

	public CategoryAxisBaseImplementation getXAxis()
	{
		return (CategoryAxisBaseImplementation)this.getValue(xAxisProperty);
	}

	public NumericYAxisImplementation setYAxis(NumericYAxisImplementation value)
	{
		this.setValue(yAxisProperty, value);
		return value;
	}

	public NumericYAxisImplementation getYAxis()
	{
		return (NumericYAxisImplementation)this.getValue(yAxisProperty);
	}

	public CategoryAxisBaseImplementation getAssociatedCategoryAxis()
	{
		return this.getXAxis();
	}

	/**
	 * The pixel x of an item position in view: on the category's line, or in its middle when the
	 * axis gives each item a slot.
	 */
	public double getScaledX(double index, SeriesView view)
	{
		CategoryAxisBaseImplementation axis = this.getXAxis();
		return axis.getScaledValue(index, new ScalerParamsImplementation(view.getWindowRect(), view.getViewport(), axis.getIsInverted())) + this.getCategoryOffset(view);
	}

	private double getCategoryOffset(SeriesView view)
	{
		CategoryAxisBaseImplementation axis = this.getXAxis();
		double offset = axis.getCategoryMode() == CategoryMode.MODE0 ? 0 : 0.5 * axis.getCategorySize(view.getWindowRect(), view.getViewport());
		return axis.getIsInverted() ? -offset : offset;
	}

	/**
	 * The item position at the world point, as getScaledX's inverse; NaN without an x axis or a
	 * viewport.
	 */
	@Override
	public double getExactItemIndex(Point world)
	{
		CategoryAxisBaseImplementation axis = this.getXAxis();
		SeriesView view = this.getView();
		if (axis == null || view.getViewport().getIsEmpty())
		{
			return Double.NaN;
		}
		return axis.getUnscaledValue(this.fromWorldPosition(world).getX() - this.getCategoryOffset(view), new ScalerParamsImplementation(view.getWindowRect(), view.getViewport(), axis.getIsInverted()));
	}

	/**
	 * The item nearest the world point; -1 when there is none.
	 */
	@Override
	public int getItemIndex(Point world)
	{
		return this.getNearestItemIndex(world);
	}

	@Override
	public Object getItem(Point world)
	{
		return this.getItemAt(this.getItemIndex(world));
	}

	public double getScaledY(double value, SeriesView view)
	{
		return this.getYAxis().getScaledValue(value, new ScalerParamsImplementation(view.getWindowRect(), view.getViewport(), this.getYAxis().getIsInverted()));
	}

	// endregion

	// region columns

	public String setOpenMemberPath(String value)
	{
		this.setValue(openMemberPathProperty, value);
		return value;
	}

	public String getOpenMemberPath()
	{
		return (String)this.getValue(openMemberPathProperty);
	}

	public String setHighMemberPath(String value)
	{
		this.setValue(highMemberPathProperty, value);
		return value;
	}

	public String getHighMemberPath()
	{
		return (String)this.getValue(highMemberPathProperty);
	}

	public String setLowMemberPath(String value)
	{
		this.setValue(lowMemberPathProperty, value);
		return value;
	}

	public String getLowMemberPath()
	{
		return (String)this.getValue(lowMemberPathProperty);
	}

	public String setCloseMemberPath(String value)
	{
		this.setValue(closeMemberPathProperty, value);
		return value;
	}

	public String getCloseMemberPath()
	{
		return (String)this.getValue(closeMemberPathProperty);
	}

	public String setVolumeMemberPath(String value)
	{
		this.setValue(volumeMemberPathProperty, value);
		return value;
	}

	public String getVolumeMemberPath()
	{
		return (String)this.getValue(volumeMemberPathProperty);
	}

	public IFastItemColumn__1<Double> getOpenColumn()
	{
		return _columns[0];
	}

	public IFastItemColumn__1<Double> getHighColumn()
	{
		return _columns[1];
	}

	public IFastItemColumn__1<Double> getLowColumn()
	{
		return _columns[2];
	}

	public IFastItemColumn__1<Double> getCloseColumn()
	{
		return _columns[3];
	}

	public IFastItemColumn__1<Double> getVolumeColumn()
	{
		return _columns[4];
	}

	/**
	 * Column i read from the items source through its member path again; null without a source
	 * or a path.
	 */
	private void registerColumn(int i, FastItemsSource oldSource)
	{
		if (oldSource != null)
		{
			oldSource.deregisterColumn(_columns[i]);
		}
		String memberPath = (String)this.getValue(MEMBER_PATH_PROPERTIES[i]);
		_columns[i] = this.getFastItemsSource() != null && memberPath != null ? this.registerDoubleColumn(memberPath) : null;
	}

	/**
	 * True when every named column is there.
	 */
	public boolean validateBasedOn(IList__1<String> basedOn)
	{
		IEnumerator__1<String> en = basedOn.getEnumerator();
		while (en.moveNext())
		{
			int i = Arrays.asList(COLUMN_NAMES).indexOf(en.getCurrent());
			if (i < 0 || _columns[i] == null)
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * The columns for a calculation over count items from position.
	 */
	protected FinancialCalculationDataSource provideDataSource(int position, int count)
	{
		FinancialCalculationDataSource dataSource = new FinancialCalculationDataSource();
		dataSource.setOpenColumn(this.getOpenColumn());
		dataSource.setHighColumn(this.getHighColumn());
		dataSource.setLowColumn(this.getLowColumn());
		dataSource.setCloseColumn(this.getCloseColumn());
		dataSource.setVolumeColumn(this.getVolumeColumn());
		dataSource.setCalculateFrom(position);
		dataSource.setCalculateCount(count);
		dataSource.setCount(this.getFastItemsSource() != null ? this.getFastItemsSource().getCount() : 0);
		return dataSource;
	}

	// endregion

	// region rendering

	/**
	 * Needs both axes in a viewer and an items source.
	 */
	@Override
	public boolean validateSeries(Rect viewportRect, Rect windowRect, SeriesView view)
	{
		return super.validateSeries(viewportRect, windowRect, view) && this.getXAxis() != null && this.getYAxis() != null && this.getXAxis().getSeriesViewer() != null && this.getYAxis().getSeriesViewer() != null && this.getFastItemsSource() != null;
	}

	@Override
	public void renderSeriesOverride(boolean animate)
	{
		super.renderSeriesOverride(animate);
		FinancialSeriesView view = this.getFinancialView();
		view.getBucketCalculator().calculateBuckets(this.getResolution());
		if (!this.clearAndAbortIfInvalid(view))
		{
			this.renderFrame(view);
		}
	}

	/**
	 * Puts what the series draws into the view's shapes.
	 */
	protected abstract void renderFrame(FinancialSeriesView view);

	/**
	 * The buckets in view in pixels, x along the x axis and the values along the y axis; buckets
	 * with an unknown value are left out.
	 */
	protected List__1<float[]> getScaledBuckets(FinancialSeriesView view)
	{
		List__1<float[]> buckets = new List__1<float[]>(new TypeInfo(float[].class));
		FinancialBucketCalculator calculator = view.getBucketCalculator();
		for (int i = calculator.firstBucket; calculator.bucketSize > 0 && i <= calculator.lastBucket; i++)
		{
			float[] bucket = calculator.getBucket(i);
			boolean known = true;
			for (int j = 0; j < bucket.length; j++)
			{
				known = known && !Float.isNaN(bucket[j]);
				bucket[j] = (float)(j == 0 ? this.getScaledX(bucket[j], view) : this.getScaledY(bucket[j], view));
			}
			if (known)
			{
				buckets.add(bucket);
			}
		}
		return buckets;
	}

	/**
	 * A NaN AreaFillOpacity takes the chart's default.
	 */
	@Override
	protected void updateActualAreaFillOpacity()
	{
		XamDataChartImplementation chart = (XamDataChartImplementation)Caster.dynamicCast(this.getSeriesViewer(), XamDataChartImplementation.class);
		this.setActualAreaFillOpacity(!Double.isNaN(this.getAreaFillOpacity()) ? this.getAreaFillOpacity() : chart != null ? chart.getChartView().getDefaultAreaFillOpacity() : 1.0);
	}

	// endregion

	@Override
	protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)
	{
		super.propertyUpdatedOverride(sender, propertyName, oldValue, newValue);
		switch (propertyName == null ? "" : propertyName)
		{
			case FastItemsSourcePropertyName:
				for (int i = 0; i < _columns.length; i++)
				{
					this.registerColumn(i, (FastItemsSource)oldValue);
				}
				this.columnsChanged();
				break;
			case XAxisPropertyName:
			case YAxisPropertyName:
				this.deregisterForAxis((AxisImplementation)oldValue);
				this.registerForAxis((AxisImplementation)newValue);
				this.renderSeries(false);
				break;
			default:
				int i = Arrays.asList(MEMBER_PATH_NAMES).indexOf(propertyName);
				if (i >= 0)
				{
					this.registerColumn(i, this.getFastItemsSource());
					this.columnsChanged();
				}
				break;
		}
	}

	/**
	 * New columns are new data.
	 */
	private void columnsChanged()
	{
		this.dataUpdatedOverride(FastItemsSourceEventAction.RESET, 0, this.getFastItemsSource() != null ? this.getFastItemsSource().getCount() : 0, null);
	}

	private void registerForAxis(AxisImplementation axis)
	{
		if (axis != null)
		{
			axis.registerSeries(this);
		}
	}

	private void deregisterForAxis(AxisImplementation axis)
	{
		if (axis != null)
		{
			axis.deregisterSeries(this);
		}
	}
}
