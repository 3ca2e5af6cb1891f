/*
 * Draws a scatter series as a smooth spline through a thinned set of points. The Stiffness
 * property sets how the spline bends, and changing it redraws the series and flags the thumbnail
 * as changed. prepareFrame walks the X and Y columns up to the shorter one, scales each point to
 * pixels and groups runs of points that lie closer together than the resolution. When there are
 * more points than the marker maximum, each group's centroid goes through a viewport clipper into
 * the frame's points. Otherwise the group's first point is stored as a line point keyed by its
 * item. renderFrame then clears the view and builds a PathGeometry from the frame's points with
 * the current stiffness.
 */
package com.lorvotor.controls;

class ScatterSplineSeriesImplementation extends ScatterBaseImplementation
{
	// region stiffness
	public static final String StiffnessPropertyName = "Stiffness";

	/**
	 * Defaults to 0.5. The callback casts the sender and raises the change again under
	 * StiffnessPropertyName, passing the old and new values.
	 */
	public static DependencyProperty stiffnessProperty = DependencyProperty.register(StiffnessPropertyName, Double.class, ScatterSplineSeriesImplementation.class, new PropertyMetadata((Double)(0.5d), new PropertyChangedCallback() {
	@Override
	public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e)
	{
		Caster.<ScatterSplineSeriesImplementation>dynamicCast(sender, ScatterSplineSeriesImplementation.class).raisePropertyChanged(StiffnessPropertyName, e.getOldValue(), e.getNewValue());
	}}));

	/**
	 The stiffness of the line of the series (smoothness of the line).
	*/
	public double setStiffness(double value)
	{
		// Returns the argument as given, not a value read back from the property.
		setValue(stiffnessProperty, value);
		return value;
	}

	/**
	 The stiffness of the line of the series (smoothness of the line).
	*/
	public double getStiffness()
	{
		// Unboxes the stored Double, so the registered default of 0.5 applies until a value is
		// set.
		return (Double)getValue(stiffnessProperty);
	}
	// endregion

	// region Methods
	public ScatterSplineSeriesImplementation()
	{
		setDefaultStyleKey(ScatterSplineSeriesImplementation.class);
		
		this.previousFrame = new ScatterFrame();
		this.transitionFrame = new ScatterFrame();
		this.currentFrame = new ScatterFrame();

	}

	/**
	 Creates the type-specific instance of SeriesView;
	*/
	@Override
	protected SeriesView createView()
	{
		return new ScatterSplineSeriesView(this);
	}

	@Override
	protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)
	{
		super.propertyUpdatedOverride(sender, propertyName, oldValue, newValue);
		// Skipping a null name is needed because a switch on a null String throws
		// NullPointerException.
		if (propertyName == null)
			return;
		switch (propertyName)
		{
			case ScatterSplineSeriesImplementation.StiffnessPropertyName:
				// The spline shape depends on stiffness, so the series is rendered again.
				this.renderSeries(false);
				this.notifyThumbnailAppearanceChanged();
				break;
		}

	}
	// endregion

	// region FrameProducer overrides
	class PrepareFrameState
	{
		public ScatterFrame frame;
		public ScalerParamsImplementation px;
		public ScalerParamsImplementation py;
		public Rect viewportRect;
	}

	@Override
	public void prepareFrame(ScatterFrame frame, ScatterBaseView view)
	{
		final PrepareFrameState state = new PrepareFrameState();
		state.frame = frame;
		
		// The point and line-point collections are cleared after the base call, so no results from
		// an earlier frame remain.
		super.prepareFrame(state.frame, view);
		state.frame.getPoints().clear();
		state.frame.getLinePoints().clear();

		Rect windowRect = view.getWindowRect();
		state.viewportRect = view.getViewport();

		// The resolution is squared because measure returns squared distances, which avoids a
		// square root. For example, resolution 2 gives 4.
		double measure = this.getResolution() * this.getResolution();
		// A null column counts as 0 points, so with either column missing the loop below never
		// runs.
		int count = Math.min(this.getXColumn() != null ? this.getXColumn().getCount() : 0, this.getYColumn() != null ? this.getYColumn().getCount() : 0);

		state.px = new ScalerParamsImplementation(windowRect, state.viewportRect, this.getAxisInfoCache().getXAxisIsInverted());
		state.py = new ScalerParamsImplementation(windowRect, state.viewportRect, this.getAxisInfoCache().getYAxisIsInverted());

		// These lambdas turn a row index into pixel coordinates through the axis and the scaler
		// params. They rescale on every call and are not cached.
		Func__2<Integer, Double> X = new Func__2<Integer, Double>() { public Double invoke(Integer i) { return ScatterSplineSeriesImplementation.this.getAxisInfoCache().getXAxis().getScaledValue(ScatterSplineSeriesImplementation.this.getXColumn().getItem(i), state.px); } };
		Func__2<Integer, Double> Y = new Func__2<Integer, Double>() { public Double invoke(Integer i) { return ScatterSplineSeriesImplementation.this.getAxisInfoCache().getYAxis().getScaledValue(ScatterSplineSeriesImplementation.this.getYColumn().getItem(i), state.py); } };

		// The clipper is bounded by the viewport and writes its output into the frame's point
		// list.
		Clipper clipper = new Object()
{
	public Clipper invoke() { Clipper ret = new Clipper(state.viewportRect, false);
		ret.setTarget(state.frame.getPoints()); return ret; }
}.invoke();

		int i = 0;
		while (i < count)
		{
			// j anchors the group, and each distance is measured from j, not from the previous
			// point. With resolution 2 and x at 0, 1, 1.9 and 2.5, the squared distances 0, 1 and
			// 3.61 are below 4, so the first three points merge. The squared distance 6.25 starts
			// a new group.
			int j = i;
			i++;
			// skip following points that lie closer than the resolution
			while (i < count)
			{
				if (this.measure(X, Y, j, i) < measure)
					i++;
				else
					break;
			}
			// Above the marker maximum, each group is reduced to its centroid, j through i-1.
			// Otherwise only the anchor point j is kept.
			if (count > this.getMaximumMarkers())
				clipper.add(this.centroid(X, Y, j, i - 1));
			else
			{
				OwnedPoint newPoint = new OwnedPoint();
				newPoint.setPoint(new Point(X.invoke(j), Y.invoke(j)));
				newPoint.setOwnerItem(this.getFastItemsSource().getItem(j));

				// If several points share an owner item, only the first one is kept.
				if (!state.frame.getLinePoints().containsKey(newPoint.getOwnerItem()))
					state.frame.getLinePoints().add(newPoint.getOwnerItem(), newPoint);
			}
		}

		if (count > this.getMaximumMarkers())
			clipper.setTarget(null);
	}

	private Point centroid(Func__2<Integer, Double> X, Func__2<Integer, Double> Y, int a, int b)
	{
		if (a == b)
			return new Point(X.invoke(a), Y.invoke(a));

		// The weight counts both ends. For a=3 and b=5 it is 3 points.
		double cx = 0d, cy = 0d, weight = b - a + 1;
		for (int i = a; i <= b; i++)
		{
			cx += X.invoke(i);
			cy += Y.invoke(i);
		}
		return new Point(cx / weight, cy / weight);
	}

	private double measure(Func__2<Integer, Double> X, Func__2<Integer, Double> Y, int a, int b)
	{
		double x = X.invoke(b) - X.invoke(a);
		double y = Y.invoke(b) - Y.invoke(a);
		// This is the squared Euclidean distance in pixels.
		return x * x + y * y;
	}

	@Override
	public void clearRendering(boolean wipeClean, SeriesView view)
	{
		super.clearRendering(wipeClean, view);
		// The spline view's polyline geometry is also dropped, always with wipeClean false.
		Caster.<ScatterSplineSeriesView>dynamicCast(view, ScatterSplineSeriesView.class).clearRendering(false);
	}

	class RenderFrameState
	{
		public ScatterFrame frame;
	}

	@Override
	public void renderFrame(ScatterFrame frame, ScatterBaseView view)
	{
		final RenderFrameState state = new RenderFrameState();
		state.frame = frame;
		// Clearing first removes the old path before the base renders the new frame.
		this.clearRendering(false, view);
		super.renderFrame(state.frame, view);
		this.prepLinePoints(state.frame);

		ScatterSplineSeriesView scatterSplineView = Caster.<ScatterSplineSeriesView>dynamicCast(view, ScatterSplineSeriesView.class);
		scatterSplineView.polyline.setData(new PathGeometry());
		// spline2D reads the frame's points by index from the inner array for k below getCount().
		// The figures it returns fill the fresh PathGeometry.
		Caster.<PathGeometry>dynamicCast(scatterSplineView.polyline.getData(), PathGeometry.class).setFigures(Numeric.spline2D(state.frame.getPoints().getCount(), new Func__2<Integer, Double>() { public Double invoke(Integer k) { return state.frame.getPoints().inner[k].getX(); } }, new Func__2<Integer, Double>() { public Double invoke(Integer k) { return state.frame.getPoints().inner[k].getY(); } }, this.getStiffness()));
	}
	// endregion
}
