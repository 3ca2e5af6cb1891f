/*
 * Draws a stacked bar chart: categories are indexed along the Y axis and stacked totals are scaled
 * along the X axis. It supplies axis ranges, maps world points to item indices, scrolls items into
 * view and validates its state before drawing. It draws each fragment series as rectangles from
 * the buckets in a CategoryFrame. Data and property updates recalculate buckets through the view's
 * bucket calculator, refit the X axis range and redraw when updateRange returns false. Changing
 * either corner radius pushes both radii to every series from getActualSeries before one redraw.
 */
package com.lorvotor.controls;

class StackedBarSeriesImplementation extends VerticalStackedSeriesBaseImplementation implements IIsCategoryBased,IBarSeries
{
	    /**
	     * Set by onViewCreated; getSeriesView and the bucket recalculations in
	     * propertyUpdatedOverride read it, so it is null until a view is created.
	     */
	    private StackedBarSeriesView _stackedBarView;
	    
	    public static final String RadiusXPropertyName = "RadiusX";
	    /**
	     * Default 2.0; the change callback forwards old and new values through
	     * raisePropertyChanged under RadiusXPropertyName, the name propertyUpdatedOverride
	     * switches on.
	     */
	    public static DependencyProperty  radiusXProperty = DependencyProperty.register(RadiusXPropertyName, Double.class, StackedBarSeriesImplementation.class, new PropertyMetadata(Double.valueOf(2.0), 
	    		new PropertyChangedCallback() { @Override public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e)
						{ ((StackedBarSeriesImplementation)Caster.dynamicCast(sender, StackedBarSeriesImplementation.class)).raisePropertyChanged(RadiusXPropertyName, e.getOldValue(), e.getNewValue());}}));
		public static final String RadiusYPropertyName = "RadiusY";
	    /**
	     * Same pattern as RadiusX, for the corner radius on the y-axis.
	     */
	    public static DependencyProperty  radiusYProperty = DependencyProperty.register(RadiusYPropertyName, Double.class, StackedBarSeriesImplementation.class, new PropertyMetadata(Double.valueOf(2.0), 
	    		new PropertyChangedCallback() { @Override public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e)
						{ ((StackedBarSeriesImplementation)Caster.dynamicCast(sender, StackedBarSeriesImplementation.class)).raisePropertyChanged(RadiusYPropertyName, e.getOldValue(), e.getNewValue());}}));
		
	public StackedBarSeriesImplementation() {
		this.setDefaultStyleKey(StackedBarSeriesImplementation.class);
	}
	/** 
	 Handles the ApplyTemplate event for the control
	 
	*/
	@Override
	public void onApplyTemplate() {
		super.onApplyTemplate();
		// Renders as soon as the template is applied, passing false as the property handlers do.
		this.renderSeries(false);
	}
	@Override
	protected SeriesView createView() {
	
		// onViewCreated casts the view it receives to StackedBarSeriesView, so the type created
		// here must match.
		return new StackedBarSeriesView(this);
	}
	public StackedBarSeriesView setStackedBarView(StackedBarSeriesView value) { return this._stackedBarView = value; }
	public StackedBarSeriesView getStackedBarView() { return this._stackedBarView; }
	@Override
	public void onViewCreated(SeriesView view)
	{
		super.onViewCreated(view);
		// Stores the view so that getSeriesView and getStackedBarView return it.
		this.setStackedBarView((StackedBarSeriesView)view);
	}
	/**
	 Gets or sets the radius of the bar's corner on the x-axis. The default value is 2.0
	*/
	public double setRadiusX(double value) { this.setValue(StackedBarSeriesImplementation.radiusXProperty, Double.valueOf(value)); return value; }
	public double getRadiusX() { return (double)(this.getValue(StackedBarSeriesImplementation.radiusXProperty)); }
	/**
	 Gets or sets the radius of the bar's corner on the y-axis. The default value is 2.0
	*/
	public double setRadiusY(double value) { this.setValue(StackedBarSeriesImplementation.radiusYProperty, Double.valueOf(value)); return value; }
	public double getRadiusY() { return (double)(this.getValue(StackedBarSeriesImplementation.radiusYProperty)); }
	@Override
	public CategorySeriesView getSeriesView() { return this.getStackedBarView(); }
	@Override
	public CategoryMode preferredCategoryMode(CategoryAxisBaseImplementation axis) 
	{
		// Categories on this series' axis use MODE2, which getMode2Index, getPreferredCategoryMode
		// and getCurrentCategoryMode all report.
		return CategoryMode.MODE2;
	}
	
	/** 
	 Returns the index of this series among the series of the chart that share its Y axis
	 and use CategoryMode.Mode2, or -1 if the series is not found.
	 
	*/
	@Override
	public int getMode2Index()
	{
		// Counts the IBarSeries that come before this one in the viewer's order, share its Y axis
		// and prefer MODE2. For example, two such series ahead of it give 2, and series after it
		// are never examined.
		int result = 0;
		IEnumerator__1<SeriesImplementation> en = this.getSeriesViewer().getSeries().getEnumerator();
		while (en.moveNext())
		{
			SeriesImplementation currentSeries = en.getCurrent();
			if (currentSeries == this)
				return result;
			IBarSeries currentCategorySeries = (IBarSeries)Caster.dynamicCast(currentSeries, IBarSeries.class);

			// count the bar series that use the same Y axis
			if (currentCategorySeries != null && 
				currentCategorySeries.getYAxis() == this.getYAxis() &&
				currentCategorySeries.getPreferredCategoryMode() == CategoryMode.MODE2)
			{
				result++;
			}
		}
		// this series was not found among the viewer's series
		Debug.doAssert(false, "CategorySeries.GetMode2Index failed to find series");
		// Reached only when this series is not in the viewer's series collection.
		return -1;
	}
	@Override
	public double getScaledWorldZeroValue()
	{
		Rect actualWindowRect;
		if (this.getSeriesViewer() != null)
		{
			actualWindowRect = this.getSeriesViewer().getActualWindowRect();
		}
		else
		{
			actualWindowRect = Rect.getEmpty();
		}
		Rect viewportRect = this.getView().getViewport();

		// The params may hold Rect.getEmpty() here, but they are used only after the emptiness
		// check below passes.
		ScalerParamsImplementation xParams = new ScalerParamsImplementation(
			actualWindowRect,
			viewportRect,
			this.getXAxis() != null && this.getXAxis().getIsInverted());

		double value = (double)0.0;

		if (actualWindowRect.getIsEmpty() || viewportRect.getIsEmpty() || this.getXAxis() == null)
			return value;

		// Values stack along X, so the zero line in pixels is the X axis reference value scaled
		// through the current window and viewport.
		return this.getXAxis().getScaledValue(this.getXAxis().getReferenceValue(), xParams);
	}
	@Override
	public double getUnscaledWorldZeroValue()
	{
		// Without an X axis the unscaled zero falls back to 0.0.
		return this.getXAxis() != null ? this.getXAxis().getReferenceValue() : 0.0;
	}
	@Override
	public AxisRange getRange(AxisImplementation axis)
	{
		AxisRange range = null;
		if (this.getItemsSource() != null)
		{
			// the Y axis holds the categories, the X axis the stacked values
			if (axis == this.getYAxis())
			{
				// Categories are indexed 0 to count - 1, so 5 items give the range 0 to 4.
				range = new AxisRange(0.0, this.getFastItemsSource().getCount() - 1.0);
			}
			else if (axis == this.getXAxis())
			{
				// prepareData runs first so that getMinimum and getMaximum are read after the data
				// is prepared.
				this.prepareData();
				range = new AxisRange(
					this.getMinimum(),
					this.getMaximum());
			}
		}
	
		return range;
	}
	
	@Override
	public boolean scrollIntoView(Object item)
	{
		int index;
		if (this.getFastItemsSource() != null)
			index = this.getFastItemsSource().indexOf(item);
		else
			index = -1;


		Rect windowRect;
		if (this.getSeriesViewer() != null)
		{
			windowRect = this.getSeriesViewer().getActualWindowRect();
		}
		else
		{
			windowRect = Rect.getEmpty();
		}
		Rect viewportRect = this.getView().getViewport();
		Rect unitRect = new Rect(0.0, 0.0, 1.0, 1.0);

		// Scaling through a unit window and viewport gives positions in the same normalized space
		// as the window rect, so they can be compared with it and assigned to it directly.
		ScalerParamsImplementation xParams = new ScalerParamsImplementation(unitRect, unitRect, this.getXAxis() != null && this.getXAxis().getIsInverted());
		ScalerParamsImplementation yParams = new ScalerParamsImplementation(unitRect, unitRect, this.getYAxis() != null && this.getYAxis().getIsInverted());

		double cy;
		if (index >= 0 && windowRect != null && viewportRect != null)
		{
			// scroll to the new category; values already in the interior of the
			// windowRect are shifted less

			if (this.getYAxis() != null)
			{
				cy = this.getYAxis().getScaledValue((double)index, yParams);

				// A category within 10% of the top edge is moved 40% of the height inward before
				// centring. With top 0.2, height 0.5 and cy 0.22, cy becomes 0.42 and the window Y
				// becomes 0.42 - 0.25 = 0.17.
				if (cy < windowRect._top + 0.1 * windowRect._height)
					cy += (double)(0.4) * windowRect._height;
				if (cy > windowRect._bottom - 0.1 * windowRect._height)
					cy -= (double)(0.4) * windowRect._height;

				windowRect.setY(cy - (double)(0.5) * windowRect._height);
			}

			if (this.getXAxis() != null &&
				this.getHighs() != null && index < this.getHighs().length)
			{
				double high = this.getXAxis().getScaledValue(this.getHighs()[index], xParams);
				double low = this.getXAxis().getScaledValue(this.getLows()[index], xParams);

				if (!Double.isNaN(high) && !Double.isNaN(low))
				{
					double width = Math.abs(low - high);
					// A bar wider than the window widens the window to the bar and aligns it with
					// the bar's smaller end. Otherwise the low end is nudged as for Y and the
					// window is centred on it.
					if (windowRect._width < width)
					{
						windowRect.setWidth(width);
						windowRect.setX(Math.min(low, high));
					}
					else
					{

						if (low < windowRect._left + 0.1 * windowRect._width)
							low += (double)(0.4) * windowRect._width;
						if (low > windowRect._right - 0.1 * windowRect._width)
							low -= (double)(0.4) * windowRect._width;

						windowRect.setX(low - (double)(0.5) * windowRect._width);
					}
				}
			}
			this.getSyncLink().windowNotify(this.getSeriesViewer(), windowRect);
		}
		// Returns true whenever the item is found, even if no axis was available to move the
		// window.
		return index >= 0;
	}
	@Override
	public boolean validateSeries(Rect viewportRect, Rect windowRect, SeriesView view)
	{
		boolean isValid = true;

		CategorySeriesView categoryView = (CategorySeriesView)view;

		// Equal actual minimum and maximum on the X axis also invalidate the series. Any failure
		// zeros bucketSize, which validateFragmentSeries then reads as no data.
		if (!view.hasSurface() || windowRect.getIsEmpty() ||
			viewportRect.getIsEmpty() || this.getYAxis() == null || this.getYAxis().getItemsSource() == null || this.getXAxis() == null ||
			this.getFastItemsSource() == null || this.getXAxis().getSeriesViewer() == null ||
			this.getYAxis().getSeriesViewer() == null || this.getXAxis().getActualMinimumValue() == this.getXAxis().getActualMaximumValue())
		{
			categoryView.getBucketCalculator().bucketSize = 0;
			isValid = false;
		}
		return isValid;
	}
	@Override
	protected void dataUpdatedOverride(FastItemsSourceEventAction action, int position, int count, String propertyName)
	{
		switch (action)
		{
			case RESET :
			case INSERT :
			case REMOVE :
				// Reset, insert and remove can change the number of items that bucketSize,
				// firstBucket and lastBucket are derived from, so only these actions recompute
				// them.
				this.getCategoryView().getBucketCalculator().calculateBuckets(this.getResolution());
				break;
	
			case REPLACE :
			case CHANGE :
				break;
		}
	
		// refresh the x axis range from the data:
		switch (action)
		{
			case RESET :
				if (this.getXAxis() != null)
				{
					// The series redraws itself only when updateRange returns false; a true result
					// causes no redraw here.
					if (!this.getXAxis().updateRange())
						this.renderSeries(true);
				}
				break;
			case INSERT :
				if (this.getXAxis() != null)
				{
					if (!this.getXAxis().updateRange())
						this.renderSeries(true);
				}
				break;
			case REMOVE :
				if (this.getXAxis() != null)
				{
					if (!this.getXAxis().updateRange())
						this.renderSeries(true);
				}
				break;
	
			case REPLACE :
				// A replace refits the range as a change does, and redraws only while buckets exist.
				if (this.getXAxis() != null && !this.getXAxis().updateRange() && this.getCategoryView().getBucketCalculator().bucketSize > 0)
					this.renderSeries(true);
				break;
			case CHANGE :
				if (this.getXAxis() != null)
				{
					if (!this.getXAxis().updateRange())
						this.renderSeries(true);
				}
				break;
		}
	}
	
	@Override
	public int getItemIndex(Point world)
	{
		
		Rect actualWindowRect;
		if (this.getSeriesViewer() != null)
		{
			actualWindowRect = this.getSeriesViewer().getActualWindowRect();
		}
		else
		{
			actualWindowRect = Rect.getEmpty();
		}
		Rect viewportRect = this.getView().getViewport();
	
		int rowIndex = -1;
	
		if (this.getYAxis() != null && !actualWindowRect.getIsEmpty() && !viewportRect.getIsEmpty())
		{
			// top and bottom are the category values at the viewport edges, and the point's
			// fraction down the window interpolates between them: top 0, bottom 10 and a point
			// halfway down give 5.
			double top = this.getYAxis().getUnscaledValue(viewportRect._top, actualWindowRect, viewportRect, this.getYAxis().getCategoryMode());
			double bottom = this.getYAxis().getUnscaledValue(viewportRect._bottom, actualWindowRect, viewportRect, this.getYAxis().getCategoryMode());
	
			double windowY = (world.getY() - actualWindowRect._top) / actualWindowRect._height;
			double bucket = top + (bottom - top) * windowY;
			// For any mode other than MODE0, half a category is subtracted before rounding, so 5.6
			// becomes 5.1 and rounds to 5.
			if (this.getYAxis().getCategoryMode() != CategoryMode.MODE0)
				bucket -= 0.5;
	
			// Not clamped: the index can be negative or past the item count, which getItem checks
			// before reading.
			int bucketNumber = (int)Math.round(bucket);
			rowIndex = bucketNumber;
		}
	
		return rowIndex;
	}
	@Override
	public Object getItem(Point world)
	{
		Object item = null;
		int index = this.getItemIndex(world);
		if (index >= 0 && this.getFastItemsSource() != null && index < this.getFastItemsSource().getCount() )
			item = this.getFastItemsSource().getItem(index);
		return item;
	}
	@Override
	public void updateAxisRanges()
	{
		if (this.getXAxis() != null)
			this.getXAxis().updateRange(true);
		if (this.getYAxis() != null)
			this.getYAxis().updateRange(true);
	}
	
	
	@Override
	public int getFragmentItemIndex(Point world)
	{
		return this.getItemIndex(world);
	}
	@Override
	public boolean validateFragmentSeries(
		AnchoredCategorySeriesImplementation series,
		Rect viewportRect,
		Rect windowRect,
		SeriesView view)
	{
		boolean isValid = true;


		// Unlike validateSeries, this omits the equal-minimum-and-maximum check and leaves
		// bucketSize unchanged.
		if (!view.hasSurface() || windowRect.getIsEmpty() ||
			viewportRect.getIsEmpty() || this.getYAxis() == null || this.getYAxis().getItemsSource() == null || this.getXAxis() == null ||
			this.getFastItemsSource() == null || this.getXAxis().getSeriesViewer() == null ||
			this.getYAxis().getSeriesViewer() == null)
		{
			isValid = false;
		}

		CategorySeriesView categoryView = (CategorySeriesView)view;

		// bucketSize is 0 when the series has no valid data, which also
		// clears the fragments if they had data previously
	
		if (series.getValueColumn() == null || series.getValueColumn().getCount() == 0 ||
			categoryView.getBucketCalculator().bucketSize < 1)
		{
			// An empty value column or a bucketSize below 1 also invalidates, which is how a
			// series that had data ends up with cleared fragments.
			isValid = false;
		}
		return isValid;
	}
	@Override
	public void renderFragment(
			AnchoredCategorySeriesImplementation series,
		CategoryFrame frame,
		CategorySeriesView view
		)
	{
		BarFragmentImplementation barSeries = (BarFragmentImplementation)Caster.dynamicCast(series, BarFragmentImplementation.class);
		ColumnFragmentView fragmentView = (ColumnFragmentView)Caster.dynamicCast(view, ColumnFragmentView.class);
		// Goes through validateSeries, so a failed check here also zeros the bucket size.
		if (!this.validateSeries(view.getViewport(), view.getWindowRect(), view) || barSeries == null || fragmentView == null)
			return;

		// groupWidth is the pixel height of one category slot on the Y axis, and every bar uses it
		// as its height.
		double groupWidth = this.getYAxis().getGroupSize(view.getWindowRect(), view.getViewport());

		if (Double.isNaN(groupWidth) || Double.isInfinite(groupWidth))
		{
			// no usable group size: hide all columns of the fragment
			barSeries.getColumnFragmentView().getColumns().setCount(0);
			// Returns before the bucket loop, so no bars are positioned for this frame.
			return;
		}

		int counter = 0;
		IEnumerator__1<float[]> bucketEn = frame.buckets.getEnumerator();
		while(bucketEn.moveNext())
		{
			float[] bucket = (float[])bucketEn.getCurrent();

			// Buckets with a NaN or infinite position or end are skipped without taking a
			// rectangle, so counter counts only drawn bars.
			if (Double.isInfinite(bucket[0]) || Double.isNaN(bucket[0]))
				continue; // skip it. it may get caught up with the next iteration

			if (Double.isInfinite(bucket[1]) || Double.isInfinite(bucket[2]))
				continue;// skip it. it may get caught up with the next iteration

			if (Double.isNaN(bucket[1]) || Double.isNaN(bucket[2]))
				continue; // skip it. it may get caught up with the next iteration

			// Bars are centred on the category position: bucket[0] 120 with group width 20 puts
			// the bar's top at 110.
			double y = bucket[0] - (double)(0.5) * groupWidth;
			double right = bucket[1];
			double left = bucket[2];
			// Ends are clamped to -100 and to 100 pixels past the viewport's right edge; a left
			// end of -5000 becomes -100.
			left = Math.max(left, -100.0);
			right = Math.min(right, view.getViewport()._right + 100.0);

			Rectangle bar = (Rectangle)fragmentView.getColumns().getItem(counter);
			bar.setHeight(groupWidth);
			bar.setWidth(Math.abs(right - left));

			fragmentView.positionRectangle(bar, Math.min(right, left), y);

			counter++;
		}
		// Sets the column count to the number of bars positioned in this pass.
		fragmentView.getColumns().setCount(counter);
	}
	@Override
	protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)
	{
		super.propertyUpdatedOverride(sender, propertyName, oldValue, newValue);
		// A null property name maps to the empty string, which matches no case.
		switch (propertyName == null ? "" : propertyName)
		{
			case RadiusXPropertyName :
			case RadiusYPropertyName :
				// Either radius changing refreshes both radii on every series from
				// getActualSeries, followed by one redraw.
				IEnumerator__1<StackedFragmentSeriesImplementation> en = this.getActualSeries().getEnumerator();
				while(en.moveNext())
				{
					StackedFragmentSeriesImplementation series = en.getCurrent();
					series.updateRadiusX();
					series.updateRadiusY();
				}
				this.renderSeries(false);
				break;
			case "SyncLink" :
				// refresh the x axis range:
				if (this.getXAxis() != null)
					this.getXAxis().updateRange();
	
				break;
			case "FastItemsSource" :
				if (this.getXAxis() != null)
				{
					// Buckets are recomputed only when updateRange returns false, and the redraw
					// below runs in either case.
					if (!this.getXAxis().updateRange())
					{
						this.getStackedBarView().getBucketCalculator().calculateBuckets(this.getResolution());
					}
				}
				this.renderSeries(false);
				break;
			case "SeriesViewer" :
				// Leaving a viewer deregisters both axes and joining one registers them; replacing
				// one viewer with another does neither.
				if (oldValue != null && newValue == null)
				{
					this.deregisterForAxis(this.getXAxis());
					this.deregisterForAxis(this.getYAxis());
				}
				if (oldValue == null && newValue != null)
				{
					this.registerForAxis(this.getXAxis());
					this.registerForAxis(this.getYAxis());
				}
				this.getStackedBarView().getBucketCalculator().calculateBuckets(this.getResolution());
				this.renderSeries(false);

				if (this.getXAxis() != null)
					this.getXAxis().updateRange();

				break;
		}
	}
	@Override
	public CategoryMode getPreferredCategoryMode() { return this.preferredCategoryMode(this.getYAxis()); }
	@Override
	public CategoryMode getCurrentCategoryMode() 
	{
		return this.preferredCategoryMode(this.getYAxis());
	}	
	@Override
	public ICategoryScaler getScaler() { return this.getYAxis(); }
	@Override
	public IScaler getYScaler() { return this.getXAxis(); }
}
