package com.lorvotor.controls;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * Model of a chart that shows series: the series collection, the window (the visible part of the
 * chart in unit coordinates), the viewport (the grid area in pixels), the margins and titles that
 * lay the grid area out, and the refresh batching through a ChartContentManager. Series attached
 * here get this viewer, its sync link and the viewport, and their views are drawn by the view's
 * render pass.
 */
abstract class SeriesViewerImplementation extends Control
{
	public SeriesViewerImplementation()
	{
		_contentManager = new ChartContentManager(this);
		_series.setCollectionChanged(FunctionDelegate.combine(_series.getCollectionChanged(), new NotifyCollectionChangedEventHandler()
		{
			public void invoke(Object sender, NotifyCollectionChangedEventArgs e)
			{
				SeriesViewerImplementation.this.seriesCollectionChanged(e);
			}
		}));
		// A clear reports no old items, so the series are detached while they are still there.
		_series.setCollectionResetting(new EventHandler__1<EventArgs>()
		{
			public void invoke(Object sender, EventArgs e)
			{
				IEnumerator__1<SeriesImplementation> en = _series.getEnumerator();
				while (en.moveNext())
				{
					SeriesViewerImplementation.this.detachSeries(en.getCurrent());
				}
			}
		});
		this.setActualSyncLink(new SyncLink());
		_view = this.createView();
	}

	protected abstract SeriesViewerView createView();

	private SeriesViewerView _view;

	public SeriesViewerView getView()
	{
		return _view;
	}

	/**
	 * The platform view hosting this chart.
	 */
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

	public void provideContainer(ComponentProxy container)
	{
		this.getView().onContainerProvided(container);
	}

	public void destroy()
	{
		this.getView().onContainerProvided(null);
	}

	/**
	 * Runs any pending layout and refresh and draws the chart now; the platform view shows it
	 * in its next repaint.
	 */
	public void flush()
	{
		this.getView().flush();
		this.getCanvasRenderScheduler().schedule();
	}

	private ChartContentManager _contentManager;

	/**
	 * Series and axes subscribe here and ask for their refreshes, which run batched in one pass.
	 */
	public ChartContentManager getContentManager()
	{
		return _contentManager;
	}

	private CanvasRenderScheduler _canvasRenderScheduler = new CanvasRenderScheduler();

	/**
	 * Series and axis views register here to be drawn in the view's render pass.
	 */
	public CanvasRenderScheduler getCanvasRenderScheduler()
	{
		return _canvasRenderScheduler;
	}

	/**
	 * Called by the content manager before a refresh pass.
	 */
	public void beforeContentRefresh()
	{
		this.updateSeriesIndexes();
	}

	private RefreshCompletedEventHandler _refreshCompleted;

	public RefreshCompletedEventHandler setRefreshCompleted(RefreshCompletedEventHandler value)
	{
		_refreshCompleted = value;
		return value;
	}

	public RefreshCompletedEventHandler getRefreshCompleted()
	{
		return _refreshCompleted;
	}

	/**
	 * Called by the content manager after a refresh pass that asked for no further pass.
	 */
	public void raiseRefreshCompleted()
	{
		if (this.getRefreshCompleted() != null)
		{
			this.getRefreshCompleted().invoke(this, new EventArgs());
		}
	}

	// region Series

	private SeriesCollection _series = new SeriesCollection();

	public SeriesCollection getSeries()
	{
		return _series;
	}

	/**
	 * Series drawn by this chart without being in its collection, such as the fragments of a
	 * stacked series.
	 */
	private List__1<SeriesImplementation> _attachedSeries = new List__1<SeriesImplementation>(new TypeInfo(SeriesImplementation.class));

	private void seriesCollectionChanged(NotifyCollectionChangedEventArgs e)
	{
		if (e.getOldItems() != null)
		{
			IEnumerator en = e.getOldItems().getEnumeratorObject();
			while (en.moveNext())
			{
				this.detachSeries((SeriesImplementation)en.getCurrentObject());
			}
		}

		if (e.getNewItems() != null)
		{
			IEnumerator en = e.getNewItems().getEnumeratorObject();
			while (en.moveNext())
			{
				this.attachSeries((SeriesImplementation)en.getCurrentObject());
			}
		}

		this.updateSeriesIndexes();
	}

	/**
	 * Connects a series to this chart: it gets this viewer, the sync link and the viewport, and
	 * its view joins the render pass. A series that is not in the collection is remembered, so it
	 * gets later viewport and window changes too.
	 */
	public void attachSeries(SeriesImplementation series)
	{
		if (!this.getSeries().contains(series) && !_attachedSeries.contains(series))
		{
			_attachedSeries.add(series);
		}

		series.setSeriesViewer(this);
		series.setSyncLink(this.getActualSyncLink());
		series.getView().attachToChart(this);
		this.notifyViewport(series, Rect.getEmpty(), this.getViewportRect());
	}

	/**
	 * Disconnects a series attached with attachSeries; a series of the collection is removed from
	 * it, which disconnects it.
	 */
	public void removeSeries(SeriesImplementation series)
	{
		if (this.getSeries().contains(series))
		{
			this.getSeries().remove(series);
		}
		else
		{
			this.detachSeries(series);
		}
	}

	private void detachSeries(SeriesImplementation series)
	{
		_attachedSeries.remove(series);
		series.getView().detachFromChart(this);
		series.setSeriesViewer(null);
		this.getCanvasRenderScheduler().schedule();
	}

	/**
	 * Every series drawn by this chart: the collection first, then the attached ones.
	 */
	protected List__1<SeriesImplementation> getAllSeries()
	{
		List__1<SeriesImplementation> all = new List__1<SeriesImplementation>(new TypeInfo(SeriesImplementation.class));
		IEnumerator__1<SeriesImplementation> en = this.getSeries().getEnumerator();
		while (en.moveNext())
		{
			all.add(en.getCurrent());
		}

		en = _attachedSeries.getEnumerator();
		while (en.moveNext())
		{
			all.add(en.getCurrent());
		}

		return all;
	}

	/**
	 * Gives each indexed series of the collection the index findSeriesIndex computes for it, so
	 * series take the palette's brushes in turn.
	 */
	private void updateSeriesIndexes()
	{
		IEnumerator__1<SeriesImplementation> en = this.getSeries().getEnumerator();
		while (en.moveNext())
		{
			SeriesImplementation series = en.getCurrent();
			if (series.getIsIndexed())
			{
				series.setIndex(XamDataChartImplementation.findSeriesIndex(series));
			}
		}
	}

	/**
	 * The legends showing series of this chart put their items in order again.
	 */
	public void onLegendSortChanged()
	{
		this.reorderLegends(this.getAllSeries());
	}

	public void onLegendSortChanged(List__1<AnchoredCategorySeriesImplementation> series)
	{
		List__1<SeriesImplementation> all = new List__1<SeriesImplementation>(new TypeInfo(SeriesImplementation.class));
		IEnumerator__1<AnchoredCategorySeriesImplementation> en = series.getEnumerator();
		while (en.moveNext())
		{
			all.add(en.getCurrent());
		}

		this.reorderLegends(all);
	}

	private void reorderLegends(List__1<SeriesImplementation> series)
	{
		Set<LegendBaseImplementation> legends = Collections.newSetFromMap(new IdentityHashMap<LegendBaseImplementation, Boolean>());
		IEnumerator__1<SeriesImplementation> en = series.getEnumerator();
		while (en.moveNext())
		{
			if (en.getCurrent().getActualLegend() != null)
			{
				legends.add(en.getCurrent().getActualLegend());
			}
		}

		for (LegendBaseImplementation legend : legends)
		{
			legend.reorderChildren(series);
		}
	}

	/**
	 * A series changed whether it overrides the chart's hover behaviours; the crosshair is drawn
	 * again with the new settings.
	 */
	public void onHoverBehaviorOverridesChanged()
	{
		this.getCanvasRenderScheduler().schedule();
	}

	protected void renderAllSeries()
	{
		IEnumerator__1<SeriesImplementation> en = this.getAllSeries().getEnumerator();
		while (en.moveNext())
		{
			en.getCurrent().renderSeries(false);
		}
	}

	/**
	 * Hands a series its viewport and tells it the viewport changed, which makes it render.
	 */
	private void notifyViewport(SeriesImplementation series, Rect oldViewport, Rect newViewport)
	{
		series.getView().setViewport(newViewport);
		series.onViewportChanged(oldViewport, newViewport);
	}

	// end region Series

	// region Data sources

	/**
	 * Collects the distinct items sources that read the changed collection, so a source shared
	 * by several series hears of the change once.
	 */
	protected void collectFastItemsSources(CollectionWrapper source, Set<FastItemsSource> sources)
	{
		IEnumerator__1<SeriesImplementation> en = this.getAllSeries().getEnumerator();
		while (en.moveNext())
		{
			SeriesImplementation series = en.getCurrent();
			if (source.equals(series.getItemsSource()) && series.getFastItemsSource() != null)
			{
				sources.add(series.getFastItemsSource());
			}
		}
	}

	private void notifyCollectionChanged(CollectionWrapper source, NotifyCollectionChangedEventArgs e)
	{
		Set<FastItemsSource> sources = Collections.newSetFromMap(new IdentityHashMap<FastItemsSource, Boolean>());
		this.collectFastItemsSources(source, sources);
		for (FastItemsSource itemsSource : sources)
		{
			itemsSource.handleCollectionChanged(e);
		}
	}

	public void notifySetItem(CollectionWrapper source, int index, Object oldItem, Object newItem)
	{
		this.notifyCollectionChanged(source, new NotifyCollectionChangedEventArgs(NotifyCollectionChangedAction.REPLACE, newItem, oldItem, index));
	}

	public void notifyClearItems(CollectionWrapper source)
	{
		this.notifyCollectionChanged(source, new NotifyCollectionChangedEventArgs(NotifyCollectionChangedAction.RESET));
	}

	public void notifyInsertItem(CollectionWrapper source, int index, Object newItem)
	{
		this.notifyCollectionChanged(source, new NotifyCollectionChangedEventArgs(NotifyCollectionChangedAction.ADD, newItem, index));
	}

	public void notifyRemoveItem(CollectionWrapper source, int index, Object oldItem)
	{
		this.notifyCollectionChanged(source, new NotifyCollectionChangedEventArgs(NotifyCollectionChangedAction.REMOVE, oldItem, index));
	}

	/**
	 * Gives the series named target this data source.
	 */
	public void setSpecificDataSource(String target, Object source)
	{
		IEnumerator__1<SeriesImplementation> en = this.getSeries().getEnumerator();
		while (en.moveNext())
		{
			SeriesImplementation series = en.getCurrent();
			if (target.equals(series.getName()))
			{
				series.setItemsSource(source == null ? null : new CollectionWrapper(source));
			}
		}
	}

	/**
	 * Takes the data source off the series named target. With dontUpdate the series keeps what
	 * it shows until its next refresh.
	 */
	public void removeSpecificDataSource(String target, boolean dontUpdate)
	{
		IEnumerator__1<SeriesImplementation> en = this.getSeries().getEnumerator();
		while (en.moveNext())
		{
			SeriesImplementation series = en.getCurrent();
			if (target.equals(series.getName()))
			{
				series.setItemsSource(null);
				if (!dontUpdate)
				{
					series.renderSeries(false);
				}
			}
		}
	}

	// end region Data sources

	// region Sync

	private SyncSettings _syncSettings = new SyncSettings();

	public SyncSettings getSyncSettings()
	{
		return _syncSettings;
	}

	private SyncLink _actualSyncLink;

	/**
	 * Moves this chart from its old link's charts to the new link's, and gives every series the
	 * new link.
	 */
	public SyncLink setActualSyncLink(SyncLink value)
	{
		if (_actualSyncLink != null)
		{
			_actualSyncLink.getCharts().remove(this);
		}

		_actualSyncLink = value;
		if (value != null)
		{
			value.getCharts().add(this);
		}

		IEnumerator__1<SeriesImplementation> en = this.getAllSeries().getEnumerator();
		while (en.moveNext())
		{
			en.getCurrent().setSyncLink(value);
		}

		return value;
	}

	public SyncLink getActualSyncLink()
	{
		return _actualSyncLink;
	}

	public boolean getIsSyncReady()
	{
		return this.getActualSyncLink() != null;
	}

	/**
	 * Sets the window of this chart and of the charts synchronized with it.
	 */
	public void windowNotify(Rect windowRect)
	{
		this.getActualSyncLink().windowNotify(this, windowRect);
	}

	// end region Sync

	// region Window and viewport

	private RectChangedEventHandler _windowRectChanged;

	public RectChangedEventHandler setWindowRectChanged(RectChangedEventHandler value)
	{
		_windowRectChanged = value;
		return value;
	}

	public RectChangedEventHandler getWindowRectChanged()
	{
		return _windowRectChanged;
	}

	private RectChangedEventHandler _actualWindowRectChanged;

	public RectChangedEventHandler setActualWindowRectChanged(RectChangedEventHandler value)
	{
		_actualWindowRectChanged = value;
		return value;
	}

	public RectChangedEventHandler getActualWindowRectChanged()
	{
		return _actualWindowRectChanged;
	}

	private RectChangedEventHandler _gridAreaRectChanged;

	public RectChangedEventHandler setGridAreaRectChanged(RectChangedEventHandler value)
	{
		_gridAreaRectChanged = value;
		return value;
	}

	public RectChangedEventHandler getGridAreaRectChanged()
	{
		return _gridAreaRectChanged;
	}

	static boolean sameRect(Rect a, Rect b)
	{
		return a._left == b._left && a._top == b._top && a._width == b._width && a._height == b._height;
	}

	private Rect _windowRect = new Rect(0, 0, 1, 1);

	/**
	 * The visible part of the chart, with the whole chart from 0 to 1 on both axes. The rect is
	 * kept inside the unit square and no smaller than WindowRectMinWidth; a change re-renders
	 * every series and axis, and moves the charts of the sync link.
	 */
	public Rect setWindowRect(Rect value)
	{
		double width = Math.min(1, Math.max(value._width, this.getWindowRectMinWidth()));
		double height = Math.min(1, Math.max(value._height, this.getWindowRectMinWidth()));
		double left = Math.min(Math.max(value._left, 0), 1 - width);
		double top = Math.min(Math.max(value._top, 0), 1 - height);
		Rect newRect = new Rect(left, top, width, height);
		Rect oldRect = _windowRect;
		if (!sameRect(oldRect, newRect))
		{
			_windowRect = newRect;
			if (this.getWindowRectChanged() != null)
			{
				this.getWindowRectChanged().invoke(this, new RectChangedEventArgs(oldRect, newRect));
			}

			if (this.getActualWindowRectChanged() != null)
			{
				this.getActualWindowRectChanged().invoke(this, new RectChangedEventArgs(oldRect, newRect));
			}

			this.onWindowChanged();
			this.windowNotify(newRect);
		}

		return value;
	}

	public Rect getWindowRect()
	{
		return new Rect(_windowRect._left, _windowRect._top, _windowRect._width, _windowRect._height);
	}

	/**
	 * The window in effect. Callers may change the returned copy.
	 */
	public Rect getActualWindowRect()
	{
		return this.getWindowRect();
	}

	/**
	 * Re-renders what depends on the window.
	 */
	protected void onWindowChanged()
	{
		this.renderAllSeries();
	}

	private double _windowRectMinWidth = 0;

	public double setWindowRectMinWidth(double value)
	{
		_windowRectMinWidth = value;
		this.setWindowRect(_windowRect);
		return value;
	}

	public double getWindowRectMinWidth()
	{
		return _windowRectMinWidth;
	}

	public double setWindowPositionHorizontal(double value)
	{
		this.setWindowRect(new Rect(value, _windowRect._top, _windowRect._width, _windowRect._height));
		return value;
	}

	public double getWindowPositionHorizontal()
	{
		return _windowRect._left;
	}

	public double setWindowPositionVertical(double value)
	{
		this.setWindowRect(new Rect(_windowRect._left, value, _windowRect._width, _windowRect._height));
		return value;
	}

	public double getWindowPositionVertical()
	{
		return _windowRect._top;
	}

	public double getActualWindowPositionHorizontal()
	{
		return this.getActualWindowRect()._left;
	}

	public double getActualWindowPositionVertical()
	{
		return this.getActualWindowRect()._top;
	}

	public void resetZoom()
	{
		this.setWindowRect(new Rect(0, 0, 1, 1));
	}

	private WindowResponse _windowResponse = WindowResponse.IMMEDIATE;

	public WindowResponse setWindowResponse(WindowResponse value)
	{
		_windowResponse = value;
		return value;
	}

	public WindowResponse getWindowResponse()
	{
		return _windowResponse;
	}

	private Rect _previewRect = Rect.getEmpty();

	/**
	 * The window shown as a preview while the user drags, empty when there is none.
	 */
	public Rect setPreviewRect(Rect value)
	{
		_previewRect = value;
		this.getCanvasRenderScheduler().schedule();
		return value;
	}

	public Rect getPreviewRect()
	{
		return _previewRect;
	}

	private Rect _containerRect = new Rect(0, 0, 0, 0);

	public Rect getContainerRect()
	{
		return _containerRect;
	}

	public Size getContainerOffsets()
	{
		return this.getView().getViewManager().getContainerOffsets();
	}

	/**
	 * Called by the view with the container's new size. The grid area is laid out again before
	 * the next render pass.
	 */
	public void onContainerResized(double width, double height)
	{
		_containerRect = new Rect(0, 0, width, height);
		this.invalidatePanels();
	}

	/**
	 * Asks for the grid area to be laid out again before the next render pass, as when an axis'
	 * labels need another extent.
	 */
	public void invalidatePanels()
	{
		this.getView().invalidateLayout();
	}

	private Rect _viewportRect = Rect.getEmpty();

	/**
	 * The grid area: the plot area inside the axes' label areas, in pixels of the container.
	 */
	public Rect getViewportRect()
	{
		return _viewportRect;
	}

	/**
	 * The viewport without the auto margins, when they apply.
	 */
	public Rect getEffectiveViewport()
	{
		Rect viewport = this.getViewportRect();
		if (viewport.getIsEmpty() || !this.shouldAddAutoMargins())
		{
			return viewport;
		}

		double width = Math.min(this.getAutoMarginWidth(), viewport._width / 2);
		double height = Math.min(this.getAutoMarginHeight(), viewport._height / 2);
		return new Rect(viewport._left + width, viewport._top + height, viewport._width - 2 * width, viewport._height - 2 * height);
	}

	public boolean shouldAddAutoMargins()
	{
		return this.getAutoMarginWidth() > 0 || this.getAutoMarginHeight() > 0;
	}

	/**
	 * The container less the chart margins and the title and subtitle.
	 */
	protected Rect getPlotAreaRect()
	{
		Rect container = this.getContainerRect();
		double top = container._top + this.getTopMargin() + this.getView().getTitlesHeight();
		double left = container._left + this.getLeftMargin();
		double width = Math.max(0, container._width - this.getLeftMargin() - this.getRightMargin());
		double height = Math.max(0, container._bottom - this.getBottomMargin() - top);
		return new Rect(left, top, width, height);
	}

	/**
	 * Lays the grid area out in the plot area. The base chart uses the whole plot area.
	 */
	protected Rect arrangeGridArea(Rect plotArea)
	{
		return plotArea;
	}

	/**
	 * Lays the grid area out; when it moved or changed size, every series gets the new viewport.
	 */
	public void updateLayout()
	{
		Rect newRect = this.arrangeGridArea(this.getPlotAreaRect());
		Rect oldRect = _viewportRect;
		if (!sameRect(oldRect, newRect))
		{
			_viewportRect = newRect;
			if (this.getGridAreaRectChanged() != null)
			{
				this.getGridAreaRectChanged().invoke(this, new RectChangedEventArgs(oldRect, newRect));
			}

			this.onViewportChanged(oldRect, newRect);
		}
	}

	protected void onViewportChanged(Rect oldRect, Rect newRect)
	{
		IEnumerator__1<SeriesImplementation> en = this.getAllSeries().getEnumerator();
		while (en.moveNext())
		{
			this.notifyViewport(en.getCurrent(), oldRect, newRect);
		}
	}

	// end region Window and viewport

	// region Margins and titles

	private double _leftMargin;

	public double setLeftMargin(double value)
	{
		_leftMargin = value;
		this.invalidatePanels();
		return value;
	}

	public double getLeftMargin()
	{
		return _leftMargin;
	}

	private double _topMargin;

	public double setTopMargin(double value)
	{
		_topMargin = value;
		this.invalidatePanels();
		return value;
	}

	public double getTopMargin()
	{
		return _topMargin;
	}

	private double _rightMargin;

	public double setRightMargin(double value)
	{
		_rightMargin = value;
		this.invalidatePanels();
		return value;
	}

	public double getRightMargin()
	{
		return _rightMargin;
	}

	private double _bottomMargin;

	public double setBottomMargin(double value)
	{
		_bottomMargin = value;
		this.invalidatePanels();
		return value;
	}

	public double getBottomMargin()
	{
		return _bottomMargin;
	}

	private double _autoMarginWidth;

	/**
	 * Room kept free inside each side of the viewport, so marks on its edges are not cut.
	 */
	public double setAutoMarginWidth(double value)
	{
		_autoMarginWidth = value;
		this.renderAllSeries();
		return value;
	}

	public double getAutoMarginWidth()
	{
		return _autoMarginWidth;
	}

	private double _autoMarginHeight;

	public double setAutoMarginHeight(double value)
	{
		_autoMarginHeight = value;
		this.renderAllSeries();
		return value;
	}

	public double getAutoMarginHeight()
	{
		return _autoMarginHeight;
	}

	private String _title;

	public String setTitle(String value)
	{
		_title = value;
		this.invalidatePanels();
		return value;
	}

	public String getTitle()
	{
		return _title;
	}

	private String _subtitle;

	public String setSubtitle(String value)
	{
		_subtitle = value;
		this.invalidatePanels();
		return value;
	}

	public String getSubtitle()
	{
		return _subtitle;
	}

	private String _titleTextStyle;

	/**
	 * The title's font as "family;size".
	 */
	public String setTitleTextStyle(String value)
	{
		_titleTextStyle = value;
		this.invalidatePanels();
		return value;
	}

	public String getTitleTextStyle()
	{
		return _titleTextStyle;
	}

	private String _subtitleTextStyle;

	public String setSubtitleTextStyle(String value)
	{
		_subtitleTextStyle = value;
		this.invalidatePanels();
		return value;
	}

	public String getSubtitleTextStyle()
	{
		return _subtitleTextStyle;
	}

	private HorizontalAlignment _titleHorizontalAlignment = HorizontalAlignment.CENTER;

	public HorizontalAlignment setTitleHorizontalAlignment(HorizontalAlignment value)
	{
		_titleHorizontalAlignment = value;
		this.getCanvasRenderScheduler().schedule();
		return value;
	}

	public HorizontalAlignment getTitleHorizontalAlignment()
	{
		return _titleHorizontalAlignment;
	}

	private HorizontalAlignment _subtitleHorizontalAlignment = HorizontalAlignment.CENTER;

	public HorizontalAlignment setSubtitleHorizontalAlignment(HorizontalAlignment value)
	{
		_subtitleHorizontalAlignment = value;
		this.getCanvasRenderScheduler().schedule();
		return value;
	}

	public HorizontalAlignment getSubtitleHorizontalAlignment()
	{
		return _subtitleHorizontalAlignment;
	}

	private Brush _titleTextColor;

	public Brush setTitleTextColor(Brush value)
	{
		_titleTextColor = value;
		this.getCanvasRenderScheduler().schedule();
		return value;
	}

	public Brush getTitleTextColor()
	{
		return _titleTextColor;
	}

	private Brush _subtitleTextColor;

	public Brush setSubtitleTextColor(Brush value)
	{
		_subtitleTextColor = value;
		this.getCanvasRenderScheduler().schedule();
		return value;
	}

	public Brush getSubtitleTextColor()
	{
		return _subtitleTextColor;
	}

	private double _titleLeftMargin;

	public double setTitleLeftMargin(double value)
	{
		_titleLeftMargin = value;
		this.invalidatePanels();
		return value;
	}

	public double getTitleLeftMargin()
	{
		return _titleLeftMargin;
	}

	private double _titleTopMargin;

	public double setTitleTopMargin(double value)
	{
		_titleTopMargin = value;
		this.invalidatePanels();
		return value;
	}

	public double getTitleTopMargin()
	{
		return _titleTopMargin;
	}

	private double _titleRightMargin;

	public double setTitleRightMargin(double value)
	{
		_titleRightMargin = value;
		this.invalidatePanels();
		return value;
	}

	public double getTitleRightMargin()
	{
		return _titleRightMargin;
	}

	private double _titleBottomMargin;

	public double setTitleBottomMargin(double value)
	{
		_titleBottomMargin = value;
		this.invalidatePanels();
		return value;
	}

	public double getTitleBottomMargin()
	{
		return _titleBottomMargin;
	}

	private double _subtitleLeftMargin;

	public double setSubtitleLeftMargin(double value)
	{
		_subtitleLeftMargin = value;
		this.invalidatePanels();
		return value;
	}

	public double getSubtitleLeftMargin()
	{
		return _subtitleLeftMargin;
	}

	private double _subtitleTopMargin;

	public double setSubtitleTopMargin(double value)
	{
		_subtitleTopMargin = value;
		this.invalidatePanels();
		return value;
	}

	public double getSubtitleTopMargin()
	{
		return _subtitleTopMargin;
	}

	private double _subtitleRightMargin;

	public double setSubtitleRightMargin(double value)
	{
		_subtitleRightMargin = value;
		this.invalidatePanels();
		return value;
	}

	public double getSubtitleRightMargin()
	{
		return _subtitleRightMargin;
	}

	private double _subtitleBottomMargin;

	public double setSubtitleBottomMargin(double value)
	{
		_subtitleBottomMargin = value;
		this.invalidatePanels();
		return value;
	}

	public double getSubtitleBottomMargin()
	{
		return _subtitleBottomMargin;
	}

	// end region Margins and titles

	// region Brushes and markers

	private BrushCollection _brushes;

	/**
	 * The palette series take their brushes from, by series index.
	 */
	public BrushCollection setBrushes(BrushCollection value)
	{
		_brushes = value;
		this.renderAllSeries();
		return value;
	}

	public BrushCollection getBrushes()
	{
		return _brushes;
	}

	private BrushCollection _outlines;

	public BrushCollection setOutlines(BrushCollection value)
	{
		_outlines = value;
		this.renderAllSeries();
		return value;
	}

	public BrushCollection getOutlines()
	{
		return _outlines;
	}

	private BrushCollection _markerBrushes;

	public BrushCollection setMarkerBrushes(BrushCollection value)
	{
		_markerBrushes = value;
		this.renderAllSeries();
		return value;
	}

	public BrushCollection getMarkerBrushes()
	{
		return _markerBrushes;
	}

	private BrushCollection _markerOutlines;

	public BrushCollection setMarkerOutlines(BrushCollection value)
	{
		_markerOutlines = value;
		this.renderAllSeries();
		return value;
	}

	public BrushCollection getMarkerOutlines()
	{
		return _markerOutlines;
	}

	/**
	 * The palette entry for a series index, wrapping round the palette; null without a palette
	 * or for a negative index.
	 */
	static Brush brushByIndex(BrushCollection brushes, int index)
	{
		if (brushes == null || brushes.getCount() == 0 || index < 0)
		{
			return null;
		}

		return brushes.getItem(index % brushes.getCount());
	}

	public Brush getMarkerBrushByIndex(int index)
	{
		return brushByIndex(this.getMarkerBrushes(), index);
	}

	public Brush getMarkerOutlineByIndex(int index)
	{
		return brushByIndex(this.getMarkerOutlines(), index);
	}

	private DataTemplate _circleMarkerTemplate;

	public DataTemplate setCircleMarkerTemplate(DataTemplate value)
	{
		_circleMarkerTemplate = value;
		this.renderAllSeries();
		return value;
	}

	public DataTemplate getCircleMarkerTemplate()
	{
		return _circleMarkerTemplate;
	}

	private DataTemplate _triangleMarkerTemplate;

	public DataTemplate setTriangleMarkerTemplate(DataTemplate value)
	{
		_triangleMarkerTemplate = value;
		this.renderAllSeries();
		return value;
	}

	public DataTemplate getTriangleMarkerTemplate()
	{
		return _triangleMarkerTemplate;
	}

	private DataTemplate _pyramidMarkerTemplate;

	public DataTemplate setPyramidMarkerTemplate(DataTemplate value)
	{
		_pyramidMarkerTemplate = value;
		this.renderAllSeries();
		return value;
	}

	public DataTemplate getPyramidMarkerTemplate()
	{
		return _pyramidMarkerTemplate;
	}

	private DataTemplate _squareMarkerTemplate;

	public DataTemplate setSquareMarkerTemplate(DataTemplate value)
	{
		_squareMarkerTemplate = value;
		this.renderAllSeries();
		return value;
	}

	public DataTemplate getSquareMarkerTemplate()
	{
		return _squareMarkerTemplate;
	}

	private DataTemplate _diamondMarkerTemplate;

	public DataTemplate setDiamondMarkerTemplate(DataTemplate value)
	{
		_diamondMarkerTemplate = value;
		this.renderAllSeries();
		return value;
	}

	public DataTemplate getDiamondMarkerTemplate()
	{
		return _diamondMarkerTemplate;
	}

	private DataTemplate _pentagonMarkerTemplate;

	public DataTemplate setPentagonMarkerTemplate(DataTemplate value)
	{
		_pentagonMarkerTemplate = value;
		this.renderAllSeries();
		return value;
	}

	public DataTemplate getPentagonMarkerTemplate()
	{
		return _pentagonMarkerTemplate;
	}

	private DataTemplate _hexagonMarkerTemplate;

	public DataTemplate setHexagonMarkerTemplate(DataTemplate value)
	{
		_hexagonMarkerTemplate = value;
		this.renderAllSeries();
		return value;
	}

	public DataTemplate getHexagonMarkerTemplate()
	{
		return _hexagonMarkerTemplate;
	}

	private DataTemplate _tetragramMarkerTemplate;

	public DataTemplate setTetragramMarkerTemplate(DataTemplate value)
	{
		_tetragramMarkerTemplate = value;
		this.renderAllSeries();
		return value;
	}

	public DataTemplate getTetragramMarkerTemplate()
	{
		return _tetragramMarkerTemplate;
	}

	private DataTemplate _pentagramMarkerTemplate;

	public DataTemplate setPentagramMarkerTemplate(DataTemplate value)
	{
		_pentagramMarkerTemplate = value;
		this.renderAllSeries();
		return value;
	}

	public DataTemplate getPentagramMarkerTemplate()
	{
		return _pentagramMarkerTemplate;
	}

	private DataTemplate _hexagramMarkerTemplate;

	public DataTemplate setHexagramMarkerTemplate(DataTemplate value)
	{
		_hexagramMarkerTemplate = value;
		this.renderAllSeries();
		return value;
	}

	public DataTemplate getHexagramMarkerTemplate()
	{
		return _hexagramMarkerTemplate;
	}

	// end region Brushes and markers

	// region Appearance

	private Brush _plotAreaBackground;

	/**
	 * Fills the grid area behind the axes and series.
	 */
	public Brush setPlotAreaBackground(Brush value)
	{
		_plotAreaBackground = value;
		this.getCanvasRenderScheduler().schedule();
		return value;
	}

	public Brush getPlotAreaBackground()
	{
		return _plotAreaBackground;
	}

	private double _pixelScalingRatio = Double.NaN;

	/**
	 * Device pixels per unit for the chart's layers; NaN uses 1.
	 */
	public double setPixelScalingRatio(double value)
	{
		_pixelScalingRatio = value;
		this.getView().onPixelScalingRatioChanged();
		return value;
	}

	public double getPixelScalingRatio()
	{
		return _pixelScalingRatio;
	}

	public double getActualPixelScalingRatio()
	{
		return Double.isNaN(this.getPixelScalingRatio()) ? 1.0 : this.getPixelScalingRatio();
	}

	private boolean _animateSeriesWhenAxisRangeChanges;

	public boolean setAnimateSeriesWhenAxisRangeChanges(boolean value)
	{
		_animateSeriesWhenAxisRangeChanges = value;
		return value;
	}

	public boolean getAnimateSeriesWhenAxisRangeChanges()
	{
		return _animateSeriesWhenAxisRangeChanges;
	}

	private int _highlightingTransitionDuration = 400;

	public int setHighlightingTransitionDuration(int value)
	{
		_highlightingTransitionDuration = value;
		return value;
	}

	public int getHighlightingTransitionDuration()
	{
		return _highlightingTransitionDuration;
	}

	private Visibility _overviewPlusDetailPaneVisibility = Visibility.COLLAPSED;

	public Visibility setOverviewPlusDetailPaneVisibility(Visibility value)
	{
		_overviewPlusDetailPaneVisibility = value;
		return value;
	}

	public Visibility getOverviewPlusDetailPaneVisibility()
	{
		return _overviewPlusDetailPaneVisibility;
	}

	/**
	 * Series draw thumbnails only for a visible overview pane.
	 */
	public boolean getIsThumbnailRequired()
	{
		return this.getOverviewPlusDetailPaneVisibility() == Visibility.VISIBLE;
	}

	/**
	 * A map keeps the aspect of its window; a data chart is not a map.
	 */
	public boolean getIsMap()
	{
		return false;
	}

	public boolean useFixedAspectZoom()
	{
		return this.getIsMap();
	}

	// end region Appearance

	// region Interaction

	private Point _crosshairPoint = new Point(Double.NaN, Double.NaN);

	/**
	 * The crosshair position in window coordinates; NaN hides a line.
	 */
	public Point setCrosshairPoint(Point value)
	{
		_crosshairPoint = value;
		this.getCanvasRenderScheduler().schedule();
		return value;
	}

	public Point getCrosshairPoint()
	{
		return _crosshairPoint;
	}

	private Visibility _crosshairVisibility = Visibility.COLLAPSED;

	public Visibility setCrosshairVisibility(Visibility value)
	{
		_crosshairVisibility = value;
		this.getCanvasRenderScheduler().schedule();
		return value;
	}

	public Visibility getCrosshairVisibility()
	{
		return _crosshairVisibility;
	}

	private boolean _isDragCrosshairEnabled;

	public boolean setIsDragCrosshairEnabled(boolean value)
	{
		_isDragCrosshairEnabled = value;
		return value;
	}

	public boolean getIsDragCrosshairEnabled()
	{
		return _isDragCrosshairEnabled;
	}

	private boolean _dragCrosshairActivated;

	/**
	 * True while a drag moves the crosshair.
	 */
	public boolean getDragCrosshairActivated()
	{
		return _dragCrosshairActivated;
	}

	public boolean setDragCrosshairActivated(boolean value)
	{
		_dragCrosshairActivated = value;
		return value;
	}

	private boolean _isPagePanningAllowed;

	public boolean setIsPagePanningAllowed(boolean value)
	{
		_isPagePanningAllowed = value;
		return value;
	}

	public boolean getIsPagePanningAllowed()
	{
		return _isPagePanningAllowed;
	}

	private boolean _isSurfaceInteractionDisabled;

	public boolean setIsSurfaceInteractionDisabled(boolean value)
	{
		_isSurfaceInteractionDisabled = value;
		return value;
	}

	public boolean getIsSurfaceInteractionDisabled()
	{
		return _isSurfaceInteractionDisabled;
	}

	private InteractionState _defaultInteraction = InteractionState.DRAG_ZOOM;

	public InteractionState setDefaultInteraction(InteractionState value)
	{
		_defaultInteraction = value;
		return value;
	}

	public InteractionState getDefaultInteraction()
	{
		return _defaultInteraction;
	}

	private ModifierKeys _dragModifier = ModifierKeys.NONE;

	public ModifierKeys setDragModifier(ModifierKeys value)
	{
		_dragModifier = value;
		return value;
	}

	public ModifierKeys getDragModifier()
	{
		return _dragModifier;
	}

	private ModifierKeys _panModifier = ModifierKeys.SHIFT;

	public ModifierKeys setPanModifier(ModifierKeys value)
	{
		_panModifier = value;
		return value;
	}

	public ModifierKeys getPanModifier()
	{
		return _panModifier;
	}

	/**
	 * The surface zooms while it takes input and a drag does something.
	 */
	public boolean isZoomingHorizontallyEnabled()
	{
		return !this.getIsSurfaceInteractionDisabled() && this.getDefaultInteraction() != InteractionState.NONE;
	}

	public boolean isZoomingVerticallyEnabled()
	{
		return !this.getIsSurfaceInteractionDisabled() && this.getDefaultInteraction() != InteractionState.NONE;
	}

	public boolean isZoomingEnabled()
	{
		return this.isZoomingHorizontallyEnabled() || this.isZoomingVerticallyEnabled();
	}

	/**
	 * Hides the tooltip of every series.
	 */
	public void hideToolTip()
	{
		IEnumerator__1<SeriesImplementation> en = this.getAllSeries().getEnumerator();
		while (en.moveNext())
		{
			BaseCustomContent toolTip = (BaseCustomContent)Caster.dynamicCast(en.getCurrent().getToolTip(), BaseCustomContent.class);
			if (toolTip != null)
			{
				toolTip.ensureHidden();
			}
		}
	}

	private DataChartCursorEventHandler _seriesCursorMouseMove;

	public DataChartCursorEventHandler setSeriesCursorMouseMove(DataChartCursorEventHandler value)
	{
		_seriesCursorMouseMove = value;
		return value;
	}

	public DataChartCursorEventHandler getSeriesCursorMouseMove()
	{
		return _seriesCursorMouseMove;
	}

	private DataChartMouseButtonEventHandler _seriesMouseLeftButtonDown;

	public DataChartMouseButtonEventHandler setSeriesMouseLeftButtonDown(DataChartMouseButtonEventHandler value)
	{
		_seriesMouseLeftButtonDown = value;
		return value;
	}

	public DataChartMouseButtonEventHandler getSeriesMouseLeftButtonDown()
	{
		return _seriesMouseLeftButtonDown;
	}

	private DataChartMouseButtonEventHandler _seriesMouseLeftButtonUp;

	public DataChartMouseButtonEventHandler setSeriesMouseLeftButtonUp(DataChartMouseButtonEventHandler value)
	{
		_seriesMouseLeftButtonUp = value;
		return value;
	}

	public DataChartMouseButtonEventHandler getSeriesMouseLeftButtonUp()
	{
		return _seriesMouseLeftButtonUp;
	}

	private DataChartMouseEventHandler _seriesMouseMove;

	public DataChartMouseEventHandler setSeriesMouseMove(DataChartMouseEventHandler value)
	{
		_seriesMouseMove = value;
		return value;
	}

	public DataChartMouseEventHandler getSeriesMouseMove()
	{
		return _seriesMouseMove;
	}

	private DataChartMouseEventHandler _seriesMouseEnter;

	public DataChartMouseEventHandler setSeriesMouseEnter(DataChartMouseEventHandler value)
	{
		_seriesMouseEnter = value;
		return value;
	}

	public DataChartMouseEventHandler getSeriesMouseEnter()
	{
		return _seriesMouseEnter;
	}

	private DataChartMouseEventHandler _seriesMouseLeave;

	public DataChartMouseEventHandler setSeriesMouseLeave(DataChartMouseEventHandler value)
	{
		_seriesMouseLeave = value;
		return value;
	}

	public DataChartMouseEventHandler getSeriesMouseLeave()
	{
		return _seriesMouseLeave;
	}

	// end region Interaction
}
