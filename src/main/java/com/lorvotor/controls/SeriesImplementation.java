/*
 * Base model for chart series, built on registered properties whose changes all funnel through
 * raisePropertyChanged into propertyUpdated, where the constructor has combined in
 * propertyUpdatedOverride, a switch that reacts by property name. Setting ItemsSource creates a
 * FastItemsSource wrapper, and that wrapper's event is wired to dataUpdatedOverride, filtered by
 * mustReact. Setting SeriesViewer subscribes the series to the viewer's content manager, so
 * renderSeries only queues a refresh and the manager's pass calls renderSeriesOverride. A
 * SeriesAnimator writes eased progress into TransitionProgress, and static helpers compute
 * cumulative, simple, weighted, exponential and modified moving averages.
 */
package com.lorvotor.controls;

/**
 * Model of a chart series. The series draws through its view (createView): the viewer sets
 * SeriesViewer, and the series then subscribes to the viewer's content manager, so that
 * renderSeries only marks it dirty and the manager's pass calls renderSeriesOverride. The data
 * comes from ItemsSource, wrapped in a FastItemsSource whose columns the subclasses register.
 */
public abstract class SeriesImplementation extends Control implements INotifyPropertyChanged
{
	/**
	 * These names are shared by register and by the case labels of the switch in
	 * propertyUpdatedOverride, so renaming one of them changes which property changes get handled
	 * there.
	 */
	public static final String ItemsSourcePropertyName = "ItemsSource";
	public static final String FastItemsSourcePropertyName = "FastItemsSource";
	public static final String SeriesViewerPropertyName = "SeriesViewer";
	public static final String IndexPropertyName = "Index";
	public static final String TransitionProgressPropertyName = "TransitionProgress";

	/**
	 * Registers a property whose changes are raised under its own name.
	 */
	protected static DependencyProperty register(final String name, Class<?> type, Class<?> owner, Object defaultValue)
	{
		// The anonymous callback closes over name, so every property registered here is raised
		// under exactly the string it was registered with; propertyUpdatedOverride matches on
		// those strings, passing on only the old and new values of the event args.
		return DependencyProperty.register(name, type, owner, new PropertyMetadata(defaultValue, new PropertyChangedCallback()
		{
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e)
			{
				((SeriesImplementation)sender).raisePropertyChanged(name, e.getOldValue(), e.getNewValue());
			}
		}));
	}

	/**
	 * The static fields register in declaration order when the class loads; the last argument is
	 * the metadata default, so a getter whose default is null returns null until a value is set.
	 */
	public static DependencyProperty itemsSourceProperty = register(ItemsSourcePropertyName, IEnumerable.class, SeriesImplementation.class, null);
	public static DependencyProperty fastItemsSourceProperty = register(FastItemsSourcePropertyName, FastItemsSource.class, SeriesImplementation.class, null);
	public static DependencyProperty seriesViewerProperty = register(SeriesViewerPropertyName, SeriesViewerImplementation.class, SeriesImplementation.class, null);
	public static DependencyProperty syncLinkProperty = register("SyncLink", SyncLink.class, SeriesImplementation.class, null);
	/**
	 * Index defaults to -1, which updateIndexedProperties and the marker brush getters treat as
	 * having no palette slot, so ActualBrush then stays the set Brush or null.
	 */
	public static DependencyProperty indexProperty = register(IndexPropertyName, Integer.class, SeriesImplementation.class, -1);
	public static DependencyProperty brushProperty = register("Brush", Brush.class, SeriesImplementation.class, null);
	public static DependencyProperty actualBrushProperty = register("ActualBrush", Brush.class, SeriesImplementation.class, null);
	public static DependencyProperty outlineProperty = register("Outline", Brush.class, SeriesImplementation.class, null);
	public static DependencyProperty actualOutlineProperty = register("ActualOutline", Brush.class, SeriesImplementation.class, null);
	/**
	 * Cast back to Double by getThickness; the 1.5 default is what a series draws with until
	 * Thickness is set.
	 */
	public static DependencyProperty thicknessProperty = register("Thickness", Double.class, SeriesImplementation.class, 1.5);
	public static DependencyProperty dashArrayProperty = register("DashArray", DoubleCollection.class, SeriesImplementation.class, null);
	public static DependencyProperty dashCapProperty = register("DashCap", PenLineCap.class, SeriesImplementation.class, PenLineCap.FLAT);
	public static DependencyProperty startCapProperty = register("StartCap", PenLineCap.class, SeriesImplementation.class, PenLineCap.ROUND);
	public static DependencyProperty endCapProperty = register("EndCap", PenLineCap.class, SeriesImplementation.class, PenLineCap.ROUND);
	public static DependencyProperty resolutionProperty = register("Resolution", Double.class, SeriesImplementation.class, 1.0);
	public static DependencyProperty titleProperty = register("Title", Object.class, SeriesImplementation.class, null);
	public static DependencyProperty toolTipProperty = register("ToolTip", Object.class, SeriesImplementation.class, null);
	public static DependencyProperty legendProperty = register("Legend", LegendBaseImplementation.class, SeriesImplementation.class, null);
	public static DependencyProperty legendItemVisibilityProperty = register("LegendItemVisibility", Visibility.class, SeriesImplementation.class, Visibility.VISIBLE);
	public static DependencyProperty legendItemBadgeTemplateProperty = register("LegendItemBadgeTemplate", DataTemplate.class, SeriesImplementation.class, null);
	public static DependencyProperty legendItemTemplateProperty = register("LegendItemTemplate", DataTemplate.class, SeriesImplementation.class, null);
	/**
	 * AreaFillOpacity defaults to NaN as an unset marker; updateActualAreaFillOpacity turns NaN
	 * into 1.0, which is also the default of ActualAreaFillOpacity, so both agree before the first
	 * update.
	 */
	public static DependencyProperty areaFillOpacityProperty = register("AreaFillOpacity", Double.class, SeriesImplementation.class, Double.NaN);
	public static DependencyProperty actualAreaFillOpacityProperty = register("ActualAreaFillOpacity", Double.class, SeriesImplementation.class, 1.0);
	public static DependencyProperty markerTypeProperty = register("MarkerType", MarkerType.class, SeriesImplementation.class, MarkerType.NONE);
	public static DependencyProperty markerTemplateProperty = register("MarkerTemplate", DataTemplate.class, SeriesImplementation.class, null);
	public static DependencyProperty markerBrushProperty = register("MarkerBrush", Brush.class, SeriesImplementation.class, null);
	public static DependencyProperty markerOutlineProperty = register("MarkerOutline", Brush.class, SeriesImplementation.class, null);
	public static DependencyProperty markerStyleProperty = register("MarkerStyle", Style.class, SeriesImplementation.class, null);
	public static DependencyProperty useLightweightMarkersProperty = register("UseLightweightMarkers", Boolean.class, SeriesImplementation.class, false);
	/**
	 * A TransitionDuration of 0 makes shouldAnimate false, so renders stay unanimated until a
	 * positive duration is set.
	 */
	public static DependencyProperty transitionDurationProperty = register("TransitionDuration", Integer.class, SeriesImplementation.class, 0);
	public static DependencyProperty transitionInDurationProperty = register("TransitionInDuration", Integer.class, SeriesImplementation.class, 0);
	/**
	 * Written by the animator's progress action on every reported frame; as a registered property,
	 * each change is raised under TransitionProgressPropertyName unless notifications are
	 * suspended.
	 */
	public static DependencyProperty transitionProgressProperty = register(TransitionProgressPropertyName, Double.class, SeriesImplementation.class, 0.0);

	/**
	 * Kept in fields so the exact instances that were combined can be found again:
	 * _fastItemsSourceEvent is removed from an old FastItemsSource with FunctionDelegate.remove,
	 * which needs the same instance that was combined.
	 */
	private PropertyUpdatedEventHandler _propertyUpdatedOverride;
	private EventHandler__1<FastItemsSourceEventArgs> _fastItemsSourceEvent;

	public SeriesImplementation()
	{
		// Adapts the event args into the four arguments propertyUpdatedOverride takes.
		_propertyUpdatedOverride = new PropertyUpdatedEventHandler()
		{
			public void invoke(Object o, PropertyUpdatedEventArgs e)
			{
				SeriesImplementation.this.propertyUpdatedOverride(o, e.getPropertyName(), e.getOldValue(), e.getNewValue());
			}
		};
		// Combined with whatever handler is already set rather than replacing it, so outside
		// subscribers and this override both run on each raised change.
		this.setPropertyUpdated(FunctionDelegate.combine(this.getPropertyUpdated(), _propertyUpdatedOverride));
		_fastItemsSourceEvent = new EventHandler__1<FastItemsSourceEventArgs>()
		{
			public void invoke(Object sender, FastItemsSourceEventArgs e)
			{
				// mustReact filters by property name and action before dataUpdatedOverride runs;
				// the base accepts every change, and subclasses can narrow it.
				if (SeriesImplementation.this.mustReact(e.getPropertyName(), e.getAction()))
				{
					SeriesImplementation.this.dataUpdatedOverride(e.getAction(), e.getPosition(), e.getCount(), e.getPropertyName());
				}
			}
		};
		// The animator reports eased progress through this action, which stores it as
		// TransitionProgress; it is created here, before the view, so it exists for any later
		// render.
		_animator = new SeriesAnimator(new Action__1<Double>()
		{
			public void invoke(Double progress)
			{
				SeriesImplementation.this.setTransitionProgress(progress);
			}
		});
		// onInit waits for the first viewer, so that a view setting model properties does not
		// reach subclass handlers before their constructors have run.
		SeriesView view = this.createView();
		// The view is stored before onViewCreated runs, so an override of onViewCreated can
		// already read getView.
		this.setView(view);
		this.onViewCreated(view);
	}

	// region view

	protected abstract SeriesView createView();

	/**
	 * Called once the view made by createView is set; subclasses keep a typed reference.
	 */
	public void onViewCreated(SeriesView view)
	{
	}

	/**
	 * The main view; the thumbnail and alternate views are separate instances made by further
	 * createView calls.
	 */
	private SeriesView _view;
	public SeriesView setView(SeriesView value)
	{
		_view = value;
		return value;
	}

	public SeriesView getView()
	{
		return _view;
	}

	public Rect getViewport()
	{
		// Reads the main view's own viewport, unlike getEffectiveViewport, which prefers the
		// viewer's.
		return this.getView().getViewport();
	}

	/**
	 * The rect the series is drawn into: the viewer's effective viewport when there is one.
	 */
	public Rect getEffectiveViewport(SeriesView view)
	{
		// While the series is in a viewer, the viewer's effective viewport wins over the viewport
		// of the view passed in.
		return this.getSeriesViewer() != null ? this.getSeriesViewer().getEffectiveViewport() : view.getViewport();
	}

	/**
	 * Alternate views keyed by identifier; each identifier gets one view, created once and then
	 * reused.
	 */
	private Dictionary__2<String, SeriesView> _alternateViews = new Dictionary__2<String, SeriesView>(new TypeInfo(String.class), new TypeInfo(SeriesView.class));
	public Dictionary__2<String, SeriesView> getAlternateViews()
	{
		return _alternateViews;
	}

	/**
	 * Creates the view drawn for viewIdentifier on first use and gives it the rects of this pass.
	 */
	public void ensureAlternateView(Rect viewportRect, Rect windowRect, String viewIdentifier, double effectiveScalingRatio)
	{
		SeriesView view;
		// On a repeated identifier the stored view is reused and only its rects are replaced
		// below.
		if (_alternateViews.containsKey(viewIdentifier))
		{
			view = _alternateViews.getItem(viewIdentifier);
		}
		else
		{
			// A new view is tagged with its identifier and initialized before it is stored, so
			// later lookups always find a ready view.
			view = this.createView();
			view.setAlternateViewIdentifier(viewIdentifier);
			view.ensureInit();
			_alternateViews.add(viewIdentifier, view);
		}
		// Both rects are replaced on every call, whether the view is new or reused.
		view.setViewport(viewportRect);
		view.setWindowRect(windowRect);
	}

	private SeriesView _thumbnailView;
	public SeriesView getThumbnailView()
	{
		// Created on first request, marked as the thumbnail view and initialized once; every later
		// call returns that same instance.
		if (_thumbnailView == null)
		{
			_thumbnailView = this.createView();
			_thumbnailView.setIsThumbnailView(true);
			_thumbnailView.ensureInit();
		}
		return _thumbnailView;
	}

	/**
	 * Starts true so the first renderThumbnail draws; a successful draw clears it, and both notify
	 * methods below set it again.
	 */
	private boolean _thumbnailDirty = true;
	public boolean setThumbnailDirty(boolean value)
	{
		_thumbnailDirty = value;
		return value;
	}

	public boolean getThumbnailDirty()
	{
		return _thumbnailDirty;
	}

	public void notifyThumbnailAppearanceChanged()
	{
		this.setThumbnailDirty(true);
	}

	public void notifyThumbnailDataChanged()
	{
		this.setThumbnailDirty(true);
	}

	/**
	 * Draws the whole data range (window 0,0,1,1) into viewportRect of the surface, when it
	 * changed since the last thumbnail.
	 */
	public void renderThumbnail(Rect viewportRect, RenderSurface surface)
	{
		// The rects and surface are set up on each call, even when nothing is drawn afterwards.
		SeriesView view = this.getThumbnailView();
		view.setViewport(viewportRect);
		// A window of 0,0,1,1 covers the whole normalized world range, so the thumbnail shows all
		// data whatever the main view is zoomed to.
		view.setWindowRect(new Rect(0, 0, 1, 1));
		view.prepSurface(surface);
		// Short-circuit order matters: when not dirty, validation is skipped and the surface keeps
		// its earlier drawing; when dirty but invalid, the view is cleared and the flag stays
		// true, so a later call tries again.
		if (this.getThumbnailDirty() && !this.clearAndAbortIfInvalid(view))
		{
			this.renderThumbnailOverride(view);
			view.render(surface.getContext(), false);
			// Cleared only after a completed draw, so a failed validation leaves the next call to
			// redraw.
			this.setThumbnailDirty(false);
		}
	}

	/**
	 * Fills the thumbnail view's shapes; series kinds that draw thumbnails override this.
	 */
	protected void renderThumbnailOverride(SeriesView thumbnailView)
	{
	}

	/**
	 * Draws the series into another surface with its own rects.
	 */
	public void renderAlternateView(Rect viewportRect, Rect windowRect, RenderSurface surface, String viewIdentifier, double effectiveScalingRatio)
	{
		this.ensureAlternateView(viewportRect, windowRect, viewIdentifier, effectiveScalingRatio);
	}

	// endregion

	// region viewer and rendering

	public SeriesViewerImplementation setSeriesViewer(SeriesViewerImplementation value)
	{
		// Goes through the registered property, so the SeriesViewer case in
		// propertyUpdatedOverride subscribes or unsubscribes the series from the viewer's content
		// manager.
		this.setValue(seriesViewerProperty, value);
		return value;
	}

	public SeriesViewerImplementation getSeriesViewer()
	{
		return (SeriesViewerImplementation)this.getValue(seriesViewerProperty);
	}

	public SyncLink setSyncLink(SyncLink value)
	{
		this.setValue(syncLinkProperty, value);
		return value;
	}

	public SyncLink getSyncLink()
	{
		return (SyncLink)this.getValue(syncLinkProperty);
	}

	/**
	 * Subscription info from the viewer's content manager; null while the series has no viewer,
	 * which makes renderSeries do nothing.
	 */
	private ContentInfo _contentInfo;
	public ContentInfo getContentInfo()
	{
		return _contentInfo;
	}

	/**
	 * A single handler slot raised by renderSeriesOverride on each pass; the setter replaces any
	 * handler already set.
	 */
	private EventHandler__1<RenderRequestedEventArgs> _renderRequested;
	public EventHandler__1<RenderRequestedEventArgs> setRenderRequested(EventHandler__1<RenderRequestedEventArgs> value)
	{
		_renderRequested = value;
		return value;
	}

	public EventHandler__1<RenderRequestedEventArgs> getRenderRequested()
	{
		return _renderRequested;
	}

	/**
	 * Asks the viewer's content manager for a refresh pass; the pass calls renderSeriesOverride.
	 * Without a viewer nothing is drawn.
	 */
	public void renderSeries(boolean animate)
	{
		// Both checks are needed: the viewer supplies the content manager, and _contentInfo exists
		// only after the SeriesViewer case subscribed; otherwise the request is dropped, not
		// queued.
		if (this.getSeriesViewer() != null && _contentInfo != null)
		{
			this.getSeriesViewer().getContentManager().refresh(ChartContentType.SERIES, this, _contentInfo, animate);
		}
	}

	/**
	 * Brings the palette brushes up to date and tells the listeners (annotation layers) that this
	 * series renders.
	 */
	public void renderSeriesOverride(boolean animate)
	{
		// Palette brushes are resolved first, so listeners and subclass drawing in the same pass
		// see current ActualBrush and ActualOutline values.
		this.updateIndexedProperties();
		if (this.getRenderRequested() != null)
		{
			// A fresh args object per pass carries only the animate flag to the listener.
			RenderRequestedEventArgs args = new RenderRequestedEventArgs();
			args.setAnimate(animate);
			this.getRenderRequested().invoke(this, args);
		}
	}

	/**
	 * Clears the view and returns true when the series cannot be drawn in it.
	 */
	protected boolean clearAndAbortIfInvalid(SeriesView view)
	{
		// Validates against the given view's own rects, so the main, thumbnail and alternate views
		// are each checked separately.
		if (!this.validateSeries(view.getViewport(), view.getWindowRect(), view))
		{
			// The view is wiped fully before returning true, so an invalid view shows nothing
			// rather than a stale drawing.
			this.clearRendering(true, view);
			return true;
		}
		return false;
	}

	/**
	 * The base checks the view: it must be attached and have non-empty rects.
	 */
	public boolean validateSeries(Rect viewportRect, Rect windowRect, SeriesView view)
	{
		// All four conditions must hold; for example a series whose Visibility is not VISIBLE
		// fails even with valid rects, so clearAndAbortIfInvalid clears it instead of drawing.
		return view.hasSurface() && !viewportRect.getIsEmpty() && !windowRect.getIsEmpty() && this.getVisibility() == Visibility.VISIBLE;
	}

	public void clearRendering(boolean wipeClean, SeriesView view)
	{
		view.clearRendering(wipeClean);
	}

	/**
	 * The viewer calls this after giving the view a new viewport.
	 */
	public void onViewportChanged(Rect oldViewportRect, Rect newViewportRect)
	{
		// Routes through the overridable hook; the base hook requests an unanimated render.
		this.viewportRectChangedOverride(oldViewportRect, newViewportRect);
	}

	protected void viewportRectChangedOverride(Rect oldViewportRect, Rect newViewportRect)
	{
		this.renderSeries(false);
	}

	public void notifyVisualPropertiesChanged()
	{
		// Marks both the thumbnail and the main view dirty; it requests no render pass of its own.
		this.notifyThumbnailAppearanceChanged();
		this.getView().makeDirty();
	}

	public void styleUpdated()
	{
		// Brushes are refreshed before the views are marked dirty, so the redraw uses the new
		// palette values.
		this.updateIndexedProperties();
		this.notifyVisualPropertiesChanged();
	}

	public void notifyBrushScalesDirty()
	{
		// Scale changes redraw without animation, as do size scale changes below.
		this.renderSeries(false);
	}

	public void notifySizeScalesDirty()
	{
		this.renderSeries(false);
	}

	// endregion

	// region animation

	private SeriesAnimator _animator;
	/**
	 * One animator per series, made in the constructor and restarted by startAnimation.
	 */
	public SeriesAnimator getAnimator()
	{
		return _animator;
	}

	public double setTransitionProgress(double value)
	{
		this.setValue(transitionProgressProperty, value);
		return value;
	}

	public double getTransitionProgress()
	{
		return (Double)this.getValue(transitionProgressProperty);
	}

	/**
	 * A render animates only when asked to, with a duration and a viewer to draw in.
	 */
	protected boolean shouldAnimate(boolean animate)
	{
		// All three conditions must hold: for example renderSeries(true) on a series with
		// TransitionDuration 0, or without a viewer, renders without animation.
		return animate && this.getTransitionDuration() > 0 && this.getSeriesViewer() != null;
	}

	protected boolean animationActive()
	{
		return _animator.getIsActive();
	}

	protected void startAnimation()
	{
		// Uses the general easing function, not the transition-in one; each start resets the
		// reported progress to 0.
		_animator.start(this.getTransitionDuration(), this.getTransitionEasingFunction());
	}

	/**
	 * Whether a render may draw the frames it has without preparing new ones; every render here
	 * prepares them again, as data, axes or rects may have changed.
	 */
	protected boolean getSkipPrepare()
	{
		return false;
	}

	/**
	 * The default eases cubically; if set to null, SeriesAnimator reports raw linear progress,
	 * since report uses the time itself when the easing is null.
	 */
	private Func__2<Double, Double> _transitionEasingFunction = new Func__2<Double, Double>()
	{
		public Double invoke(Double time)
		{
			return EasingFunctions.cubicEase(time);
		}
	};
	public Func__2<Double, Double> setTransitionEasingFunction(Func__2<Double, Double> value)
	{
		_transitionEasingFunction = value;
		return value;
	}

	public Func__2<Double, Double> getTransitionEasingFunction()
	{
		return _transitionEasingFunction;
	}

	private Func__2<Double, Double> _transitionInEasingFunction;
	public Func__2<Double, Double> setTransitionInEasingFunction(Func__2<Double, Double> value)
	{
		_transitionInEasingFunction = value;
		return value;
	}

	public Func__2<Double, Double> getTransitionInEasingFunction()
	{
		// Without its own easing, transition-in follows the general one, so a later change to the
		// general easing also changes transition-in.
		return _transitionInEasingFunction != null ? _transitionInEasingFunction : _transitionEasingFunction;
	}

	public int setTransitionDuration(int value)
	{
		this.setValue(transitionDurationProperty, value);
		return value;
	}

	public int getTransitionDuration()
	{
		return (Integer)this.getValue(transitionDurationProperty);
	}

	public int setTransitionInDuration(int value)
	{
		this.setValue(transitionInDurationProperty, value);
		return value;
	}

	public int getTransitionInDuration()
	{
		return (Integer)this.getValue(transitionInDurationProperty);
	}

	/**
	 * A plain field, so changing it raises no property change and requests no render.
	 */
	private TransitionInSpeedType _transitionInSpeedType = TransitionInSpeedType.AUTO;
	public TransitionInSpeedType setTransitionInSpeedType(TransitionInSpeedType value)
	{
		_transitionInSpeedType = value;
		return value;
	}

	public TransitionInSpeedType getTransitionInSpeedType()
	{
		return _transitionInSpeedType;
	}

	/**
	 * Starts true so the first frame after attaching plays as a transition-in; the SeriesViewer
	 * case sets it true again on every viewer change.
	 */
	private boolean _transitionInPending = true;
	/**
	 * True until the first frame has been drawn, or again after replayTransitionIn.
	 */
	protected boolean getTransitionInPending()
	{
		return _transitionInPending;
	}

	protected boolean setTransitionInPending(boolean value)
	{
		_transitionInPending = value;
		return value;
	}

	public void replayTransitionIn()
	{
		// The flag is set before the render request so the coming pass sees it; this request,
		// unlike most others, is animated.
		this.setTransitionInPending(true);
		this.renderSeries(true);
	}

	// endregion

	// region data

	public IEnumerable setItemsSource(IEnumerable value)
	{
		// Setting ItemsSource triggers its case in propertyUpdatedOverride, which replaces
		// FastItemsSource with a new wrapper, or with null.
		this.setValue(itemsSourceProperty, value);
		return value;
	}

	public IEnumerable getItemsSource()
	{
		return (IEnumerable)this.getValue(itemsSourceProperty);
	}

	public FastItemsSource setFastItemsSource(FastItemsSource value)
	{
		this.setValue(fastItemsSourceProperty, value);
		return value;
	}

	public FastItemsSource getFastItemsSource()
	{
		return (FastItemsSource)this.getValue(fastItemsSourceProperty);
	}

	/**
	 * Both register helpers dereference getFastItemsSource, so they may be called only while an
	 * items source is set.
	 */
	protected IFastItemColumn__1<Double> registerDoubleColumn(String memberPath)
	{
		return this.getFastItemsSource().registerColumn(memberPath);
	}

	protected IFastItemColumn__1<Object> registerObjectColumn(String memberPath)
	{
		return this.getFastItemsSource().registerColumnObject(memberPath);
	}

	/**
	 * Whether a data change reaches dataUpdatedOverride; every change does by default.
	 */
	protected boolean mustReact(String propertyName, FastItemsSourceEventAction action)
	{
		return true;
	}

	/**
	 * Every accepted data change marks the thumbnail dirty and asks for an animated render.
	 */
	protected void dataUpdatedOverride(FastItemsSourceEventAction action, int position, int count, String propertyName)
	{
		this.notifyThumbnailDataChanged();
		this.renderSeries(true);
	}

	/**
	 * Forwarded to the wrapper, whose event reaches dataUpdatedOverride through
	 * _fastItemsSourceEvent when mustReact agrees; without an items source the change is ignored.
	 */
	public void handleCollectionChanged(NotifyCollectionChangedEventArgs args)
	{
		if (this.getFastItemsSource() != null)
		{
			this.getFastItemsSource().handleCollectionChanged(args);
		}
	}

	public void notifySetItem(int index, Object oldItem, Object newItem)
	{
		// The REPLACE args take the new item first, then the old item, then the index.
		this.handleCollectionChanged(new NotifyCollectionChangedEventArgs(NotifyCollectionChangedAction.REPLACE, newItem, oldItem, index));
	}

	public void notifyClearItems()
	{
		// RESET carries no items and no index.
		this.handleCollectionChanged(new NotifyCollectionChangedEventArgs(NotifyCollectionChangedAction.RESET));
	}

	public void notifyInsertItem(int index, Object newItem)
	{
		this.handleCollectionChanged(new NotifyCollectionChangedEventArgs(NotifyCollectionChangedAction.ADD, newItem, index));
	}

	public void notifyRemoveItem(int index, Object oldItem)
	{
		this.handleCollectionChanged(new NotifyCollectionChangedEventArgs(NotifyCollectionChangedAction.REMOVE, oldItem, index));
	}

	// endregion

	// region world and pixel positions

	/**
	 * Series pixel to world (window) coordinates, through the current viewport and window.
	 */
	public Point toWorldPosition(Point seriesPoint)
	{
		// A linear map per axis; for example viewport left 0 and width 200 with window left 0.25
		// and width 0.5 maps pixel x 100 to 0.25 + 0.5 * 100 / 200 = 0.5. A zero viewport width
		// yields infinite or NaN results.
		Rect viewport = this.getView().getViewport();
		Rect window = this.getView().getWindowRect();
		return new Point(window._left + window._width * (seriesPoint.getX() - viewport._left) / viewport._width, window._top + window._height * (seriesPoint.getY() - viewport._top) / viewport._height);
	}

	public Point fromWorldPosition(Point world)
	{
		Rect viewport = this.getView().getViewport();
		Rect window = this.getView().getWindowRect();
		// The inverse of toWorldPosition; with the same rects, world x 0.5 maps to 0 + 200 * (0.5
		// - 0.25) / 0.5 = 100.
		return new Point(viewport._left + viewport._width * (world.getX() - window._left) / window._width, viewport._top + viewport._height * (world.getY() - window._top) / window._height);
	}

	/**
	 * The base series has no items along an axis; category series override the world queries.
	 */
	public double getExactItemIndex(Point world)
	{
		// NaN means no index here; getNearestItemIndex turns it into -1.
		return Double.NaN;
	}

	public int getItemIndex(Point world)
	{
		return -1;
	}

	public Object getItem(Point world)
	{
		return null;
	}

	/**
	 * The item nearest the exact item index at the world point; -1 when the items source has none
	 * there.
	 */
	protected int getNearestItemIndex(Point world)
	{
		double exact = this.getExactItemIndex(world);
		// Math.round rounds halves up: exact 2.5 gives 3 and 2.4 gives 2; the bounds check then
		// turns, for five items, index 5 or a negative index into -1.
		int index = Double.isNaN(exact) ? -1 : (int)Math.round(exact);
		return this.getFastItemsSource() != null && index >= 0 && index < this.getFastItemsSource().getCount() ? index : -1;
	}

	/**
	 * The data item at an index from getNearestItemIndex; null for -1.
	 */
	protected Object getItemAt(int index)
	{
		// Needs a FastItemsSource for any index from 0 up; indices from getNearestItemIndex meet
		// that, as they are -1 without one.
		return index >= 0 ? this.getFastItemsSource().getItem(index) : null;
	}

	public int getPreviousOrExactIndex(Point world, boolean skipUnknowns)
	{
		return -1;
	}

	public int getNextOrExactIndex(Point world, boolean skipUnknowns)
	{
		return -1;
	}

	public double getSeriesValue(Point world, boolean useInterpolation, boolean skipUnknowns)
	{
		return Double.NaN;
	}

	public Point getSeriesValuePosition(Point world, boolean useInterpolation, boolean skipUnknowns)
	{
		return new Point(Double.NaN, Double.NaN);
	}

	/**
	 * Series without a range of values give their single value as high and low.
	 */
	public double getSeriesHighValue(Point world, boolean useInterpolation, boolean skipUnknowns)
	{
		// With only one value per point, the high and low queries return that same value and
		// position.
		return this.getSeriesValue(world, useInterpolation, skipUnknowns);
	}

	public Point getSeriesHighValuePosition(Point world, boolean useInterpolation, boolean skipUnknowns)
	{
		return this.getSeriesValuePosition(world, useInterpolation, skipUnknowns);
	}

	public double getSeriesLowValue(Point world, boolean useInterpolation, boolean skipUnknowns)
	{
		return this.getSeriesValue(world, useInterpolation, skipUnknowns);
	}

	public Point getSeriesLowValuePosition(Point world, boolean useInterpolation, boolean skipUnknowns)
	{
		return this.getSeriesValuePosition(world, useInterpolation, skipUnknowns);
	}

	public double getExactItemIndexFromSeriesPixel(Point mouse)
	{
		// Each FromSeriesPixel form converts the pixel with toWorldPosition and calls the world
		// form, so overriding the world forms covers both.
		return this.getExactItemIndex(this.toWorldPosition(mouse));
	}

	public int getItemIndexFromSeriesPixel(Point mouse)
	{
		return this.getItemIndex(this.toWorldPosition(mouse));
	}

	public Object getItemFromSeriesPixel(Point mouse)
	{
		return this.getItem(this.toWorldPosition(mouse));
	}

	public double getSeriesValueFromSeriesPixel(Point mouse, boolean useInterpolation, boolean skipUnknowns)
	{
		return this.getSeriesValue(this.toWorldPosition(mouse), useInterpolation, skipUnknowns);
	}

	public Point getSeriesValuePositionFromSeriesPixel(Point mouse, boolean useInterpolation, boolean skipUnknowns)
	{
		return this.getSeriesValuePosition(this.toWorldPosition(mouse), useInterpolation, skipUnknowns);
	}

	public double getSeriesHighValueFromSeriesPixel(Point mouse, boolean useInterpolation, boolean skipUnknowns)
	{
		return this.getSeriesHighValue(this.toWorldPosition(mouse), useInterpolation, skipUnknowns);
	}

	public Point getSeriesHighValuePositionFromSeriesPixel(Point mouse, boolean useInterpolation, boolean skipUnknowns)
	{
		return this.getSeriesHighValuePosition(this.toWorldPosition(mouse), useInterpolation, skipUnknowns);
	}

	public double getSeriesLowValueFromSeriesPixel(Point mouse, boolean useInterpolation, boolean skipUnknowns)
	{
		return this.getSeriesLowValue(this.toWorldPosition(mouse), useInterpolation, skipUnknowns);
	}

	public Point getSeriesLowValuePositionFromSeriesPixel(Point mouse, boolean useInterpolation, boolean skipUnknowns)
	{
		return this.getSeriesLowValuePosition(this.toWorldPosition(mouse), useInterpolation, skipUnknowns);
	}

	/**
	 * The range of the series' data along axis; null when the series has none there.
	 */
	public AxisRange getRange(AxisImplementation axis)
	{
		// The base returns null for every axis, so it adds nothing to axis ranges.
		return null;
	}

	/**
	 * The base series cannot bring an item into view; category series override this.
	 */
	public boolean scrollIntoView(Object item)
	{
		return false;
	}

	/**
	 * Moves the viewer's crosshair to the series pixel point, as a pointer would.
	 */
	public void simulateHover(Point point)
	{
		if (this.getSeriesViewer() != null)
		{
			// The crosshair is given in world coordinates; without a viewer the call does nothing.
			this.getSeriesViewer().setCrosshairPoint(this.toWorldPosition(point));
		}
	}

	/**
	 * The context a default tooltip shows the item in, coloured like the series.
	 */
	public DataContext getTooltipContext(Object item)
	{
		DataContext context = new DataContext();
		context.setSeries(this);
		context.setItem(item);
		// Uses ActualBrush, so the tooltip follows the palette colour, and is null when no brush
		// was resolved.
		context.setItemBrush(this.getActualBrush());
		return context;
	}

	// endregion

	// region kind

	public boolean getIsAnnotationLayer()
	{
		// The kind flags all default to false; series kinds override the ones that apply.
		return false;
	}

	public boolean getIsVertical()
	{
		return false;
	}

	public boolean getIsPolar()
	{
		return false;
	}

	public boolean getIsScatter()
	{
		return false;
	}

	public boolean getIsRadial()
	{
		return false;
	}

	public boolean getIsStacked()
	{
		return false;
	}

	public boolean getIsFinancial()
	{
		return false;
	}

	public boolean getIsRange()
	{
		return false;
	}

	public boolean getIsCategory()
	{
		return false;
	}

	public boolean getIsDefaultCrosshairBehaviorDisabled()
	{
		return false;
	}

	public boolean getIsDefaultTooltipBehaviorDisabled()
	{
		return false;
	}

	/**
	 * Annotation layers take no palette index.
	 */
	public boolean getIsIndexed()
	{
		// As getIsAnnotationLayer is false in the base, a series is indexed and usable in a legend
		// unless a subclass overrides it.
		return !this.getIsAnnotationLayer();
	}

	public boolean getIsUsableInLegend()
	{
		return !this.getIsAnnotationLayer();
	}

	public boolean getIsDefaultToolTipSelected()
	{
		// The default tooltip applies only while no ToolTip is set.
		return this.getToolTip() == null;
	}

	public boolean getHasMarkers()
	{
		return false;
	}

	public boolean getIsDropShadowSupported()
	{
		return true;
	}

	protected boolean getIsHighlightingSupported()
	{
		return true;
	}

	// endregion

	// region appearance

	public int setIndex(int value)
	{
		// Changes go through the Index case, which refreshes palette brushes and the legend items.
		this.setValue(indexProperty, value);
		return value;
	}

	public int getIndex()
	{
		return (Integer)this.getValue(indexProperty);
	}

	public Brush setBrush(Brush value)
	{
		this.setValue(brushProperty, value);
		return value;
	}

	public Brush getBrush()
	{
		return (Brush)this.getValue(brushProperty);
	}

	public Brush setActualBrush(Brush value)
	{
		this.setValue(actualBrushProperty, value);
		return value;
	}

	public Brush getActualBrush()
	{
		return (Brush)this.getValue(actualBrushProperty);
	}

	public Brush setOutline(Brush value)
	{
		this.setValue(outlineProperty, value);
		return value;
	}

	public Brush getOutline()
	{
		return (Brush)this.getValue(outlineProperty);
	}

	public Brush setActualOutline(Brush value)
	{
		this.setValue(actualOutlineProperty, value);
		return value;
	}

	public Brush getActualOutline()
	{
		return (Brush)this.getValue(actualOutlineProperty);
	}

	/**
	 * ActualBrush and ActualOutline are the set brushes, or else the viewer's palette entries for
	 * the series index.
	 */
	protected void updateIndexedProperties()
	{
		SeriesViewerImplementation viewer = this.getSeriesViewer();
		// Indexed requires a viewer, an indexed kind and an index of 0 or more. With Brush null
		// and index 2 in a viewer, ActualBrush is brushByIndex(brushes, 2); with index -1 it
		// becomes null. A set Brush always wins, even without a viewer.
		boolean indexed = viewer != null && this.getIsIndexed() && this.getIndex() >= 0;
		this.setActualBrush(this.getBrush() != null ? this.getBrush() : indexed ? SeriesViewerImplementation.brushByIndex(viewer.getBrushes(), this.getIndex()) : null);
		this.setActualOutline(this.getOutline() != null ? this.getOutline() : indexed ? SeriesViewerImplementation.brushByIndex(viewer.getOutlines(), this.getIndex()) : null);
		// Area opacity is recomputed in the same pass, which is why the AreaFillOpacity case also
		// calls this method.
		this.updateActualAreaFillOpacity();
	}

	public double setThickness(double value)
	{
		this.setValue(thicknessProperty, value);
		return value;
	}

	public double getThickness()
	{
		return (Double)this.getValue(thicknessProperty);
	}

	public DoubleCollection setDashArray(DoubleCollection value)
	{
		this.setValue(dashArrayProperty, value);
		return value;
	}

	public DoubleCollection getDashArray()
	{
		return (DoubleCollection)this.getValue(dashArrayProperty);
	}

	public PenLineCap setDashCap(PenLineCap value)
	{
		this.setValue(dashCapProperty, value);
		return value;
	}

	public PenLineCap getDashCap()
	{
		return (PenLineCap)this.getValue(dashCapProperty);
	}

	public PenLineCap setStartCap(PenLineCap value)
	{
		this.setValue(startCapProperty, value);
		return value;
	}

	public PenLineCap setEndCap(PenLineCap value)
	{
		this.setValue(endCapProperty, value);
		return value;
	}

	public double setResolution(double value)
	{
		this.setValue(resolutionProperty, value);
		return value;
	}

	public double getResolution()
	{
		return (Double)this.getValue(resolutionProperty);
	}

	public double setAreaFillOpacity(double value)
	{
		this.setValue(areaFillOpacityProperty, value);
		return value;
	}

	public double getAreaFillOpacity()
	{
		return (Double)this.getValue(areaFillOpacityProperty);
	}

	public double setActualAreaFillOpacity(double value)
	{
		this.setValue(actualAreaFillOpacityProperty, value);
		return value;
	}

	public double getActualAreaFillOpacity()
	{
		return (Double)this.getValue(actualAreaFillOpacityProperty);
	}

	/**
	 * A NaN AreaFillOpacity means fully opaque; area series override this with the chart default.
	 */
	protected void updateActualAreaFillOpacity()
	{
		// For example AreaFillOpacity 0.4 gives 0.4, while the unset NaN gives 1.0.
		this.setActualAreaFillOpacity(Double.isNaN(this.getAreaFillOpacity()) ? 1.0 : this.getAreaFillOpacity());
	}

	/**
	 * The shadow settings are plain fields, not registered properties, so changing them raises no
	 * change and requests no render.
	 */
	private boolean _isDropShadowEnabled;
	public boolean setIsDropShadowEnabled(boolean value)
	{
		_isDropShadowEnabled = value;
		return value;
	}

	public boolean getIsDropShadowEnabled()
	{
		return _isDropShadowEnabled;
	}

	/**
	 * NaN blur and offsets stand for unset values, as does a null shadow colour.
	 */
	private double _shadowBlur = Double.NaN;
	public double setShadowBlur(double value)
	{
		_shadowBlur = value;
		return value;
	}

	public double getShadowBlur()
	{
		return _shadowBlur;
	}

	private Color _shadowColor;
	public Color setShadowColor(Color value)
	{
		_shadowColor = value;
		return value;
	}

	public Color getShadowColor()
	{
		return _shadowColor;
	}

	private boolean _useSingleShadow = true;
	public boolean setUseSingleShadow(boolean value)
	{
		_useSingleShadow = value;
		return value;
	}

	public boolean getUseSingleShadow()
	{
		return _useSingleShadow;
	}

	private double _shadowOffsetX = Double.NaN;
	public double setShadowOffsetX(double value)
	{
		_shadowOffsetX = value;
		return value;
	}

	public double getShadowOffsetX()
	{
		return _shadowOffsetX;
	}

	private double _shadowOffsetY = Double.NaN;
	public double setShadowOffsetY(double value)
	{
		_shadowOffsetY = value;
		return value;
	}

	public double getShadowOffsetY()
	{
		return _shadowOffsetY;
	}

	private boolean _isHighlightingEnabled;
	public boolean setIsHighlightingEnabled(boolean value)
	{
		// Stored as false when the kind does not support highlighting, so getIsHighlightingEnabled
		// can differ from the value passed, while the setter still returns its argument.
		_isHighlightingEnabled = value && this.getIsHighlightingSupported();
		return value;
	}

	public boolean getIsHighlightingEnabled()
	{
		return _isHighlightingEnabled;
	}

	public Object setTitle(Object value)
	{
		this.setValue(titleProperty, value);
		return value;
	}

	public Object getTitle()
	{
		return this.getValue(titleProperty);
	}

	public Object setToolTip(Object value)
	{
		this.setValue(toolTipProperty, value);
		return value;
	}

	public Object getToolTip()
	{
		return this.getValue(toolTipProperty);
	}

	/**
	 * The tooltip template, expect-functions flag and external object are plain fields with no
	 * change notification.
	 */
	private Object _tooltipTemplate;
	public Object setTooltipTemplate(Object value)
	{
		_tooltipTemplate = value;
		return value;
	}

	public Object getTooltipTemplate()
	{
		return _tooltipTemplate;
	}

	private boolean _expectFunctions;
	public boolean setExpectFunctions(boolean value)
	{
		_expectFunctions = value;
		return value;
	}

	public boolean getExpectFunctions()
	{
		return _expectFunctions;
	}

	private Object _externalObject;
	public Object setExternalObject(Object value)
	{
		_externalObject = value;
		return value;
	}

	public Object getExternalObject()
	{
		return _externalObject;
	}

	// endregion

	// region markers

	public MarkerType setMarkerType(MarkerType value)
	{
		// MarkerType and the other marker properties go through the switch, which requests an
		// unanimated render.
		this.setValue(markerTypeProperty, value);
		return value;
	}

	public MarkerType getMarkerType()
	{
		return (MarkerType)this.getValue(markerTypeProperty);
	}

	public DataTemplate setMarkerTemplate(DataTemplate value)
	{
		this.setValue(markerTemplateProperty, value);
		return value;
	}

	public DataTemplate getMarkerTemplate()
	{
		return (DataTemplate)this.getValue(markerTemplateProperty);
	}

	public Brush setMarkerBrush(Brush value)
	{
		this.setValue(markerBrushProperty, value);
		return value;
	}

	public Brush getMarkerBrush()
	{
		return (Brush)this.getValue(markerBrushProperty);
	}

	public Brush setMarkerOutline(Brush value)
	{
		this.setValue(markerOutlineProperty, value);
		return value;
	}

	public Brush getMarkerOutline()
	{
		return (Brush)this.getValue(markerOutlineProperty);
	}

	public Style setMarkerStyle(Style value)
	{
		this.setValue(markerStyleProperty, value);
		return value;
	}

	public Style getMarkerStyle()
	{
		return (Style)this.getValue(markerStyleProperty);
	}

	public boolean setUseLightweightMarkers(boolean value)
	{
		this.setValue(useLightweightMarkersProperty, value);
		return value;
	}

	public boolean getUseLightweightMarkers()
	{
		return (Boolean)this.getValue(useLightweightMarkersProperty);
	}

	/**
	 * The marker brush, else the viewer's marker palette entry for the series index.
	 */
	public Brush getActualMarkerBrush()
	{
		// Returns MarkerBrush when it is set, and also when there is no viewer or the index is
		// negative, giving null then. With MarkerBrush null, index 1 and a viewer, the viewer's
		// marker brush for index 1 is used.
		if (this.getMarkerBrush() != null || this.getSeriesViewer() == null || this.getIndex() < 0)
		{
			return this.getMarkerBrush();
		}
		return this.getSeriesViewer().getMarkerBrushByIndex(this.getIndex());
	}

	public Brush getActualMarkerOutlineBrush()
	{
		if (this.getMarkerOutline() != null || this.getSeriesViewer() == null || this.getIndex() < 0)
		{
			return this.getMarkerOutline();
		}
		// Resolved the same way as the marker brush, from MarkerOutline or the viewer's marker
		// outline palette.
		return this.getSeriesViewer().getMarkerOutlineByIndex(this.getIndex());
	}

	// endregion

	// region legend

	public LegendBaseImplementation setLegend(LegendBaseImplementation value)
	{
		this.setValue(legendProperty, value);
		return value;
	}

	public LegendBaseImplementation getLegend()
	{
		return (LegendBaseImplementation)this.getValue(legendProperty);
	}

	/**
	 * The legend that shows this series: its Legend while it is in a viewer, else null.
	 */
	public LegendBaseImplementation getActualLegend()
	{
		// A Legend set while outside a viewer is kept but not used until a viewer is set; changes
		// of this value are raised as ActualLegend.
		return this.getSeriesViewer() != null ? this.getLegend() : null;
	}

	public Visibility setLegendItemVisibility(Visibility value)
	{
		this.setValue(legendItemVisibilityProperty, value);
		return value;
	}

	public Visibility getLegendItemVisibility()
	{
		return (Visibility)this.getValue(legendItemVisibilityProperty);
	}

	public DataTemplate setLegendItemBadgeTemplate(DataTemplate value)
	{
		this.setValue(legendItemBadgeTemplateProperty, value);
		return value;
	}

	public DataTemplate getLegendItemBadgeTemplate()
	{
		return (DataTemplate)this.getValue(legendItemBadgeTemplateProperty);
	}

	public DataTemplate setLegendItemTemplate(DataTemplate value)
	{
		this.setValue(legendItemTemplateProperty, value);
		return value;
	}

	public DataTemplate getLegendItemTemplate()
	{
		return (DataTemplate)this.getValue(legendItemTemplateProperty);
	}

	private CreateCustomContentHandler _createLegendItemContent;
	public CreateCustomContentHandler setCreateLegendItemContent(CreateCustomContentHandler value)
	{
		// Raised by hand because this is a plain field; the old value is taken before the
		// overwrite so listeners get both.
		CreateCustomContentHandler oldValue = _createLegendItemContent;
		_createLegendItemContent = value;
		this.raisePropertyChanged("CreateLegendItemContent", oldValue, value);
		return value;
	}

	public CreateCustomContentHandler getCreateLegendItemContent()
	{
		return _createLegendItemContent;
	}

	/**
	 * The current legend content, badge and badge context are held here for other code; this class
	 * only sets and reads them through the accessors.
	 */
	private CustomContent _currentLegendItemContent;
	public CustomContent setCurrentLegendItemContent(CustomContent value)
	{
		_currentLegendItemContent = value;
		return value;
	}

	public CustomContent getCurrentLegendItemContent()
	{
		return _currentLegendItemContent;
	}

	private CustomRenderingContainer _currentLegendBadge;
	public CustomRenderingContainer setCurrentLegendBadge(CustomRenderingContainer value)
	{
		_currentLegendBadge = value;
		return value;
	}

	public CustomRenderingContainer getCurrentLegendBadge()
	{
		return _currentLegendBadge;
	}

	private RenderingContext _currentLegendBadgeRenderingContext;
	public RenderingContext setCurrentLegendBadgeRenderingContext(RenderingContext value)
	{
		_currentLegendBadgeRenderingContext = value;
		return value;
	}

	public RenderingContext getCurrentLegendBadgeRenderingContext()
	{
		return _currentLegendBadgeRenderingContext;
	}

	private ContentControl _legendItem;
	private DataTemplate _defaultLegendItemTemplate;
	private LegendBaseImplementation _legendItemHost;

	/**
	 * The item this series shows in a series legend: a context naming the series, drawn by the
	 * LegendItemTemplate, or else by the default template (badge and title).
	 */
	public UIElement getLegendItem()
	{
		// The ContentControl, its DataContext and the default template are created once and
		// reused; only the template choice is refreshed on each call.
		if (_legendItem == null)
		{
			DataContext context = new DataContext();
			context.setSeries(this);
			_legendItem = new ContentControl();
			_legendItem.setContent(context);
			_defaultLegendItemTemplate = new DataTemplate();
			_defaultLegendItemTemplate.setRender(new DataTemplateRenderHandler()
			{
				public void invoke(DataTemplateRenderInfo info)
				{
					LegendTemplates.defaultLegendItemRender(info);
				}
			});
			_defaultLegendItemTemplate.setMeasure(new DataTemplateMeasureHandler()
			{
				public void invoke(DataTemplateMeasureInfo info)
				{
					LegendTemplates.defaultLegendItemMeasure(info);
				}
			});
		}
		// Chosen on every call, so a changed LegendItemTemplate takes effect the next time the
		// item is fetched.
		_legendItem.setContentTemplate(this.getLegendItemTemplate() != null ? this.getLegendItemTemplate() : _defaultLegendItemTemplate);
		return _legendItem;
	}

	/**
	 * Takes the legend item out of the legend it is in and puts it in the actual legend again,
	 * drawn anew, while the series is in a chart and its legend item is visible.
	 */
	protected void updateLegendItem()
	{
		// Removal comes first, so the item is never in two legends; _legendItemHost records which
		// legend holds it now.
		if (_legendItemHost != null)
		{
			_legendItemHost.getChildren().remove(_legendItem);
			_legendItemHost = null;
		}
		LegendBaseImplementation legend = this.getActualLegend();
		// getActualLegend already requires a viewer; a legend item whose visibility is not VISIBLE
		// stays out of every legend after the removal above.
		if (legend != null && this.getSeriesViewer() != null && this.getLegendItemVisibility() == Visibility.VISIBLE)
		{
			legend.addChildInOrder(this.getLegendItem(), this);
			_legendItemHost = legend;
		}
	}

	/**
	 * Updates the legend item of this series and, as a stacked series' legend is shown by its
	 * fragments, theirs.
	 */
	private void updateLegendItems()
	{
		this.updateLegendItem();
		// Only when the cast gives a stacked series are its fragment series visited as well.
		StackedSeriesBaseImplementation stacked = (StackedSeriesBaseImplementation)Caster.dynamicCast(this, StackedSeriesBaseImplementation.class);
		if (stacked != null)
		{
			IEnumerator__1<AnchoredCategorySeriesImplementation> fragments = stacked.getStackedSeriesManager().getSeriesVisual().getEnumerator();
			while (fragments.moveNext())
			{
				fragments.getCurrent().updateLegendItem();
			}
		}
	}

	public CustomRenderingContainer createLegendBadgeContainer()
	{
		// Needs a viewer; the container comes from the factory of the viewer's view manager.
		return (CustomRenderingContainer)this.getSeriesViewer().getView().getViewManager().getCreateLegendBadgeContainer().invoke();
	}

	/**
	 * Legend content and badges per data item, kept for the 100 most recent items.
	 */
	private LRUCache__2<Object, CustomContent> _legendItems = null;
	private LRUCache__2<Object, DiscreteLegendBadgeInformation> _legendBadges = null;

	public CustomContent getDiscreteLegendItem(DataContext context)
	{
		if (_legendItems == null)
		{
			// Made on first use with capacity 100; keys are the data items, so items that compare
			// equal share one entry.
			_legendItems = new LRUCache__2<Object, CustomContent>(new TypeInfo(Object.class), new TypeInfo(CustomContent.class), 100);
		}
		if (!_legendItems.containsKey(context.getItem()))
		{
			// Content is created only on a miss, through CreateLegendItemContent, which must be
			// set by then.
			_legendItems.setItem(context.getItem(), this.getCreateLegendItemContent().invoke());
		}
		return _legendItems.getItem(context.getItem());
	}

	public DiscreteLegendBadgeInformation getDiscreteLegendBadgeInfo(DataContext context)
	{
		if (_legendBadges == null)
		{
			_legendBadges = new LRUCache__2<Object, DiscreteLegendBadgeInformation>(new TypeInfo(Object.class), new TypeInfo(DiscreteLegendBadgeInformation.class), 100);
		}
		if (!_legendBadges.containsKey(context.getItem()))
		{
			// Each new entry holds a fresh badge container and that container's own rendering
			// context.
			DiscreteLegendBadgeInformation info = new DiscreteLegendBadgeInformation();
			info.setBadge(this.createLegendBadgeContainer());
			info.setContext(info.getBadge().getRenderingContext());
			_legendBadges.setItem(context.getItem(), info);
		}
		return _legendBadges.getItem(context.getItem());
	}

	// endregion

	// region visual data

	public SeriesVisualData exportVisualData()
	{
		// Filled in order: the base fields, then the subclass's data, then the view's shapes last.
		SeriesVisualData svd = new SeriesVisualData();
		svd.setViewport(this.getViewport());
		// The simple name of the runtime class, so each subclass reports its own type.
		svd.setType(this.getClass().getSimpleName());
		svd.setName(this.getName());
		svd.setOpacity(this.getOpacity());
		this.exportVisualDataOverride(svd);
		this.getView().exportViewShapes(svd);
		return svd;
	}

	/**
	 * Lets a series add data of its own before the view's shapes.
	 */
	protected void exportVisualDataOverride(SeriesVisualData svd)
	{
	}

	// endregion

	// region property changes

	private boolean _shouldSuspendChangedNotification;
	/**
	 * While true, property changes are neither raised nor reacted to.
	 */
	public boolean setShouldSuspendChangedNotification(boolean value)
	{
		_shouldSuspendChangedNotification = value;
		return value;
	}

	public boolean getShouldSuspendChangedNotification()
	{
		return _shouldSuspendChangedNotification;
	}

	/**
	 * The public setters replace rather than combine; because the constructor combined
	 * propertyUpdatedOverride into propertyUpdated, a later setPropertyUpdated would drop it.
	 */
	public PropertyChangedEventHandler propertyChanged = null;
	public void setPropertyChanged(PropertyChangedEventHandler handler)
	{
		this.propertyChanged = handler;
	}

	public PropertyChangedEventHandler getPropertyChanged()
	{
		return this.propertyChanged;
	}

	public PropertyUpdatedEventHandler propertyUpdated = null;
	public void setPropertyUpdated(PropertyUpdatedEventHandler handler)
	{
		this.propertyUpdated = handler;
	}

	public PropertyUpdatedEventHandler getPropertyUpdated()
	{
		return this.propertyUpdated;
	}

	protected void raisePropertyChanged(String name, Object oldValue, Object newValue)
	{
		// While suspended, neither listeners nor propertyUpdatedOverride run, since the override
		// is reached through propertyUpdated.
		if (this.getShouldSuspendChangedNotification())
		{
			return;
		}
		if (this.getPropertyChanged() != null)
		{
			// PropertyChanged carries only the name; PropertyUpdated also carries the old and new
			// values.
			this.getPropertyChanged().invoke(this, new PropertyChangedEventArgs(name));
		}
		if (this.getPropertyUpdated() != null)
		{
			this.getPropertyUpdated().invoke(this, new PropertyUpdatedEventArgs(name, oldValue, newValue));
		}
	}

	protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)
	{
		// A null name is mapped to the empty string, because a switch on a null String throws
		// NullPointerException; the empty string matches no case.
		switch (propertyName == null ? "" : propertyName)
		{
			case ItemsSourcePropertyName:
				// Each source gets its own wrapper; the FastItemsSource case attaches to it.
				FastItemsSource fastItemsSource = null;
				// A null ItemsSource sets FastItemsSource to null, which the FastItemsSource case
				// then handles by detaching from the old wrapper.
				if (newValue != null)
				{
					fastItemsSource = new FastItemsSource();
					fastItemsSource.setItemsSource((IEnumerable)newValue);
				}
				this.setFastItemsSource(fastItemsSource);
				break;
			case FastItemsSourcePropertyName:
				// The handler is detached from the old wrapper before being attached to the new
				// one, so a replaced wrapper no longer reaches dataUpdatedOverride.
				if (oldValue != null)
				{
					((FastItemsSource)oldValue).setEvent(FunctionDelegate.remove(((FastItemsSource)oldValue).getEvent(), _fastItemsSourceEvent));
				}
				if (newValue != null)
				{
					((FastItemsSource)newValue).setEvent(FunctionDelegate.combine(((FastItemsSource)newValue).getEvent(), _fastItemsSourceEvent));
				}
				// A whole new source marks the thumbnail dirty and redraws without animation.
				this.notifyThumbnailDataChanged();
				this.renderSeries(false);
				break;
			case SeriesViewerPropertyName:
				SeriesViewerImplementation oldViewer = (SeriesViewerImplementation)oldValue;
				SeriesViewerImplementation newViewer = (SeriesViewerImplementation)newValue;
				// The viewer attaches and detaches the view; the series takes part in the viewer's
				// refresh passes.
				if (oldViewer != null)
				{
					// Clearing _contentInfo stops renderSeries from requesting passes from the old
					// viewer.
					oldViewer.getContentManager().unsubscribe(ChartContentType.SERIES, this);
					_contentInfo = null;
				}
				if (newViewer != null)
				{
					// The view is initialized before subscribing, so the first refresh pass finds
					// it ready.
					this.getView().ensureInit();
					// The manager's pass calls renderSeriesOverride through this action; the
					// returned info is what renderSeries passes back with each refresh.
					_contentInfo = newViewer.getContentManager().subscribe(ChartContentType.SERIES, this, new Action__1<Boolean>()
					{
						public void invoke(Boolean animate)
						{
							SeriesImplementation.this.renderSeriesOverride(animate);
						}
					});
				}
				// Palette brushes now come from the new viewer, the transition-in is pending
				// again, and an unanimated render is requested.
				this.updateIndexedProperties();
				this.setTransitionInPending(true);
				this.renderSeries(false);
				// The old actual legend is the Legend only if there was an old viewer; for example
				// moving from no viewer to one with Legend L raises null to L, and the
				// ActualLegend case then updates the legend items.
				this.raisePropertyChanged("ActualLegend", oldViewer != null ? this.getLegend() : null, this.getActualLegend());
				break;
			case "Legend":
				// A Legend change matters only inside a viewer; outside one, the old and new
				// actual legends are both null.
				this.raisePropertyChanged("ActualLegend", this.getSeriesViewer() != null ? oldValue : null, this.getActualLegend());
				break;
			case "ActualLegend":
				// Updates this series' legend item and, for stacked series, those of its
				// fragments.
				this.updateLegendItems();
				break;
			case "Title":
			case "LegendItemVisibility":
			case "LegendItemTemplate":
			case "LegendItemBadgeTemplate":
				// Each of these removes the legend item and adds it again, so the legend shows it
				// anew.
				this.updateLegendItem();
				break;
			case IndexPropertyName:
				// A new index changes the palette brushes and the item's place, as items are added
				// in order.
				this.updateIndexedProperties();
				this.updateLegendItems();
				break;
			case "Brush":
			case "Outline":
			case "AreaFillOpacity":
				// Only the Actual values are recomputed here; their own cases below do the redraw.
				this.updateIndexedProperties();
				break;
			case "ActualBrush":
			case "ActualOutline":
				// The legend badge follows the resolved brushes, so the item is put in again
				// before the views are marked dirty.
				this.updateLegendItem();
				this.notifyVisualPropertiesChanged();
				break;
			case "ActualAreaFillOpacity":
			case "Thickness":
			case "DashArray":
			case "DashCap":
			case "StartCap":
			case "EndCap":
				// Appearance-only changes mark the views dirty without requesting a pass.
				this.notifyVisualPropertiesChanged();
				break;
			case "Resolution":
			case "MarkerType":
			case "MarkerTemplate":
			case "MarkerBrush":
			case "MarkerOutline":
			case "MarkerStyle":
			case "UseLightweightMarkers":
				// These change geometry or markers, so they request a render pass.
				this.renderSeries(false);
				break;
		}
	}

	// endregion

	// region moving averages

	/**
	 * Cumulative moving average: each value is the mean of all values up to it.
	 */
	public static IEnumerable__1<Double> cMA(IEnumerable__1<Double> sequence)
	{
		// For example 2, 4, 6 gives 2, 3, 4; an empty sequence gives an empty list.
		List__1<Double> result = new List__1<Double>(new TypeInfo(Double.class));
		double sum = 0;
		int n = 0;
		IEnumerator__1<Double> en = sequence.getEnumerator();
		while (en.moveNext())
		{
			// Each element is unboxed, so a null element throws.
			sum += en.getCurrent();
			n++;
			result.add(sum / n);
		}
		return result;
	}

	/**
	 * Simple moving average over the last period values (fewer at the start).
	 */
	public static IEnumerable__1<Double> sMA(IEnumerable__1<Double> sequence, int period)
	{
		return weightedAverage(sequence, period, false);
	}

	/**
	 * Weighted moving average: the newest of the last period values weighs period, the oldest 1.
	 */
	public static IEnumerable__1<Double> wMA(IEnumerable__1<Double> sequence, int period)
	{
		return weightedAverage(sequence, period, true);
	}

	/**
	 * Shared by sMA and wMA: for index i the window runs from max(0, i - period + 1) to i, and the
	 * result is the weighted sum divided by the sum of the weights.
	 */
	private static IEnumerable__1<Double> weightedAverage(IEnumerable__1<Double> sequence, int period, boolean weighted)
	{
		DoubleList values = new DoubleList(sequence);
		List__1<Double> result = new List__1<Double>(new TypeInfo(Double.class));
		for (int i = 0; i < values.getCount(); i++)
		{
			double sum = 0;
			double weights = 0;
			for (int j = Math.max(0, i - period + 1); j <= i; j++)
			{
				// For period 3 and i 5, j = 3, 4, 5 get weights 1, 2, 3; values 10, 20, 30 give
				// (10 + 40 + 90) / 6 = 23.33, where sMA gives 20. Near the start the top weights
				// remain: at i 1, j 0 weighs 2 and j 1 weighs 3.
				double weight = weighted ? j - (i - period) : 1;
				sum += weight * values.inner[j];
				weights += weight;
			}
			// With a period of 0 or less the window is empty, so each result is 0 / 0, NaN.
			result.add(sum / weights);
		}
		return result;
	}

	/**
	 * Exponential moving average with smoothing 2 / (period + 1), starting at the first value.
	 */
	public static IEnumerable__1<Double> eMA(IEnumerable__1<Double> sequence, int period)
	{
		// For example period 9 gives k = 2 / 10 = 0.2.
		double k = 2.0 / (period + 1);
		return exponentialAverage(sequence, k);
	}

	/**
	 * Modified (Wilder) moving average: smoothing 1 / period.
	 */
	public static IEnumerable__1<Double> mMA(IEnumerable__1<Double> sequence, int period)
	{
		// For example period 14 gives k = 1 / 14, about 0.0714.
		return exponentialAverage(sequence, 1.0 / period);
	}

	private static IEnumerable__1<Double> exponentialAverage(IEnumerable__1<Double> sequence, double k)
	{
		List__1<Double> result = new List__1<Double>(new TypeInfo(Double.class));
		IEnumerator__1<Double> en = sequence.getEnumerator();
		double average = Double.NaN;
		while (en.moveNext())
		{
			// NaN seeds the average with the first value; with k 0.5, inputs 10, 20, 30 give 10,
			// 15, 22.5. A NaN input makes the average NaN, so the next value seeds it afresh.
			average = Double.isNaN(average) ? en.getCurrent() : average + k * (en.getCurrent() - average);
			result.add(average);
		}
		return result;
	}

	// endregion
}
