package com.lorvotor.controls;

import java.util.HashMap;

// A class to manage the trend line and attach to the series as part of the rendering process.
// It is responsible for initiating rendering on its Polyline, return the Polyline, recording the trend coefficients, and dealing with both types of trend lines.
abstract class TrendLineManagerBase__1<TTrendColumn> implements IHasTypeParameters
{
	/**
	 * Stored so getTypeInfo can report the generic argument, which Java erases at runtime.
	 */
	protected TypeInfo trendColumnType;
	public TypeInfo getTypeInfo()
	{
		TypeInfo ret = new TypeInfo((TrendLineManagerBase__1.class));
		ret.typeParameters = new TypeInfo[] {this.trendColumnType};
		return ret;
	}
	
	// The property name for the TrendLineBrush property of the series.
	public static final String TrendLineBrushPropertyName = "TrendLineBrush";

	// The property name for the ActualTrendLineBrush automatic property of the series.
	public static final String TrendLineActualBrushPropertyName = "ActualTrendLineBrush";

	// The property name for the TrendLineDashArray property of the series.
	public static final String TrendLineDashArrayPropertyName = "TrendLineDashArray";

	// The property name for the TrendLineDashCap property of the series.
	public static final String TrendLineDashCapPropertyName = "TrendLineDashCap";

	// The property name for the TrendLinePeriod property of the series.
	public static final String TrendLinePeriodPropertyName = "TrendLinePeriod";

	// The property name for the TrendLineThickness property of the series.
	public static final String TrendLineThicknessPropertyName = "TrendLineThickness";

	// The property name for the TrendLineType property of the series.
	public static final String TrendLineTypePropertyName = "TrendLineType";

	// The property name for the TrendLineZIndex property of the series.
	public static final String TrendLineZIndexPropertyName = "TrendLineZIndex";

	private List__1<TTrendColumn> _trendColumn;
	public List__1<TTrendColumn> setTrendColumn(List__1<TTrendColumn> value)
	{
		_trendColumn = value;
		return value;
		}

	public List__1<TTrendColumn> getTrendColumn()
	{
		return this._trendColumn;
	}

	private double[] _trendCoefficients;
	protected double[] setTrendCoefficients(double[] value)
	{
		_trendCoefficients = value;
		return value;
		}

	protected double[] getTrendCoefficients()
	{
		return this._trendCoefficients;
	}

	public Polyline trendPolyline = new Polyline();
	{
		// Hit testing starts off. rasterizeTrendLine turns it on only when the polyline holds at
		// least one point.
		trendPolyline.setIsHitTestVisible(false);
	}

	public TrendLineManagerBase__1(TypeInfo trendColumnType)
	{
		this.trendColumnType = trendColumnType;
		setTrendColumn(new List__1<TTrendColumn>(trendColumnType));
	}
	
	// Returns the Polyline representing the trend line.
	// @return The Polyline representing the trend line.
	public Polyline getTrendPolyline()
	{
		return trendPolyline;
	}

	// Rasterizes the trend line and puts it in the composite polyline.
	// @param trendPoints The points to put in the polyline.
	public void rasterizeTrendLine(List__1<Point> trendPoints)
	{
		rasterizeTrendLine(trendPoints, null);
	}

	// Returns whether the specified TrendLineType is a fitted type.
	protected boolean isFit(TrendLineType type)
	{
		return type == TrendLineType.LINEARFIT || type == TrendLineType.QUADRATICFIT || type == TrendLineType.CUBICFIT || type == TrendLineType.QUARTICFIT || type == TrendLineType.QUINTICFIT || type == TrendLineType.LOGARITHMICFIT || type == TrendLineType.EXPONENTIALFIT || type == TrendLineType.POWERLAWFIT;
	}

	// Returns whether the specified TrendLineType is an average type.
	protected boolean isAverage(TrendLineType type)
	{
		return type == TrendLineType.SIMPLEAVERAGE || type == TrendLineType.EXPONENTIALAVERAGE || type == TrendLineType.MODIFIEDAVERAGE || type == TrendLineType.CUMULATIVEAVERAGE || type == TrendLineType.WEIGHTEDAVERAGE;
	}

	// Rasterizes a trend line into the trend polyline. Usually called after the trend has been 'flattened' to the points in the collection.
	// @param trendPoints The points that comprise the trend line.
	public void rasterizeTrendLine(List__1<Point> trendPoints, Clipper clipper)
	{
		// Clearing first means each call replaces the line instead of appending to it.
		this.getTrendPolyline().getPoints().clear();

		if (clipper != null)
		{
			// With a clipper, points pass through it into the polyline. Without one, they are
			// added directly.
			clipper.setTarget(this.getTrendPolyline().getPoints());
		}

		if (trendPoints != null)
		{
			for (IEnumerator__1<Point> en = trendPoints.getEnumerator();en.moveNext();)
			{ Point point = en.getCurrent();
				// Points with a NaN coordinate are dropped, while infinite coordinates are kept.
				if (!Double.isNaN(point.getX()) && !Double.isNaN(point.getY()))
				{
					if (clipper != null)
					{
						clipper.add(point);
					}
						else
					{
						this.getTrendPolyline().getPoints().add(point);
					}

				}

			}

		}

		this.getTrendPolyline().setIsHitTestVisible(this.getTrendPolyline().getPoints().getCount() > 0);
	}

	// This function 'flattens' a trend line of arbitrarily many points to only the number of points desired for requested trend line resolution.
	// @param trend The points input that are for input points list.
	// @param trendResolutionParams The parameters for the trend, such as resolution and viewport.
	// @param flattenedPoints The points output that are for output points list.
	protected void flattenTrendLine(IList__1<Point> trend, TrendResolutionParams trendResolutionParams, List__1<Point> flattenedPoints)
	{
		flattenTrendLine(trend, trendResolutionParams, flattenedPoints, null);
	}

	// This function 'flattens' a trend line of arbitrarily many points to only the number of points desired for requested trend line resolution.
	// @param trend The points input that are for input points list.
	// @param trendResolutionParams The parameters for the trend, such as resolution and viewport.
	// @param flattenedPoints The points output that are for output points list.
	protected void flattenTrendLine(IList__1<Point> trend, TrendResolutionParams trendResolutionParams, List__1<Point> flattenedPoints, Clipper clipper)
	{
        // This holder gives the anonymous accessors below a field through which they read the
        // input list.
        class FlattenTrendLineContext<TTrendColumn>
		{
				IList__1<Point> trend;
        }

        FlattenTrendLineContext<TTrendColumn> closure = new FlattenTrendLineContext<TTrendColumn>();

        closure.trend = trend;

		// flattenedPoints is not cleared here, so results are appended to whatever it already
		// holds.
		if (clipper != null)
		{
			clipper.setTarget(flattenedPoints);
		}

		// Flattener yields indices into trend, chosen from the X/Y values and the resolution. The
		// points at those indices are emitted in the order they are yielded.
		for (IEnumerator__1<Integer> en = Flattener.flatten(closure.trend.getCount(), new Func__2<Integer, Double>() {public Double invoke(Integer i) {return closure.trend.getItem(i).getX();}}, new Func__2<Integer, Double>() {public Double invoke(Integer i) {return closure.trend.getItem(i).getY();}}, trendResolutionParams.getResolution()).getEnumerator();en.moveNext();)
		{ int i = (int)en.getCurrent();
			if (clipper != null)
			{
				clipper.add(closure.trend.getItem(i));
			}
				else
			{
				flattenedPoints.add(closure.trend.getItem(i));
			}

		}

	}

	// Attaches the trendpolyline to a canvas, detaching it from any previous parent first.
	// @param rootCanvas The Canvas to attach the trendPolyline to.
	// @param owner The series that owns this trend line.
	public void attachPolyLine(Canvas rootCanvas, SeriesImplementation owner)
	{
		// Nothing happens unless both the canvas and the owner are given. The owner is not
		// otherwise used here.
		if (rootCanvas != null)
		{
			if (owner != null)
			{
				// Detaching first removes the polyline from its old parent before it is added to
				// the new canvas.
				if (this.getTrendPolyline().getParent() != null)
				{
					this.detach();
				}

				rootCanvas.getChildren().add(this.getTrendPolyline());
			}

		}

	}

	// Detaches the trendpolyline from the canvas if it is attached.
	public void detach()
	{
		if (this.getTrendPolyline() != null)
		{
			// Only a Panel parent is detached from. A parent of any other type keeps the polyline.
			Panel parent = (Panel)Caster.dynamicCast(this.getTrendPolyline().getParent(), Panel.class);
			if (parent != null)
			{
				parent.getChildren().remove(this.getTrendPolyline());
			}

		}
	}

	public void clearPoints()
	{
		this.getTrendPolyline().getPoints().clear();
	}

	/**
	 * Drops cached coefficients and trend data so the next calculation starts fresh. The
	 * polyline's points stay until clearPoints or the next rasterize.
	 */
	public void reset()
	{
		this.setTrendCoefficients(null);
		this.getTrendColumn().clear();
	}

	public void dataUpdated(FastItemsSourceEventAction action, int position, int count, String propertyName)
	{
		// Every listed data action invalidates the cached trend. Any other action leaves it in
		// place.
		switch (action)
		{
			case CHANGE:
			case REPLACE:
			case INSERT:
			case REMOVE:
			case RESET:
				this.reset();
				break;
		}
	}

	private static HashMap<String, Integer> propertyIndices = null;
	public boolean propertyUpdated(Object sender, String propertyName, Object oldValue, Object newValue)
	{
		boolean requiresRender = false;

		// The name-to-index map is built once, on first use, and shared by all managers.
		if (propertyIndices == null)
		{
			propertyIndices = new HashMap<String, Integer>();
			propertyIndices.put(TrendLineTypePropertyName, 0);
			// Type and period share index 0 because both change the computed trend, so cached data
			// is reset.
			propertyIndices.put("TrendLinePeriod", 0);
			// Thickness needs only a redraw, so the cached trend is kept.
			propertyIndices.put("TrendLineThickness", 1);
			propertyIndices.put("FastItemsSource", 2);
		}

		switch (propertyIndices.containsKey(propertyName) ? propertyIndices.get(propertyName) : -1)
		{
			case 0:
			{
				this.reset();
				requiresRender = true;
				break;
			}
			case 1:
			{
				requiresRender = true;
				break;
			}
			// A new items source also invalidates the cached trend.
			case 2:
			{
				requiresRender = true;
				this.reset();
				break;
			}
		}

		// True tells the caller to re-render. Unknown property names return false.
		return requiresRender;
	}

	
}
