package com.lorvotor.controls;

/**
 * Class for the Spline Series Visual Model
 */
class SplineSeriesView extends SplineSeriesBaseView {
	/**
	 * A Line path.
	 */
	private Path lineShape0 = new Path();

	/**
	 * A Line path.
	 */
	public Path getLine0() {
		return lineShape0;
	}

	/**
	 * A Line path.
	 */
	private Path lineShape1 = new Path();

	/**
	 * A Line path.
	 */
	public Path getLine1() {
		return lineShape1;
	}

	/**
	 * A Fill Area Path.
	 */
	private Path fillArea = new Path();

	/**
	 * A Fill Area Path.
	 */
	public Path getFillArea() {
		return fillArea;
	}

	/**
	 * Hit-test copy of the upper line.
	 */
	private Path hitUpperPolyline = new Path();

	/**
	 * Hit-test copy of the lower line.
	 */
	private Path hitLowerPolyline = new Path();

	/**
	 * Hit-test copy of the fill area.
	 */
	private Path hitFillPolygon = new Path();

	/**
	 * Spline model to render.
	 */
	private SplineSeriesImplementation _splineModel;

	/**
	 * Spline model to render.
	 */
	protected SplineSeriesImplementation setSplineModel(SplineSeriesImplementation value) {
		_splineModel = value;
		return value;
	}

	/**
	 * Spline model to render.
	 */
	protected SplineSeriesImplementation getSplineModel() {
		return _splineModel;
	}

	/**
	 * Creates the SplineSeries View.
	 * 
	 * @param model
	 */
	public SplineSeriesView(SplineSeriesImplementation model) {
		super(model);
		this.setSplineModel(model);

	}

	/**
	 * Clear Spline Lines
	 */
	public void clearSplineLines() {
		// All three paths are cleared together so the fill and both lines never show geometry from
		// different passes; makeDirty then requests a redraw.
		getFillArea().setData(null);
		getLine0().setData(null);
		getLine1().setData(null);
		makeDirty();
	}

	/**
	 * Fills Line0, the fill area and Line1 from the given buckets in a single rasterizer call,
	 * then marks the view dirty.
	 */
	public void rasterizeSpline(int fromBucket, List__1<float[]> buckets, boolean doubleX, 
			UnknownValuePlotting valuePlotting, Clipper clipRect, int bucketSize, double yRange) {
		// The sorting-axis flag is set on every call, before rasterizing, so the pass always
		// matches the current x axis.
		getAnchoredModel().getLineRasterizer().setIsSortingAxis(Caster.dynamicCast(getCategoryModel().fetchXAxis(), ISortingAxis.class) != null);
		getAnchoredModel().getLineRasterizer().rasterizePolylinePaths(getLine0(), getFillArea(), getLine1(), fromBucket, buckets, doubleX, valuePlotting, clipRect, bucketSize, yRange);
		makeDirty();
	}

	/**
	 * Copies the visible paths into the hit-test paths and paints them with the
	 * hit brush.
	 */
	@Override
	protected void setupHitAppearanceOverride() {
		super.setupHitAppearanceOverride();
		// Line0 becomes the lower hit line and Line1 the upper one, matching the lower and upper
		// export tags.
		hitLowerPolyline.setData(getLine0().getData());
		hitUpperPolyline.setData(getLine1().getData());
		hitFillPolygon.setData(getFillArea().getData());
	
		Brush brush = getHitBrush();
		hitLowerPolyline.setStroke(brush);
		// The hit stroke is 3 units wider than the visible line so thin lines are easier to hit;
		// thickness 1 gives a hit stroke of 4.
		hitLowerPolyline.setStrokeThickness(getModel().getThickness() + 3.0);
		hitUpperPolyline.setStroke(brush);
		hitUpperPolyline.setStrokeThickness(getModel().getThickness() + 3.0);
		hitFillPolygon.setFill(brush);
		// Opacity is forced to 1 so the hit fill uses the full hit brush whatever opacity the
		// visible fill has.
		hitFillPolygon.setOpacity(1.0);
	}
	
	/**
	 * Renders the SplineSeriesView
	 * 
	 * @param context
	 * @param isHitTest
	 */
	@Override
	protected void renderOverride(RenderingContext context, boolean isHitTest) {
		super.renderOverride(context, isHitTest);
		if (context.getShouldRender()) {
			// In both modes the fill is drawn first, so the lines paint over it.
			if (isHitTest) {
				context.renderPath(hitFillPolygon);
				context.renderPath(hitLowerPolyline);
				context.renderPath(hitUpperPolyline);
			} else {
				context.renderPath(getFillArea());
				context.renderPath(getLine0());
				context.renderPath(getLine1());
			}
		}
	}


	/**
	 * Exports the SplineSeriesView
	 * 
	 * @param visualData
	 */
	@Override
	public void exportViewShapes(SeriesVisualData visualData) {
		super.exportViewShapes(visualData);
	   // The lower line also carries the "Main" tag; the upper line and the fill do not.
	   PathVisualData lowerShape = new PathVisualData("lowerShape", getLine0());
		   lowerShape.getTags().add("Lower");
                   lowerShape.getTags().add("Main");
		   PathVisualData upperShape = new PathVisualData("upperShape", getLine1());
		   upperShape.getTags().add("Upper");
		   PathVisualData translucent = new PathVisualData("translucentShape", getFillArea());
		   translucent.getTags().add("Translucent");
		   	visualData.getShapes().add(lowerShape);
			visualData.getShapes().add(upperShape);
			visualData.getShapes().add(translucent);


	}


}
