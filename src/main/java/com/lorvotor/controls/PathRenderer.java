/*
 * Turns a sequence of points into path geometry. NaNSegmenter first splits the points into runs
 * according to the unknown-value plotting mode. getFigures then lazily turns each run of two or
 * more points into a figure with a single polyline segment. render collects those figures into a
 * new PathGeometry and sets it as the path's data. When a flattener is set, each run passes
 * through it at the given resolution before becoming polyline points.
 */
package com.lorvotor.controls;

/** 
 Helper for rendering a list of points in a Path.
*/
class PathRenderer
{
	private IFlattener _flattener;
	private UnknownValuePlotting _unknownValuePlotting;

	public IFlattener setFlattener(IFlattener value)
	{
		_flattener = value;
		return value;
	}

	public IFlattener getFlattener()
	{
		return _flattener;
	}

	/**
	 * Only this constructor sets DONTPLOT. The flattener constructor leaves the plotting mode
	 * null, and that null is what NaNSegmenter then receives.
	 */
	public PathRenderer()
	{

		setUnknownValuePlotting(UnknownValuePlotting.DONTPLOT);
	}

	public PathRenderer(IFlattener flattener)
	{
		setFlattener(flattener);
	}

	public UnknownValuePlotting setUnknownValuePlotting(UnknownValuePlotting value)
	{
		_unknownValuePlotting = value;
		return value;
	}

	public UnknownValuePlotting getUnknownValuePlotting()
	{
		return _unknownValuePlotting;
	}

	public void render(Path path, IList__1<Point> points, double resolution)
	{
		// No figure is built until the loop below enumerates pathFigures, so segmenting and figure
		// building run during that loop.
		IEnumerable__1<IList__1<Point>> segments = NaNSegmenter.segments(points, getUnknownValuePlotting());
		IEnumerable__1<PathFigure> pathFigures = getFigures(segments, resolution);
		PathGeometry data = new PathGeometry();
		IEnumerator__1<PathFigure> en = pathFigures.getEnumerator();
		PathFigure figure;
		while (en.moveNext())
		{
			figure = en.getCurrent();
			data.getFigures().add(figure);
		}
		path.setData(data);
	}

	// Lazily yields one figure per segment that has at least two points.
	private IEnumerable__1<PathFigure> getFigures(final IEnumerable__1<IList__1<Point>> segments, final double resolution)
	{
		return new EnumerableImpl__1<PathFigure>(new TypeInfo(PathFigure.class)) {


			@Override
			public IEnumerator getEnumeratorObject() {

				return getEnumerator();
			}


			@Override
			public IEnumerator__1<PathFigure> getEnumerator()
					{
				// Each getEnumerator call makes fresh captured state, so separate enumerations
				// share no segment enumerator or figure.
				GetFiguresCaptures captured = new GetFiguresCaptures();
				captured.segments = segments;
				captured.resolution = resolution;
				return new EnumeratorImpl__1<PathFigure>(new TypeInfo(PathFigure.class)) {
					public PathFigure current;
					public int state = 0;

					@Override
					public Object getCurrentObject()
					{
						return current;
					}

					@Override
					public PathFigure getCurrent()
					{
						return current;
					}

					@Override
					public boolean moveNext()
					{
						// States work as follows: 0 and 1 open the segment enumerator, 7 advances
						// it, 2 loads a segment, 3 tests its size and 4 builds and returns a
						// figure. States 5 and 6 lead back to 7, while 8 and then -2 end the
						// enumeration. After that, every call returns false.
						do
						{
							switch (state)
							{
								case -2:
									return false;
								case 0:
									state = 1;
									break;
								case 1:
									captured.en = captured.segments.getEnumerator();
									state = 7;
									break;
								case 2:
									captured.segment = captured.en.getCurrent();
									state = 3;
									break;
								case 3:
									// Taking at most two points before counting keeps the check
									// short for long runs. Runs of zero or one point go to state 6
									// and yield no figure.
									if (Enumerable.count(new TypeInfo(Point.class), Enumerable.take(new TypeInfo(Point.class), captured.segment, 2)) >= 2)
									{
										state = 4;
									}
									else
									{
										state = 6;
									}
									break;
								case 4:
									captured.figure = new PathFigure();
									// The first point becomes the start point, and
									// createPolylineSegment skips it. For example, the run
									// (0,0),(1,1),(2,0) gives start point (0,0) and polyline
									// points (1,1),(2,0).
									captured.first = Enumerable.first(new TypeInfo(Point.class), captured.segment);
									captured.figure.setStartPoint(captured.first);
									captured.seg = PathRenderer.this.createPolylineSegment(captured.segment, captured.resolution);
									captured.figure.getSegments().add(captured.seg);
									current = captured.figure;
									state = 5;
									// Returning here leaves the state at 5, so the next moveNext
									// call moves on to the following segment.
									return true;
								case 5:
									state = 6;
									break;
								case 6:
									state = 7;
									break;
								case 7:
									if (captured.en.moveNext())
									{
										state = 2;
									}
									else
									{
										state = 8;
									}
									break;
								case 8:
									state = -2;
									break;
								default:
									break;
							}
						} while (state> 0);return false;
					}

				};

			}
		};
	}

	/**
	 * Keeps the loop's variables alive between moveNext calls of one enumeration.
	 */
	class GetFiguresCaptures
	{
		public IEnumerator__1<IList__1<Point>> en;
		public PathFigure figure;
public Point first;
public double resolution;
public PolyLineSegment seg;
public IList__1<Point> segment;
public IEnumerable__1<IList__1<Point>> segments;
	}

	private PolyLineSegment createPolylineSegment(IList__1<Point> segment, double resolution)
	{

		PolyLineSegment polySegment = new PolyLineSegment();
		// Without a flattener, every point after the first is copied in order.
		if (getFlattener() == null)
		{
			IEnumerator__1<Point> en = Enumerable.skip(new TypeInfo(Point.class), segment, 1).getEnumerator();
			while (en.moveNext())
			{
				Point point = en.getCurrent();
				polySegment.getPoints().add(point);
			}
		}
		else
		{
			// With a flattener, the sequence it returns for this run and resolution is used
			// instead, again minus its first element.
			IEnumerator__1<Point> en1 = Enumerable.skip(new TypeInfo(Point.class), getFlattener().flatten(segment, resolution), 1).getEnumerator();
			while (en1.moveNext())
			{
				Point point1 = en1.getCurrent();
				polySegment.getPoints().add(point1);
			}
		}


		return polySegment;
	}
}
