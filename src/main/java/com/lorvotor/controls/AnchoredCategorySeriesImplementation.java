/*
 * Model of a category series with one numeric value per item. The value column is registered on
 * the FastItemsSource under ValueMemberPath, and it is registered again whenever the source or the
 * path changes. A new column resets the trend line and updates the value axis range. renderFrame
 * pushes the frame's trend line and markers into the AnchoredCategorySeriesView captured in
 * onViewCreated, whose trend line manager also sees every property change first. Position queries
 * turn a world point into a fractional item index along the category axis, then read or
 * interpolate the value column around it.
 */
package com.lorvotor.controls;

/**
 * A category series with one value per item (ValueMemberPath), drawn against the value axis.
 * The values are registered as ValueColumn on the FastItemsSource.
 */
public abstract class AnchoredCategorySeriesImplementation extends CategorySeriesImplementation implements IHasCategoryTrendline, IHasSingleValueCategory
{
	public static final String ValueMemberPathPropertyName = "ValueMemberPath";
	public static final String ValueColumnPropertyName = "ValueColumn";

	public static DependencyProperty valueMemberPathProperty = register(ValueMemberPathPropertyName, String.class, AnchoredCategorySeriesImplementation.class, null);
	/**
	 * The trend line properties are registered under the names TrendLineManagerBase__1 defines; by
	 * default there is no trend line, with thickness 1.5, period 7 and z-index 1001.
	 */
	public static DependencyProperty trendLineTypeProperty = register(TrendLineManagerBase__1.TrendLineTypePropertyName, TrendLineType.class, AnchoredCategorySeriesImplementation.class, TrendLineType.NONE);
	public static DependencyProperty trendLineBrushProperty = register(TrendLineManagerBase__1.TrendLineBrushPropertyName, Brush.class, AnchoredCategorySeriesImplementation.class, null);
	public static DependencyProperty trendLineThicknessProperty = register(TrendLineManagerBase__1.TrendLineThicknessPropertyName, Double.class, AnchoredCategorySeriesImplementation.class, 1.5);
	public static DependencyProperty trendLinePeriodProperty = register(TrendLineManagerBase__1.TrendLinePeriodPropertyName, Integer.class, AnchoredCategorySeriesImplementation.class, 7);
	public static DependencyProperty trendLineZIndexProperty = register(TrendLineManagerBase__1.TrendLineZIndexPropertyName, Integer.class, AnchoredCategorySeriesImplementation.class, 1001);

	private AnchoredCategorySeriesView _anchoredView;

	@Override
	public void onViewCreated(SeriesView view)
	{
		super.onViewCreated(view);
		// The view must be an AnchoredCategorySeriesView; until this runs getAnchoredView is null,
		// and so are the trend line preparer and the manager it returns.
		_anchoredView = (AnchoredCategorySeriesView)view;
	}

	public AnchoredCategorySeriesView getAnchoredView()
	{
		return _anchoredView;
	}

	/**
	 * The stacked series this series is a fragment of; null for a series of its own.
	 */
	public StackedSeriesBaseImplementation getParentSeries()
	{
		return null;
	}

	/**
	 * The stacked fragment this series draws; null for a series of its own.
	 */
	public StackedFragmentSeriesImplementation getLogicalSeriesLink()
	{
		return null;
	}

	/**
	 * A fragment takes the palette index of its place in the parent's fragments.
	 */
	@Override
	public int getIndex()
	{
		StackedSeriesBaseImplementation parent = this.getParentSeries();
		// A fragment needs both a parent and a logical link to take the parent's fragment index;
		// in this base class both are null, so super.getIndex is used.
		return parent != null && this.getLogicalSeriesLink() != null ? parent.getFragmentSeriesIndex(this.getLogicalSeriesLink()) : super.getIndex();
	}

	// region values

	public String setValueMemberPath(String value)
	{
		this.setValue(valueMemberPathProperty, value);
		return value;
	}

	public String getValueMemberPath()
	{
		return (String)this.getValue(valueMemberPathProperty);
	}

	private IFastItemColumn__1<Double> _valueColumn;
	public IFastItemColumn__1<Double> setValueColumn(IFastItemColumn__1<Double> value)
	{
		IFastItemColumn__1<Double> oldValue = _valueColumn;
		_valueColumn = value;
		// An event is raised only when the column reference changes, and propertyUpdatedOverride
		// then handles it under ValueColumnPropertyName.
		if (oldValue != value)
		{
			this.raisePropertyChanged(ValueColumnPropertyName, oldValue, value);
		}
		return value;
	}

	public IFastItemColumn__1<Double> getValueColumn()
	{
		return _valueColumn;
	}

	public IList__1<Double> getCategoryValueColumn()
	{
		return this.getValueColumn();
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

	public int setTrendLineZIndex(int value)
	{
		this.setValue(trendLineZIndexProperty, value);
		return value;
	}

	public int getTrendLineZIndex()
	{
		return (Integer)this.getValue(trendLineZIndexProperty);
	}

	public IPreparesCategoryTrendline getTrendlinePreparer()
	{
		return this.getAnchoredView().getTrendLineManager();
	}

	// endregion

	// region rendering

	private CategoryLineRasterizer _lineRasterizer = new CategoryLineRasterizer();
	public CategoryLineRasterizer getLineRasterizer()
	{
		return _lineRasterizer;
	}

	/**
	 * Clips lines to the viewport widened by the line thickness, on the sides the buckets from 0
	 * to endIndex reach past.
	 */
	public Clipper getLineClipper(List__1<float[]> buckets, int endIndex, Rect viewportRect, Rect windowRect)
	{
		// The line thickness widens the viewport so a thick line is not cut at the edge. Example:
		// viewport 0 to 400 with thickness 2 gives clip bounds of -2 and 402.
		double margin = this.getThickness();
		double left = viewportRect._left - margin;
		double right = viewportRect._right + margin;
		// Each bucket's first float is its x. A side is clipped only when the first or last bucket
		// lies past it, and NaN leaves that side open; an endIndex below 0 clips neither side.
		boolean clipLeft = endIndex >= 0 && buckets.inner[0][0] < left;
		boolean clipRight = endIndex >= 0 && buckets.inner[endIndex][0] > right;
		return new Clipper(clipLeft ? left : Double.NaN, viewportRect._bottom + margin, clipRight ? right : Double.NaN, viewportRect._top - margin, false);
	}

	/**
	 * The pixel position of value 0 on the value axis; 0 without rects or value axis.
	 */
	public double getWorldZeroValue(CategorySeriesView view)
	{
		IScaler scaler = this.getYScaler();
		Rect windowRect = view.getWindowRect();
		Rect viewportRect = view.getViewport();
		// With no value scaler or an empty window or viewport there is no pixel mapping, so 0 is
		// returned.
		if (scaler == null || windowRect.getIsEmpty() || viewportRect.getIsEmpty())
		{
			return 0;
		}
		return scaler.getScaledValue(0, new ScalerParamsImplementation(windowRect, viewportRect, scaler.getIsInverted()));
	}

	/**
	 * Puts the frame's trend line and markers into the view.
	 */
	@Override
	public void renderFrame(CategoryFrame frame, CategorySeriesView view)
	{
		super.renderFrame(frame, view);
		CategoryTrendLineManagerBase trendLineManager = ((AnchoredCategorySeriesView)view).getTrendLineManager();
		// Setting the type to NONE also clears points drawn earlier, so a trend line that is
		// switched off disappears instead of staying stale.
		if (this.getTrendLineType() == TrendLineType.NONE)
		{
			trendLineManager.clearPoints();
		}
		else
		{
			trendLineManager.rasterizeTrendLine(frame.trend);
		}
		// Markers are drawn after the trend line, into the view's marker collection.
		CategoryMarkerManager.rasterizeMarkers(this, frame.markers, view.getMarkers(), this.getUseLightweightMarkers());
	}

	@Override
	public void clearRendering(boolean wipeClean, SeriesView view)
	{
		super.clearRendering(wipeClean, view);
		((AnchoredCategorySeriesView)view).getTrendLineManager().clearPoints();
	}

	@Override
	public boolean validateSeries(Rect viewportRect, Rect windowRect, SeriesView view)
	{
		// A series with no value column, or an empty one, is treated as invalid and does not
		// render.
		return super.validateSeries(viewportRect, windowRect, view) && this.getValueColumn() != null && this.getValueColumn().getCount() > 0;
	}

	/**
	 * Item positions along the category axis, values along the value axis.
	 */
	@Override
	public AxisRange getRange(AxisImplementation axis)
	{
		if (axis == null || this.getFastItemsSource() == null)
		{
			return null;
		}
		if (axis == this.getCategoryAxis())
		{
			// Items sit at whole positions, so 10 items span 0 to 9 on the category axis.
			return new AxisRange(0.0, this.getFastItemsSource().getCount() - 1.0);
		}
		if (axis == this.getValueAxis() && this.getValueColumn() != null && this.getValueColumn().getCount() > 0)
		{
			// The value axis gets the column's own minimum and maximum, and only when the column
			// has items.
			return new AxisRange(this.getValueColumn().getMinimum(), this.getValueColumn().getMaximum());
		}
		return null;
	}

	// endregion

	// region world positions

	private ScalerParamsImplementation scalerParams(AxisImplementation axis)
	{
		return new ScalerParamsImplementation(this.getView().getWindowRect(), this.getView().getViewport(), axis.getIsInverted());
	}

	/**
	 * The fractional item position under the world point, along the category axis.
	 */
	@Override
	public double getExactItemIndex(Point world)
	{
		CategoryAxisBaseImplementation axis = this.getCategoryAxis();
		Rect windowRect = this.getView().getWindowRect();
		Rect viewportRect = this.getView().getViewport();
		if (axis == null || windowRect.getIsEmpty() || viewportRect.getIsEmpty())
		{
			return Double.NaN;
		}
		Point pixel = this.fromWorldPosition(world);
		// A vertical category axis reads the pixel's y, any other reads its x; the offset is taken
		// off before unscaling into an item position.
		return axis.getUnscaledValue((axis.getIsVertical() ? pixel.getY() : pixel.getX()) - this.getOffsetValue(), this.scalerParams(axis));
	}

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

	private boolean isKnown(int index)
	{
		// A NaN value marks an item as unknown, and the skipUnknowns searches step over such
		// items.
		return !Double.isNaN(this.getValueColumn().getItem(index));
	}

	/**
	 * The item at or before the point; with skipUnknowns the nearest such item with a value.
	 */
	@Override
	public int getPreviousOrExactIndex(Point world, boolean skipUnknowns)
	{
		double exact = this.getExactItemIndex(world);
		if (Double.isNaN(exact) || this.getValueColumn() == null || exact < 0)
		{
			return -1;
		}
		// Example: exact 3.7 floors to item 3; with 3 items, exact 5.2 clamps to item 2, so a
		// point past the end gives the last item.
		int index = (int)Math.min(Math.floor(exact), this.getValueColumn().getCount() - 1);
		// Stepping back over NaN items can run below 0, and -1 then means no known item lies at or
		// before the point.
		while (skipUnknowns && index >= 0 && !this.isKnown(index))
		{
			index--;
		}
		return index;
	}

	@Override
	public int getNextOrExactIndex(Point world, boolean skipUnknowns)
	{
		double exact = this.getExactItemIndex(world);
		if (Double.isNaN(exact) || this.getValueColumn() == null || exact > this.getValueColumn().getCount() - 1)
		{
			return -1;
		}
		// Example: exact 3.2 rounds up to item 4; exact -0.5 is raised to item 0, so a point
		// before the start gives the first item.
		int index = (int)Math.max(Math.ceil(exact), 0);
		while (skipUnknowns && index < this.getValueColumn().getCount() && !this.isKnown(index))
		{
			index++;
		}
		// Stepping forward over NaN items can run off the end, which also gives -1.
		return index < this.getValueColumn().getCount() ? index : -1;
	}

	/**
	 * The value at the point: interpolated between the items on either side, or that of the
	 * nearer one.
	 */
	@Override
	public double getSeriesValue(Point world, boolean useInterpolation, boolean skipUnknowns)
	{
		int previous = this.getPreviousOrExactIndex(world, skipUnknowns);
		int next = this.getNextOrExactIndex(world, skipUnknowns);
		if (previous < 0 && next < 0)
		{
			return Double.NaN;
		}
		if (previous < 0 || next < 0 || previous == next)
		{
			// When only one side exists, or the point falls exactly on an item, that item's value
			// is returned unblended.
			return this.getValueColumn().getItem(previous < 0 ? next : previous);
		}
		double exact = this.getExactItemIndex(world);
		// Example: previous item 3 holds 10 and next item 4 holds 20, with exact 3.25; p is 0.25,
		// so the result is 12.5 with interpolation, and 10 without it because p is below 0.5.
		double p = (exact - previous) / (next - previous);
		if (!useInterpolation)
		{
			return this.getValueColumn().getItem(p < 0.5 ? previous : next);
		}
		return this.getValueColumn().getItem(previous) * (1 - p) + this.getValueColumn().getItem(next) * p;
	}

	/**
	 * The pixel point of the value at the world point, on the category position of the point.
	 */
	@Override
	public Point getSeriesValuePosition(Point world, boolean useInterpolation, boolean skipUnknowns)
	{
		double value = this.getSeriesValue(world, useInterpolation, skipUnknowns);
		IScaler valueScaler = this.getYScaler();
		if (Double.isNaN(value) || valueScaler == null)
		{
			return new Point(Double.NaN, Double.NaN);
		}
		Point pixel = this.fromWorldPosition(world);
		double valuePixel = valueScaler.getScaledValue(value, new ScalerParamsImplementation(this.getView().getWindowRect(), this.getView().getViewport(), valueScaler.getIsInverted()));
		// On a vertical series the value axis runs horizontally, so the value pixel becomes x and
		// the point's own y is kept.
		return this.getIsVertical() ? new Point(valuePixel, pixel.getY()) : new Point(pixel.getX(), valuePixel);
	}

	/**
	 * Centres the window on the item along the category axis.
	 */
	@Override
	public boolean scrollIntoView(Object item)
	{
		int index = this.getFastItemsSource() != null ? this.getFastItemsSource().indexOf(item) : -1;
		CategoryAxisBaseImplementation axis = this.getCategoryAxis();
		if (index < 0 || axis == null || this.getSeriesViewer() == null)
		{
			// An item found in the source still returns true when there is no axis or viewer to
			// scroll.
			return index >= 0;
		}
		Rect unit = new Rect(0, 0, 1, 1);
		// Scaling through a unit rect gives the item's centre as a fraction of the whole axis.
		// Example: centre 0.6 with a window 0.2 wide puts the window at 0.5 to 0.7.
		double center = axis.getScaledValue(index, new ScalerParamsImplementation(unit, unit, axis.getIsInverted()));
		Rect windowRect = this.getSeriesViewer().getActualWindowRect();
		if (axis.getIsVertical())
		{
			windowRect.setY(center - 0.5 * windowRect._height);
		}
		else
		{
			windowRect.setX(center - 0.5 * windowRect._width);
		}
		if (this.getSyncLink() != null)
		{
			// With a sync link the new window goes through the link, so the viewers synchronised
			// with this one move together.
			this.getSyncLink().windowNotify(this.getSeriesViewer(), windowRect);
		}
		else
		{
			this.getSeriesViewer().setWindowRect(windowRect);
		}
		return true;
	}

	// endregion

	@Override
	protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)
	{
		super.propertyUpdatedOverride(sender, propertyName, oldValue, newValue);
		// The trend line manager sees every property change first; when it returns true the series
		// is rendered again without animation.
		if (this.getAnchoredView() != null && this.getAnchoredView().getTrendLineManager().propertyUpdated(sender, propertyName, oldValue, newValue))
		{
			this.renderSeries(false);
		}
		// A switch on a null String throws, so a null property name is mapped to the empty string,
		// which matches no case.
		switch (propertyName == null ? "" : propertyName)
		{
			case FastItemsSourcePropertyName:
				// The column is removed from the old source before a new one is registered on the
				// new source; a null new source leaves no column.
				if (oldValue != null)
				{
					((FastItemsSource)oldValue).deregisterColumn(this.getValueColumn());
				}
				this.setValueColumn(newValue != null ? this.registerDoubleColumn(this.getValueMemberPath()) : null);
				break;
			case ValueMemberPathPropertyName:
				// Without a source the path is only stored, and the column is registered later
				// when a source is set.
				if (this.getFastItemsSource() != null)
				{
					this.getFastItemsSource().deregisterColumn(this.getValueColumn());
					this.setValueColumn(this.registerDoubleColumn(this.getValueMemberPath()));
				}
				break;
			case ValueColumnPropertyName:
				// The trend line was computed from the old values, so it is reset before the axis
				// range is updated or the series is rendered again.
				this.getAnchoredView().getTrendLineManager().reset();
				if (!this.updateNumericAxisRange())
				{
					this.renderSeries(false);
				}
				break;
		}
	}
}
