/*
 * Plots each data item at an X and a Y value, kept as two double columns registered on the fast
 * items source by member path. Changes to the source, the paths or the axes arrive in
 * propertyUpdatedOverride. There the columns are registered again, or the series registers with
 * its axes; a column change resets the trend line, updates the axis ranges and re-renders.
 * renderSeriesOverride rotates three frames, and prepareFrame fills one with markers and a trend
 * line and refreshes the axis cache. renderFrame then draws it, and each transition progress step
 * draws the interpolated frame.
 */
package com.lorvotor.controls;

/**
 * Base of the series that plot each data item at an X and a Y value, read by member path and
 * scaled on a numeric X and Y axis. A render prepares a frame (markers, trend line, and what
 * subclasses add) and draws it, animating from the previous frame when asked to.
 */
public abstract class ScatterBaseImplementation extends MarkerSeriesImplementation
{
	public static final String XAxisPropertyName = "XAxis";
	public static final String YAxisPropertyName = "YAxis";
	public static final String XMemberPathPropertyName = "XMemberPath";
	public static final String YMemberPathPropertyName = "YMemberPath";
	public static final String XColumnPropertyName = "XColumn";
	public static final String YColumnPropertyName = "YColumn";

	/**
	 * Each property registers with a name, a value type, an owner and a default; both axes start
	 * null, so validateSeries fails until both are set.
	 */
	public static DependencyProperty xAxisProperty = register(XAxisPropertyName, NumericXAxisImplementation.class, ScatterBaseImplementation.class, null);
	public static DependencyProperty yAxisProperty = register(YAxisPropertyName, NumericYAxisImplementation.class, ScatterBaseImplementation.class, null);
	public static DependencyProperty xMemberPathProperty = register(XMemberPathPropertyName, String.class, ScatterBaseImplementation.class, null);
	public static DependencyProperty yMemberPathProperty = register(YMemberPathPropertyName, String.class, ScatterBaseImplementation.class, null);
	/**
	 * The trend line is off (NONE) by default, with a default period of 7.
	 */
	public static DependencyProperty trendLineTypeProperty = register(TrendLineManagerBase__1.TrendLineTypePropertyName, TrendLineType.class, ScatterBaseImplementation.class, TrendLineType.NONE);
	public static DependencyProperty trendLinePeriodProperty = register(TrendLineManagerBase__1.TrendLinePeriodPropertyName, Integer.class, ScatterBaseImplementation.class, 7);

	/**
	 * The frame last drawn before the current animation, the frame being animated to, and the
	 * frame on screen while animating. Subclasses create them.
	 */
	protected ScatterFrame previousFrame;
	protected ScatterFrame currentFrame;
	/**
	 * The transition progress case dereferences all three frames, so a subclass must create them
	 * before an animated render.
	 */
	protected ScatterFrame transitionFrame;

	/**
	 * Replaced only through setXColumn and setYColumn, so every swap is announced.
	 */
	private IFastItemColumn__1<Double> _xColumn;
	private IFastItemColumn__1<Double> _yColumn;
	/**
	 * Replaced by a new cache object on each prepareFrame, even when there are no items to draw.
	 */
	private ScatterAxisInfoCache _axisInfoCache;
	private DataTemplate _discreteLegendItemTemplate;

	public ScatterBaseView getScatterView()
	{
		// The cast fails with ClassCastException if the view is not a ScatterBaseView.
		return (ScatterBaseView)this.getView();
	}

	@Override
	public boolean getIsScatter()
	{
		return true;
	}

	// region properties

	public NumericXAxisImplementation setXAxis(NumericXAxisImplementation value)
	{
		// The XAxisPropertyName case of propertyUpdatedOverride is where the series leaves the old
		// axis and registers with the new one.
		this.setValue(xAxisProperty, value);
		return value;
	}
	public NumericXAxisImplementation getXAxis()
	{
		return (NumericXAxisImplementation)this.getValue(xAxisProperty);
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

	public String setXMemberPath(String value)
	{
		this.setValue(xMemberPathProperty, value);
		return value;
	}
	public String getXMemberPath()
	{
		return (String)this.getValue(xMemberPathProperty);
	}

	public String setYMemberPath(String value)
	{
		this.setValue(yMemberPathProperty, value);
		return value;
	}
	public String getYMemberPath()
	{
		return (String)this.getValue(yMemberPathProperty);
	}

	public TrendLineType setTrendLineType(TrendLineType value)
	{
		this.setValue(trendLineTypeProperty, value);
		return value;
	}
	public TrendLineType getTrendLineType()
	{
		return (TrendLineType)this.getValue(trendLineTypeProperty);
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

	private IFastItemColumn__1<Double> setXColumn(IFastItemColumn__1<Double> value)
	{
		IFastItemColumn__1<Double> old = _xColumn;
		_xColumn = value;
		// Compares references, so a new column for the same path still raises the event. The
		// XColumnPropertyName case then resets the trend line, updates the ranges and re-renders.
		if (old != value)
		{
			this.raisePropertyChanged(XColumnPropertyName, old, value);
		}
		return value;
	}
	/**
	 * The X values of the items, read by XMemberPath.
	 */
	public IFastItemColumn__1<Double> getXColumn()
	{
		return _xColumn;
	}

	private IFastItemColumn__1<Double> setYColumn(IFastItemColumn__1<Double> value)
	{
		IFastItemColumn__1<Double> old = _yColumn;
		_yColumn = value;
		if (old != value)
		{
			this.raisePropertyChanged(YColumnPropertyName, old, value);
		}
		return value;
	}
	public IFastItemColumn__1<Double> getYColumn()
	{
		return _yColumn;
	}

	public ScatterAxisInfoCache setAxisInfoCache(ScatterAxisInfoCache value)
	{
		_axisInfoCache = value;
		return value;
	}
	/**
	 * The axes the last frame was prepared with.
	 */
	public ScatterAxisInfoCache getAxisInfoCache()
	{
		return _axisInfoCache;
	}

	/**
	 * The template of the legend items made per data item: the item's badge and label.
	 */
	public DataTemplate getDiscreteLegendItemTemplate()
	{
		// Built once, on the first call, and reused after that; render and measure both pass to
		// the LegendTemplates defaults.
		if (_discreteLegendItemTemplate == null)
		{
			_discreteLegendItemTemplate = new DataTemplate();
			_discreteLegendItemTemplate.setRender(new DataTemplateRenderHandler()
			{
				@Override
				public void invoke(DataTemplateRenderInfo info)
				{
					LegendTemplates.defaultDiscreteLegendItemRender(info);
				}
			});
			_discreteLegendItemTemplate.setMeasure(new DataTemplateMeasureHandler()
			{
				@Override
				public void invoke(DataTemplateMeasureInfo info)
				{
					LegendTemplates.defaultDiscreteLegendItemMeasure(info);
				}
			});
		}
		return _discreteLegendItemTemplate;
	}

	// endregion

	/**
	 * The range of the X values for the X axis, of the Y values for the Y axis; null for another
	 * axis or without values.
	 */
	public AxisRange getRange(AxisImplementation axis)
	{
		// Matches the axis by reference, and the X test runs first. For example, when the axis is
		// the Y axis and the Y values run from 2 to 9, the result is AxisRange(2, 9).
		IFastItemColumn__1<Double> column = axis != null && axis == this.getXAxis() ? this.getXColumn() : axis != null && axis == this.getYAxis() ? this.getYColumn() : null;
		// An empty column gives null instead of asking getMinimum and getMaximum for a range of no
		// values.
		if (column == null || column.getCount() == 0)
		{
			return null;
		}
		return new AxisRange(column.getMinimum(), column.getMaximum());
	}

	@Override
	protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)
	{
		// The base class handles the change before this series reacts to the same property.
		super.propertyUpdatedOverride(sender, propertyName, oldValue, newValue);
		// A switch on a null String would throw NullPointerException, so null becomes "". No case
		// matches "", so a null name goes to the trend line manager in the default case.
		switch (propertyName == null ? "" : propertyName)
		{
			case FastItemsSourcePropertyName:
				// The old source's columns are deregistered before the fields are cleared. Each
				// setXColumn or setYColumn call with a different column goes through the column
				// case below, so swapping the source can re-render more than once.
				if (oldValue != null)
				{
					((IFastItemsSource)oldValue).deregisterColumn(this.getXColumn());
					((IFastItemsSource)oldValue).deregisterColumn(this.getYColumn());
					this.setXColumn(null);
					this.setYColumn(null);
				}
				if (newValue != null)
				{
					this.setXColumn(this.registerDoubleColumn(this.getXMemberPath()));
					this.setYColumn(this.registerDoubleColumn(this.getYMemberPath()));
				}
				break;
			case XMemberPathPropertyName:
				// Without a source there is nothing to register; the new path is read when a
				// source arrives, in the FastItemsSource case.
				if (this.getFastItemsSource() != null)
				{
					this.getFastItemsSource().deregisterColumn(this.getXColumn());
					this.setXColumn(this.registerDoubleColumn(this.getXMemberPath()));
				}
				break;
			case YMemberPathPropertyName:
				if (this.getFastItemsSource() != null)
				{
					this.getFastItemsSource().deregisterColumn(this.getYColumn());
					this.setYColumn(this.registerDoubleColumn(this.getYMemberPath()));
				}
				break;
			case XAxisPropertyName:
			case YAxisPropertyName:
				// Setting the same axis again is ignored, so the series is not registered with it
				// twice.
				if (oldValue != newValue)
				{
					if (oldValue != null)
					{
						((AxisImplementation)oldValue).deregisterSeries(this);
					}
					if (newValue != null)
					{
						((AxisImplementation)newValue).registerSeries(this);
					}
					// An axis switch is drawn at once, without animation.
					this.renderSeries(false);
					this.notifyThumbnailAppearanceChanged();
				}
				break;
			case XColumnPropertyName:
			case YColumnPropertyName:
				// The trend line fitted to the old values is reset before the ranges and the
				// render read the new column.
				this.getScatterView().getTrendLineManager().reset();
				this.updateAxisRanges();
				this.renderSeries(false);
				this.notifyThumbnailDataChanged();
				break;
			case TransitionProgressPropertyName:
				// Fills transitionFrame from previousFrame and currentFrame at the progress,
				// narrowed from double to float. It is drawn only when clearAndAbortIfInvalid
				// returns false.
				this.transitionFrame.interpolate((float)this.getTransitionProgress(), this.previousFrame, this.currentFrame);
				if (!this.clearAndAbortIfInvalid(this.getView()))
				{
					this.renderFrame(this.transitionFrame, this.getScatterView());
				}
				break;
			default:
				// Any other property goes to the trend line manager, and the series is redrawn
				// only when the manager returns true.
				if (this.getScatterView().getTrendLineManager().propertyUpdated(sender, propertyName, oldValue, newValue))
				{
					this.renderSeries(false);
				}
				break;
		}
	}

	/**
	 * Tells both axes that the data range may have changed.
	 */
	private void updateAxisRanges()
	{
		if (this.getXAxis() != null)
		{
			this.getXAxis().updateRange();
		}
		if (this.getYAxis() != null)
		{
			this.getYAxis().updateRange();
		}
	}

	/**
	 * A changed item matters only when no property is named or the X or Y path is.
	 */
	@Override
	protected boolean mustReact(String propertyName, FastItemsSourceEventAction action)
	{
		// Adds, removes and resets always count, and so does a CHANGE with no property name. With
		// paths "Price" and "Qty", a CHANGE to "Label" is ignored. propertyName is not null by the
		// time equals runs, so null member paths just fail the match.
		return action != FastItemsSourceEventAction.CHANGE || propertyName == null || propertyName.equals(this.getXMemberPath()) || propertyName.equals(this.getYMemberPath());
	}

	@Override
	protected void dataUpdatedOverride(FastItemsSourceEventAction action, int position, int count, String propertyName)
	{
		// The trend line and the axis ranges are updated before the base class handles the data
		// change.
		this.getScatterView().getTrendLineManager().dataUpdated(action, position, count, propertyName);
		this.updateAxisRanges();
		super.dataUpdatedOverride(action, position, count, propertyName);
	}

	/**
	 * Also needs both axes and both columns.
	 */
	@Override
	public boolean validateSeries(Rect viewportRect, Rect windowRect, SeriesView view)
	{
		// The checks short-circuit left to right, with the base class check first.
		return super.validateSeries(viewportRect, windowRect, view) && this.getFastItemsSource() != null && this.getXAxis() != null && this.getYAxis() != null && this.getXColumn() != null && this.getYColumn() != null;
	}

	/**
	 * Rotates the three frames as an animation needs: the frame on screen becomes the start, and
	 * the current frame is prepared anew as the end.
	 */
	@Override
	public void renderSeriesOverride(boolean animate)
	{
		super.renderSeriesOverride(animate);
		if (this.clearAndAbortIfInvalid(this.getView()))
		{
			return;
		}
		// When getSkipPrepare is true the animated branch is never taken, and the current frame is
		// drawn as it stands.
		if (this.shouldAnimate(animate) && !this.getSkipPrepare())
		{
			ScatterFrame previous = this.previousFrame;
			// During an animation, the frame on screen (transitionFrame) becomes the start and the
			// old previousFrame becomes the new transition frame. Otherwise the finished
			// currentFrame becomes the start, and the old previousFrame is reused to hold the new
			// end. No frame object is allocated in either case.
			if (this.animationActive())
			{
				this.previousFrame = this.transitionFrame;
				this.transitionFrame = previous;
			}
			else
			{
				this.previousFrame = this.currentFrame;
				this.currentFrame = previous;
			}
			this.prepareFrame(this.currentFrame, this.getScatterView());
			this.startAnimation();
		}
		else
		{
			if (!this.getSkipPrepare())
			{
				this.prepareFrame(this.currentFrame, this.getScatterView());
			}
			this.renderFrame(this.currentFrame, this.getScatterView());
		}
	}

	/**
	 * Caches the axes, chooses the markers and prepares the trend line, between the X values at
	 * the viewport's edges.
	 */
	public void prepareFrame(ScatterFrame frame, ScatterBaseView view)
	{
		// Clearing first means an early return leaves an empty frame, not stale markers or trend
		// points.
		frame.getMarkers().clear();
		frame.getTrendLine().clear();
		// Only items that have both values count: with 10 X values and 8 Y values, count is 8.
		int count = Math.min(this.getXColumn() != null ? this.getXColumn().getCount() : 0, this.getYColumn() != null ? this.getYColumn().getCount() : 0);
		final Rect windowRect = view.getWindowRect();
		final Rect viewportRect = view.getViewport();

		// The cache is stored before the empty check, so marker locations use these axes even with
		// no items. Both axes are dereferenced here, so the caller must have set them.
		ScatterAxisInfoCache axisInfoCache = new ScatterAxisInfoCache();
		axisInfoCache.setXAxis(this.getXAxis());
		axisInfoCache.setYAxis(this.getYAxis());
		axisInfoCache.setXAxisIsInverted(this.getXAxis().getIsInverted());
		axisInfoCache.setYAxisIsInverted(this.getYAxis().getIsInverted());
		axisInfoCache.setFastItemsSource(this.getFastItemsSource());
		this.setAxisInfoCache(axisInfoCache);
		if (count < 1)
		{
			return;
		}

		// Without a marker template no markers are chosen, but the trend line is still prepared.
		if (this.getActualMarkerTemplate() != null)
		{
			view.getMarkerManager().winnowMarkers(frame.getMarkers(), this.getMaximumMarkers(), windowRect, viewportRect, this.getResolution());
		}

		// Each axis gets its own params because their inversion can differ; the window and the
		// viewport are shared.
		final ScalerParamsImplementation xParams = new ScalerParamsImplementation(windowRect, viewportRect, axisInfoCache.getXAxisIsInverted());
		final ScalerParamsImplementation yParams = new ScalerParamsImplementation(windowRect, viewportRect, axisInfoCache.getYAxisIsInverted());
		// The clipper writes into the frame's trend line, clipped to the viewport.
		Clipper clipper = new Clipper(viewportRect, false);
		clipper.setTarget(frame.getTrendLine());
		TrendResolutionParams trendParams = new TrendResolutionParams();
		trendParams.setResolution(this.getResolution());
		trendParams.setViewport(viewportRect);
		trendParams.setWindow(windowRect);
		// The scaling callbacks read getXAxis and getYAxis each time they run. The last two
		// arguments are the X values at the viewport's left and right pixel edges, so the line
		// spans only the visible X range.
		view.getTrendLineManager().prepareLine(frame.getTrendLine(), this.getTrendLineType(), this.getXColumn(), this.getYColumn(), this.getTrendLinePeriod(),
			new Func__2<Double, Double>()
			{
				public Double invoke(Double x)
				{
					return ScatterBaseImplementation.this.getXAxis().getScaledValue(x.doubleValue(), xParams);
				}
			},
			new Func__2<Double, Double>()
			{
				public Double invoke(Double y)
				{
					return ScatterBaseImplementation.this.getYAxis().getScaledValue(y.doubleValue(), yParams);
				}
			},
			trendParams,
			clipper,
			this.getXAxis().getUnscaledValue(viewportRect._left, xParams),
			this.getXAxis().getUnscaledValue(viewportRect._right, xParams));
	}

	/**
	 * Places the frame's markers and rasterizes its trend line.
	 */
	public void renderFrame(ScatterFrame frame, ScatterBaseView view)
	{
		// The markers are positioned first; renderMarkers marks the view dirty so they are drawn
		// in the next pass.
		view.getMarkerManager().render(frame.getMarkers(), this.getUseLightweightMarkers());
		view.renderMarkers();
		// Passes NaN for two bounds and the viewport's bottom and top for the other two.
		Clipper clipper = new Clipper(Double.NaN, view.getViewport()._bottom, Double.NaN, view.getViewport()._top, false);
		view.getTrendLineManager().rasterizeTrendLine(frame.getTrendLine(), clipper);
	}

	/**
	 * When the frame kept its line points by item, puts them in the frame's points, in item
	 * order.
	 */
	protected void prepLinePoints(ScatterFrame frame)
	{
		// Without line points the frame's points are left as they are, not cleared.
		if (frame.getLinePoints().getCount() == 0)
		{
			return;
		}
		frame.getPoints().clear();
		IEnumerator__1<OwnedPoint> en = frame.getLinePoints().getValues().getEnumerator();
		while (en.moveNext())
		{
			// Only each OwnedPoint's point is kept; its owner is dropped.
			frame.getPoints().add(en.getCurrent().getPoint());
		}
	}
}
