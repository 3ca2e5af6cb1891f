/*
 * Binds a spline series to a SplineSeriesView. clearRendering empties the view's spline lines
 * after the base clear, and renderFrame has the view rasterize the frame's buckets after the base
 * frame work.
 */
package com.lorvotor.controls;

/**
 * A spline series drawn by a SplineSeriesView: the line through its frame's points.
 */
public abstract class SplineSeriesImplementation extends SplineSeriesBaseImplementation
{
	@Override
	protected SeriesView createView()
	{
		return new SplineSeriesView(this);
	}

	@Override
	public void clearRendering(boolean wipeClean, SeriesView view)
	{
		super.clearRendering(wipeClean, view);
		((SplineSeriesView)view).clearSplineLines();
	}

	@Override
	public void renderFrame(CategoryFrame frame, CategorySeriesView view)
	{
		// Unknown values are left unplotted (DONTPLOT), and the clipper gets the last bucket
		// index, count minus 1.
		super.renderFrame(frame, view);
		((SplineSeriesView)view).rasterizeSpline(frame.buckets.getCount(), frame.buckets, true, UnknownValuePlotting.DONTPLOT, this.getLineClipper(frame.buckets, frame.buckets.getCount() - 1, view.getViewport(), view.getWindowRect()), view.getBucketCalculator().bucketSize, this.getResolution());
	}
}
