/*
 * Converts a PathFigure into a serializable record of its start point and one data object per
 * segment. Callers can then rescale it into viewport-relative coordinates or gather its points as
 * a list. Serialization, scaling and point gathering all walk the segment list in order and
 * delegate to each SegmentData.
 */
package com.lorvotor.controls;

class PathFigureData implements IVisualData
{
	private List__1<SegmentData> _segments;
	private Point _startPoint;


	public PathFigureData()
	{

		setSegments(new List__1<SegmentData>(new TypeInfo(SegmentData.class)));
		setStartPoint(new Point());
	}

	public PathFigureData(PathFigure fig)
	{

		setSegments(new List__1<SegmentData>(new TypeInfo(SegmentData.class)));
		setStartPoint(fig.getStartPoint());
		PathSegment seg;
		SegmentData newData;
		for (int i = 0; i < fig.getSegments().getCount(); i++)
		{
			seg = fig.getSegments().inner[i];
			newData = null;
			// Line, polyline, arc and polybezier segments get a matching data object. Any other
			// type, such as BEZIER, leaves newData null, and that null is still added, so list
			// positions keep matching the figure's segments.
			switch (seg.getType())
			{
			case LINE:
				newData = new LineSegmentData((LineSegment)seg);
				break;
			case POLYLINE:
				newData = new PolylineSegmentData((PolyLineSegment)seg);
				break;
			case ARC:
				newData = new ArcSegmentData((ArcSegment)seg);
				break;
			case POLYBEZIER:
				newData = new PolyBezierSegmentData((PolyBezierSegment)seg);
				break;
			default:
				break;
			}
			getSegments().add(newData);
		}
	}

	public Point setStartPoint(Point value)
	{
		_startPoint = value;
		return value;
	}

	public Point getStartPoint()
	{
		return _startPoint;
	}

	public List__1<SegmentData> setSegments(List__1<SegmentData> value)
	{
		_segments = value;
		return value;
	}

	public List__1<SegmentData> getSegments()
	{
		return _segments;
	}

	@Override
	public String serialize()
	{
		IGStringBuilder sb = new IGStringBuilder();
		sb.appendLine("{");
		// Writes the start point's coordinates, then the serialized segments separated by ", "
		// inside square brackets, all wrapped in braces.
		sb.appendLine("startPoint: { x: " + getStartPoint().getX() + ", y: " + getStartPoint().getY() + "}, ");
		sb.appendLine("segments: [");
		for (int i = 0; i < getSegments().getCount(); i++)
		{
			if (i != 0)
			{
				sb.append(", ");
			}
			sb.append(getSegments().inner[i].serialize());
		}
		sb.appendLine("]");
		sb.appendLine("}");
		return sb.toString();
	}

	public void scaleByViewport(Rect viewport)
	{
		// Maps the start point into the viewport's unit space, where x becomes (x - left) / width
		// and y becomes (y - top) / height. For example, with left 10 and width 200, x = 110 gives
		// 0.5. A zero width or height divides by zero.
		setStartPoint(new Point((this.getStartPoint().getX() - viewport._left) / viewport._width, (this.getStartPoint().getY() - viewport._top) / viewport._height));
		for (int i = 0; i < this.getSegments().getCount(); i++)
		{
			this.getSegments().inner[i].scaleByViewport(viewport);
		}
	}


	public void getPointsOverride(List__1<List__1<Point>> points, GetPointsSettings settings)
	{
		// Each figure adds exactly one new list to points, and all of its segments append into
		// that same list.
		List__1<Point> current = new List__1<Point>(new TypeInfo(Point.class));
		points.add(current);
		// The start point goes in as a new Point unless the settings ask to ignore figure start
		// points.
		if (!settings.getIgnoreFigureStartPoint())
		{
			current.add(new Point(this.getStartPoint().getX(), this.getStartPoint().getY()));
		}
		for (int i = 0; i < this.getSegments().getCount(); i++)
		{

			this.getSegments().inner[i].getPointsOverride(current, settings);
		}
	}
}
