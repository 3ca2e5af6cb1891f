/*
 * Maps category indices to horizontal pixels and back, and draws the axis from that mapping. The
 * scaling methods convert through the window rect, which is in 0-to-1 units, and the viewport
 * rect, which is in pixels, using cachedItemsCount and the category mode. renderAxisOverride
 * clears the previous marks and label lists first. It then places the axis line at the crossing
 * value, major lines and alternating strips at snapped steps, minor lines for MODE2 groups, and
 * labels at category centres, and hands the labels to the label panel.
 */
package com.lorvotor.controls;

/**
 * Horizontal category axis, the mirror of CategoryYAxisImplementation: category index 0 is at
 * the left of the viewport unless the axis is inverted, and every index mapping below flips the
 * ratio in that case.
 */
class CategoryXAxisImplementation extends CategoryAxisBaseImplementation
{
	@Override
	public AxisView createView()
	{
		return new AxisView(this);
	}

	@Override
	public Rect getCategoryBoundingBox(Point point, boolean useInterpolation, double singularWidth)
	{
		return getCategoryBoundingBoxHelper(point, useInterpolation, singularWidth, false);
	}

	public CategoryXAxisImplementation()
	{
		setDefaultStyleKey(CategoryXAxisImplementation.class);
	}

	private static final String IntervalPropertyName = "Interval";
	/**
	 * Defaults to NaN; renderAxisOverride passes the stored value to LinearCategorySnapper, which
	 * yields the step actually used.
	 */
	public static DependencyProperty intervalProperty = register(IntervalPropertyName, Double.class, CategoryXAxisImplementation.class, Double.NaN);

	@Override
	public double setInterval(double value)
	{
		setValue(intervalProperty, value);
		return value;
	}

	@Override
	public double getInterval()
	{
		return (double)this.getValue(intervalProperty);
	}

	@Override
	public double getScaledValue(double unscaledValue, ScalerParamsImplementation scalerParams)
	{
		// MODE0 puts categories on the lines, so N items span N-1 intervals; other modes give each
		// item a full slot.
		int itemCount = (getCategoryMode() == CategoryMode.MODE0) ? cachedItemsCount - 1 : cachedItemsCount;
		// With no items, MODE0 would give -1 intervals, so the count is clamped to 0, which places
		// every value at the middle (ratio 0.5).
		if (itemCount < 0)
		{
			itemCount = 0;
		}

		double ratio;
		// Example: in MODE1 with 4 items, index 1 gives ratio 0.25; in MODE0 the same 4 items span
		// 3 intervals, so index 3 gives ratio 1.
		if (itemCount >= 1)
		{
			ratio = unscaledValue / itemCount;
		}
		else if (itemCount == 0)
		{
			ratio = 0.5;
		}
		else
		{
			ratio = Double.NaN;
		}

		// Screen x grows to the right like the index, so only the inverted axis flips the ratio.
		double adjusted = getIsInvertedCached() ? 1.0 - ratio : ratio;
		// Maps the 0-to-1 ratio through the window into pixels. Example: window left 0 and width 1
		// with an 800px viewport at left 0 puts ratio 0.25 at 200. Zoomed to window left 0.5 and
		// width 0.5, ratio 0.75 lands at 400.
		return scalerParams.viewportRect._left + scalerParams.viewportRect._width * (adjusted - scalerParams.windowRect._left) / scalerParams.windowRect._width;
	}

	@Override
	public double getUnscaledValue(double scaledValue, ScalerParamsImplementation scalerParams)
	{
		return getUnscaledValue(scaledValue, scalerParams.windowRect, scalerParams.viewportRect, getCategoryMode());
	}

	@Override
	public double getUnscaledValue(double scaledValue, Rect windowRect, Rect viewportRect, CategoryMode categoryMode)
	{
		// Inverse of getScaledValue: pixel to window units, then the inversion flip, then scaling
		// by the interval count. Example: 800px viewport, MODE1, 4 items, pixel 200 gives 0.25 and
		// then index 1. With no items the result is 0.
		double unscaledValue = windowRect._left + (scaledValue - viewportRect._left) * windowRect._width / viewportRect._width;
		if (this.getIsInvertedCached())
		{
			unscaledValue = 1.0 - unscaledValue;
		}

		int itemCount = (categoryMode == CategoryMode.MODE0) ? cachedItemsCount - 1 : cachedItemsCount;
		if (itemCount < 0)
		{
			itemCount = 0;
		}
		return unscaledValue * itemCount;
	}

	/**
	 * The smart panel when UseSmartAxis is set.
	 */
	@Override
	public AxisLabelPanelBase createLabelPanel()
	{
		return getUseSmartAxis() ? new SmartAxisLabelPanel() : new HorizontalAxisLabelPanel();
	}

	@Override
	public double getCategorySize(Rect windowRect, Rect viewportRect)
	{
		// Example: an 800px viewport with 4 items and window width 1 gives 200px per category;
		// zooming to window width 0.5 doubles it to 400.
		return viewportRect._width / (cachedItemsCount * windowRect._width);
	}

	@Override
	public boolean shouldShareMode(SeriesViewerImplementation chart)
	{
		// A null chart, or missing sync settings, gives false.
		SyncSettings settings = chart != null ? getSyncSettings() : null;
		return settings != null && settings.getSynchronizeHorizontally();
	}

	@Override
	protected void renderAxisOverride(boolean animate)
	{
		super.renderAxisOverride(animate);
		// With no viewer the window is empty, so the lines and labels block below is skipped and
		// the panel is cleared.
		Rect windowRect = getSeriesViewer() != null ? getSeriesViewer().getActualWindowRect() : Rect.getEmpty();
		Rect viewportRect = getViewportRect();

		ScalerParamsImplementation xParams = new ScalerParamsImplementation(windowRect, viewportRect, getIsInverted());

		GeometryCollection axisGeometry = getView().getAxisLinesGeometry();
		GeometryCollection stripsGeometry = getView().getStripsGeometry();
		GeometryCollection majorGeometry = getView().getMajorLinesGeometry();
		GeometryCollection minorGeometry = getView().getMinorLinesGeometry();
		PathRenderingInfo axisLinesPathInfo = getView().getAxisLinesPathInfo();
		PathRenderingInfo majorLinesPathInfo = getView().getMajorLinesPathInfo();
		PathRenderingInfo minorLinesPathInfo = getView().getMinorLinesPathInfo();

		updateLineVisibility();

		// Marks and label lists from the last render are cleared before anything is redrawn, so
		// stale lines or labels can't survive a zoom or data change.
		clearMarks(axisGeometry);
		clearMarks(stripsGeometry);
		clearMarks(majorGeometry);
		clearMarks(minorGeometry);
		getLabelDataContext().clear();
		getLabelPositions().clear();
		getMajorLinePositions().clear();
		getView().updateLabelPanel(this, windowRect, viewportRect);

		if (windowRect.getIsEmpty() || viewportRect.getIsEmpty())
		{
			getTextBlocks().setCount(0);
		}

		if (getTextBlocks().getCount() == 0)
			getView().clearLabelPanel();

		if (getLabelSettings() != null)
			getLabelSettings().registerAxis(this);

		if (getItemsSource() != null && this.getFastItemsSource() != null && this.getFastItemsSource().getCount() != 0 && !windowRect.getIsEmpty() && !viewportRect.getIsEmpty())
		{
			// Index range under the viewport's edges, fractional before rounding.
			double visibleMinimum = getUnscaledValue(viewportRect._left, xParams);
			double visibleMaximum = getUnscaledValue(viewportRect._right, xParams);

			// Rounds outward so partly visible categories still get lines and labels. When not
			// inverted, the viewport's left maps to the smaller index.
			if (!this.getIsInverted())
			{
				visibleMinimum = Math.floor(visibleMinimum);
				visibleMaximum = Math.ceil(visibleMaximum);
			}
			else
			{
				visibleMinimum = Math.ceil(visibleMinimum);
				visibleMaximum = Math.floor(visibleMaximum);
			}

			// The axis line runs along the viewport's bottom, or where the crossing value lies on
			// a numeric crossing axis, pinned to the viewport.
			double crossingValue = viewportRect._bottom;
			double relativeCrossingValue = viewportRect._height;

			if (getCrossingAxis() != null)
			{
				// Only a numeric y crossing axis moves the line; any other crossing axis leaves it
				// at the viewport's bottom.
				NumericYAxisImplementation yAxis = (NumericYAxisImplementation)Caster.<NumericYAxisImplementation>dynamicCast(getCrossingAxis(), NumericYAxisImplementation.class);
				if (yAxis != null)
				{
					ScalerParamsImplementation yParams = new ScalerParamsImplementation(windowRect, viewportRect, yAxis.getIsInverted());
					crossingValue = (double)getCrossingValue();
					crossingValue = yAxis.getScaledValue(crossingValue, yParams);
					// Measured from the viewport's top and clamped to its height separately,
					// because the label panel takes a relative offset.
					relativeCrossingValue = crossingValue - viewportRect._top;

					if (crossingValue < viewportRect._top)
						crossingValue = viewportRect._top;
					else if (crossingValue > viewportRect._bottom)
						crossingValue = viewportRect._bottom;

					if (relativeCrossingValue < 0)
						relativeCrossingValue = 0;
					else if (relativeCrossingValue > viewportRect._height)
						relativeCrossingValue = viewportRect._height;
				}
			}

			horizontalLine(axisGeometry, crossingValue, viewportRect, axisLinesPathInfo);

			getView().setLabelPanelCrossingValue(relativeCrossingValue);

			// Inversion can swap the rounded ends, so they are reordered before snapping.
			double trueVisibleMinimum = Math.min(visibleMinimum, visibleMaximum);
			double trueVisibleMaximum = Math.max(visibleMinimum, visibleMaximum);

			LinearCategorySnapper snapper = new LinearCategorySnapper(trueVisibleMinimum, trueVisibleMaximum,
					viewportRect._width, getInterval(), getCategoryMode());

			// Step numbers, not indices. Example: visible 3 to 10 with interval 2 gives steps 1 to
			// 5, so major lines fall at indices 2, 4, 6, 8 and 10.
			double firstValue = Math.floor((trueVisibleMinimum - 0) / snapper.getInterval());
			double lastValue = Math.ceil((trueVisibleMaximum - 0) / snapper.getInterval());

			// A NaN interval from the snapper would make these NaN; nothing is then drawn, but
			// labels still go to the panel.
			if (!Double.isNaN(firstValue) && !Double.isNaN(lastValue))
			{
				int first = (int)firstValue;
				int last = (int)lastValue;

				// Each pass computes the next line's pixel position and carries it forward, so
				// every step is scaled once. Steps past the right edge draw no lines but may still
				// get a label.
				double majorValue = getScaledValue(0 + first * snapper.getInterval(), xParams);
				getLabelPanel().setInterval(getScaledValue(snapper.getInterval(), xParams));
				for (int i = first; i <= last; i++)
				{
					double nextMajorValue = getScaledValue(0 + (i + 1) * snapper.getInterval(), xParams);
					if (majorValue <= viewportRect._right)
					{
						// Only every second strip is drawn.
						if (i % 2 == 0)
						{
							verticalStrip(stripsGeometry, majorValue, nextMajorValue, viewportRect);
						}

						verticalLine(majorGeometry, majorValue, viewportRect, majorLinesPathInfo);
						getMajorLinePositions().add(majorValue);

						if (getCategoryMode() != CategoryMode.MODE0 && getMode2GroupCount() != 0 && getShouldRenderMinorLines())
						{
							// For each category in the step and each group, a line is drawn at the
							// category's start, offset by that group's centre.
							for (int categoryNumber = 0; categoryNumber < (int)snapper.getInterval(); categoryNumber++)
							{
								for (int groupNumber = 0; groupNumber < getMode2GroupCount(); groupNumber++)
								{
									double center = getGroupCenter(groupNumber, windowRect, viewportRect);

									// The index grows to the left when inverted, so the offset does
									// too.
									if (getIsInverted())
										center = -center;

									double minorValue = getScaledValue(categoryNumber + i * snapper.getInterval(), xParams) + center;
									verticalLine(minorGeometry, minorValue, viewportRect, minorLinesPathInfo);
								}
							}
						}
					}

					double categoryValue = majorValue;

					// Off MODE0 the label is centred in the step's first category. Example: MODE1,
					// 4 items, 800px, interval 1, step 1: major line at 200, next category at 400,
					// so the label goes at 300.
					if (getCategoryMode() != CategoryMode.MODE0)
					{
						double nextCategoryValue = getScaledValue(i * snapper.getInterval() + 1, xParams);
						categoryValue = (majorValue + nextCategoryValue) / 2.0;
					}

					if (categoryValue <= viewportRect._right && categoryValue >= viewportRect._left)
					{
						// Example: interval 2 and step 3 label item 6. With interval 0.5, step 3
						// lands on 1.5 and gets index -1 (no label), while step 4 gives item 2.
						int itemIndex = 0;

						// For fractional intervals, only steps landing on a whole index get a
						// label.
						if (snapper.getInterval() >= 1)
							itemIndex = i * (int)Math.floor(snapper.getInterval());
						else
							if (!(i * snapper.getInterval() * 2 % 2 == 0))
								itemIndex = -1;
							else
								itemIndex = (int)Math.floor(i * snapper.getInterval());

						// Indices outside the items source, including the -1 above, get no label.
						if (this.getFastItemsSource() != null && itemIndex < this.getFastItemsSource().getCount() && itemIndex >= 0)
						{
							Object dataItem = getFastItemsSource().getItem(itemIndex);
							Object labelText = getLabel(dataItem);

							// Positions that are NaN or infinite, and null or empty label text,
							// are skipped so the panel only receives drawable labels.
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

			// Labels placed inside the plot area need the panels laid out again so they don't
			// clip.
			if ((getLabelSettings() == null || getLabelSettings().getVisibility() == Visibility.VISIBLE)
					&& getCrossingAxis() != null && getLabelSettings() != null &&
					(getLabelSettings().getLocation() == AxisLabelsLocation.INSIDETOP ||
						getLabelSettings().getLocation() == AxisLabelsLocation.INSIDEBOTTOM))
				getSeriesViewer().invalidatePanels();

			// The panel gets the label objects and positions gathered above, and renderLabels
			// draws them afterwards.
			getView().updateLabelPanelContent(getLabelDataContext(), getLabelPositions());

			renderLabels();
		}
	}

	@Override
	public AxisOrientation getOrientation()
	{
		return AxisOrientation.HORIZONTAL;
	}
}
