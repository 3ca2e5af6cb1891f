package com.lorvotor.controls;

/**
 * One animation frame of a scatter series: its markers and line points keyed by data item, the
 * scaled points of its line, its trend line and, when few enough, the scaled point of every item.
 */
public class ScatterFrame extends Frame
{
	private Dictionary__2<Object, OwnedPoint> _markers = new Dictionary__2<Object, OwnedPoint>(new TypeInfo(Object.class), new TypeInfo(OwnedPoint.class));
	private Dictionary__2<Object, OwnedPoint> _linePoints = new Dictionary__2<Object, OwnedPoint>(new TypeInfo(Object.class), new TypeInfo(OwnedPoint.class));
	private Dictionary__2<Object, OwnedPoint> _cachedPoints = new Dictionary__2<Object, OwnedPoint>(new TypeInfo(Object.class), new TypeInfo(OwnedPoint.class));
	private List__1<Point> _points = new List__1<Point>(new TypeInfo(Point.class));
	private List__1<Point> _trendLine = new List__1<Point>(new TypeInfo(Point.class));

	public Dictionary__2<Object, OwnedPoint> getMarkers()
	{
		return _markers;
	}

	public Dictionary__2<Object, OwnedPoint> getLinePoints()
	{
		return _linePoints;
	}

	public Dictionary__2<Object, OwnedPoint> setCachedPoints(Dictionary__2<Object, OwnedPoint> value)
	{
		_cachedPoints = value;
		return value;
	}
	public Dictionary__2<Object, OwnedPoint> getCachedPoints()
	{
		return _cachedPoints;
	}

	public List__1<Point> getPoints()
	{
		return _points;
	}

	public List__1<Point> getTrendLine()
	{
		return _trendLine;
	}

	/**
	 * Items in both frames move between their two points; items only in max appear at their max
	 * point, and items only in min are dropped.
	 */
	@Override
	public void interpolate(float p, Frame min, Frame max)
	{
		ScatterFrame minFrame = (ScatterFrame)min;
		ScatterFrame maxFrame = (ScatterFrame)max;
		interpolate(_markers, p, minFrame._markers, maxFrame._markers);
		interpolate(_linePoints, p, minFrame._linePoints, maxFrame._linePoints);
		interpolate(_points, p, minFrame._points, maxFrame._points);
		interpolate(_trendLine, p, minFrame._trendLine, maxFrame._trendLine);
	}

	private static void interpolate(Dictionary__2<Object, OwnedPoint> ret, float p, Dictionary__2<Object, OwnedPoint> min, Dictionary__2<Object, OwnedPoint> max)
	{
		double q = 1.0 - p;
		ret.clear();
		IEnumerator__1<OwnedPoint> en = max.getValues().getEnumerator();
		while (en.moveNext())
		{
			OwnedPoint to = en.getCurrent();
			OwnedPoint point = new OwnedPoint();
			point.setOwnerItem(to.getOwnerItem());
			point.setColumnValues(to.getColumnValues());
			point.setPoint(to.getPoint());
			if (min.containsKey(to.getOwnerItem()))
			{
				Point from = min.getItem(to.getOwnerItem()).getPoint();
				point.setPoint(new Point(from.getX() * q + to.getPoint().getX() * p, from.getY() * q + to.getPoint().getY() * p));
			}
			ret.add(to.getOwnerItem(), point);
		}
	}
}
