package com.lorvotor.controls;

/**
 * Clips a stream of points against a rectangle (Sutherland-Hodgman, one stage per edge) and adds
 * what remains to the target list. A NaN edge does not clip. For a closed shape the edge from the
 * last point back to the first is clipped when the target changes.
 */
public class Clipper
{
	private Edge[] _edges;
	private boolean _isClosed;
	private IList__1<Point> _target;

	public Clipper(Rect clip, boolean isClosed)
	{
		this(clip._left, clip._bottom, clip._right, clip._top, isClosed);
	}

	public Clipper(double left, double bottom, double right, double top, boolean isClosed)
	{
		_isClosed = isClosed;
		_edges = new Edge[] { new Edge(0, left, true), new Edge(1, bottom, false), new Edge(0, right, false), new Edge(1, top, true) };
	}

	/**
	 * Finishes the points given so far and sends the next ones to target (null for none).
	 */
	public IList__1<Point> setTarget(IList__1<Point> target)
	{
		if (_target != null && _isClosed)
		{
			this.close(0);
		}
		for (Edge edge : _edges)
		{
			edge.reset();
		}
		_target = target;
		return target;
	}

	public void add(Point point)
	{
		this.push(0, point);
	}

	private void push(int stage, Point point)
	{
		if (stage == _edges.length)
		{
			if (_target != null)
			{
				_target.add(point);
			}
			return;
		}
		Edge edge = _edges[stage];
		if (Double.isNaN(edge.value))
		{
			this.push(stage + 1, point);
			return;
		}
		boolean inside = edge.inside(point);
		if (edge.first == null)
		{
			edge.first = point;
		}
		else if (inside != edge.previousInside)
		{
			this.push(stage + 1, edge.intersect(edge.previous, point));
		}
		if (inside)
		{
			this.push(stage + 1, point);
		}
		edge.previous = point;
		edge.previousInside = inside;
	}

	/**
	 * Clips the closing edge of every stage, from the first stage down.
	 */
	private void close(int stage)
	{
		if (stage == _edges.length)
		{
			return;
		}
		Edge edge = _edges[stage];
		if (!Double.isNaN(edge.value) && edge.first != null && edge.inside(edge.first) != edge.previousInside)
		{
			this.push(stage + 1, edge.intersect(edge.previous, edge.first));
		}
		this.close(stage + 1);
	}

	private static class Edge
	{
		int axis;
		double value;
		boolean keepAbove;
		Point first;
		Point previous;
		boolean previousInside;

		Edge(int axis, double value, boolean keepAbove)
		{
			this.axis = axis;
			this.value = value;
			this.keepAbove = keepAbove;
		}

		void reset()
		{
			first = null;
			previous = null;
		}

		boolean inside(Point p)
		{
			double c = axis == 0 ? p.getX() : p.getY();
			return keepAbove ? c >= value : c <= value;
		}

		Point intersect(Point a, Point b)
		{
			if (axis == 0)
			{
				double t = (value - a.getX()) / (b.getX() - a.getX());
				return new Point(value, a.getY() + t * (b.getY() - a.getY()));
			}
			double t = (value - a.getY()) / (b.getY() - a.getY());
			return new Point(a.getX() + t * (b.getX() - a.getX()), value);
		}
	}
}
