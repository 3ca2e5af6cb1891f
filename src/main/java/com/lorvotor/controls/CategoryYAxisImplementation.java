/*
 * Maps category item indices to vertical pixel positions and back, and draws a vertical category
 * axis: the axis line, alternating strips, major and minor gridlines and category labels.
 * getScaledValue and getUnscaledValue convert in opposite directions using cachedItemsCount, the
 * category mode and the normalized window rect, and the group-size helpers build on
 * getCategorySize. renderAxisOverride clears the previous drawing, turns the viewport edges into a
 * visible index range, snaps that range to an interval and walks each step, emitting geometry and
 * labels. updateRangeOverride copies the item count into the actual maximum and raises a range
 * change. onViewCreated keeps the typed view returned by createView.
 */
package com.lorvotor.controls;

class CategoryYAxisImplementation extends CategoryAxisBaseImplementation
{
	@Override
	public AxisView createView()
	{
		return new CategoryYAxisView(this);
	}

	@Override
	public void onViewCreated(AxisView view)
	{
		super.onViewCreated(view);
		// Keeps the view cast to CategoryYAxisView; the cast relies on the view having come from
		// createView.
		setYView((CategoryYAxisView)view);
	}
	
	private CategoryYAxisView _yView;
	public CategoryYAxisView setYView(CategoryYAxisView value)
	{
		_yView = value;
		return value;
	}
	public CategoryYAxisView getYView()
	{
		return _yView;
	}
	
    @Override
    public boolean getIsVertical()
    {return true;}
    
    @Override
    public Rect getCategoryBoundingBox(Point point, boolean useInterpolation, double singularWidth)
    {
		return getCategoryBoundingBoxHelper(point, useInterpolation, singularWidth, true);
    }
	
    public CategoryYAxisImplementation()
    {
		// renderAxisOverride clears and refills this list on each render, so it has to exist
		// before the first render.
		setMajorLinePositions(new DoubleList());
		
		setDefaultStyleKey(CategoryYAxisImplementation.class);
    }
    
	private static final String IntervalPropertyName = "Interval";
	/**
	 * Defaults to NaN, and that value is handed to LinearCategorySnapper as the requested
	 * interval; each change raises a property change and then re-renders the axis without
	 * animation.
	 */
	public static DependencyProperty intervalProperty = 
			DependencyProperty.register(IntervalPropertyName, Double.class, 
				CategoryYAxisImplementation.class, 
				new PropertyMetadata(Double.NaN, 
				new PropertyChangedCallback() 
		{			
			@Override
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e)
			{
				((CategoryYAxisImplementation)Caster.<CategoryYAxisImplementation>dynamicCast(sender, CategoryYAxisImplementation.class)).
						raisePropertyChanged(IntervalPropertyName, e.getOldValue(), e.getNewValue());
				((CategoryYAxisImplementation)Caster.<CategoryYAxisImplementation>dynamicCast(sender, CategoryYAxisImplementation.class)).
						renderAxis(false);

			}
		}));
	
	public double setInterval(double value)
	{
		setValue(intervalProperty, value);
		return value;
	}
	public double getInterval()
	{
		return (double)this.getValue(intervalProperty);
	}
    
    /**
     * The minimum is never changed here, and updateRangeOverride always reports 1 as both the old
     * and the new minimum.
     */
    private int _actualMinimum = 1;
    public int setActualMinimum(int value) {
		_actualMinimum = value;
		return value;
	}
	public int getActualMinimum() {
		return _actualMinimum;
	}
	/**
	 * Starts at 1 and is overwritten by updateRangeOverride with the items source count.
	 */
	private int _actualMaximum = 1;
	public int setActualMaximum(int value)
	{
		_actualMaximum = value;
		return value;
	}
	public int getActualMaximum()
	{
		return _actualMaximum;
	}
	
    @Override
    public double getScaledValue(double unscaledValue, ScalerParamsImplementation scalerParams)
    {
        double scaledValue;

        // In MODE0, labels sit on step boundaries, so n items span n-1 intervals; other modes span
        // n. For example, 5 items in MODE0 give itemCount 4, and index 2 gives ratio 0.5.
        int itemCount = (getCategoryMode() == CategoryMode.MODE0) ? cachedItemsCount - 1 : cachedItemsCount;
        if (itemCount < 0)
        {
            itemCount = 0;
        }

        double ratio;

        if (itemCount >= 1)
        {
            ratio = unscaledValue / itemCount;
        }
        else if (itemCount == 0)
        {
            // Reached with one item in MODE0 or with no items, so the single value is placed at
            // the middle of the range.
            ratio = 0.5;
        }
        else
        {
            ratio = Double.NaN;
        }

        // When the axis is not inverted the ratio is flipped, so index 0 gets adjusted 1.0 and
        // lands at the bottom.
        double adjusted = !getIsInvertedCached() ? 1.0 - ratio : ratio;
        // Maps the normalized value through the window into the viewport. With viewport top 0,
        // height 400 and a full window (top 0, height 1), index 1 of 5 MODE0 items has ratio 0.25
        // and adjusted 0.75, giving 300.
        scaledValue = scalerParams.viewportRect._top + scalerParams.viewportRect._height * (adjusted - scalerParams.windowRect._top) / scalerParams.windowRect._height;

        return scaledValue;
    }

    @Override
    public double getUnscaledValue(double scaledValue, ScalerParamsImplementation scalerParams)
    {
		return getUnscaledValue(scaledValue, scalerParams.windowRect, scalerParams.viewportRect, getCategoryMode());
    }

	@Override
	public double getUnscaledValue(double scaledValue, Rect windowRect, Rect viewportRect, CategoryMode categoryMode)
    {
        double unscaledValue;

        // Reverses the window-to-viewport mapping of getScaledValue. Pixel 300 in the example
        // above gives 0.75, which becomes 0.25 after the flip and 1 after multiplying by itemCount
        // 4.
        unscaledValue = windowRect._top + (scaledValue - viewportRect._top) * windowRect._height / viewportRect._height;

        if (!this.getIsInvertedCached())
        {
            unscaledValue = 1.0 - unscaledValue;
        }

        int itemCount = (categoryMode == CategoryMode.MODE0) ? cachedItemsCount - 1 : cachedItemsCount;
        if (itemCount < 0)
        {
            itemCount = 0;
        }

        unscaledValue *= itemCount;

        return unscaledValue;
    }	
    
	@Override
	public AxisLabelPanelBase createLabelPanel()
	{
        return new VerticalAxisLabelPanel();
	}
    
	@Override
	public double getCategorySize(Rect windowRect, Rect viewportRect)
    {
		// Pixel height of one category. For example, viewport height 400, 10 items and window
		// height 1 give 40 pixels.
		return viewportRect._height / (cachedItemsCount * windowRect._height);
    }
    
	@Override
	public double getGroupSize(Rect windowRect, Rect viewportRect)
    {
        // A NaN gap counts as 0 and other gaps are clamped into [0,1]; overlap is only capped at
        // 1.
        double gap = Double.isNaN(getGap()) ? 0 : MathUtil.clamp(getGap(), 0, 1);
        double overlap = Double.isNaN(getOverlap()) ? 0 : Math.min(getOverlap(), 1);

        // Half the gap is taken out of each category, a quarter on each side, which matches the
        // 0.25 * gap offset in getGroupCenter.
        double categorySpace = 1 - 0.5d * gap;

        // N groups with overlap o take up N - (N-1)o group widths. With gap 0.2, 3 groups and
        // overlap 0, each group gets 0.9 / 3 = 0.3 of the category size.
        double ret = getCategorySize(windowRect, viewportRect) * categorySpace / (getMode2GroupCount() - (getMode2GroupCount() - 1) * overlap);
		return ret;
    }

	@Override
	public double getGroupCenter(int groupIndex, Rect windowRect, Rect viewportRect)
    {
        // With one group or none, the center is the middle of the category.
        double groupCenter = 0.5;

        if (getMode2GroupCount() > 1)
        {
            double gap = Double.isNaN(getGap()) ? 0 : MathUtil.clamp(getGap(), 0, 1);
            double overlap = Double.isNaN(getOverlap()) ? 0 : Math.min(getOverlap(), 1);

            double categorySpace = 1 - 0.5d * gap;

            double groupWidth = categorySpace / (getMode2GroupCount() - (getMode2GroupCount() - 1) * overlap);
            double groupSep = (categorySpace - groupWidth) / (getMode2GroupCount() - 1);

            // With gap 0.2, 3 groups and overlap 0: groupWidth 0.3 and groupSep 0.3, so the
            // centers are 0.2, 0.5 and 0.8 of the category size.
            groupCenter = 0.25d * gap + 0.5d * groupWidth + groupIndex * groupSep;
        }

        return getCategorySize(windowRect, viewportRect) * groupCenter;
    }

	/**
	 * Shifts the viewer's window vertically so that the item's position is not inside the outer
	 * 10% band at either edge.
	 */
	public void scrollIntoView(Object item)
	{
		Rect windowRect = getSeriesViewer() != null ? getSeriesViewer().getActualWindowRect() : Rect.getEmpty();
		Rect viewportRect = getViewportRect();
		Rect unitRect = new Rect(0.0, 0.0, 1.0, 1.0);
		// Unit window and viewport rects make getScaledValue return the item's position in 0..1,
		// the same space as the window rect.
		ScalerParamsImplementation yParams = new ScalerParamsImplementation(unitRect, unitRect, getIsInverted());

		// Index stays -1 when either rect is empty or there is no items source, so scaledValue
		// becomes NaN.
		int index = !windowRect.getIsEmpty() && !viewportRect.getIsEmpty() && getFastItemsSource() != null
				? getFastItemsSource().indexOf(item) : -1;
		double scaledValue = index > -1 ? getScaledValue(index, yParams) : Double.NaN;

		// getSeriesViewer() is only dereferenced when scaledValue is a number, which needs a
		// non-empty window rect, and that in turn needs a viewer.
		if (!Double.isNaN(scaledValue) && getSeriesViewer().getIsSyncReady())
		{
			if (!Double.isNaN(scaledValue))
			{
				// Near the top: the new window Y is s + 0.4h - 0.5h = s - 0.1h, which puts the
				// item 10% below the window top.
				if (scaledValue < windowRect._top + 0.1d * windowRect._height)
				{
					scaledValue += 0.4d * windowRect._height;
					windowRect.setY(scaledValue - 0.5d * windowRect._height);
				}

				if (scaledValue > windowRect._bottom - 0.1d * windowRect._height)
				{
					// Near the bottom: the window Y becomes s - 0.9h, which puts the item at 90%
					// of the window height.
					double cy = scaledValue - 0.4d * windowRect._height;
					windowRect.setY(cy - 0.5d * windowRect._height);
				}
			}

			// The viewer is notified whenever the item resolved, even if neither branch moved the
			// window.
			getSeriesViewer().windowNotify(windowRect);
		}
	}
    
	/**
	 * Returns true only when the items source count differs from the stored actual maximum.
	 */
	@Override
	public boolean updateRangeOverride()
    {
        if (getFastItemsSource() == null)
        {
            return false;
        }

        int max = getFastItemsSource().getCount();
        if (max != getActualMaximum())
        {
            AxisRangeChangedEventArgs ea = new AxisRangeChangedEventArgs(1, 1, getActualMaximum(), max);
			// The new maximum is stored before the event is raised, so handlers read the updated
			// value.
			setActualMaximum(max);
            raiseRangeChanged(ea);
            return true;
        }
        else
        {
            return false;
        }
    }

	@Override
	public boolean shouldShareMode(SeriesViewerImplementation chart)
    {
		// The chart argument is only checked for null; the result comes from this axis's own sync
		// settings.
		boolean result = false;
		if (chart != null)
		{
			SyncSettings settings = getSyncSettings();
			if (settings != null)
				result = settings.getSynchronizeVertically();
		}
        return result;
    }
    
	@Override
	protected void renderAxisOverride(boolean animate)
    {
        super.renderAxisOverride(animate);
        Rect windowRect = getSeriesViewer() != null ? getSeriesViewer().getActualWindowRect() : Rect.getEmpty();
        Rect viewportRect = getViewportRect();

        ScalerParamsImplementation yParams = new ScalerParamsImplementation(windowRect, viewportRect, getIsInverted());

        GeometryCollection axisGeometry = getView().getAxisLinesGeometry();
        GeometryCollection stripsGeometry = getView().getStripsGeometry();
        GeometryCollection majorGeometry = getView().getMajorLinesGeometry();
        GeometryCollection minorGeometry = getView().getMinorLinesGeometry();
        PathRenderingInfo axisLinesPathInfo = getView().getAxisLinesPathInfo();
        PathRenderingInfo majorLinesPathInfo = getView().getMajorLinesPathInfo();
        PathRenderingInfo minorLinesPathInfo = getView().getMinorLinesPathInfo();

        updateLineVisibility();

        // All geometry, labels and positions are cleared before anything is drawn, so a render
        // that draws nothing leaves no stale marks.
        clearMarks(axisGeometry);
        clearMarks(stripsGeometry);
        clearMarks(majorGeometry);
        clearMarks(minorGeometry);
        getLabelDataContext().clear();
        getLabelPositions().clear();
		
        {
            getMajorLinePositions().clear();
			getView().updateLabelPanel(this, windowRect, viewportRect);

            if (windowRect.getIsEmpty() || viewportRect.getIsEmpty())
            {
                // With an empty window or viewport no labels can be placed, so the text blocks are
                // emptied and the label panel is cleared.
                getTextBlocks().setCount(0);
            }
			
			if (getTextBlocks().getCount() == 0)
				getView().clearLabelPanel();
			
			if (getLabelSettings() != null)
				getLabelSettings().registerAxis(this);

			if (getItemsSource() != null && this.getFastItemsSource() != null && this.getFastItemsSource().getCount() != 0 && !windowRect.getIsEmpty() && !viewportRect.getIsEmpty())
            {
				// Converts the viewport's top and bottom pixels into fractional item indices. When
				// the axis is not inverted, the top gives the larger index.
				double visibleMinimum = getUnscaledValue(viewportRect._top, yParams);
				double visibleMaximum = getUnscaledValue(viewportRect._bottom, yParams);

				// Both branches round outward, so categories that are only partly visible at
				// either edge are still included. For example, a top of 4.3 becomes 5 and a bottom
				// of 0.7 becomes 0.
				if (!this.getIsInverted())
				{
					visibleMinimum = Math.ceil(visibleMinimum);
					visibleMaximum = Math.floor(visibleMaximum);
				}
				else{
					visibleMinimum = Math.floor(visibleMinimum);
					visibleMaximum = Math.ceil(visibleMaximum);
				}

                // Without a numeric crossing X axis, the axis line is drawn at the viewport's left
                // edge and the label panel offset is 0.
                double crossingValue = viewportRect._left;
                double relativeCrossingValue = 0.0;
				
				if (getCrossingAxis() != null)
				{
					NumericXAxisImplementation xAxis = (NumericXAxisImplementation)Caster.<NumericXAxisImplementation>dynamicCast(getCrossingAxis(), NumericXAxisImplementation.class);
					if (xAxis != null)
					{
						ScalerParamsImplementation xParams = new ScalerParamsImplementation(windowRect, viewportRect, xAxis.getIsInverted());
						crossingValue = (double)getCrossingValue();
						crossingValue = xAxis.getScaledValue(crossingValue, xParams);
						relativeCrossingValue = crossingValue - viewportRect._left;

						// The crossing pixel is clamped into the viewport, and the offset from the
						// left edge is clamped into [0, width].
						if (crossingValue < viewportRect._left)
							crossingValue = viewportRect._left;
						else if (crossingValue > viewportRect._right)
							crossingValue = viewportRect._right;

						if (relativeCrossingValue < 0)
							relativeCrossingValue = 0;
						else if (relativeCrossingValue > viewportRect._width)
							relativeCrossingValue = viewportRect._width;
					}
				}

                verticalLine(axisGeometry, crossingValue, viewportRect, axisLinesPathInfo);

				getView().setLabelPanelCrossingValue(relativeCrossingValue);

				// When the axis is not inverted, visibleMinimum is the larger value, so the two
				// are put back in order here.
				double trueVisibleMinimum = Math.min(visibleMinimum, visibleMaximum);
				double trueVisibleMaximum = Math.max(visibleMinimum, visibleMaximum);

                LinearCategorySnapper snapper = new LinearCategorySnapper(trueVisibleMinimum, trueVisibleMaximum,
						viewportRect._height, getInterval(), getCategoryMode());


				// These are the step numbers covering the visible range. For example, indices 3 to
				// 17 with interval 5 give first 0 and last 4.
				double firstValue = Math.floor((trueVisibleMinimum - 0) / snapper.getInterval());
				double lastValue = Math.ceil((trueVisibleMaximum - 0) / snapper.getInterval());

				// Skips drawing when a step number is NaN, such as from 0/0 when the snapped
				// interval is 0 at minimum 0.
				if (!Double.isNaN(firstValue) && !Double.isNaN(lastValue))
				{
					int first = (int)firstValue;
					int last = (int)lastValue;

                    double majorValue = getScaledValue(0 + first * snapper.getInterval(), yParams);
                    getLabelPanel().setInterval(getScaledValue(snapper.getInterval(), yParams));
                    for (int i = first; i <= last; i++)
                    {
                        // The next boundary is worked out in advance so the strip can span from
                        // this boundary to the next, and it becomes majorValue at the end of the
                        // loop.
                        double nextMajorValue = getScaledValue(0 + (i + 1) * snapper.getInterval(), yParams);
						//if this rect is in the view, draw it
                        if (majorValue <= viewportRect._bottom)
                        {
							//Only draw every 2nd strip
							if (i % 2 == 0)
							{
								horizontalStrip(stripsGeometry, majorValue, nextMajorValue, viewportRect);
							}

							horizontalLine(majorGeometry, majorValue, viewportRect, majorLinesPathInfo);
							getMajorLinePositions().add(majorValue);

							// Minor lines mark each group center within every category of the
							// step, and are drawn only in modes other than MODE0 when groups
							// exist.
							if (getCategoryMode() != CategoryMode.MODE0 && getMode2GroupCount() != 0 && getShouldRenderMinorLines())
							{
								for (int categoryNumber = 0; categoryNumber < (int)snapper.getInterval(); categoryNumber++)
								{
									for (int groupNumber = 0; groupNumber < getMode2GroupCount(); groupNumber++)
									{
										double center = getGroupCenter(groupNumber, windowRect, viewportRect);

										// When the axis is not inverted, indices grow upward, so
										// the center offset is subtracted from the pixel value.
										if (!getIsInverted())
											center = -center;

										double minorValue = getScaledValue(categoryNumber + i * snapper.getInterval(), yParams) + center;
										horizontalLine(minorGeometry, minorValue, viewportRect, minorLinesPathInfo);
									}
								}
							}
						}
						
						double categoryValue = majorValue;

						if (getCategoryMode() != CategoryMode.MODE0)
						{
							// Outside MODE0 the label sits halfway between the step boundary and
							// the position of the next index, which is the middle of the category.
							double nextCategoryValue = getScaledValue(i * snapper.getInterval() + 1, yParams);
							categoryValue = (majorValue + nextCategoryValue) / 2.0;
						}

						//only add a label if it's in the view range
						if (categoryValue <= viewportRect._bottom && categoryValue >= viewportRect._top)
						{
							int itemIndex = 0;

							// With interval 0.5, step 3 gives 3 * 0.5 * 2 % 2 = 1, so itemIndex is
							// -1 and no label is added; step 4 gives item 2.
							if (snapper.getInterval() >= 1)
								itemIndex = i * (int)Math.floor(snapper.getInterval());
							else
								if (!(i * snapper.getInterval() * 2 % 2 == 0))
									itemIndex = -1;
								else
									itemIndex = (int)Math.floor(i * snapper.getInterval());

							// Step numbers can go past the item count, because last is rounded up,
							// so out-of-range indices are skipped.
							if (this.getFastItemsSource() != null && itemIndex < this.getFastItemsSource().getCount() && itemIndex >= 0)
							{
								Object dataItem = getFastItemsSource().getItem(itemIndex);
								Object labelText = getLabel(dataItem);

								// Labels that are null or empty strings, or whose position is not
								// finite, are left out.
								if (!Double.isNaN(categoryValue) && !Double.isInfinite(categoryValue) && labelText != null &&
										!(labelText instanceof String && ((String)labelText).equals("")))
								{
									getLabelDataContext().addObject(labelText);
									getLabelPositions().add(new LabelPosition(categoryValue));
								}
							}
						}

						majorValue = nextMajorValue;
                    }
                }

				//labels placed inside the plot area need the panels invalidated so they don't clip
				if ((getLabelSettings() == null || getLabelSettings().getVisibility() == Visibility.VISIBLE)
						&& getCrossingAxis() != null && getLabelSettings() != null &&
						(getLabelSettings().getLocation() == AxisLabelsLocation.INSIDELEFT ||
							getLabelSettings().getLocation() == AxisLabelsLocation.INSIDERIGHT))
					getSeriesViewer().invalidatePanels();

                // Hands the collected labels and their positions to the view and then renders
                // them.
                getView().updateLabelPanelContent(getLabelDataContext(), getLabelPositions());

				renderLabels();
            }
        }
    }

	@Override
	public AxisOrientation getOrientation()
	{
		return AxisOrientation.VERTICAL;
	}
}
