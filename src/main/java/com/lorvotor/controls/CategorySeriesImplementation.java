package com.lorvotor.controls;

/**
 * A series over the items of a category axis. Each render computes the buckets in view, prepares
 * currentFrame through the frame preparer (scaling through the axes from the window to the
 * viewport) and renders it into the view; an animated render blends from the frame before.
 */
public abstract class CategorySeriesImplementation extends MarkerSeriesImplementation implements IIsCategoryBased, IProvidesViewport, ISupportsErrorBars, IHasCategoryAxis
{
	public CategoryFrame previousFrame = new CategoryFrame(3);
	public CategoryFrame currentFrame = new CategoryFrame(3);
	public CategoryFrame transitionFrame = new CategoryFrame(3);
	public CategoryFrame thumbnailFrame = new CategoryFrame(3);

	private CategorySeriesView _categoryView;

	@Override
	public void onViewCreated(SeriesView view)
	{
		super.onViewCreated(view);
		_categoryView = (CategorySeriesView)view;
	}

	public CategorySeriesView getCategoryView()
	{
		return _categoryView;
	}

	private CategoryFrame _alternateFrame;
	public CategoryFrame setAlternateFrame(CategoryFrame value)
	{
		_alternateFrame = value;
		return value;
	}

	public CategoryFrame getAlternateFrame()
	{
		return _alternateFrame;
	}

	// region axes

	public abstract AxisImplementation fetchXAxis();

	public abstract AxisImplementation fetchYAxis();

	/**
	 * The axis the categories run along: the x axis unless a vertical series says otherwise.
	 */
	protected CategoryAxisBaseImplementation getCategoryAxis()
	{
		return (CategoryAxisBaseImplementation)Caster.dynamicCast(this.fetchXAxis(), CategoryAxisBaseImplementation.class);
	}

	public CategoryAxisBaseImplementation getAssociatedCategoryAxis()
	{
		return this.getCategoryAxis();
	}

	/**
	 * The axis the values run along.
	 */
	protected AxisImplementation getValueAxis()
	{
		return this.getIsVertical() ? this.fetchXAxis() : this.fetchYAxis();
	}

	public void registerForAxis(AxisImplementation axis)
	{
		if (axis != null)
		{
			axis.registerSeries(this);
		}
	}

	public void deregisterForAxis(AxisImplementation axis)
	{
		if (axis != null)
		{
			axis.deregisterSeries(this);
		}
	}

	/**
	 * Updates the value axis range; true when the range changed, which re-renders the series.
	 */
	public boolean updateNumericAxisRange()
	{
		AxisImplementation axis = this.getValueAxis();
		return axis != null && axis.updateRange();
	}

	public CategoryMode preferredCategoryMode(CategoryAxisBaseImplementation axis)
	{
		return CategoryMode.MODE0;
	}

	public CategoryMode getPreferredCategoryMode()
	{
		return this.preferredCategoryMode(this.getCategoryAxis());
	}

	/**
	 * This series' place among the viewer's series on the same category axis that put their items
	 * side by side (MODE2); -1 when the series is not in the viewer's collection.
	 */
	public int getMode2Index()
	{
		int result = 0;
		if (this.getSeriesViewer() == null)
		{
			return -1;
		}
		IEnumerator__1<SeriesImplementation> en = this.getSeriesViewer().getSeries().getEnumerator();
		while (en.moveNext())
		{
			SeriesImplementation current = en.getCurrent();
			if (current == this)
			{
				return result;
			}
			CategorySeriesImplementation category = (CategorySeriesImplementation)Caster.dynamicCast(current, CategorySeriesImplementation.class);
			if (category != null && category.getCategoryAxis() == this.getCategoryAxis() && category.getPreferredCategoryMode() == CategoryMode.MODE2)
			{
				result++;
			}
		}
		return -1;
	}

	public double getOffsetValue()
	{
		return this.getFramePreparer().getOffset(this.getCategoryAxis(), this.getView().getWindowRect(), this.getView().getViewport());
	}

	public double getCategoryWidth()
	{
		return this.getCategoryAxis().getCategorySize(this.getView().getWindowRect(), this.getView().getViewport());
	}

	// endregion

	// region IIsCategoryBased

	public ICategoryScaler getScaler()
	{
		return (ICategoryScaler)Caster.dynamicCast(this.getCategoryAxis(), ICategoryScaler.class);
	}

	public IScaler getYScaler()
	{
		return (IScaler)Caster.dynamicCast(this.getValueAxis(), IScaler.class);
	}

	public IBucketizer getBucketizer()
	{
		return this.getCategoryView().getBucketCalculator();
	}

	public int getCurrentMode2Index()
	{
		return this.getMode2Index();
	}

	public CategoryMode getCurrentCategoryMode()
	{
		return this.getPreferredCategoryMode();
	}

	public IDetectsCollisions provideCollisionDetector()
	{
		return new CollisionAvoider();
	}

	private boolean _useHighMarkerFidelity;
	/**
	 * Places each marker at its own item's value rather than at its bucket's.
	 */
	public boolean setUseHighMarkerFidelity(boolean value)
	{
		_useHighMarkerFidelity = value;
		return value;
	}

	public boolean getUseHighMarkerFidelity()
	{
		return _useHighMarkerFidelity;
	}

	// endregion

	@Override
	public boolean getIsCategory()
	{
		return true;
	}

	public boolean shouldDisplayMarkers()
	{
		return this.getActualMarkerTemplate() != null;
	}

	// region frames

	private CategoryFramePreparer _framePreparer;
	public CategoryFramePreparer getFramePreparer()
	{
		if (_framePreparer == null)
		{
			_framePreparer = new CategoryFramePreparer(this, this.getCategoryView(), this, this, this.getCategoryView().getBucketCalculator());
		}
		return _framePreparer;
	}

	/**
	 * Views other than the main one get a preparer of their own, over their own buckets and
	 * markers.
	 */
	public CategoryFramePreparer getFramePreparer(CategorySeriesView view)
	{
		return view == null || view == this.getCategoryView() ? this.getFramePreparer() : new CategoryFramePreparer(this, view, view, this, view.getBucketCalculator());
	}

	public void prepareFrame(CategoryFrame frame, CategorySeriesView view)
	{
		frame.clearFrame();
		this.getFramePreparer(view).prepareFrame(frame, view);
	}

	/**
	 * Subclasses put the frame into the view's shapes; the base asks for the view to be drawn.
	 */
	public void renderFrame(CategoryFrame frame, CategorySeriesView view)
	{
		view.makeDirty();
	}

	protected boolean shouldTransitionIn()
	{
		return true;
	}

	@Override
	public void renderSeriesOverride(boolean animate)
	{
		super.renderSeriesOverride(animate);
		CategorySeriesView view = this.getCategoryView();
		view.getBucketCalculator().calculateBuckets(this.getResolution());
		if (this.clearAndAbortIfInvalid(view))
		{
			return;
		}
		boolean transitionIn = this.getTransitionInPending() && this.shouldTransitionIn() && this.getTransitionInDuration() > 0;
		this.setTransitionInPending(false);
		if (transitionIn)
		{
			// The first frame grows out of a source frame built from it.
			this.prepareFrame(currentFrame, view);
			final Rect windowRect = view.getWindowRect();
			final Rect viewportRect = view.getViewport();
			new CategoryTransitionSourceFramePreparer().prepareSourceFrame(previousFrame, currentFrame, this.getIsVertical(), this.fetchXAxis(), this.fetchYAxis(), CategoryTransitionInMode.AUTO, CategoryTransitionInMode.FROMZERO, this.getTransitionInSpeedType(), TransitionInSpeedType.NORMAL, new Func__1<Double>()
			{
				public Double invoke()
				{
					IScaler yScaler = CategorySeriesImplementation.this.getYScaler();
					return yScaler.getScaledValue(0, new ScalerParamsImplementation(windowRect, viewportRect, yScaler.getIsInverted()));
				}
			}, windowRect);
			this.getAnimator().start(this.getTransitionInDuration(), this.getTransitionInEasingFunction());
		}
		else if (this.shouldAnimate(animate) && !this.getSkipPrepare())
		{
			// Mid-animation the frame on screen becomes the start of the next animation.
			CategoryFrame previous = previousFrame;
			if (this.animationActive())
			{
				if (this.getAnimator().getNeedsFlush())
				{
					this.getAnimator().flush();
				}
				previousFrame = transitionFrame;
				transitionFrame = previous;
			}
			else
			{
				previousFrame = currentFrame;
				currentFrame = previous;
			}
			this.prepareFrame(currentFrame, view);
			this.startAnimation();
		}
		else
		{
			if (!this.getSkipPrepare())
			{
				this.prepareFrame(currentFrame, view);
			}
			this.renderFrame(currentFrame, view);
		}
	}

	@Override
	protected void renderThumbnailOverride(SeriesView thumbnailView)
	{
		CategorySeriesView view = (CategorySeriesView)thumbnailView;
		view.getBucketCalculator().calculateBuckets(this.getResolution());
		this.prepareFrame(thumbnailFrame, view);
		this.renderFrame(thumbnailFrame, view);
	}

	@Override
	public void renderAlternateView(Rect viewportRect, Rect windowRect, RenderSurface surface, String viewIdentifier, double effectiveScalingRatio)
	{
		super.renderAlternateView(viewportRect, windowRect, surface, viewIdentifier, effectiveScalingRatio);
		CategorySeriesView view = (CategorySeriesView)this.getAlternateViews().getItem(viewIdentifier);
		view.prepAltSurface(surface);
		view.getBucketCalculator().calculateBuckets(this.getResolution());
		if (!this.clearAndAbortIfInvalid(view))
		{
			CategoryFrame frame = new CategoryFrame(3);
			this.prepareFrame(frame, view);
			this.renderFrame(frame, view);
			view.render(surface.getContext(), false);
		}
	}

	/**
	 * Needs both axes with viewers and an items source.
	 */
	@Override
	public boolean validateSeries(Rect viewportRect, Rect windowRect, SeriesView view)
	{
		AxisImplementation xAxis = this.fetchXAxis();
		AxisImplementation yAxis = this.fetchYAxis();
		return super.validateSeries(viewportRect, windowRect, view) && xAxis != null && yAxis != null && xAxis.getSeriesViewer() != null && yAxis.getSeriesViewer() != null && this.getFastItemsSource() != null;
	}

	// endregion

	@Override
	protected void dataUpdatedOverride(FastItemsSourceEventAction action, int position, int count, String propertyName)
	{
		this.notifyThumbnailDataChanged();
		if (!this.updateNumericAxisRange())
		{
			this.renderSeries(true);
		}
	}

	@Override
	protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)
	{
		super.propertyUpdatedOverride(sender, propertyName, oldValue, newValue);
		if (TransitionProgressPropertyName.equals(propertyName))
		{
			// At exactly 1 the prepared frame is drawn rather than a blended copy.
			transitionFrame.interpolate((float)this.getTransitionProgress(), previousFrame, currentFrame);
			if (!this.clearAndAbortIfInvalid(this.getCategoryView()))
			{
				this.renderFrame(this.getTransitionProgress() == 1.0 ? currentFrame : transitionFrame, this.getCategoryView());
			}
		}
	}
}
