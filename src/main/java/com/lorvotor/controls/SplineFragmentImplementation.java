package com.lorvotor.controls;

/**
 * The spline fragment of a stacked spline series: the line through the top of this fragment's
 * part of the stack.
 */
public class SplineFragmentImplementation extends SplineFragmentBaseImplementation
{
	public SplineFragmentImplementation()
	{
		this.setDefaultStyleKey(SplineFragmentImplementation.class);
	}

	@Override
	protected SeriesView createView()
	{
		return new SplineFragmentView(this);
	}

	@Override
	public void clearRendering(boolean wipeClean, SeriesView view)
	{
		super.clearRendering(wipeClean, view);
		((SplineFragmentView)view).clearLine();
	}

	/**
	 * The frame holds the spline's points as [x, y, y], so both lines follow it and the band
	 * between them stays empty.
	 */
	@Override
	public void renderFrame(CategoryFrame frame, CategorySeriesView view)
	{
		super.renderFrame(frame, view);
		SplineFragmentView splineView = (SplineFragmentView)view;
		this.getLineRasterizer().setIsSortingAxis(Caster.dynamicCast(this.getParentSeries().fetchXAxis(), ISortingAxis.class) != null);
		this.getLineRasterizer().rasterizePolylinePaths(
			splineView.polyline0,
			splineView.polygon01,
			splineView.polyline1,
			frame.buckets.getCount(),
			frame.buckets,
			true,
			UnknownValuePlotting.LINEARINTERPOLATE,
			this.getLineClipper(frame.buckets, frame.buckets.getCount() - 1, view.getViewport(), view.getWindowRect()),
			view.getBucketCalculator().bucketSize,
			this.getResolution());
	}
}
