package com.lorvotor.controls;

/**
 * An area fragment of a stacked area series: the band from the line through this fragment's top
 * down to the fragment below it, or to zero for the first one.
 */
public class AreaFragmentImplementation extends FragmentBaseImplementation
{
	public AreaFragmentImplementation()
	{
		this.setDefaultStyleKey(AreaFragmentImplementation.class);
	}

	@Override
	protected SeriesView createView()
	{
		return new AreaFragmentView(this);
	}

	@Override
	public CategoryMode preferredCategoryMode(CategoryAxisBaseImplementation axis)
	{
		return CategoryMode.MODE0;
	}

	@Override
	public void clearRendering(boolean wipeClean, SeriesView view)
	{
		super.clearRendering(wipeClean, view);
		((AreaFragmentView)view).clearArea();
	}

	@Override
	public void renderFrame(CategoryFrame frame, final CategorySeriesView view)
	{
		super.renderFrame(frame, view);
		AreaFragmentView areaView = (AreaFragmentView)view;
		this.getLineRasterizer().rasterizePolygonPaths(areaView.polygon0, areaView.polyline0, areaView.polygon1, areaView.polyline1, frame.buckets.getCount(), frame.buckets, true, view.getBucketCalculator().bucketSize, this.getResolution(), new Action__5<PointCollection, PointCollection, PointCollection, PointCollection, Boolean>()
		{
			public void invoke(PointCollection polygon0, PointCollection polyline0, PointCollection polygon1, PointCollection polyline1, Boolean closedPaths)
			{
				AreaFragmentImplementation.this.terminatePolygon(polygon0, view);
			}
		}, UnknownValuePlotting.DONTPLOT);
	}

	/**
	 * Closes the polygon back along the nearest drawn fragment before this one on the same side of
	 * zero, or along the zero line when there is none.
	 */
	private void terminatePolygon(PointCollection polygon, CategorySeriesView view)
	{
		if (polygon.getCount() == 0 || this.getParentSeries() == null || this.getLogicalSeriesLink() == null)
		{
			return;
		}
		StackedSeriesManager manager = this.getParentSeries().getStackedSeriesManager();
		ObservableCollection__1<AnchoredCategorySeriesImplementation> stack = this.getLogicalSeriesLink().getPositive() ? manager.getPositiveSeries() : manager.getNegativeSeries();
		for (int index = stack.indexOf(this) - 1; index >= 0; index--)
		{
			AnchoredCategorySeriesImplementation previous = stack.inner[index];
			List__1<Point> points = previous.getLineRasterizer().getFlattenedLinePoints();
			if (points.getCount() > 0 && previous.validateSeries(previous.getView().getViewport(), previous.getView().getWindowRect(), previous.getView()))
			{
				for (int i = points.getCount() - 1; i >= 0; i--)
				{
					polygon.add(points.inner[i]);
				}
				return;
			}
		}
		double zero = this.getWorldZeroValue(view);
		polygon.add(new Point(polygon.inner[polygon.getCount() - 1].getX(), zero));
		polygon.add(new Point(polygon.inner[0].getX(), zero));
	}

	/**
	 * A NaN area fill opacity takes the parent's.
	 */
	@Override
	protected void updateActualAreaFillOpacity()
	{
		this.setActualAreaFillOpacity(!Double.isNaN(this.getAreaFillOpacity()) ? this.getAreaFillOpacity() : this.getParentSeries() != null ? this.getParentSeries().getActualAreaFillOpacity() : 1.0);
	}
}
