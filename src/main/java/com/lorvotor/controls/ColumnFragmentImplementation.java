/*
 * Models one column fragment inside a parent series: it holds corner radius properties, builds a
 * ColumnFragmentView, and hands axes, validation, item-index lookup and column drawing to its
 * parent series. Rendering runs prepareFrame and then renderFrame. prepareFrame walks the parent
 * view's bucket range, asks the stacked bucket calculator for each bucket and places markers.
 * renderFrame passes the frame to the parent's renderFragment and then rasterizes the markers.
 * Alternate and thumbnail views are paired with the parent's view and frame of the same kind, and
 * hit lookup falls back from the data context to a position search.
 */
package com.lorvotor.controls;

class ColumnFragmentImplementation extends FragmentBaseImplementation
{
	public static final String RadiusXPropertyName = "RadiusX";
	public static final String RadiusYPropertyName = "RadiusY";
	/**
	 * Both radii default to 2.0 and forward every change to raisePropertyChanged under their
	 * property name; ColumnFragmentView reads them into each column's RadiusX and RadiusY when it
	 * sets up item appearance.
	 */
	public static DependencyProperty radiusXProperty = DependencyProperty.register(RadiusXPropertyName, Double.class, ColumnFragmentImplementation.class, new PropertyMetadata(2.0, new PropertyChangedCallback() {
					public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
						((ColumnFragmentImplementation)Caster.<ColumnFragmentImplementation>dynamicCast(sender, ColumnFragmentImplementation.class)).raisePropertyChanged(RadiusXPropertyName, e.getOldValue(), e.getNewValue());
					}
				}));
	public static DependencyProperty radiusYProperty = DependencyProperty.register(RadiusYPropertyName, Double.class, ColumnFragmentImplementation.class, new PropertyMetadata(2.0, new PropertyChangedCallback() {
					public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
						((ColumnFragmentImplementation)Caster.<ColumnFragmentImplementation>dynamicCast(sender, ColumnFragmentImplementation.class)).raisePropertyChanged(RadiusYPropertyName, e.getOldValue(), e.getNewValue());
					}
				}));
	public ColumnFragmentImplementation() 
	{
		setDefaultStyleKey(ColumnFragmentImplementation.class);
	}

	@Override
	protected SeriesView createView()
	{
		// onViewCreated casts the created view to ColumnFragmentView, so the view built here has
		// to stay of that type.
		return new ColumnFragmentView(this);
	}

	private ColumnFragmentView _columnFragmentView;
	public ColumnFragmentView setColumnFragmentView(ColumnFragmentView value)
	{
		return (this._columnFragmentView = value);
	}
	public ColumnFragmentView getColumnFragmentView()
	{
		return this._columnFragmentView;
	}

	@Override
	public void onViewCreated(SeriesView view)
	{
		super.onViewCreated(view);
		// Caches the typed view so callers can reach the column pool without casting.
		setColumnFragmentView((ColumnFragmentView)view);
	}

	public double setRadiusX(double value)
	{
		this.setValue(ColumnFragmentImplementation.radiusXProperty, value);
		return value;
	}

	public double getRadiusX()
	{
		return ((Double)this.getValue(ColumnFragmentImplementation.radiusXProperty));
	}

	public double setRadiusY(double value)
	{
		this.setValue(ColumnFragmentImplementation.radiusYProperty, value);
		return value;
	}

	public double getRadiusY()
	{
		return ((Double)this.getValue(ColumnFragmentImplementation.radiusYProperty));
	}

	public CategoryAxisBaseImplementation getFragmentXAxis()
	{
		// Uses the parent series' x axis only when it is a category axis; with no parent, or
		// another axis type, this yields null.
		return getParentSeries() != null ? (CategoryAxisBaseImplementation)Caster.<CategoryAxisBaseImplementation>dynamicCast(getParentSeries().fetchXAxis(), CategoryAxisBaseImplementation.class) : null;
	}

	public NumericYAxisImplementation getFragmentYAxis()
	{
		return getParentSeries() != null ? (NumericYAxisImplementation)Caster.<NumericYAxisImplementation>dynamicCast(getParentSeries().fetchYAxis(), NumericYAxisImplementation.class) : null;
	}

	public CategoryMode preferredCategoryMode(CategoryAxisBaseImplementation axis)
	{
		return CategoryMode.MODE2;
	}

	public AxisImplementation fetchXAxis()
	{
		// The fragment reports no axes of its own; the typed axes come from the parent through
		// getFragmentXAxis and getFragmentYAxis.
		return null;
	}

	public AxisImplementation fetchYAxis()
	{
		return null;
	}

	public void clearRendering(boolean wipeClean, SeriesView view)
	{
		super.clearRendering(wipeClean, view);
		ColumnFragmentView columnFragmentView = (ColumnFragmentView)view;
		// Only a full wipe drops the markers of the current frame and shrinks the column pool to
		// zero; a partial clear keeps both.
		if (wipeClean && columnFragmentView.getColumns() != null)
		{
			this.currentFrame.markers.clear();
			columnFragmentView.getColumns().setCount(0);
		}
	}

	@Override
	public AxisRange getRange(AxisImplementation axis)
	{
		// The range spans the minimum and maximum of the value column, and it is null when there
		// is no value column or it is empty.
		return this.getValueColumn() != null && this.getValueColumn().getCount() != 0 ? new AxisRange(((Double)this.getValueColumn().getMinimum()).doubleValue(), ((Double)this.getValueColumn().getMaximum()).doubleValue()) : null;
	}

	public boolean validateSeries(Rect viewportRect, Rect windowRect, SeriesView view)
	{
		// Validation is left to the parent, which receives this fragment and the parent view
		// matched to the given view; with no parent the fragment is never valid.
		return getParentSeries() == null ? false : getParentSeries().validateFragmentSeries(this, viewportRect, windowRect, getParentView(view));
	}

	public boolean useParentMarkerCanvas()
	{
		return true;
	}

	public Object item(Object sender, Point point)
	{
		FrameworkElement frameworkElement = (FrameworkElement)Caster.<FrameworkElement>dynamicCast(sender, FrameworkElement.class);
		DataContext dataContext;
		if (frameworkElement != null)
		{
			// Columns built by ColumnFragmentView carry a DataContext, so a hit on a column can
			// return its item directly without a position search.
			dataContext = (DataContext)Caster.<DataContext>dynamicCast(frameworkElement.getDataContext(), DataContext.class);
		}
		else
		{
			dataContext = null;
		}

		Object item;
		if (dataContext != null)
		{
			item = dataContext.getItem();
		}
		else
		{
			item = null;
		}

		if (item == null)
		{
			Rect viewportRect = getView().getViewport();
			Rect actualWindowRect;
			if (this.getSeriesViewer() != null)
			{
				actualWindowRect = this.getSeriesViewer().getActualWindowRect();
			}
			else
			{
				// The viewport point is mapped linearly into window coordinates. For example, a
				// viewport with left 0 and width 200 and a window with left 0 and width 1 turn
				// point x 50 into world x 0.25.
				actualWindowRect = Rect.getEmpty();
			}

			Point world = new Point(actualWindowRect._left + actualWindowRect._width * (point.getX() - viewportRect._left) / viewportRect._width, actualWindowRect._top + actualWindowRect._height * (point.getY() - viewportRect._top) / viewportRect._height);
			item = this.getItem(world);
		}

		return item;
	}

	public Object getItem(Point world)
	{
		Object result = null;
		int index;
		// Sorted axes need the sorting search; other axes leave the index lookup to the parent
		// series.
		if (Caster.<ISortingAxis>dynamicCast(this.getFragmentXAxis(), ISortingAxis.class) != null)
		{
			index = getItemIndexSorted(world);
			if (index == -1)
			{
				return result;
			}

		}
		else
		{
			index = getItemIndex(world);
		}

		// Whichever path produced the index, it is checked against the items source count before
		// use, so a stale index yields null.
		if (index >= 0 && getFastItemsSource() != null && index < getFastItemsSource().getCount())
		{
			result = getFastItemsSource().getItem(index);
		}

		return result;
	}

	public int getItemIndexSorted(Point world)
	{
		Rect windowRect = this.getView().getWindowRect();
		Rect viewportRect = this.getView().getViewport();
		int i;
		// With an empty window or viewport there is nothing to map onto, so the method reports -1.
		if (!windowRect.getIsEmpty() && !viewportRect.getIsEmpty())
		{
			ScalerParamsImplementation xParams = new ScalerParamsImplementation(windowRect, viewportRect, getFragmentXAxis().getIsInverted());
			ISortingAxis sorting = (ISortingAxis)Caster.<ISortingAxis>dynamicCast(getFragmentXAxis(), ISortingAxis.class);
			double left = getFragmentXAxis().getUnscaledValue(viewportRect._left, xParams);
			double right = getFragmentXAxis().getUnscaledValue(viewportRect._right, xParams);
			// windowX is the world x as a fraction of the window, and axisValue interpolates
			// between the axis values at the viewport's left and right edges. For example, world x
			// 0.5 with a window left of 0.25 and width 0.5 gives windowX 0.5, which is midway
			// between left and right.
			double windowX = (world.getX() - windowRect._left) / windowRect._width;
			double axisValue = left + (right - left) * windowX;
			// only look up axis values that lie within the supported date range
			i = ((long)axisValue > DateHelpers.getMinValue().getTime().getTime() && (long)axisValue < DateHelpers.getMaxValue().getTime().getTime()) ? sorting.getIndexClosestToUnscaledValue(axisValue) : -1;
		}
		else
		{
			i = -1;
		}

		return i;
	}

	public int getItemIndex(Point world)
	{
		// Unsorted lookup belongs to the parent series; with no parent there is no index.
		return getParentSeries() == null ? -1 : getParentSeries().getFragmentItemIndex(world);
	}

	public boolean prepareMarker(ISupportsMarkers markersHost, CategoryFrame frame, float[] bucket, IDetectsCollisions collisionAvoider, double value, int itemIndex, int markerCount, int markerBucket)
	{
		double zero = 0.0;
		// Bucket entry 0 is the x position, entry 1 the y used for non-negative values and entry 2
		// the y used for negative values.
		double x = bucket[0];
		double y;
		if (value < zero)
		{
			y = bucket[2];
		}
		else
		{
			y = bucket[1];
		}

		// The 11 by 11 marker box is offset by 5 from the anchor and is used only for collision
		// testing.
		Rect markerRect = new Rect(x - 5.0, y - 5.0, 11.0, 11.0);
		boolean result;
		// Non-finite positions and boxes refused by the collision detector get no marker. A true
		// result tells prepareFrame to advance markerCount, which becomes the template index of
		// the next marker.
		if (!Double.isNaN(x) && !Double.isNaN(y) && !Double.isInfinite(x) && !Double.isInfinite(y) && collisionAvoider.tryAdd(markerRect))
		{
			frame.markers.add(new Point(x, y));
			markersHost.updateMarkerTemplate(markerCount, itemIndex, markerBucket);
			result = true;
		}
		else
		{
			result = false;
		}

		return result;
	}

	private SeriesView getParentView(SeriesView view)
	{
		// Alternate views map to the parent's alternate view with the same identifier, the
		// thumbnail maps to the parent's thumbnail view, and every other view maps to the parent's
		// category view.
		return view.getIsAlternateView() ? (SeriesView)getParentSeries().getAlternateViews().getItem(view.getAlternateViewIdentifier()) : view == this.getThumbnailView() ? getParentSeries().getThumbnailView() : getParentSeries().getCategoryView();
	}

	public void renderAlternateView(Rect viewportRect, Rect windowRect, RenderSurface surface, String viewIdentifier, double effectiveScalingRatio)
	{
		ensureAlternateView(viewportRect, windowRect, viewIdentifier, effectiveScalingRatio);
		SeriesView view = (SeriesView)this.getAlternateViews().getItem(viewIdentifier);
		CategorySeriesView categorySeriesView = (CategorySeriesView)view;
		view.prepAltSurface(surface);
		CategorySeriesView parentView = (CategorySeriesView)getParentView(view);
		// Buckets are computed on the parent view's calculator at this fragment's resolution
		// before validation, because prepareFrame reads its first and last bucket and its bucket
		// size.
		parentView.getBucketCalculator().calculateBuckets(this.getResolution());
		if (!clearAndAbortIfInvalid(categorySeriesView))
		{
			// The alternate frame is created on first use and cleared before each render.
			if (getAlternateFrame() == null)
			{
				setAlternateFrame(new CategoryFrame(3));
			}

			getAlternateFrame().clearFrame();
			prepareFrame(getAlternateFrame(), categorySeriesView);
			renderFrame(getAlternateFrame(), categorySeriesView);
		}
	}

	public void prepareFrame(CategoryFrame frame, CategorySeriesView view)
	{
		frame.clearFrame();
		// Without values, a parent, a logical series link or any high and low values, the frame
		// stays cleared and no markers are produced.
		if (getValueColumn() == null || getParentSeries() == null || getLogicalSeriesLink() == null || getLogicalSeriesLink().getHighValues().getCount() == 0 || getLogicalSeriesLink().getLowValues().getCount() == 0)
		{
			return;
		}

		CategoryFrame parentFrame;
		// The parent frame must be the same kind as this view's frame, because bucket positions
		// are derived from it.
		if (view.getIsAlternateView())
		{
			parentFrame = getParentSeries().getAlternateFrame();
		}
		else if (view == this.getThumbnailView())
		{
			parentFrame = getParentSeries().thumbnailFrame;
		}
		else
		{
			parentFrame = getParentSeries().currentFrame;
		}

		CategorySeriesView parentView = (CategorySeriesView)Caster.<CategorySeriesView>dynamicCast(getParentView(view), CategorySeriesView.class);
		frame.buckets.clear();
		frame.markers.clear();
		int firstBucket = parentView.getBucketCalculator().firstBucket;
		int lastbucket = parentView.getBucketCalculator().lastBucket;
		IScaler yScaler = getParentSeries().getFramePreparer().getCategoryBasedHost().getYScaler();
		ISortingAxis sortingScaler = (ISortingAxis)Caster.<ISortingAxis>dynamicCast(getParentSeries().getFramePreparer().getCategoryBasedHost().getScaler(), ISortingAxis.class);
		boolean isLogarithmicYScaler;
		// Only a numeric axis that is truly logarithmic makes the y scale logarithmic; any other
		// scaler counts as linear.
		if (Caster.<NumericAxisBaseImplementation>dynamicCast(yScaler, NumericAxisBaseImplementation.class) != null)
		{
			if (((NumericAxisBaseImplementation)Caster.<NumericAxisBaseImplementation>dynamicCast(yScaler, NumericAxisBaseImplementation.class)).getIsReallyLogarithmic())
				isLogarithmicYScaler = true;
			else
				isLogarithmicYScaler = false;
		}
		else
			isLogarithmicYScaler = false;
		StackedBucketCalculator bucketCalculator = (StackedBucketCalculator)Caster.<StackedBucketCalculator>dynamicCast(parentView.getBucketCalculator(), StackedBucketCalculator.class);
		int bucketSize = parentView.getBucketCalculator().bucketSize;
		int markerCount = 0;
		for (int i = firstBucket; i <= lastbucket; i++)
		{
			// itemIndex is the first item in the bucket; for example, bucket 3 with bucket size 2
			// starts at item 6.
			int itemIndex = i * bucketSize;
			if (getVisibility() != Visibility.VISIBLE)
			{
				break;
			}

			// Buckets are skipped when the value column has no entry for them or when the parent
			// frame holds no bucket at that offset from firstBucket.
			if (i < getValueColumn().getCount() && i < parentFrame.buckets.getCount() + firstBucket)
			{
				double value = getValueColumn().getItem(i);
				boolean isValidBucket;
				// On a logarithmic scale a value that is not positive still gets a bucket but no
				// marker.
				if (isLogarithmicYScaler && (!isLogarithmicYScaler || !(value > 0.0)))
					isValidBucket = false;
				else
					isValidBucket = true;
				float[] bucket;
				if (sortingScaler == null)
				{
					bucket = bucketCalculator.getBucket(this, i, i, view.getWindowRect(), view.getViewport(), parentFrame);
				}
				else
				{
					// With a sorting axis, the bucket position comes from the sorted index while
					// the value is still read at i.
					bucket = bucketCalculator.getBucket(this, i, sortingScaler.getSortedIndices().inner[i], view.getWindowRect(), view.getViewport(), parentFrame);
				}

				frame.buckets.add(bucket);
				if (isValidBucket && prepareMarker(view, frame, bucket, this.getFramePreparer().getCategoryBasedHost().provideCollisionDetector(), value, itemIndex, markerCount, i))
				{
					markerCount++;
				}

			}

		}

		// Trims the view's marker count to the markers actually placed in this pass.
		view.getMarkers().setCount(markerCount);
	}

	public void renderFrame(CategoryFrame frame, CategorySeriesView view)
	{
		super.renderFrame(frame, view);
		if (getParentSeries() != null)
		{
			// The parent series draws this fragment's columns from the frame, and the markers are
			// rasterized afterwards from the points gathered by prepareMarker.
			getParentSeries().renderFragment(this, frame, view);
			CategoryMarkerManager.rasterizeMarkers(this, frame.markers, view.getMarkers(), getUseLightweightMarkers());
		}

	}

	@Override
	protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)
	{
		super.propertyUpdatedOverride(sender, propertyName, oldValue, newValue);
	}

}
