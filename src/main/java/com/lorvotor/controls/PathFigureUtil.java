package com.lorvotor.controls;

/**
 * Copies path figures segment by segment into new figure, segment and collection objects, so the
 * copy's segment and point lists are separate from the source's. Point, size and other values are
 * passed on as the source's getters return them.
 */
class PathFigureUtil
{



	/**
	 * Duplicates each figure in enumeration order into a new collection. A null figure stays null
	 * in the copy.
	 */
	public static PathFigureCollection duplicate(PathFigureCollection pathFigureCollection)
	{
		PathFigureCollection dup = new PathFigureCollection();
		IEnumerator__1<PathFigure> en = pathFigureCollection.getEnumerator();
		while (en.moveNext())
		{
			PathFigure pathFigure = en.getCurrent();
			dup.add(duplicate(pathFigure));
		}

		return dup;
	}

	/** 
	 Duplicates the specified pathfigure.
	 
	 @param {PathFigure} pathFigure
	 @return {PathFigure} Duplicated pathfigure.
	*/
	public static PathFigure duplicate(PathFigure pathFigure)
	{
		// A null figure yields null rather than an empty figure.
		if (pathFigure == null)
			return null;
		PathSegmentCollection segments = new PathSegmentCollection();
		IEnumerator__1<PathSegment> en = pathFigure.getSegments().getEnumerator();
		while (en.moveNext())
		{
			PathSegment pathSegment = en.getCurrent();
			// Only line, polyline and arc segments are recreated. Any other type, including BEZIER
			// and POLYBEZIER, falls to default and is dropped, so the copy can have fewer segments
			// than the source.
			switch (pathSegment.getType())
			{
				case LINE:
					{
						LineSegment lineSeg = (LineSegment)pathSegment;
						LineSegment newLineSeg = new LineSegment();
						newLineSeg.setPoint(lineSeg.getPoint());
						segments.add(newLineSeg);
					}
					break;
				case POLYLINE:
					{
						PolyLineSegment polyLineSeg = (PolyLineSegment)pathSegment;
						PolyLineSegment newPolyLineSeg = new PolyLineSegment();
						IEnumerator__1<Point> en1 = polyLineSeg.getPoints().getEnumerator();
						// Points are added one by one into the new segment's own point collection,
						// which keeps their order.
						while (en1.moveNext())
						{
							Point p = en1.getCurrent();
							newPolyLineSeg.getPoints().add(p);
						}

						segments.add(newPolyLineSeg);
					}
					break;
				case ARC:
					{
						ArcSegment arcSeg = (ArcSegment)pathSegment;
						ArcSegment newArcSeg = new ArcSegment();
						newArcSeg.setIsLargeArc(arcSeg.getIsLargeArc());
						newArcSeg.setPoint(arcSeg.getPoint());
						newArcSeg.setRotationAngle(arcSeg.getRotationAngle());
						newArcSeg.setSize(arcSeg.getSize());
						newArcSeg.setSweepDirection(arcSeg.getSweepDirection());
						segments.add(newArcSeg);
					}
					break;
				default:
					break;
			}

		}


		// The copy takes its closed flag, filled flag and start point from the source. The rebuilt
		// segments replace the empty collection that the PathFigure constructor creates.
		PathFigure result = new PathFigure();
		result.setIsClosed(pathFigure.getIsClosed());
		result.setIsFilled(pathFigure.getIsFilled());
		result.setStartPoint(pathFigure.getStartPoint());
		result.setSegments(segments);
		return result;
	}


}
