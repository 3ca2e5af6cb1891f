/*
 * Draws one stacked spline-area fragment by rasterizing each frame into the four paths held by its
 * SplineAreaFragmentView. After the base frame rendering, renderFrame hands those paths and the
 * frame's buckets to the line rasterizer. The rasterizer's callback closes the fill polygon
 * through terminatePolygon. That step reads the parent's stacked series manager and the flattened
 * line points of the series below, so the fill follows them only once they are rasterized. Area
 * fill opacity comes from this series or, when that is NaN, from the parent series.
 */
package com.lorvotor.controls;

/**
* Implementation of the spline area fragment series.
*/
class SplineAreaFragmentImplementation extends SplineFragmentBaseImplementation
{
	public SplineAreaFragmentImplementation()
	{
		this.setDefaultStyleKey(SplineAreaFragmentImplementation.class);
	}

	@Override
	protected SeriesView createView()
	{
		return new SplineAreaFragmentView(this);
	}

	@Override
	public void onViewCreated(SeriesView view)
	{
		super.onViewCreated(view);
		this.setSplineAreaFragmentView( (SplineAreaFragmentView)Caster.dynamicCast(view, SplineAreaFragmentView.class) );

	}

	private SplineAreaFragmentView _splineAreaFragmentView;
	private SplineAreaFragmentView setSplineAreaFragmentView(SplineAreaFragmentView value)
	{
		_splineAreaFragmentView = value;
		return value;
	}
	private SplineAreaFragmentView getSplineAreaFragmentView()
	{
		return _splineAreaFragmentView;
	}

	@Override
	public void onApplyTemplate()
	{
		super.onApplyTemplate();
		this.renderSeries(false);
	}

	private PointCollection _points;
	public PointCollection setPoints(PointCollection value)
	{
		_points = value;
		return value;
	}
	public PointCollection getPoints()
	{
		return _points;
	}

	@Override
	public void clearRendering(boolean wipeClean, SeriesView view)
	{
		super.clearRendering(wipeClean, view);
		// This direct cast throws for any view other than a SplineAreaFragmentView, the type
		// createView produces.
		SplineAreaFragmentView splineAreaFragmentView = (SplineAreaFragmentView)view;
		splineAreaFragmentView.clearRendering();
	}

	/**
	 * Carries the frame and view into the rasterizer callback below.
	 */
	class RenderFrameClosure
	{
		public CategoryFrame frame;
		public CategorySeriesView view;
	}

	@Override
	public void renderFrame(CategoryFrame frame, CategorySeriesView view)
	{
		RenderFrameClosure closure = new RenderFrameClosure();
		closure.frame = frame;
		closure.view = view;
		super.renderFrame(closure.frame, closure.view);

		// The rasterizer is told, before it runs, whether the X axis implements ISortingAxis.
		this.getLineRasterizer().setIsSortingAxis(Caster.dynamicCast(this.getXAxis(), ISortingAxis.class) != null);


		SplineAreaFragmentView splineView = (SplineAreaFragmentView)Caster.dynamicCast(closure.view, SplineAreaFragmentView.class);
		int bucketSize = closure.view.getBucketCalculator().bucketSize;
		// Fills both polygon and polyline pairs from the frame's buckets, leaving unknown values
		// unplotted. The callback closes only polygon0, the fill, so its underside follows the
		// series beneath or the zero line.
		getLineRasterizer().rasterizePolygonPaths(
			splineView.polygon0,
			splineView.polyline0,
			splineView.polygon1,
			splineView.polyline1,
			closure.frame.buckets.getCount(),
			closure.frame.buckets,
			true,
			bucketSize,
			getResolution(),
			new Action__5<PointCollection, PointCollection, PointCollection, PointCollection, Boolean>()
			{
				@Override
				public void invoke(PointCollection polygon0, PointCollection polyline0, PointCollection polygon1, PointCollection polyline1, Boolean closedPaths)
				{
					SplineAreaFragmentImplementation.this.terminatePolygon(polygon0, closure.frame.buckets, closure.view);
				}
			},
			UnknownValuePlotting.DONTPLOT);
		splineView.polygon0.setOpacity(getActualAreaFillOpacity());
		// The translucent polygon gets half the fill opacity, e.g. 0.4 for 0.8, matching
		// setupAppearanceOverride in the view.
		splineView.polygon1.setOpacity(0.5 * getActualAreaFillOpacity());
	}

	/**
	 * Closes a fill polygon downward. A series at the bottom of its positive or negative stack is
	 * closed along the zero line by adding points below the last and first X. So is one whose
	 * lower series all fail the checks. Otherwise the flattened line points of the nearest usable
	 * series below are appended in reverse, so the outline runs back along it. Nothing is added
	 * for an empty polygon or a series missing from the stack. For a stack A, B, C, closing C
	 * tries B, then A, then the zero line.
	 */
	public void terminatePolygon(PointCollection polygon, List__1<float[]> buckets, CategorySeriesView view)
	{
		// close this polygon down along the zero axis
		double worldZeroValue = this.getWorldZeroValue(view);

		// Pick the positive or negative series of the stacked series manager, depending on whether this is a positive or negative series
		double zero = worldZeroValue;
		ObservableCollection__1<AnchoredCategorySeriesImplementation> seriesCollection;
		if (this.getLogicalSeriesLink().getPositive())
			seriesCollection = this.getParentSeries().getStackedSeriesManager().getPositiveSeries();
		else
			seriesCollection = this.getParentSeries().getStackedSeriesManager().getNegativeSeries();

		int seriesIndex = seriesCollection.indexOf(this);
		if (polygon.getCount() != 0 && seriesIndex != -1)
		{
			boolean foundValidSeries = false;

			for (int index = seriesIndex; index >= 0 && !foundValidSeries; index--)
			{
				if (index == 0)
				{
					polygon.add(new Point(Enumerable.last(new TypeInfo(Point.class), polygon).getX(), zero));
					polygon.add(new Point(Enumerable.first(new TypeInfo(Point.class), polygon).getX(), zero));
					return;
				}
				else
				{
					SplineFragmentBaseImplementation previousSeries = (SplineFragmentBaseImplementation)Caster.dynamicCast(seriesCollection.inner[index - 1], SplineFragmentBaseImplementation.class);

					// A lower series is usable only if it has rasterized points and validates
					// against this series' own viewport and window rect; otherwise the search
					// moves one series further down.
					if (previousSeries != null && previousSeries.getLineRasterizer() != null && previousSeries.getLineRasterizer().getFlattenedLinePoints().getCount() > 0 && this.getView() != null && previousSeries.validateSeries(this.getView().getViewport(), this.getView().getWindowRect(), this.getView()))
					{
						foundValidSeries = true;
						for (int i = previousSeries.getLineRasterizer().getFlattenedLinePoints().getCount() - 1; i >= 0; i--)
							polygon.add(previousSeries.getLineRasterizer().getFlattenedLinePoints().inner[i]);
					}
				}
			}
		}
	}

	/**
	 * Returns the Y axis' scaled position of the value 0 for the current window and viewport,
	 * honouring axis inversion; with an empty rect or no Y axis it returns 0.
	 */
	@Override
	public double getWorldZeroValue(CategorySeriesView view)
	{
		double value = 0;
		Rect windowRect = view.getWindowRect();
		Rect viewportRect = view.getViewport();

		if (!windowRect.getIsEmpty() && !viewportRect.getIsEmpty() && getYAxis() != null)
		{
			ScalerParamsImplementation yParams = new ScalerParamsImplementation(windowRect, viewportRect, getYAxis().getIsInverted());
			value = getYAxis().getScaledValue(0, yParams);
		}
		return value;
	}

	@Override
	protected void updateActualAreaFillOpacity()
	{
		// The actual opacity is updated only when the viewer is a XamDataChartImplementation; a
		// NaN area fill opacity means the parent series' actual opacity is used.
		XamDataChartImplementation chart = (XamDataChartImplementation)Caster.dynamicCast(this.getSeriesViewer(), XamDataChartImplementation.class);
		if (chart != null)
		{
			this.setActualAreaFillOpacity(Double.isNaN(this.getAreaFillOpacity()) ? this.getParentSeries().getActualAreaFillOpacity() : this.getAreaFillOpacity());
		}
	}
}
