/*
 * Implements an abstract chart layer that reports itself as an annotation layer and tracks a
 * cursor position instead of plotting data of its own. It listens for render requests from each
 * other series and each axis of the viewer it is attached to. It re-subscribes as the viewer or
 * its series and axis collections change, and routes those requests to overridable hooks. Cursor
 * moves arrive through moveCursorPoint or the CursorPosition property and go through
 * onCursorPointMoved, which sets currentPosition and re-renders. Rendering uses three Frame
 * references (previous, current, transition) that renderSeriesOverride swaps and prepares and that
 * a TransitionProgress change blends.
 */
package com.lorvotor.controls;

abstract class AnnotationLayerImplementation extends SeriesImplementation {
    //region UseIndex
    public static final String UseIndexPropertyName = "UseIndex";

    /**
     * Registered with a default of false. The change callback forwards the old and new values
     * under UseIndexPropertyName, the same string propertyUpdatedOverride switches on, where a
     * change reassigns or clears the layer's index.
     */
    public static DependencyProperty useIndexProperty = DependencyProperty.register(UseIndexPropertyName, Boolean.class, AnnotationLayerImplementation.class, new PropertyMetadata(false, new PropertyChangedCallback() {
            public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                ((AnnotationLayerImplementation)sender).raisePropertyChanged(UseIndexPropertyName, e.getOldValue(), e.getNewValue());
            }
        }));

    /**
     * Returns the argument it was given, not a value read back from the property store.
     */
    public boolean setUseIndex(boolean value) {
        setValue(useIndexProperty, value);
        return value;
    }

    public boolean getUseIndex() {
        return (boolean)getValue(useIndexProperty);
    }
    //endregion
    //region UseLegend
    public static final String UseLegendPropertyName = "UseLegend";

    /**
     * Handled together with UseIndex in propertyUpdatedOverride: a change to either re-evaluates
     * getIsIndexed, asks the viewer to re-sort the legend and re-renders.
     */
    public static DependencyProperty useLegendProperty = DependencyProperty.register(UseLegendPropertyName, Boolean.class, AnnotationLayerImplementation.class, new PropertyMetadata(false, new PropertyChangedCallback() {
            public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                ((AnnotationLayerImplementation)sender).raisePropertyChanged(UseLegendPropertyName, e.getOldValue(), e.getNewValue());
            }
        }));

    public boolean setUseLegend(boolean value) {
        setValue(useLegendProperty, value);
        return value;
    }

    public boolean getUseLegend() {
        return (boolean)getValue(useLegendProperty);
    }
    //endregion
    //region CursorPosition
    public static final String CursorPositionPropertyName = "CursorPosition";

    /**
     * Defaults to a point with both coordinates NaN, which onCursorPointMoved reads as no
     * user-supplied position. Setting a point with any real coordinate pins the cursor to that
     * value.
     */
    public static DependencyProperty cursorPositionProperty = DependencyProperty.register(CursorPositionPropertyName, Point.class, AnnotationLayerImplementation.class, new PropertyMetadata(new Point(Double.NaN, Double.NaN), new PropertyChangedCallback() {
            public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                ((AnnotationLayerImplementation)sender).raisePropertyChanged(CursorPositionPropertyName, e.getOldValue(), e.getNewValue());
            }
        }));

    public Point setCursorPosition(Point value) {
        setValue(cursorPositionProperty, value);
        return value;
    }

    public Point getCursorPosition() {
        return (Point)getValue(cursorPositionProperty);
    }
    //endregion

    //region IsDefaultCrosshairDisabled
    public static final String IsDefaultCrosshairDisabledPropertyName = "IsDefaultCrosshairDisabled";

    /**
     * Defaults to true, unlike the other boolean properties here. A change only notifies the
     * attached viewer through onHoverBehaviorOverridesChanged.
     */
    public static DependencyProperty isDefaultCrosshairDisabledProperty = DependencyProperty.register(IsDefaultCrosshairDisabledPropertyName, Boolean.class, AnnotationLayerImplementation.class, new PropertyMetadata(true, new PropertyChangedCallback() {
            public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e) {
                ((AnnotationLayerImplementation)sender).raisePropertyChanged(IsDefaultCrosshairDisabledPropertyName, e.getOldValue(), e.getNewValue());
            }
        }));

    public boolean setIsDefaultCrosshairDisabled(boolean value) {
        setValue(isDefaultCrosshairDisabledProperty, value);
        return value;
    }

    public boolean getIsDefaultCrosshairDisabled() {
        return (boolean)getValue(isDefaultCrosshairDisabledProperty);
    }
    //endregion

    Point _previousPoint = new Point(Double.NaN, Double.NaN);

    /**
     * Position read by getCategoryPosition. onCursorPointMoved sets it from the passed point or
     * the user cursor position, and the view's deferred clear resets it to NaN, NaN.
     */
    public Point currentPosition = new Point(Double.NaN, Double.NaN);

    /**
     * Starts with no user cursor position, so getUserCursorPosition is non-null before any
     * CursorPosition change and onCursorPointMoved can read its coordinates.
     */
    public AnnotationLayerImplementation() {
        setUserCursorPosition(new Point(Double.NaN, Double.NaN));
    }

    protected SeriesView createView() {
        return new AnnotationLayerView(this);
    }

    /**
     * Keeps a typed reference to the view built by createView, which renderFrame and
     * onCursorPointMoved call into. The cast holds as long as createView returns an
     * AnnotationLayerView.
     */
    public void onViewCreated(SeriesView view) {
        super.onViewCreated(view);
        setAnnotationView((AnnotationLayerView)view);
    }

    /**
     * Rejects null, any annotation layer and this layer itself. Any other series is asked to
     * validate against its own view's viewport and window rectangles.
     */
    protected boolean isSeriesValid(SeriesImplementation series) {
        return !(series == null || series.getIsAnnotationLayer() || series == this) ? series.validateSeries(series.getView().getViewport(), series.getView().getWindowRect(), series.getView()) : false;
    }

    private AnnotationLayerView _annotationView;
    protected AnnotationLayerView setAnnotationView(AnnotationLayerView value) {
        _annotationView = value;
        return value;
    }

    protected AnnotationLayerView getAnnotationView() {
        return _annotationView;
    }

    /**
     * Cursor position copied from the CursorPosition property. If either coordinate is a number,
     * it overrides the point passed to onCursorPointMoved.
     */
    private Point _userCursorPosition;
    protected Point setUserCursorPosition(Point value) {
        _userCursorPosition = value;
        return value;
    }

    protected Point getUserCursorPosition() {
        return _userCursorPosition;
    }

    /**
     * Calls the base handler first, then reacts by property name. Names not listed get no extra
     * work.
     */
    protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue) {
        super.propertyUpdatedOverride(sender, propertyName, oldValue, newValue);

        switch (propertyName) {
            case UseIndexPropertyName:
            case UseLegendPropertyName:
                // When indexed, an index is looked up only if none is assigned yet (-1). Otherwise
                // the index and the derived brush and outline are cleared, so getCurrentBrush and
                // getCurrentOutline fall back to Brush and Outline.
                if (this.getIsIndexed()) {
                    if (this.getIndex() == -1) {
                        this.setIndex(XamDataChartImplementation.findSeriesIndex(this));
                    }
                } else {
                    this.setIndex(-1);
                    this.setActualBrush(null);
                    this.setActualOutline(null);
                }
                // With no viewer attached, the legend re-sort is skipped, but the render below
                // still runs.
                if (getSeriesViewer() != null) {
                    getSeriesViewer().onLegendSortChanged();
                }
                renderSeries(true);
                break;
            case "SeriesViewer":
                SeriesViewerImplementation oldViewer = (SeriesViewerImplementation)oldValue;
                SeriesViewerImplementation newViewer = (SeriesViewerImplementation)newValue;

                // The old viewer is handled before the new one: its series and axes go to the
                // unregister methods and the collection-changed handlers are passed to
                // FunctionDelegate.remove, then the new viewer is registered.
                if (oldViewer != null) {
                    unregisterSeries(oldViewer.getSeries());
                    oldViewer.getSeries().setCollectionChanged(FunctionDelegate.remove(oldViewer.getSeries().getCollectionChanged(), new NotifyCollectionChangedEventHandler() {
                        public void invoke(Object sender, NotifyCollectionChangedEventArgs e) {
                            series_CollectionChanged(sender, e);
                        }
                    }));

                    // Axis subscriptions are handled only when the viewer is a
                    // XamDataChartImplementation, the type this code reads getAxes from.
                    if (Caster.dynamicCast(oldViewer, XamDataChartImplementation.class) != null) {
                        XamDataChartImplementation oldChart = (XamDataChartImplementation)oldViewer;
                        unregisterAxes(oldChart.getAxes());
                        oldChart.getAxes().setCollectionChanged(FunctionDelegate.remove(oldChart.getAxes().getCollectionChanged(), new NotifyCollectionChangedEventHandler() {
                            public void invoke(Object sender, NotifyCollectionChangedEventArgs e) {
                                axes_CollectionChanged(sender, e);
                            }
                        }));
                    }
                }
                // Subscribes to the new viewer's existing series first, then to its
                // collection-changed event. Later additions and removals then reach
                // onSeriesCollectionChanged and onAxisCollectionChanged.
                if (newViewer != null) {
                    registerSeries(newViewer.getSeries());
                    newViewer.getSeries().setCollectionChanged(FunctionDelegate.combine(newViewer.getSeries().getCollectionChanged(), new NotifyCollectionChangedEventHandler() {
                        public void invoke(Object sender, NotifyCollectionChangedEventArgs e) {
                            series_CollectionChanged(sender, e);
                        }
                    }));
                    if (Caster.dynamicCast(newViewer, XamDataChartImplementation.class) != null) {
                        XamDataChartImplementation newChart = (XamDataChartImplementation)newViewer;
                        registerAxes(newChart.getAxes());
                        newChart.getAxes().setCollectionChanged(FunctionDelegate.combine(newChart.getAxes().getCollectionChanged(), new NotifyCollectionChangedEventHandler() {
                            public void invoke(Object sender, NotifyCollectionChangedEventArgs e) {
                                axes_CollectionChanged(sender, e);
                            }
                        }));
                    }
                }
                break;
            case "TransitionProgress":
                // Blends the previous and current frames into the transition frame at the current
                // progress. At exactly 1.0 the current frame is drawn directly; any other value
                // draws the blend. The blend runs before the validity check, so it happens even
                // when nothing is drawn.
                getTransitionFrame().interpolate((float)this.getTransitionProgress(), this.getPreviousFrame(), this.getCurrentFrame());

                if (!clearAndAbortIfInvalid(getView())) {
                    if (this.getTransitionProgress() == 1.0) {
                        renderFrame(getCurrentFrame(), getView());
                    } else {
                        renderFrame(getTransitionFrame(), getView());
                    }
                }
                break;
            case IsDefaultCrosshairDisabledPropertyName:
                if (getSeriesViewer() != null) {
                    getSeriesViewer().onHoverBehaviorOverridesChanged();
                }
                break;
            case CursorPositionPropertyName:
                // Stores the value as the user cursor position before handling the move, because
                // onCursorPointMoved reads that stored value to choose between it and the passed
                // point.
                setUserCursorPosition(this.getCursorPosition());
                onCursorPointMoved(this.getCursorPosition());
                break;

            case "ShouldRenderAsOverlay":
                // re-attach so the view joins the matching rendering loop
                if (getSeriesViewer() != null) {
                    getView().detachFromChart(getSeriesViewer());
                    getView().attachToChart(getSeriesViewer());
                }

                break;
        }
    }

    // Category position taken from the current cursor position; the flag is false when the category value is unknown
    protected Tuple__2<Boolean, Point> getCategoryPosition(SeriesImplementation series) {
        // Copies the coordinates so the substitutions below change only the returned point, never
        // currentPosition. For a horizontal series, (120, NaN) gives (true, (120, 0)) and (NaN,
        // 40) gives (false, (NaN, 40)). For a vertical series, (NaN, 40) gives (true, (0, 40)).
        Point pos = new Point(currentPosition.getX(), currentPosition.getY());

        // for vertical series the position returned is flipped
        if (series.getIsVertical()) {
            if (Double.isNaN(currentPosition.getY())) {
                // if the category value is undefined, return false
                return new Tuple__2<>(new TypeInfo(Boolean.class), new TypeInfo(Point.class), false, pos);
            } else if (Double.isNaN(currentPosition.getX())) {
                // if the data is partially defined, set x to 0 and keep y
                pos.setX(0);
                return new Tuple__2<>(new TypeInfo(Boolean.class), new TypeInfo(Point.class), true, pos);
            }
        } else {
            if (Double.isNaN(currentPosition.getX())) {
                // if the category value is undefined, return false
                return new Tuple__2<>(new TypeInfo(Boolean.class), new TypeInfo(Point.class), false, pos);
            }
            // if the data is partially defined, set y to 0 and keep x
            else if (Double.isNaN(currentPosition.getY())) {
                pos.setY(0);
                return new Tuple__2<>(new TypeInfo(Boolean.class), new TypeInfo(Point.class), true, pos);
            }
        }

        // Reached when both coordinates are numbers, so the copy is returned unchanged with the
        // flag true.
        return new Tuple__2<>(new TypeInfo(Boolean.class), new TypeInfo(Point.class), true, pos);
    }

    /**
     * Walks the whole collection, skipping this layer, and passes a handler forwarding to
     * series_RenderRequested to FunctionDelegate.remove for each series. One animated render
     * follows the loop rather than one per series.
     */
    private void unregisterSeries(SeriesCollection seriesCollection) {
        for (final IEnumerator__1<SeriesImplementation> en = seriesCollection.getEnumerator(); en.moveNext();) {
            SeriesImplementation series = en.getCurrent();
            if (series != this) {
                series.setRenderRequested(FunctionDelegate.remove(series.getRenderRequested(), new EventHandler__1<RenderRequestedEventArgs>() {
                    public void invoke(Object sender, RenderRequestedEventArgs e) {
                        series_RenderRequested(sender, e);
                    }
                }));
            }
        }
        renderSeries(true);
    }

    /**
     * Same steps as unregisterSeries, but for axes, so there is no check against this layer.
     */
    private void unregisterAxes(AxisCollection axisCollection) {
        for (final IEnumerator__1<AxisImplementation> en = axisCollection.getEnumerator(); en.moveNext();) {
            AxisImplementation axis = en.getCurrent();
            axis.setRenderRequested(FunctionDelegate.remove(axis.getRenderRequested(), new EventHandler__1<RenderRequestedEventArgs>() {
                public void invoke(Object sender, RenderRequestedEventArgs e) {
                    axis_RenderRequested(sender, e);
                }
            }));
        }
        renderSeries(true);
    }

    /**
     * Skipping this layer keeps its own render requests from calling back into
     * onDependentSeriesRender for itself.
     */
    private void registerSeries(SeriesCollection seriesCollection) {
        for (final IEnumerator__1<SeriesImplementation> en = seriesCollection.getEnumerator(); en.moveNext();) {
            SeriesImplementation series = en.getCurrent();
            if (series != this) {
                series.setRenderRequested(FunctionDelegate.combine(series.getRenderRequested(), new EventHandler__1<RenderRequestedEventArgs>() {
                    public void invoke(Object sender, RenderRequestedEventArgs e) {
                        series_RenderRequested(sender, e);
                    }
                }));
            }
        }
        renderSeries(true);
    }

    private void registerAxes(AxisCollection axisCollection) {
        for (final IEnumerator__1<AxisImplementation> en = axisCollection.getEnumerator(); en.moveNext();) {
            AxisImplementation axis = en.getCurrent();
            axis.setRenderRequested(FunctionDelegate.combine(axis.getRenderRequested(), new EventHandler__1<RenderRequestedEventArgs>() {
                public void invoke(Object sender, RenderRequestedEventArgs e) {
                    axis_RenderRequested(sender, e);
                }
            }));
        }
        renderSeries(true);
    }

    /**
     * Casts the sender to AxisImplementation and passes on the event's animate flag.
     */
    private void axis_RenderRequested(Object sender, RenderRequestedEventArgs e) {
        onDependentAxisRender((AxisImplementation)sender, e.getAnimate());
    }

    private void series_RenderRequested(Object sender, RenderRequestedEventArgs e) {
        onDependentSeriesRender((SeriesImplementation)sender, e.getAnimate());
    }

    /**
     * Empty by default. Subclasses override this and onDependentSeriesRender to react when a
     * watched axis or series asks to render.
     */
    protected void onDependentAxisRender(AxisImplementation axis, boolean animate) {
    }

    protected void onDependentSeriesRender(SeriesImplementation series, boolean animate) {
    }

    private void series_CollectionChanged(Object sender, NotifyCollectionChangedEventArgs e) {
        onSeriesCollectionChanged(e);
    }

    private void axes_CollectionChanged(Object sender, NotifyCollectionChangedEventArgs e) {
        onAxisCollectionChanged(e);
    }

    /**
     * Prefers the derived ActualBrush and falls back to Brush when it is null, as it is after
     * indexing is switched off.
     */
    protected Brush getCurrentBrush() {
        return getActualBrush() != null ? getActualBrush() : getBrush();
    }

    protected Brush getCurrentOutline() {
        return getActualOutline() != null ? getActualOutline() : getOutline();
    }

    /**
     * Either list may be null, as in a change that only adds or only removes. Removals run before
     * additions, so an axis listed in both ends up with the handler combined. One animated render
     * follows.
     */
    protected void onAxisCollectionChanged(NotifyCollectionChangedEventArgs e) {
        if (e.getOldItems() != null) {
            IEnumerator oldItemEnumerator = e.getOldItems().getEnumeratorObject();
            while (oldItemEnumerator.moveNext()) {
                AxisImplementation axis = (AxisImplementation)oldItemEnumerator.getCurrentObject();
                axis.setRenderRequested(FunctionDelegate.remove(axis.getRenderRequested(), new EventHandler__1<RenderRequestedEventArgs>() {
                    public void invoke(Object sender, RenderRequestedEventArgs e) {
                        axis_RenderRequested(sender, e);
                    }
                }));
            }
        }

        if (e.getNewItems() != null) {
            IEnumerator newItemEnumerator = e.getNewItems().getEnumeratorObject();
            while (newItemEnumerator.moveNext()) {
                AxisImplementation newAxis = (AxisImplementation)newItemEnumerator.getCurrentObject();
                newAxis.setRenderRequested(FunctionDelegate.combine(newAxis.getRenderRequested(), new EventHandler__1<RenderRequestedEventArgs>() {
                    public void invoke(Object sender, RenderRequestedEventArgs e) {
                        axis_RenderRequested(sender, e);
                    }
                }));
            }
        }
        renderSeries(true);
    }

    /**
     * Mirrors onAxisCollectionChanged for the viewer's series collection, forwarding render
     * requests to series_RenderRequested.
     */
    protected void onSeriesCollectionChanged(NotifyCollectionChangedEventArgs e) {
        if (e.getOldItems() != null) {
            IEnumerator oldItemEnumerator = e.getOldItems().getEnumeratorObject();
            while (oldItemEnumerator.moveNext()) {
                SeriesImplementation series = (SeriesImplementation)oldItemEnumerator.getCurrentObject();
                series.setRenderRequested(FunctionDelegate.remove(series.getRenderRequested(), new EventHandler__1<RenderRequestedEventArgs>() {
                    public void invoke(Object sender, RenderRequestedEventArgs e) {
                        series_RenderRequested(sender, e);
                    }
                }));
            }
        }

        if (e.getNewItems() != null) {
            IEnumerator newItemEnumerator = e.getNewItems().getEnumeratorObject();
            while (newItemEnumerator.moveNext()) {
                SeriesImplementation newSeries = (SeriesImplementation)newItemEnumerator.getCurrentObject();
                newSeries.setRenderRequested(FunctionDelegate.combine(newSeries.getRenderRequested(), new EventHandler__1<RenderRequestedEventArgs>() {
                    public void invoke(Object sender, RenderRequestedEventArgs e) {
                        series_RenderRequested(sender, e);
                    }
                }));
            }
        }
        renderSeries(true);
    }

    /**
     * Previous, current and transition frames hold the starting state, the target state and the
     * blend between them. renderSeriesOverride swaps these references instead of creating frames.
     */
    private Frame _previousFrame;
    protected Frame setPreviousFrame(Frame value) {
        _previousFrame = value;
        return value;
    }

    protected Frame getPreviousFrame() {
        return _previousFrame;
    }

    private Frame _currentFrame;
    protected Frame setCurrentFrame(Frame value) {
        _currentFrame = value;
        return value;
    }

    protected Frame getCurrentFrame() {
        return _currentFrame;
    }

    private Frame _transitionFrame;
    protected Frame setTransitionFrame(Frame value) {
        _transitionFrame = value;
        return value;
    }

    protected Frame getTransitionFrame() {
        return _transitionFrame;
    }

    /**
     * Window rectangle changes re-render without animation, while viewport changes below request
     * an animated render.
     */
    protected void windowRectChangedOverride(Rect oldWindowRect, Rect newWindowRect) {
        renderSeries(false);
    }

    protected void viewportRectChangedOverride(Rect oldWindowRect, Rect newWindowRect) {
        renderSeries(true);
    }

    /**
     * Example with A as previous, B as current and T as transition. With no animation running,
     * previous becomes B, current becomes A, and prepareFrame refills A. With an animation
     * running, previous becomes T, so the new animation starts from the blended state, transition
     * becomes A, and B is refilled.
     */
    public void renderSeriesOverride(boolean animate) {
        super.renderSeriesOverride(animate);
        if (!clearAndAbortIfInvalid(getView())) {
            if (shouldAnimate(animate) && !getSkipPrepare()) {
                Frame previousFrame = getPreviousFrame();

                if (animationActive()) {
                    // The animator is flushed, when it reports a pending flush, before the
                    // transition frame is taken over as the new previous frame.
                    if (getAnimator().getNeedsFlush()) {
                        getAnimator().flush();
                    }
                    setPreviousFrame(getTransitionFrame());
                    setTransitionFrame(previousFrame);
                } else {
                    setPreviousFrame(getCurrentFrame());
                    setCurrentFrame(previousFrame);
                }

                prepareFrame(getCurrentFrame(), getView());
                startAnimation();
            } else {
                // When getSkipPrepare is set, the existing current frame is drawn as it is.
                if (!getSkipPrepare()) {
                    prepareFrame(getCurrentFrame(), getView());
                }

                renderFrame(getCurrentFrame(), getView());
            }
        }
    }

    /**
     * Always true here. isSeriesValid uses this flag to exclude annotation layers from the series
     * it accepts.
     */
    public boolean getIsAnnotationLayer() {
        return true;
    }

    /**
     * Empty by default. Subclasses fill the frame for the given view before it is animated or
     * drawn.
     */
    protected void prepareFrame(Frame frame, SeriesView view) {
    }

    /**
     * Only marks the view dirty through onRenderingFrame; the frame argument is not read here.
     */
    protected void renderFrame(Frame frame, SeriesView view) {
        getAnnotationView().onRenderingFrame();
    }

    /**
     * Ignores a repeat of the last point. Because NaN never equals NaN, any point with a NaN
     * coordinate counts as different and is passed on every time.
     */
    public void moveCursorPoint(Point point) {
        if ((_previousPoint.getX() != point.getX()) || (_previousPoint.getY() != point.getY())) {
            _previousPoint = point;
            onCursorPointMoved(point);
        }
    }

    /**
     * Only a user position with both coordinates NaN counts as unset; (NaN, 3) is treated as
     * pinned and wins over the passed point. When unset, a passed point with both coordinates NaN
     * asks the view to clear the position and returns without rendering here.
     */
    protected void onCursorPointMoved(Point point) {
        if (Double.isNaN(getUserCursorPosition().getX()) && Double.isNaN(getUserCursorPosition().getY())) {
            if (Double.isNaN(point.getX()) && Double.isNaN(point.getY())) {
                getAnnotationView().deferPositionClear();
                return;
            }

            // Cancels a pending clear so an earlier clear request does not wipe this new position.
            getAnnotationView().resetDeferredClear();
            currentPosition = point;
        } else {
            currentPosition = getUserCursorPosition();
        }

        renderSeries(true);
    }

    /**
     * Combines the base result with the view being ready; either one false makes the layer
     * invalid. The int round trip does not change the outcome.
     */
    public boolean validateSeries(Rect viewportRect, Rect windowRect, SeriesView view) {
        boolean valid = super.validateSeries(viewportRect, windowRect, view);

        int validResult = valid ? 1 : 0;

        if (!getView().ready()) {
            valid = false;
            validResult = valid ? 1 : 0;
        }
        return validResult != 0;
    }

    /**
     * Returns the same value as getShouldRenderAsOverlay.
     */
    public boolean getUseOverlaySchdeduler() {
        return getShouldRenderAsOverlay();
    }

  //_shouldRenderAsOverlay backing store
	private boolean _shouldRenderAsOverlay = false;

	/// <summary>
	/// Property to determine whether the AnnotationLayer should be rendered as part of the standard or overlay rendering loop.
	/// </summary>
	public boolean setShouldRenderAsOverlay(boolean value)
	{
		// Keeps the old value so the notification carries both values, under the name the
		// ShouldRenderAsOverlay case in propertyUpdatedOverride matches to re-attach the view.
		boolean oldValue = _shouldRenderAsOverlay;
		_shouldRenderAsOverlay = value;

	    raisePropertyChanged("ShouldRenderAsOverlay", oldValue, _shouldRenderAsOverlay);
		return value;
	}

	public boolean getShouldRenderAsOverlay()
	{
		return _shouldRenderAsOverlay;
	}
}
