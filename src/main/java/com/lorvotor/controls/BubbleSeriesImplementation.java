/*
 * A scatter series that turns each data item into a bubble. Each bubble is placed by its X and Y
 * values, sized by a radius column, filled by a brush scale and labelled from a label column. When
 * the items source or a member path property changes, propertyUpdatedOverride deregisters the old
 * columns and registers new ones. A frame is built in two steps. prepareFrame clears the frame,
 * caches scaled points, winnows markers, sizes and colours them and prepares the trend line.
 * renderFrame then pushes the markers and trend line to the view. The legend is cleared, rebuilt
 * and rendered again after data updates, scale changes and most property changes.
 */
package com.lorvotor.controls;

class BubbleSeriesImplementation extends ScatterBaseImplementation
{
	/**
	 * Names of the column change notifications. The private column setters raise the same literal
	 * strings, and propertyUpdatedOverride switches on them, so all three must stay in step.
	 */
	public static final String FillColumnPropertyName = "FillColumn";
	public static final String LabelColumnPropertyName = "LabelColumn";
	public static final String RadiusColumnPropertyName = "RadiusColumn";
	/**
	 * Identifies the RadiusMemberPath dependency property.
	 
	*/
	public static final String RadiusMemberPathPropertyName = "RadiusMemberPath";
	/**
	 * Defaults to null. The callback forwards the old and new values under the same name, and
	 * propertyUpdatedOverride handles that name by swapping in a new radius column.
	 */
	public static DependencyProperty radiusMemberPathProperty = DependencyProperty.register(RadiusMemberPathPropertyName, String.class, BubbleSeriesImplementation.class, new PropertyMetadata((String)null, new PropertyChangedCallback() { public void invoke(DependencyObject o, DependencyPropertyChangedEventArgs e) { ((BubbleSeriesImplementation)Caster.dynamicCast(o, BubbleSeriesImplementation.class)).raisePropertyChanged(RadiusMemberPathPropertyName, e.getOldValue(), e.getNewValue()); } }));
	/**
	 * Identifies the RadiusScale dependency property.
	 
	*/
	public static final String RadiusScalePropertyName = "RadiusScale";
	/**
	 * Registered without a default value, so getRadiusScale can return null; sizeBubbles then
	 * leaves the raw radius values unscaled.
	 */
	public static DependencyProperty radiusScaleProperty = DependencyProperty.register(RadiusScalePropertyName, SizeScaleImplementation.class, BubbleSeriesImplementation.class, new PropertyMetadata(new PropertyChangedCallback() { public void invoke(DependencyObject o, DependencyPropertyChangedEventArgs e) { ((BubbleSeriesImplementation)Caster.dynamicCast(o, BubbleSeriesImplementation.class)).raisePropertyChanged(RadiusScalePropertyName, e.getOldValue(), e.getNewValue()); } }));
	/**
	 * Identifies the LabelMemberPath dependency property.
	 
	*/
	public static final String LabelMemberPathPropertyName = "LabelMemberPath";
	public static DependencyProperty labelMemberPathProperty = DependencyProperty.register(LabelMemberPathPropertyName, String.class, BubbleSeriesImplementation.class, new PropertyMetadata(new PropertyChangedCallback() { public void invoke(DependencyObject o, DependencyPropertyChangedEventArgs e) { ((BubbleSeriesImplementation)Caster.dynamicCast(o, BubbleSeriesImplementation.class)).raisePropertyChanged(LabelMemberPathPropertyName, e.getOldValue(), e.getNewValue()); } }));
	/**
	 * Identifies the FillMemberPath dependency property.
	 
	*/
	public static final String FillMemberPathPropertyName = "FillMemberPath";
	public static DependencyProperty fillMemberPathProperty = DependencyProperty.register(FillMemberPathPropertyName, String.class, BubbleSeriesImplementation.class, new PropertyMetadata(new PropertyChangedCallback() { public void invoke(DependencyObject o, DependencyPropertyChangedEventArgs e) { ((BubbleSeriesImplementation)Caster.dynamicCast(o, BubbleSeriesImplementation.class)).raisePropertyChanged(FillMemberPathPropertyName, e.getOldValue(), e.getNewValue()); } }));
	/**
	 * Identifies the FillScale dependency property.
	 
	*/
	public static final String FillScalePropertyName = "FillScale";
	public static DependencyProperty fillScaleProperty = DependencyProperty.register(FillScalePropertyName, BrushScaleImplementation.class, BubbleSeriesImplementation.class, new PropertyMetadata(new PropertyChangedCallback() { public void invoke(DependencyObject o, DependencyPropertyChangedEventArgs e) { ((BubbleSeriesImplementation)Caster.dynamicCast(o, BubbleSeriesImplementation.class)).raisePropertyChanged(FillScalePropertyName, e.getOldValue(), e.getNewValue()); } }));
	/**
	 * Replaced by a fresh list on each createLegendItems run rather than cleared, so callers
	 * holding the old list keep stale items.
	 */
	private List__1<UIElement> _legendItems;
	private IFastItemColumn__1<Double> _fillColumn;
	private IFastItemColumn__1<Double> _radiusColumn;
	private IFastItemColumn__1<Object> _labelColumn;
	private Rect _operatingWindowRect;
	private Rect _operatingViewportRect;
	/**
	 * onViewCreated casts whatever this returns to BubbleSeriesView, so an override returning
	 * another view type would fail there with a ClassCastException.
	 */
	protected SeriesView createView()
	{
		return new BubbleSeriesView(this);
	}

	public void onViewCreated(SeriesView view)
	{
		super.onViewCreated(view);
		setBubbleView((BubbleSeriesView)view);
	}

	private BubbleSeriesView _bubbleView;
	/**
	 * Set from onViewCreated. setMarkerColors reads it to clear brushes, so it must be set before
	 * colours are applied.
	 */
	public BubbleSeriesView setBubbleView(BubbleSeriesView value)
	{
		_bubbleView = value;
		return value;
	}

	public BubbleSeriesView getBubbleView()
	{
		return _bubbleView;
	}

	/**
	 * Each of the three frames starts empty, so the first prepareFrame has a frame to fill before
	 * any rendering happens.
	 */
	public BubbleSeriesImplementation()
	{
		this.setDefaultStyleKey(BubbleSeriesImplementation.class);
		previousFrame = new ScatterFrame();
		transitionFrame = new ScatterFrame();
		currentFrame = new ScatterFrame();
	}

	private Rect setOperatingWindowRect(Rect value)
	{
		_operatingWindowRect = value;
		return value;
	}

	private Rect getOperatingWindowRect()
	{
		return _operatingWindowRect;
	}

	private Rect setOperatingViewportRect(Rect value)
	{
		_operatingViewportRect = value;
		return value;
	}

	private Rect getOperatingViewportRect()
	{
		return _operatingViewportRect;
	}

	public IFastItemColumn__1<Double> getInternalRadiusColumn()
	{
		return getRadiusColumn();
	}

	public List__1<UIElement> setLegendItems(List__1<UIElement> value)
	{
		_legendItems = value;
		return value;
	}

	/**
	 *  

	 * Returns a list of UIElement objects that represent the series legend items for this series.

	 
	*/
	public List__1<UIElement> getLegendItems()
	{
		return _legendItems;
	}

	/**
	 * Gets or sets a string that represents the path to bind for the radius values of bubbles within the Bubble Series.

	 
	*/
	public String setRadiusMemberPath(String value)
	{
		this.setValue(radiusMemberPathProperty, value);
		return value;
	}
	public String getRadiusMemberPath()
	{
		return (String)this.getValue(radiusMemberPathProperty);
	}

	/**
	 * Raises only when the reference changes. Assigning the same column again therefore does not
	 * reset the trend line or re-render, which the "RadiusColumn" case would otherwise do.
	 */
	private IFastItemColumn__1<Double> setRadiusColumn(IFastItemColumn__1<Double> value)
	{
		if (_radiusColumn != value)
		{
			IFastItemColumn__1<Double> oldZColumn = getRadiusColumn();
			_radiusColumn = value;
			raisePropertyChanged("RadiusColumn", oldZColumn, getRadiusColumn());
		}
		return value;
	}

	/**
	 * The systemwide column for this bubble for the series radius values.

	 
	*/
	public IFastItemColumn__1<Double> getRadiusColumn()
	{
		return _radiusColumn;
	}

	/**
	 * Gets or sets the element BubbleSeries uses when creating RadiusScale scales for this series.

	 
	*/
	public SizeScaleImplementation setRadiusScale(SizeScaleImplementation value)
	{
		this.setValue(radiusScaleProperty, value);
		return value;
	}
	public SizeScaleImplementation getRadiusScale()
	{
		return (SizeScaleImplementation)this.getValue(radiusScaleProperty);
	}

	/**
	 * Gets or sets a string that represents the path to bind for the labels of bubbles within the Bubble series.

	 
	*/
	public String setLabelMemberPath(String value)
	{
		this.setValue(labelMemberPathProperty, value);
		return value;
	}
	public String getLabelMemberPath()
	{
		return (String)this.getValue(labelMemberPathProperty);
	}

	private IFastItemColumn__1<Object> setLabelColumn(IFastItemColumn__1<Object> value)
	{
		if (_labelColumn != value)
		{
			IFastItemColumn__1<Object> oldColumn = getLabelColumn();
			_labelColumn = value;
			raisePropertyChanged("LabelColumn", oldColumn, getLabelColumn());
		}
		return value;
	}

	/**
	 * The systemwide column for this bubble for the series labels.

	 
	*/
	public IFastItemColumn__1<Object> getLabelColumn()
	{
		return _labelColumn;
	}

	/**
	 * Gets or sets a string that represents the path to bind for the brush values of bubbles within the Bubble series.

	 
	*/
	public String setFillMemberPath(String value)
	{
		this.setValue(fillMemberPathProperty, value);
		return value;
	}
	public String getFillMemberPath()
	{
		return (String)this.getValue(fillMemberPathProperty);
	}

	/**
	 * Gets or sets the element BubbleSeries uses when creating ColorScale scales for this series.

	 
	*/
	public BrushScaleImplementation setFillScale(BrushScaleImplementation value)
	{
		this.setValue(fillScaleProperty, value);
		return value;
	}
	public BrushScaleImplementation getFillScale()
	{
		return (BrushScaleImplementation)this.getValue(fillScaleProperty);
	}

	private IFastItemColumn__1<Double> setFillColumn(IFastItemColumn__1<Double> value)
	{
		if (_fillColumn != value)
		{
			IFastItemColumn__1<Double> oldZColumn = getFillColumn();
			_fillColumn = value;
			raisePropertyChanged("FillColumn", oldZColumn, getFillColumn());
		}
		return value;
	}

	/**
	 * The systemwide column for this bubble for the series fill values.

	 
	*/
	public IFastItemColumn__1<Double> getFillColumn()
	{
		return _fillColumn;
	}

	/**
	 * Scales every item's X and Y into viewport coordinates and caches one OwnedPoint per distinct
	 * item. If count exceeds the maximum marker count, no new dictionary is made and nothing is
	 * added, so the frame's existing cached points stay as they were. For example, with a count of
	 * 3 and a maximum of 2, nothing is cached.
	 */
	public void calculateCachedPoints(ScatterBaseView view, ScatterFrame frame, int count, Rect windowRect, Rect viewportRect)
	{
		if (count <= getMaximumMarkers())
		{
			frame.setCachedPoints(new Dictionary__2<Object, OwnedPoint>(new TypeInfo(Object.class), new TypeInfo(OwnedPoint.class), count));
		}
		int maximumMarkers = getMaximumMarkers();
		IFastItemsSource itemsSource = this.getFastItemsSource();
		// Separate scaler parameters per axis, because each axis carries its own inversion flag
		// from the cache that prepareFrame set just before this call.
		ScalerParamsImplementation px = new ScalerParamsImplementation(windowRect, viewportRect, this.getAxisInfoCache().getXAxisIsInverted());
		ScalerParamsImplementation py = new ScalerParamsImplementation(windowRect, viewportRect, this.getAxisInfoCache().getYAxisIsInverted());
		OwnedPoint ownedPoint;
		Object item;
		for (int i = 0; i < count; i++)
		{
			double x = this.getXColumn().getItem(i);
			double y = this.getYColumn().getItem(i);
			Point point = new Point(
				this.getAxisInfoCache().getXAxis().getScaledValue(x, px),
				this.getAxisInfoCache().getYAxis().getScaledValue(y, py));
			// Only infinite positions are dropped. NaN is not infinite, so a NaN coordinate still
			// reaches the cache.
			if (!Double.isInfinite(point.getX()) && !Double.isInfinite(point.getY()))
			{
				item = itemsSource.getItem(i);
				// The containsKey check means an item appearing at two indices keeps the point
				// from its first index.
				if (count <= maximumMarkers && !frame.getCachedPoints().containsKey(item))
				{
					Point columnValues = new Point(x, y);
					ownedPoint = new OwnedPoint();
					ownedPoint.setOwnerItem(item);
					ownedPoint.setColumnValues(columnValues);
					ownedPoint.setPoint(point);
					frame.getCachedPoints().add(item, ownedPoint);
				}
			}
		}
	}

	/**
	 * Builds a fresh axis cache without a fast items source, renders the frame's markers through
	 * the view, then rasterizes the trend line. Two of the clipper's bounds are NaN and the other
	 * two are the viewport's bottom and top, so the trend polyline is limited only by vertical
	 * extent.
	 */
	public void renderFrame(ScatterFrame frame, ScatterBaseView view)
	{
		ScatterAxisInfoCache axisInfoCache = new ScatterAxisInfoCache();
		axisInfoCache.setXAxis(this.getXAxis());
		axisInfoCache.setYAxis(this.getYAxis());
		axisInfoCache.setXAxisIsInverted(this.getXAxis().getIsInverted());
		axisInfoCache.setYAxisIsInverted(this.getYAxis().getIsInverted());

		this.setAxisInfoCache(axisInfoCache);
		BubbleSeriesView bubbleView = (BubbleSeriesView)Caster.dynamicCast(view, BubbleSeriesView.class);
		bubbleView.getMarkerManager().render(frame.getMarkers(), getUseLightweightMarkers());
		view.renderMarkers();

		Clipper clipper = new Clipper(Double.NaN, view.getViewport()._bottom, Double.NaN, view.getViewport()._top, false);
		clipper.setTarget(view.getTrendLineManager().getTrendPolyline().getPoints());
		view.getTrendLineManager().rasterizeTrendLine(frame.getTrendLine(), clipper);
	}

	/**
	 * Clearing markers and trend line first means a frame with no data ends up empty instead of
	 * keeping the last frame's content. The radius column goes to the marker manager before
	 * winnowing so the manager sizes against the current column.
	 */
	public void prepareFrame(ScatterFrame frame, ScatterBaseView view)
	{
		frame.getMarkers().clear();
		frame.getTrendLine().clear();
		BubbleSeriesView bubbleView = (BubbleSeriesView)Caster.dynamicCast(view, BubbleSeriesView.class);
		BubbleMarkerManager bubbleManager = (BubbleMarkerManager)bubbleView.getMarkerManager();
		bubbleManager.setRadiusColumn(this.getRadiusColumn());
		// The usable count is the shorter of the X and Y columns, and a missing column counts as
		// zero. For example, with 10 X values and 8 Y values, 8 points are processed.
		final int count = Math.min(this.getXColumn() != null ? this.getXColumn().getCount() : 0, this.getYColumn() != null ? this.getYColumn().getCount() : 0);
		Rect windowRect = view.getWindowRect();
		Rect viewportRect = view.getViewport();
		// These are built before the count check. getXAxis and getYAxis must therefore be non-null
		// even when there is no data.
		final ScalerParamsImplementation xParams = new ScalerParamsImplementation(windowRect, viewportRect, this.getXAxis().getIsInverted());
		final ScalerParamsImplementation yParams = new ScalerParamsImplementation(windowRect, viewportRect, this.getYAxis().getIsInverted());
		if (count >= 1)
		{
			// Unlike renderFrame, this cache also carries the fast items source for
			// calculateCachedPoints, which runs next.
			ScatterAxisInfoCache axisInfoCache = new ScatterAxisInfoCache();
			axisInfoCache.setXAxis(this.getXAxis());
			axisInfoCache.setYAxis(this.getYAxis());
			axisInfoCache.setXAxisIsInverted(this.getXAxis().getIsInverted());
			axisInfoCache.setYAxisIsInverted(this.getYAxis().getIsInverted());
			axisInfoCache.setFastItemsSource(this.getFastItemsSource());
			this.setAxisInfoCache(axisInfoCache);
			this.calculateCachedPoints(bubbleView, frame, count, windowRect, viewportRect);
			bubbleView.getMarkerManager().winnowMarkers(
				frame.getMarkers(),
				getMaximumMarkers(),
				windowRect,
				viewportRect,
				getResolution());
			bubbleView.createMarkerSizes();
			bubbleView.setMarkerColors();

			Clipper clipper = new Clipper(viewportRect, false);
			clipper.setTarget(frame.getTrendLine());
			// The viewport's left and right edges, mapped back to data values, bound the range
			// over which the trend line is computed.
			final double xmin = this.getXAxis().getUnscaledValue(viewportRect._left, xParams);
			final double xmax = this.getXAxis().getUnscaledValue(viewportRect._right, xParams);

			TrendResolutionParams trendParams = new TrendResolutionParams();
			trendParams.setResolution(getResolution());
			trendParams.setViewport(viewportRect);
			trendParams.setWindow(windowRect);

			bubbleView.getTrendLineManager().prepareLine(
				frame.getTrendLine(),
				getTrendLineType(),
				getXColumn(),
				getYColumn(),
				getTrendLinePeriod(),
				new Func__2<Double, Double>()
				{
					public Double invoke(Double x)
					{
						return BubbleSeriesImplementation.this.getXAxis().getScaledValue(x.doubleValue(), xParams);
					}
				},
				new Func__2<Double, Double>()
				{
					public Double invoke(Double y)
					{
						return BubbleSeriesImplementation.this.getYAxis().getScaledValue(y.doubleValue(), yParams);
					}
				},
				trendParams,
				clipper,
				xmin,
				xmax);
		}
	}

	/**
	 * Does nothing until the series has a viewer and its actual legend is an
	 * ItemLegendImplementation. Otherwise it clears this series' items, rebuilds them and renders,
	 * in that order, so old entries never mix with new ones.
	 */
	private void drawLegend()
	{
		if (getSeriesViewer() != null)
		{
			ItemLegendImplementation itemLegend = (ItemLegendImplementation)Caster.dynamicCast(getActualLegend(), ItemLegendImplementation.class);
			if (itemLegend != null)
			{
				itemLegend.clearLegendItems(this);
				createLegendItems();
				itemLegend.renderLegend(this);
			}
		}
	}

	/**
	 * Static method that maps a value between min and max linearly onto the range between smallSize and largeSize.
	 */
	public static double getLinearSize(double min, double max, double smallSize, double largeSize, double value)
	{
		if (value <= min || Double.isNaN(value) || Double.isInfinite(value))
			value = smallSize;
		else if (value >= max)
			value = largeSize;
		else
			value = smallSize + (largeSize - smallSize) / (max - min) * (value - min);

		return value;
	}

	/**
	 * Static method that maps a value between min and max onto the range between smallSize and largeSize using a logarithmic scale.
	 */
	public static double getLogarithmicSize(double min, double max, double smallSize, double largeSize, double logBase, double value)
	{
		value = MathHelpers.logBase(value, logBase);
		min = MathHelpers.logBase(min, logBase);
		max = MathHelpers.logBase(max, logBase);

		return getLinearSize(min, max, smallSize, largeSize, value);
	}

	/**
	 * Adds radius checks to the base validation. The series is invalid when the radius column is
	 * missing or empty, or when its count differs from the items source count, for example 10
	 * items against 9 radius values.
	 */
	public boolean validateSeries(Rect viewportRect, Rect windowRect, SeriesView view)
	{
		boolean isValid = super.validateSeries(viewportRect, windowRect, view);
		//Validate radius column against the fast items source
		if (this.getRadiusColumn() == null || this.getFastItemsSource() == null || this.getRadiusColumn().getCount() == 0 || this.getFastItemsSource().getCount() != this.getRadiusColumn().getCount())
		{
			isValid = false;
		}
		return isValid;
	}

	@Override
	protected boolean mustReact(String propertyName, FastItemsSourceEventAction action)
	{
		return action != FastItemsSourceEventAction.CHANGE || propertyName == null || propertyName.equals(this.getXMemberPath()) || propertyName.equals(this.getYMemberPath()) || propertyName.equals(this.getRadiusMemberPath());
	}

	/**
	 * Builds one ContentControl per item in the items source, each holding a DataContext with
	 * series, item, brush and label. The brush depends on the fill scale. A value brush scale with
	 * a fill column picks by index and column. A custom palette scale picks by index and total
	 * count. Any other non-null scale, including a value scale without a fill column, uses
	 * getBrush(i), and with no scale the brush is null.
	 */
	private void createLegendItems()
	{
		ItemLegendImplementation itemLegend = (ItemLegendImplementation)Caster.dynamicCast(getActualLegend(), ItemLegendImplementation.class);
		if (itemLegend != null)
		{
			if (this.getFastItemsSource() != null)
			{
				setLegendItems(new List__1<UIElement>(new TypeInfo(UIElement.class)));
				Brush brush;
				IFastItemsSource fastItemsSource = getFastItemsSource();
				for (int i = 0; i < fastItemsSource.getCount(); i++)
				{
					brush = null;
					if (Caster.dynamicCast(getFillScale(), ValueBrushScaleImplementation.class) != null && getFillColumn() != null)
					{
						brush = ((ValueBrushScaleImplementation)getFillScale()).getBrushByIndex(i, getFillColumn());
					}
					else if (Caster.dynamicCast(getFillScale(), CustomPaletteBrushScaleImplementation.class) != null)
					{
						brush = ((CustomPaletteBrushScaleImplementation)getFillScale()).getBrush(i, fastItemsSource.getCount());
					}
					else if (getFillScale() != null)
					{
						brush = getFillScale().getBrush(i);
					}

					ContentControl item = new ContentControl();
					// A missing label column or a null label yields an empty string, so every
					// legend item has a non-null label.
					String itemLabel = getLabelColumn() != null && getLabelColumn().getItem(i) != null ? getLabelColumn().getItem(i).toString() : "";
					DataContext dataContext = new DataContext();
					dataContext.setSeries(this);
					dataContext.setItem(fastItemsSource.getItem(i));
					dataContext.setItemBrush(brush);
					dataContext.setItemLabel(itemLabel);
					item.setContent(dataContext);
					item.setContentTemplate(getDiscreteLegendItemTemplate());

					getLegendItems().add(item);
				}
			}
		}
	}

	/**
	 * Base handling runs first so the columns are current before the legend reads them.
	 */
	protected void dataUpdatedOverride(FastItemsSourceEventAction action, int position, int count, String propertyName)
	{
		super.dataUpdatedOverride(action, position, count, propertyName);
		drawLegend();
	}

	public void notifyBrushScalesDirty()
	{
		super.notifyBrushScalesDirty();
		drawLegend();
	}

	public void notifySizeScalesDirty()
	{
		super.notifySizeScalesDirty();
		drawLegend();
	}

	/**
	 * The base class handles the change before the bubble-specific cases below.
	 */
	protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)
	{
		super.propertyUpdatedOverride(sender, propertyName, oldValue, newValue);
		// A Java switch on a null String throws a NullPointerException, so a null name is mapped
		// to the empty string, which matches no case.
		switch (propertyName != null ? propertyName : "")
		{
			// Columns are deregistered from the old source before the fields are nulled, because
			// the getters would return null afterwards. On the new source, radius and label
			// columns are always registered, but a fill column only when the fill path is
			// non-empty.
			case "FastItemsSource":
				if (Caster.dynamicCast(oldValue, IFastItemsSource.class) != null)
				{
					((IFastItemsSource)Caster.dynamicCast(oldValue, IFastItemsSource.class)).deregisterColumn(this.getRadiusColumn());
					((IFastItemsSource)Caster.dynamicCast(oldValue, IFastItemsSource.class)).deregisterColumn(this.getFillColumn());
					((IFastItemsSource)Caster.dynamicCast(oldValue, IFastItemsSource.class)).deregisterColumn(this.getLabelColumn());

					setRadiusColumn(null);
					setFillColumn(null);
					setLabelColumn(null);
				}
				if (Caster.dynamicCast(newValue, IFastItemsSource.class) != null)
				{
					setRadiusColumn(this.registerDoubleColumn(this.getRadiusMemberPath()));
					if (!StringHelper.isNullOrEmpty(this.getFillMemberPath()))
						setFillColumn(this.registerDoubleColumn(this.getFillMemberPath()));
					setLabelColumn(this.registerObjectColumn(this.getLabelMemberPath()));
				}
				this.renderSeries(false);
				drawLegend();
				break;
			// Each member path case runs only when an items source exists. Without one, the new
			// path is picked up later by the "FastItemsSource" case.
			case "RadiusMemberPath":
				if (this.getFastItemsSource() != null)
				{
					this.getFastItemsSource().deregisterColumn(this.getRadiusColumn());
					setRadiusColumn(this.registerDoubleColumn(this.getRadiusMemberPath()));
					drawLegend();
				}
				break;
			// The trend line manager is reset before re-rendering because its prepared line came
			// from the previous column.
			case "RadiusColumn":
				this.getScatterView().getTrendLineManager().reset();
				this.renderSeries(false);

				notifyThumbnailDataChanged();
				break;
			case "RadiusScale":
				this.renderSeries(false);
				notifyThumbnailAppearanceChanged();
				break;
			case "FillScale":
				this.renderSeries(false);
				drawLegend();
				notifyThumbnailAppearanceChanged();
				break;
			case "FillColumn":
				this.renderSeries(false);
				notifyThumbnailAppearanceChanged();
				break;
			// Unlike the items source case, this registers a fill column even when the new path is
			// empty.
			case "FillMemberPath":
				if (this.getFastItemsSource() != null)
				{
					this.getFastItemsSource().deregisterColumn(this.getFillColumn());
					setFillColumn(this.registerDoubleColumn(this.getFillMemberPath()));
					drawLegend();
				}
				break;
			case "LabelMemberPath":
				if (this.getFastItemsSource() != null)
				{
					this.getFastItemsSource().deregisterColumn(this.getLabelColumn());
					setLabelColumn(this.registerObjectColumn(this.getLabelMemberPath()));
					drawLegend();
				}
				break;
			// Items are cleared from the old legend, which is in oldValue, before drawLegend
			// renders into the new one.
			case "ActualLegend":
				ItemLegendImplementation legend = (ItemLegendImplementation)Caster.dynamicCast(oldValue, ItemLegendImplementation.class);
				if (legend != null)
				{
					legend.clearLegendItems(this);
				}
				drawLegend();
				break;
		}
	}

	/**
	 * Converts the raw radius values in actualRadiusColumn, in place, into marker sizes. It uses
	 * the radius column's overall minimum and maximum together with the scale's size range, then
	 * applies marker i's size from entry i. The marker list and the radius list must therefore be
	 * index-aligned, and the radius list must be at least as long as the marker list.
	 */
	public void sizeBubbles(List__1<Marker> actualMarkers, DoubleList actualRadiusColumn, Rect viewportRect, boolean isThumbnail)
	{
		double min = getRadiusColumn().getMinimum();
		double max = getRadiusColumn().getMaximum();
		double smallSize;
		double largeSize;
		int logBase;
		if (getRadiusScale() != null)
		{
			smallSize = getRadiusScale().getMinimumValue();
			largeSize = getRadiusScale().getMaximumValue();
			logBase = getRadiusScale().getLogarithmBase();

			// Adds this series to the scale's series list once, so the scale knows which series
			// use it.
			if (!getRadiusScale().getSeries().contains(this))
			{
				getRadiusScale().getSeries().add(this);
			}
			if (getRadiusScale().getIsLogarithmic())
			{
				for (int i = 0; i < actualRadiusColumn.getCount(); i++)
				{
					actualRadiusColumn.inner[i] = getLogarithmicSize(min, max, smallSize, largeSize, logBase, actualRadiusColumn.inner[i]);
				}
			}
			else
			{
				for (int i = 0; i < actualRadiusColumn.getCount(); i++)
				{
					actualRadiusColumn.inner[i] = getLinearSize(min, max, smallSize, largeSize, actualRadiusColumn.inner[i]);
				}
			}
		}
		// Thumbnail sizes are multiplied by the thumbnail width over the full width. For example,
		// a 100 wide thumbnail of a 400 wide viewport gives 0.25, so a size of 20 becomes 5. If
		// neither the view nor the viewer has a non-empty viewport, the full width is the
		// thumbnail's own and the scale is 1.
		if (isThumbnail)
		{
			//Scale bubbles by the thumbnail width relative to the full viewport width
			double scale;
			double fullWidth = viewportRect._width;
			if (!getView().getViewport().getIsEmpty())
				fullWidth = getView().getViewport()._width;
			else if (getSeriesViewer() != null && !getSeriesViewer().getViewportRect().getIsEmpty())
				fullWidth = getSeriesViewer().getViewportRect()._width;

			scale = viewportRect._width / fullWidth;
			for (int i = 0; i < actualRadiusColumn.getCount(); i++)
			{
				actualRadiusColumn.inner[i] = actualRadiusColumn.inner[i] * scale;
			}
		}

		Marker marker;
		for (int i = 0; i < actualMarkers.getCount(); i++)
		{
			marker = actualMarkers.inner[i];
			// Negative sizes are clamped to zero. Width and height get the same value, so bubbles
			// stay round.
			marker.setWidth(Math.max(0, actualRadiusColumn.inner[i]));
			marker.setHeight(Math.max(0, actualRadiusColumn.inner[i]));
		}
	}

	/**
	 * Assigns each marker's brush through its DataContext, or clears all brushes on this view and
	 * any bubble thumbnail view. Brushes are cleared when there is no fill scale, the scale is not
	 * ready, or a value brush scale has a null fill path. An empty path is not null and so does
	 * not clear.
	 */
	public void setMarkerColors(List__1<Marker> actualMarkers)
	{
		if (getFillScale() != null && !getFillScale().getSeries().contains(this))
		{
			getFillScale().getSeries().add(this);
		}
		CustomPaletteBrushScaleImplementation customPaletteColorAxis = (CustomPaletteBrushScaleImplementation)Caster.dynamicCast(getFillScale(), CustomPaletteBrushScaleImplementation.class);
		ValueBrushScaleImplementation valueBrushScale = (ValueBrushScaleImplementation)Caster.dynamicCast(getFillScale(), ValueBrushScaleImplementation.class);
		BrushScaleImplementation brushScale = getFillScale();

		boolean clearMarkerBrushes = getFillScale() == null || !getFillScale().getIsReady() || (valueBrushScale != null && getFillMemberPath() == null);

		if (clearMarkerBrushes)
		{
			getBubbleView().clearMarkerBrushes();

			BubbleSeriesView bubbleThumbnailView = (BubbleSeriesView)Caster.dynamicCast(this.getThumbnailView(), BubbleSeriesView.class);
			if (bubbleThumbnailView != null)
			{
				bubbleThumbnailView.clearMarkerBrushes();
			}
		}
		else
		{

			Marker marker;
			DataContext markerContext;
			Brush brush;
			int markerIndex;
			int markerCount = actualMarkers.getCount();
			IFastItemsSource fastItemsSource = getFastItemsSource();
			for (int i = 0; i < markerCount; i++)
			{
				marker = actualMarkers.inner[i];
				markerContext = (DataContext)Caster.dynamicCast(marker.getContent(), DataContext.class);
				if (markerContext != null)
				{
					brush = null;
					// The index comes from looking up the marker's item in the source. With
					// duplicate items the marker takes the brush of the item's first index.
					markerIndex = fastItemsSource.indexOf(markerContext.getItem());
					// The custom palette is checked before the value scale here, while
					// createLegendItems checks the value scale first. This matters only for a
					// scale that is both types.
					if (customPaletteColorAxis != null)
					{
						brush = customPaletteColorAxis.getBrush(markerIndex, fastItemsSource.getCount());
					}
					else if (valueBrushScale != null)
					{
						brush = valueBrushScale.getBrushByIndex(markerIndex, getFillColumn());
					}
					else if (brushScale != null)
						brush = brushScale.getBrush(markerIndex);

					markerContext.setItemBrush(brush);
				}
			}
		}
	}
}
