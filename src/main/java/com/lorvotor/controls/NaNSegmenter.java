package com.lorvotor.controls;

/**
 * Splits a line's points into the runs that are drawn, around points with an unknown (NaN)
 * coordinate.
 */
public class NaNSegmenter
{
	/**
	 * DONTPLOT breaks the line at each unknown point, giving one run per stretch of known points;
	 * LINEARINTERPOLATE leaves the unknown points out and joins their neighbours in one run.
	 */
	public static IEnumerable__1<IList__1<Point>> segments(IList__1<Point> points, UnknownValuePlotting unknownValuePlotting)
	{
		List__1<IList__1<Point>> segments = new List__1<IList__1<Point>>(new TypeInfo(IList__1.class));
		List__1<Point> current = null;
		for (int i = 0; i < points.getCount(); i++)
		{
			Point point = points.getItem(i);
			if (Double.isNaN(point.getX()) || Double.isNaN(point.getY()))
			{
				if (unknownValuePlotting == UnknownValuePlotting.DONTPLOT)
				{
					current = null;
				}
				continue;
			}
			if (current == null)
			{
				current = new List__1<Point>(new TypeInfo(Point.class));
				segments.add(current);
			}
			current.add(point);
		}
		return segments;
	}
}
