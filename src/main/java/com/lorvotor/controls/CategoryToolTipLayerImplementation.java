/*
 * Works out where one shared tooltip box and its pointer should sit for the category and financial
 * series at the inherited currentPosition, and draws it through a CategoryToolTipLayerView.
 * prepareFrame clears the frame and then gathers series, either from the target axis or from every
 * valid category axis of a XamDataChartImplementation. getSeriesInfo turns those series into an
 * anchor point plus parallel lists of data contexts and tooltip objects. prepareSeries fills the
 * view, measures the box, picks its side and clamps it into the valid area, then writes the frame
 * that renderFrame uses to move or hide the container. The view is cached in onViewCreated, and
 * the methods that use it rely on that having run first.
 */
package com.lorvotor.controls;

/**
 * AnnotationLayerImplementation that displays tooltips for certain series. 
 * Supported series are category and financial.
 * Category series should not be stacked.
 */
class CategoryToolTipLayerImplementation extends AnnotationLayerImplementation {
	/**
	 * Identifies the TargetAxis dependency property.
	 */
	public static final String TargetAxisPropertyName = "TargetAxis";
	/**
	 * Identifies the ToolTipPosition dependency property.
	 */
	public static final String ToolTipPositionPropertyName = "ToolTipPosition";
	/**
	 * Identifies the UseInterpolation dependency property.
	 */
	public static final String UseInterpolationPropertyName = "UseInterpolation";
	/**
	 * A change raises "TargetAxis", which propertyUpdatedOverride turns into an animated
	 * renderSeries call; the same path serves the two properties below.
	 */
	public static DependencyProperty targetAxisProperty = DependencyProperty.register("TargetAxis", AxisImplementation.class, CategoryToolTipLayerImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback() {
				public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) { ((CategoryToolTipLayerImplementation)sender).raisePropertyChanged("TargetAxis", e.getOldValue(), e.getNewValue()); }

			}));

	/**
	 * Defaults to false, so series positions are taken without interpolation unless it is enabled.
	 */
	public static DependencyProperty useInterpolationProperty = DependencyProperty.register("UseInterpolation", Boolean.class, CategoryToolTipLayerImplementation.class, new PropertyMetadata(false, new PropertyChangedCallback() {
				public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) { ((CategoryToolTipLayerImplementation)sender).raisePropertyChanged("UseInterpolation", e.getOldValue(), e.getNewValue()); }

			}));

	/**
	 * Defaults to AUTO, which prepareSeries treats like an outside end placement until the fit
	 * checks move it inside.
	 */
	public static DependencyProperty toolTipPositionProperty = DependencyProperty.register("ToolTipPosition", CategoryTooltipLayerPosition.class, CategoryToolTipLayerImplementation.class, new PropertyMetadata(CategoryTooltipLayerPosition.AUTO, new PropertyChangedCallback() {
				public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) { ((CategoryToolTipLayerImplementation)Caster.<CategoryToolTipLayerImplementation>dynamicCast(sender, CategoryToolTipLayerImplementation.class)).raisePropertyChanged("ToolTipPosition", e.getOldValue(), e.getNewValue()); }

			}));

	/**
	 * Null until onViewCreated stores the view produced by createView.
	 */
	private CategoryToolTipLayerView _categoryToolTipView;
	public CategoryToolTipLayerImplementation()
	{
		// The previous, current and transition frames all start with NaN values, so the first
		// interpolate call copies the target frame's values instead of blending from NaN.
		CategoryToolTipLayerFrame previousFrame = new CategoryToolTipLayerFrame();
		CategoryToolTipLayerFrame currentFrame = new CategoryToolTipLayerFrame();
		CategoryToolTipLayerFrame transitionFrame = new CategoryToolTipLayerFrame();
		setPreviousFrame(previousFrame);
		setCurrentFrame(currentFrame);
		setTransitionFrame(transitionFrame);
		setDefaultStyleKey(CategoryToolTipLayerImplementation.class);
	}

	/**
	 * Creates annotation layer series view
	 */
	protected SeriesView createView()
	{
		return new CategoryToolTipLayerView(this);
	}

	/**
	 * Called when the view is created
	 */
	public void onViewCreated(SeriesView view)
	{
		super.onViewCreated(view);
		// The cast holds for views made by createView, which always returns a
		// CategoryToolTipLayerView.
		setCategoryToolTipView((CategoryToolTipLayerView)view);
	}


	/** 
	 * Get/Set category tooltip view
	 */
	protected CategoryToolTipLayerView setCategoryToolTipView(CategoryToolTipLayerView value)
	{
		_categoryToolTipView = value;
		return value;
	}
	protected CategoryToolTipLayerView getCategoryToolTipView()
	{
		return _categoryToolTipView;
	}

	/**
	 * Disables the default tooltip behavior; this layer provides its own tooltip logic
	 */
	public boolean getIsDefaultTooltipBehaviorDisabled()
	{
		// Always true, so series tooltips are shown only through this layer's combined box.
		return true;
	}
	/**
	 * Target axis
	 */
	public AxisImplementation setTargetAxis(AxisImplementation value)
	{
this.setValue(CategoryToolTipLayerImplementation.targetAxisProperty, value);
return value;
	}
	public AxisImplementation getTargetAxis()
	{
		return (AxisImplementation)this.getValue(CategoryToolTipLayerImplementation.targetAxisProperty);
	}
	/**
	 * Whether to use interpolation in getting the series value position.
	 */
	public boolean setUseInterpolation(boolean value)
	{
this.setValue(CategoryToolTipLayerImplementation.useInterpolationProperty, value);
return value;
	}
	public boolean getUseInterpolation()
	{
		return (boolean)this.getValue(CategoryToolTipLayerImplementation.useInterpolationProperty);
	}
	/**
	 * Specifies tooltip position relative to the plot area.
	 */
	public CategoryTooltipLayerPosition setToolTipPosition(CategoryTooltipLayerPosition value)
	{
this.setValue(CategoryToolTipLayerImplementation.toolTipPositionProperty, value);
return value;
	}
	public CategoryTooltipLayerPosition getToolTipPosition()
	{
		return (CategoryTooltipLayerPosition)this.getValue(CategoryToolTipLayerImplementation.toolTipPositionProperty);
	}

	/**
	 * Each of the three layer properties triggers an animated re-render, because they change which
	 * series are used or where the box is anchored; a change of SeriesViewer is passed on to the
	 * cached view.
	 */
	protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)
	{
		super.propertyUpdatedOverride(sender, propertyName, oldValue, newValue);

		// a null property name matches no case
		switch (propertyName == null ? "" : propertyName)
		{
			case "TargetAxis":
				renderSeries(true);
				break;
			case "UseInterpolation":
				renderSeries(true);
				break;
			case "ToolTipPosition":
				renderSeries(true);
				break;
			case "SeriesViewer":
				getCategoryToolTipView().onSeriesViewerChanged();
				break;
		}
	}

	/**
	 * Gets called when axis is rendered
	 */
	protected void onDependentAxisRender(AxisImplementation axis, boolean animate)
	{
		// if target axis
		if (getTargetAxis() == axis)
		{
			// if there is no dirty layers
			if (!getContentInfo().getIsDirty())
			{
				// re-render series
				renderSeries(animate);
			}
		}
	}
	/**
	 * Gets called when series is rendered
	 */
	protected void onDependentSeriesRender(SeriesImplementation series, boolean animate)
	{
		// if there is no dirty layers
		if (!getContentInfo().getIsDirty())
		{
			// re-render series
			renderSeries(animate);
		}
	}

	/**
	 * The frame's position and pointer values are cleared first, so any path that does not reach
	 * prepareSeries leaves them NaN and renderFrame hides the container.
	 */
	protected void prepareFrame(Frame frame, SeriesView view)
	{
		super.prepareFrame(frame, view);
		CategoryToolTipLayerFrame f = (CategoryToolTipLayerFrame)frame;
		boolean useInterpolation = getUseInterpolation();
		f.setTooltipYCoord(Double.NaN);
		f.setTooltipXCoord(Double.NaN);
		f.setPointerPositionXCoord(Double.NaN);
		f.setPointerPositionYCoord(Double.NaN);
		f.setTooltipXCoord(Double.NaN);
		f.setTooltipYCoord(Double.NaN);

		// Only when both coordinates are NaN is the layer treated as having no current position; a
		// single NaN coordinate still goes on to gather series.
		if (Double.isNaN(currentPosition.getX()) && Double.isNaN(currentPosition.getY()))
		{
			getCategoryToolTipView().hideContainer(getCategoryToolTipView().getContainer());
		}
		else if (getTargetAxis() != null)
		{
			AxisImplementation axis = getTargetAxis();
			// Only valid, non-angular category axes are used, because the placement logic works
			// only in a Cartesian plot area.
			if (axis != null && axis.getIsCategory() && !axis.getIsAngular() && axis.isValid())
			{
				CategoryAxisBaseImplementation catAxis = (CategoryAxisBaseImplementation)axis;
				CategoryTooltipSeriesInfo seriesInfo = getSeriesInfo(catAxis.getSeries(), useInterpolation);
				prepareSeries(seriesInfo, f, useInterpolation);
			}
		}
		else if (Caster.<XamDataChartImplementation>dynamicCast(getSeriesViewer(), XamDataChartImplementation.class) != null)
		{
			// With no target axis, series are collected from every axis of the chart instead.
			XamDataChartImplementation chart = (XamDataChartImplementation)getSeriesViewer();

			// The first valid category axis found fixes the orientation; later axes of the other
			// orientation are skipped together with their series, e.g. a horizontal axis found
			// first causes a vertical one to be ignored.
			boolean first = true;
			boolean isVertical = false;
			List__1<SeriesImplementation> processSeries = new List__1<SeriesImplementation>(new TypeInfo(SeriesImplementation.class));
			// collect the series of all valid category axes that share the orientation of the first one found
			IEnumerator__1<AxisImplementation> en = chart.getAxes().getEnumerator();
			while (en.moveNext())
			{
				AxisImplementation axis = en.getCurrent();
				if (axis.getIsCategory() && !axis.getIsAngular() && axis.isValid())
				{
					if (first)
					{
						first = false;
						isVertical = axis.getIsVertical();
					}
					else
					{
						if (axis.getIsVertical() != isVertical)
						{
							// for now we're not processing axis that aren't the same as the first one
							continue;
						}
					}

					IEnumerator__1<SeriesImplementation> en1 = axis.getSeries().getEnumerator();
					while (en1.moveNext())
					{
						SeriesImplementation series = en1.getCurrent();
						processSeries.add(series);
					}
				}
			}
			CategoryTooltipSeriesInfo seriesInfo = getSeriesInfo(processSeries, useInterpolation);
			prepareSeries(seriesInfo, f, useInterpolation);
		}
	}

	/**
	 * Collects a context and a tooltip object for each usable series, and anchors the box at the
	 * middle of the span covered by their value positions along the category direction.
	 */
	private CategoryTooltipSeriesInfo getSeriesInfo(IList__1<SeriesImplementation> series, boolean useInterpolation)
	{
		// in case of multi series - determine widest position
		double minPos = Double.MAX_VALUE;
		// minPos and maxPos start at opposite extremes; if no series gives a position, their sum
		// is 0 and the midpoint becomes 0.
		double maxPos = -1 * Double.MAX_VALUE;
		List__1<DataContext> contexts = new List__1<DataContext>(new TypeInfo(DataContext.class));

		List__1<Object> tooltipObjects = new List__1<Object>(new TypeInfo(Object.class));

		SeriesImplementation currSeries = null;

		boolean isVertical = false;
		boolean first = true;
		for (int i = 0; i < series.getCount(); i++)
		{
			currSeries = series.getItem(i);

			// for now only process category and financial series and do not process stacked ones
			if ((currSeries.getIsFinancial() || currSeries.getIsCategory()) && !currSeries.getIsStacked())
			{
				IHasCategoryAxis catSeries = (IHasCategoryAxis)currSeries;

				if (catSeries.getAssociatedCategoryAxis().isValid())
				{
					if (first)
					{
						isVertical = currSeries.getIsVertical();
					}
					else
					{
						// for now we're not processing series not of the given orientation
						if (isVertical != currSeries.getIsVertical())
						{
							continue;
						}
					}

					// getCategoryPosition reports success in Item1; only on success is Item2
					// passed on to getSeriesValuePosition, and only then does the series add a
					// position or a tooltip.
					Tuple__2<Boolean, Point> res = getCategoryPosition(currSeries);
					if (res.getItem1())
					{
						Point pos = currSeries.getSeriesValuePosition(res.getItem2(), useInterpolation, false);

						// store the min/max position
						if (isVertical)
						{
							if (!Double.isNaN(pos.getY()))
							{
								minPos = Math.min(minPos, pos.getY());
								maxPos = Math.max(maxPos, pos.getY());
							}
						}
						else
						{
							if (!Double.isNaN(pos.getX()))
							{
								minPos = Math.min(minPos, pos.getX());
								maxPos = Math.max(maxPos, pos.getX());
							}
						}

						// Series with a null tooltip object are left out of both lists, which
						// keeps contexts and tooltipObjects the same length with matching indexes;
						// prepareSeries pairs them by index.
						Object obj = getTooltipObject(currSeries);
						if (obj != null)
						{
							Object item = currSeries.getItem(currentPosition);
							DataContext context;
							// When the series' default tooltip is selected and an item exists, the
							// series builds its own context; otherwise a bare context holds the
							// item (possibly null) and the series.
							if (currSeries.getIsDefaultToolTipSelected() && item != null)
							{
								context = currSeries.getTooltipContext(item);
							}
							else
							{
								context = new DataContext();
								context.setItem(item);
								context.setSeries(currSeries);
							}

							contexts.add(context);
							tooltipObjects.addObject(obj);
						}
					}
				}
			}
		}

		double posY;
		double posX;
		// get the pos coordinates
		if (isVertical)
		{
			// For example, a minPos of 100 and a maxPos of 140 give a posY of 120; X is the
			// viewport's right edge, or its left edge for the two START positions.
			posY = (minPos + maxPos) / 2;

			posX = getViewport()._right;

			if (getToolTipPosition() == CategoryTooltipLayerPosition.INSIDESTART || getToolTipPosition() == CategoryTooltipLayerPosition.OUTSIDESTART)
			{
				posX = getViewport()._left;
			}

			// An anchor outside the vertical range becomes NaN.
			if (posY < 0 || posY > getViewport()._bottom)
			{
				posY = Double.NaN;
			}
		}
		else
		{
			// Horizontal series anchor at the midpoint in X, on the viewport's top edge, or its
			// bottom edge for the START positions; an X outside the range becomes NaN.
			posX = (minPos + maxPos) / 2;
			posY = getViewport()._top;

			if (getToolTipPosition() == CategoryTooltipLayerPosition.INSIDESTART || getToolTipPosition() == CategoryTooltipLayerPosition.OUTSIDESTART)
			{
				posY = getViewport()._bottom;
			}

			if (posX < 0 || posX > getViewport()._right)
			{
				posX = Double.NaN;
			}
		}


		CategoryTooltipSeriesInfo ret = new CategoryTooltipSeriesInfo();

		ret.setPosition(new Point(posX, posY));
		ret.setDataContexts(contexts);
		ret.setTooltipObjects(tooltipObjects);
		return ret;
	}

	/**
	 * Fills the view with one tooltip per context, measures the combined box, chooses start or end
	 * and inside or outside, clamps the box into the valid area, and writes the result to the
	 * frame.
	 */
	private void prepareSeries(CategoryTooltipSeriesInfo seriesInfo, CategoryToolTipLayerFrame f, boolean useInterpolation)
	{
		Point startPosition = seriesInfo.getPosition();

		List__1<DataContext> contexts = seriesInfo.getDataContexts();
		List__1<Object> tooltipObjects = seriesInfo.getTooltipObjects();

		// reset point to absolute value for the tooltip positioning
		startPosition = getCategoryToolTipView().relativeToAbsolute(startPosition);

		int tooltipCount = 0;
		getView().getViewport();
		Object container = getCategoryToolTipView().getContainer();

		// Old content is cleared so that tooltips from the previous position do not build up in
		// the container.
		getCategoryToolTipView().clearTooltipContent();

		boolean isVertical = false;

		// in case if the tooltip does not contain any object
		if (contexts.getCount() == 0)
		{
			// hide the tooltip
			getCategoryToolTipView().hideTooltip();
		}
		else
		{


			boolean anyTips = false;
			for (int i = 0; i < contexts.getCount(); i++)
			{
				// isVertical ends up holding the orientation of the last series in the list, and
				// that orientation drives all of the placement below.
				SeriesImplementation s = (SeriesImplementation)contexts.inner[i].getSeries();

				isVertical = s.getIsVertical();

				DataContext context = contexts.inner[i];
				Object obj = tooltipObjects.inner[i];
				// configureTooltip reports whether a tooltip was actually shown; if none was, the
				// container is hidden and the frame keeps its NaN values.
				if (getCategoryToolTipView().configureTooltip(s, obj, context))
				{
					anyTips = true;
				}
				tooltipCount++;
			}

			// make sure at least one tooltip was processed
			if (!anyTips)
			{
				getCategoryToolTipView().hideContainer(container);

			}
			else
			{
				Size size = getCategoryToolTipView().getTooltipSize(container);

				// now I have the size of the tooltip and the position.
				// decide whether it (a) fits, (b) fits inside

				boolean atStart = false;
				boolean inside = false;
				CategoryTooltipLayerPosition toolTipPosition = getToolTipPosition();

				// decide starting position
				if (toolTipPosition == CategoryTooltipLayerPosition.AUTO)
				{
				}

				if (toolTipPosition == CategoryTooltipLayerPosition.INSIDESTART || toolTipPosition == CategoryTooltipLayerPosition.INSIDEEND)
				{
					inside = true;
				}

				if (toolTipPosition == CategoryTooltipLayerPosition.INSIDESTART || toolTipPosition == CategoryTooltipLayerPosition.OUTSIDESTART)
				{
					atStart = true;
				}

				Size totalSize = getCategoryToolTipView().getValidAreaSize();
				// decide whether this fits or not.

				if (isVertical)
				{
					if (!atStart && !inside)
					{
						// The box goes to the right of the anchor. For example, with an X of 780,
						// a width of 60 and a valid width of 800, 780 + 70 = 850 exceeds 800, so
						// it moves inside; the extra 10 leaves room for the pointer.
						if (startPosition.getX() + (size.getWidth() + 10) > totalSize.getWidth())
						{
							// then put it inside
							inside = true;

						}
					}

					// The box goes to the left of the anchor; if box plus pointer would pass X =
					// 0, it moves inside.
					if (atStart && !inside)
					{
						if (startPosition.getX() - (size.getWidth() + 10) < 0)
						{
							inside = true;
						}
					}
				}
				else
				{
					if (!atStart && !inside)
					{
						// A horizontal end box sits above the anchor, so it moves inside when box
						// plus pointer would rise above Y = 0.
						if (startPosition.getY() - (size.getHeight() + 10) < 0)
						{
							inside = true;
						}
					}

					if (atStart && !inside)
					{
						// A horizontal start box sits below the anchor, so it moves inside when it
						// would pass the bottom of the valid area. The fit checks only ever move a
						// box inside; they never switch it between start and end.
						if (startPosition.getY() + (size.getHeight() + 10) > totalSize.getHeight())
						{
							inside = true;
						}
					}

				}

				// extra space reserved for the pointer
				double extraPointerOffset = 10;

				// startOffset is how far the box's near edge is pulled back from the anchor. For
				// example, a horizontal end box outside with a height of 40 gets 40 + 10 = 50, so
				// posY = y - 50 and the box ends 10 above the anchor, leaving room for the
				// pointer.
				double startOffset = 5;
				// determine x,y 
				if (!atStart)
				{
					// outside
					if (!isVertical)
					{
						startOffset = size.getHeight() + extraPointerOffset;
					}
					if (inside)
					{
						if (isVertical)
						{
							startOffset += size.getWidth();
							startOffset += extraPointerOffset;

						}
						else
						{
							startOffset = 0;
						}
					}
				}
				else
				{
					// at the start
					if (isVertical)
					{
						startOffset = size.getWidth() + extraPointerOffset;
						if (inside)
						{
							startOffset = 0;
						}
					}
					else
					{
						startOffset = 5;
						if (inside)
						{
							startOffset += size.getHeight();
							startOffset += extraPointerOffset;
						}
					}
				}

				double pointerX;
				double pointerY;
				double posY;
				double posX;
				// now with the start offset determine the x,y
				if (isVertical)
				{
					// Vertical pointers sit 15 to the left of the box, or at 15 past its right
					// edge for start placement, centred on the box height.
					pointerX = 0 - (5 + extraPointerOffset);

					if (atStart)
					{
						pointerX = (-1 * pointerX) + size.getWidth();
					}
					pointerY = size.getHeight() / 2;
					// y is centered on the start position
					posY = startPosition.getY() - (size.getHeight() / 2);
					posX = startPosition.getX() - startOffset;
				}
				else
				{
					// Horizontal pointers sit 15 below the box, or 15 above it for start
					// placement, centred on the box width.
					pointerY = size.getHeight() + 10 + 5;

					if (atStart)
					{
						pointerY = 0 - (5 + extraPointerOffset);
					}
					pointerX = size.getWidth() / 2;
					posX = startPosition.getX() - (size.getWidth() / 2);
					posY = startPosition.getY() - startOffset;
				}


				// Clamping moves the box into the valid area and moves the pointer the other way,
				// so it still points at the anchor. For example, a posY of -20 with pointerY 30
				// becomes posY 0 and pointerY 10; with a total height of 300, a box height of 60
				// and a posY of 270, the overflow of 30 gives posY 240 and pointerY 60.
				if (isVertical)
				{
					if (posY < 0)
					{
						pointerY -= 0 - posY;
						posY = 0;
					}
					if (size.getHeight() + posY > totalSize.getHeight())
					{
						pointerY += (size.getHeight() + posY) - totalSize.getHeight();
						posY = totalSize.getHeight() - size.getHeight();
					}
				}
				else
				{
					// The same clamping is done along X for horizontal placement.
					if (posX < 0)
					{
						pointerX -= 0 - posX;
						posX = 0;
					}
					if (size.getWidth() + posX > totalSize.getWidth())
					{
						pointerX += (size.getWidth() + posX) - totalSize.getWidth();
						posX = totalSize.getWidth() - size.getWidth();
					}
				}
				// These values are what interpolate blends between frames during animation.
				f.setTooltipXCoord(posX);
				f.setTooltipYCoord(posY);
				f.setPointerPositionXCoord(pointerX);
				f.setPointerPositionYCoord(pointerY);
				f.setTooltipWidth(size.getWidth());
				f.setTooltipHeight(size.getHeight());
			}
		}
	}

	/**
	 * A null result means the series adds no tooltip to the box.
	 */
	private Object getTooltipObject(SeriesImplementation series)
	{
		return series.getToolTip();
	}
	/**
	 * The container is moved only when all four position and pointer values are numbers; any NaN
	 * value, such as one left by an early exit in prepareFrame, hides it.
	 */
	protected void renderFrame(Frame frame, SeriesView view)
	{
		super.renderFrame(frame, view);
		// get current viewport
		CategoryToolTipLayerFrame f = (CategoryToolTipLayerFrame)frame;
		double viewportLeft = view.getViewport()._left;
		double viewportRight = view.getViewport()._right;
		double viewportTop = view.getViewport()._top;
		double viewportBottom = view.getViewport()._bottom;
		Object container = getCategoryToolTipView().getContainer();
		// display the tooltip at its top-left position
		if (!Double.isNaN(f.getTooltipXCoord()) && !Double.isNaN(f.getTooltipYCoord()) && !Double.isNaN(f.getPointerPositionXCoord()) && !Double.isNaN(f.getPointerPositionYCoord()))
		{
			double displayX = f.getTooltipXCoord();
			double displayY = f.getTooltipYCoord();
			double pointerPosX = f.getPointerPositionXCoord();
			double pointerPosY = f.getPointerPositionYCoord();

			getCategoryToolTipView().moveTooltip(container, displayX, displayY, pointerPosX, pointerPosY);
		}
		else
		{
			getCategoryToolTipView().hideContainer(container);
		}
	}

}
