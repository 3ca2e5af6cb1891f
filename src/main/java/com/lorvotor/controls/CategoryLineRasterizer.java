package com.lorvotor.controls;

/**
 * Turns a frame's buckets ({x, y0, y1}, in pixels) into the paths of a line or area series: the
 * line through y0, the line through y1 and, for buckets of several items, the band between them.
 * The line through y0 is kept as the flattened line points, which a stacked area above closes
 * against.
 */
public class CategoryLineRasterizer
{
	private boolean _isSortingAxis;
	/**
	 * Whether the points come from a sorting axis; they arrive in axis order either way.
	 */
	public boolean setIsSortingAxis(boolean value)
	{
		_isSortingAxis = value;
		return value;
	}

	private List__1<Point> _flattenedLinePoints = new List__1<Point>(new TypeInfo(Point.class));
	public List__1<Point> getFlattenedLinePoints()
	{
		return _flattenedLinePoints;
	}

	/**
	 * Without useX0AsX1 a bucket is {x0, y0, x1, y1}.
	 */
	private static void readLines(int count, List__1<float[]> buckets, boolean useX0AsX1, IList__1<Point> line0, IList__1<Point> line1)
	{
		for (int i = 0; i < count; i++)
		{
			float[] bucket = buckets.inner[i];
			line0.add(new Point(bucket[0], bucket[1]));
			line1.add(useX0AsX1 ? new Point(bucket[0], bucket[2]) : new Point(bucket[2], bucket[3]));
		}
	}

	/**
	 * The lower line into polyline0, the upper into polyline1 and the band between into
	 * polygon01 (empty for buckets of one item), each clipped by clipper when one is given.
	 */
	public void rasterizePolylinePaths(Path polyline0, Path polygon01, Path polyline1, int count, List__1<float[]> buckets, boolean useX0AsX1, UnknownValuePlotting unknownValuePlotting, Clipper clipper, int bucketSize, double resolution)
	{
		PointCollection line0 = new PointCollection();
		PointCollection line1 = new PointCollection();
		readLines(count, buckets, useX0AsX1, line0, line1);
		PointCollection clipped0 = clip(line0, unknownValuePlotting, clipper);
		PointCollection clipped1 = clip(line1, unknownValuePlotting, clipper);
		PathRenderer renderer = new PathRenderer();
		renderer.setUnknownValuePlotting(unknownValuePlotting);
		renderer.render(polyline0, clipped0, resolution);
		renderer.render(polyline1, clipped1, resolution);
		polygon01.setData(bucketSize > 1 ? polygon(band(clipped0, clipped1)) : null);
		_flattenedLinePoints.clear();
		this.addKnown(clipped0, _flattenedLinePoints);
	}

	/**
	 * polygon0 is the area under the line through y0, closed by terminatePolygon; polyline0 is
	 * that line. For buckets of several items polygon1 is the band up to the line through y1 and
	 * polyline1 that line. Unknown points are left out of the polygons.
	 */
	public void rasterizePolygonPaths(Path polygon0, Path polyline0, Path polygon1, Path polyline1, int count, List__1<float[]> buckets, boolean useX0AsX1, int bucketSize, double resolution, Action__5<PointCollection, PointCollection, PointCollection, PointCollection, Boolean> terminatePolygon, UnknownValuePlotting unknownValuePlotting)
	{
		PointCollection line0 = new PointCollection();
		PointCollection line1 = new PointCollection();
		readLines(count, buckets, useX0AsX1, line0, line1);
		PointCollection area0 = new PointCollection();
		this.addKnown(line0, area0);
		PointCollection area1 = bucketSize > 1 ? band(line0, line1) : new PointCollection();
		PointCollection outline1 = bucketSize > 1 ? line1 : new PointCollection();
		_flattenedLinePoints.clear();
		this.addKnown(line0, _flattenedLinePoints);
		if (terminatePolygon != null)
		{
			terminatePolygon.invoke(area0, line0, area1, outline1, true);
		}
		polygon0.setData(polygon(area0));
		polygon1.setData(polygon(area1));
		PathRenderer renderer = new PathRenderer();
		renderer.setUnknownValuePlotting(unknownValuePlotting);
		renderer.render(polyline0, line0, resolution);
		renderer.render(polyline1, outline1, resolution);
	}

	private void addKnown(IList__1<Point> points, IList__1<Point> target)
	{
		for (int i = 0; i < points.getCount(); i++)
		{
			Point point = points.getItem(i);
			if (!Double.isNaN(point.getX()) && !Double.isNaN(point.getY()))
			{
				target.add(point);
			}
		}
	}

	/**
	 * Each run of known points goes through the clipper on its own; runs stay apart by an unknown
	 * point when unknown values break the line.
	 */
	private static PointCollection clip(PointCollection points, UnknownValuePlotting unknownValuePlotting, Clipper clipper)
	{
		if (clipper == null)
		{
			return points;
		}
		PointCollection result = new PointCollection();
		IEnumerator__1<IList__1<Point>> runs = NaNSegmenter.segments(points, unknownValuePlotting).getEnumerator();
		while (runs.moveNext())
		{
			if (result.getCount() > 0)
			{
				result.add(new Point(Double.NaN, Double.NaN));
			}
			clipper.setTarget(result);
			IList__1<Point> run = runs.getCurrent();
			for (int i = 0; i < run.getCount(); i++)
			{
				clipper.add(run.getItem(i));
			}
			clipper.setTarget(null);
		}
		return result;
	}

	/**
	 * The known points of lower, then those of upper backwards.
	 */
	private static PointCollection band(IList__1<Point> lower, IList__1<Point> upper)
	{
		PointCollection band = new PointCollection();
		for (int i = 0; i < lower.getCount(); i++)
		{
			if (!Double.isNaN(lower.getItem(i).getY()))
			{
				band.add(lower.getItem(i));
			}
		}
		for (int i = upper.getCount() - 1; i >= 0; i--)
		{
			if (!Double.isNaN(upper.getItem(i).getY()))
			{
				band.add(upper.getItem(i));
			}
		}
		return band;
	}

	/**
	 * A closed, filled figure through the points; null for fewer than three.
	 */
	private static Geometry polygon(IList__1<Point> points)
	{
		if (points.getCount() < 3)
		{
			return null;
		}
		PathFigure figure = new PathFigure();
		figure.setStartPoint(points.getItem(0));
		PolyLineSegment segment = new PolyLineSegment();
		for (int i = 1; i < points.getCount(); i++)
		{
			segment.getPoints().add(points.getItem(i));
		}
		figure.getSegments().add(segment);
		figure.setIsClosed(true);
		PathGeometry geometry = new PathGeometry();
		geometry.getFigures().add(figure);
		return geometry;
	}
}
