/*
 * Hosts a chart engine object (SeriesViewerImplementation) inside an Android View and forwards
 * drawing, sizing, series lists, events and settings to it. The constructor connects the engine to
 * a ComponentProxy. When the proxy asks for an invalidate, that becomes View.invalidate(), so
 * Android later calls onDraw, which hands the canvas back to the proxy; onSizeChanged passes new
 * sizes along the same way. Series are kept in a local list that matches the engine's series
 * collection index for index, and each engine series points back to its public Series so events
 * can report it. Listener setters wrap public callbacks in engine delegates, while most other
 * properties pass straight through, converting units, rects, points, brushes and templates on the
 * way.
 */
package com.lorvotor.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.util.TypedValue;
import android.view.View;

import com.lorvotor.graphics.Brush;
import com.lorvotor.graphics.Point;
import com.lorvotor.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * Base view hosting a series viewer implementation.
 */
public abstract class SeriesViewerBaseView extends View 
{
  /**
   * Builds the whole bridge in one pass. The impl learns that this view is its external object,
   * then receives a proxy as its container and factories for tool tip, rendering and legend badge
   * containers. Each factory runs later, when the engine asks for content, and builds Android
   * objects with the context given here.
   */
  SeriesViewerBaseView(Context context, SeriesViewerImplementation impl)
  {
	super(context);
	  
	// Kept for ensureSettings, which builds legend item content long after construction.
	_context = context;
	
	// The conversions implementation is reached through static accessors, so only the first view
	// created while none is set installs the default; later views keep whichever one is already in
	// place.
	if (ChartExternalConversions.getImplementation() == null)
	{
		ChartExternalConversions.setImplementation(new DefaultChartExternalConversions());
	}
	  
	__SeriesViewerImplementation = impl;
	// Gives engine code a way back to this view from the implementation side.
	__SeriesViewerImplementation.setExternalObject(this);
	  
	_proxy = new ComponentProxy(this);
	// Before layout a View reports 0 for its width and height, so these starting values are
	// usually 0 by 0; the real size arrives later through onSizeChanged.
	_proxy.setWidth(this.getWidth());
	_proxy.setHeight(this.getHeight());
	// When the engine marks the proxy dirty, this handler only schedules a redraw; the painting
	// itself happens in onDraw, on the canvas that Android supplies.
	_proxy.NeedsInvalidate = new NeedsInvalidateEventHandler()
	{
		public void invoke()
		{
			SeriesViewerBaseView.this.invalidate();
		}
	};
	// The proxy is handed over only after its size and invalidate handler are set, so the impl
	// receives a proxy that is already wired.
	impl.provideContainer(_proxy);
	  
	impl.getView().getViewManager().setCreateCompositeToolTipContent(new CreateCompositeContentHandler()
	{
		public CompositeCustomContent invoke()
		{
			// The adapter field is read each time a tool tip is created, so an adapter set after
			// construction still applies to later tool tips; while it is null, the default content
			// built from the context is used.
			if (_toolTipContainerAdapter != null)
				return new ChartCompositeToolTipContent(_toolTipContainerAdapter, context);
			else
				return new ChartCompositeToolTipContent(context);
		}
	});
	impl.getView().getViewManager().setCreateRelativeToolTipContainer(new CreateCompositeContentHandler()
	{
		public CompositeCustomContent invoke()
		{
			return new ChartRelativeToolTipContainer(context);
		}
	});
	// Custom rendering containers and legend badge containers both come from a new
	// RenderingContainer on every call.
	impl.getView().getViewManager().setCreateCustomRenderingContainer(new CreateCustomRenderingContainerHandler()
	{
		public CustomRenderingContainer invoke()
		{
			return new RenderingContainer(context);
		}
	});
	impl.getView().getViewManager().setCreateLegendBadgeContainer(new CreateCustomRenderingContainerHandler()
	{
		public CustomRenderingContainer invoke()
		{
			return new RenderingContainer(context);
		}
	});
  }
  
  @Override
  protected void onDraw(Canvas canvas)
  {
	  super.onDraw(canvas);
	  // Completes the redraw cycle that NeedsInvalidate starts: the proxy renders onto the canvas
	  // Android passes in for this frame.
	  _proxy.doInvalidate(canvas);
  }
  
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		
	// This is where the proxy first learns real dimensions after the zero values set in the
	// constructor; for example, a layout at 1080 by 600 pixels calls doSizeChanged(1080, 600).
	_proxy.doSizeChanged(w, h);
	}
  
  /**
   * View has no onDestroy callback of its own, so this runs only when code calls it. It tears down
   * the proxy first and then the engine, while destroy() below releases only the proxy and leaves
   * the engine alive.
   */
  protected void onDestroy()
  {
	_proxy.destroy();
	__SeriesViewerImplementation.destroy();
  }
  
  public void destroy()
  {
	  _proxy.destroy();
  }
  
  /**
   * Read lazily by the composite tool tip factory set up in the constructor; null means the
   * default tool tip content is used.
   */
  private ChartToolTipContainerAdapter _toolTipContainerAdapter;
  public ChartToolTipContainerAdapter getToolTipContainerAdapter()
  {
	  return _toolTipContainerAdapter;
  }
  
  public void setToolTipContainerAdapter(ChartToolTipContainerAdapter value)
  {
	  _toolTipContainerAdapter = value;
  }
  
  /**
   * Gives the series a legend item factory; every call to that factory creates a fresh adapter and
   * content object bound to the view's stored context.
   */
  private void ensureSettings(SeriesImplementation series)
  {
      series.setCreateLegendItemContent(new CreateCustomContentHandler()
	  {
		public CustomContent invoke()
		{
			return new DefaultLegendItemContent(new com.lorvotor.controls.LegendItemAdapter(_context), _context);
		}
	  });
  }
  
  /**
   * The engine object that every property and method below delegates to; it is set once in the
   * constructor.
   */
  private SeriesViewerImplementation __SeriesViewerImplementation;
  
  private ComponentProxy _proxy;
  /**
   * Public-side list, kept in the same order as the engine's series collection; getSeriesCount and
   * getSeriesAt read only this list.
   */
  private List<Series> _series = new ArrayList<Series>();
  private Context _context;
  
  /**
   * Appends locally, links the engine series back to its wrapper, installs the legend factory,
   * applies stacked settings, and appends to the engine last, so the engine receives a series that
   * is already configured.
   */
  public void addSeries(Series series)
  {
	  
      _series.add(series);
      SeriesImplementation impl = series.getImplementation();
      // The pointer and cursor handlers below cast this external object back to Series, so a
      // series added here shows up in events as its public wrapper.
      impl.setExternalObject(series);
      ensureSettings(impl);
      // Stacked series get their extra setup through ensureAllSettings before the engine sees
      // them.
      if (series instanceof StackedSeriesBase) {
          StackedSeriesBase stacked = (StackedSeriesBase)series;
          stacked.ensureAllSettings();
      }
      __SeriesViewerImplementation.getSeries().add(impl);
  }
  
  /**
   * ArrayList.remove matches by equals; if the series was never added, the local list is
   * unchanged, but the engine's remove is still called with that series' implementation.
   */
  public void removeSeries(Series series)
  {
      _series.remove(series);
      SeriesImplementation impl = series.getImplementation();
      __SeriesViewerImplementation.getSeries().remove(impl);
  }
  
  /**
   * Does the same setup as addSeries, but at a position in both lists. For example, inserting c at
   * 1 into [a, b] gives [a, c, b] on both sides. An index below 0 or above the size makes
   * ArrayList.add throw IndexOutOfBoundsException before the engine is touched.
   */
  public void insertSeries(int index, Series series)
  {
      _series.add(index, series);
      SeriesImplementation impl = series.getImplementation();
      impl.setExternalObject(series);
      ensureSettings(impl);
      if (series instanceof StackedSeriesBase) {
          StackedSeriesBase stacked = (StackedSeriesBase)series;
          stacked.ensureAllSettings();
      }
      __SeriesViewerImplementation.getSeries().insert(index, impl);
  }
  
  public int getSeriesCount()
  {
      return _series.size();
  }
  
  public Series getSeriesAt(int index)
  {
      return _series.get(index);
  }
  
  /**
   * Empties both lists; the engine series keep the external object links set when they were added.
   */
  public void clearSeries()
  {
      _series.clear();
      __SeriesViewerImplementation.getSeries().clear();
  }
  
  /**
   * Removes the same position from both lists; an out-of-range index throws from ArrayList.remove
   * before the engine list is changed.
   */
  public void removeSeriesAt(int index)
  {
      _series.remove(index);
      __SeriesViewerImplementation.getSeries().removeAt(index);
  }
  
  /**
   * The last channel name passed to setSyncChannel; getSyncChannel returns it, and it is null
   * until set.
   */
  private String _syncChannel = null;
  
  /**
   * A non-empty name gets the shared link with that name from SyncLinkManager; a null or
   * zero-length name gets a new SyncLink belonging only to this viewer. The new link is looked up
   * before the old one is released. For example, setSyncChannel("a") followed by
   * setSyncChannel(null) releases link "a" and installs a fresh standalone link.
   */
  public void setSyncChannel(String value)
  {
	  _syncChannel = value;
	  
	  SyncLink newLink = null;
	  
      if (value != null && value.length() > 0) {
          newLink = SyncLinkManager.instance().getLink(value);
      }
      
	  SyncLink oldLink = __SeriesViewerImplementation.getActualSyncLink();
      
      if (oldLink != null) {
          SyncLinkManager.instance().releaseLink(oldLink);
      }
      
      if (newLink != null) {
          __SeriesViewerImplementation.setActualSyncLink(newLink);
      }
      else {
          __SeriesViewerImplementation.setActualSyncLink(new SyncLink());
      }
  }
  
  public String getSyncChannel(String value)
  {
	  return _syncChannel;
  }
  
  /**
   * Cached flag that starts as true. The setter also pushes the value into the engine's sync
   * settings, but the getter reads only this field.
   */
  private boolean _synchronizeHorizontally = true;
  
  public void setSynchronizeHorizontally(boolean value)
  {
	  _synchronizeHorizontally = value;
	  SyncSettings settings = __SeriesViewerImplementation.getSyncSettings();
	  settings.setSynchronizeHorizontally(value);
  }
  
  public boolean getSynchronizeHorizontally()
  {
	  return _synchronizeHorizontally;
  }
  
  /**
   * Follows the same caching rule as the horizontal flag, applied to the vertical sync setting.
   */
  private boolean _synchronizeVertically = true;
  
  public void setSynchronizeVertically(boolean value)
  {
      _synchronizeVertically = value;
	  SyncSettings settings = __SeriesViewerImplementation.getSyncSettings();
	  settings.setSynchronizeVertically(value);
  }
  
  public boolean getSynchronizeVertically()
  {
	  return _synchronizeVertically;
  }
  
  /**
   * Holds the public listener and the adapter currently registered in the engine's delegate;
   * keeping the adapter is what lets the next call remove it.
   */
  private OnSeriesCursorMoveListener _onSeriesCursorMoveListener = null;
  private DataChartCursorEventHandler _innerDataChartCursorEventHandler = null;
  
  public void setOnSeriesCursorMoveListener(OnSeriesCursorMoveListener listener)
  {
      _onSeriesCursorMoveListener = listener;
	  // Captured so that events report this view; inside the anonymous handler, this would refer
	  // to the handler instead.
	  final SeriesViewerBaseView view = this;

      // Each call takes the adapter before it out of the implementation's delegate, then builds a
      // new adapter and stores it in the field. With a listener, the adapter is combined into the
      // delegate, so the listener is called once per event; with null, none is left.
      __SeriesViewerImplementation.setSeriesCursorMouseMove(FunctionDelegate.remove(__SeriesViewerImplementation.getSeriesCursorMouseMove(), _innerDataChartCursorEventHandler));
      _innerDataChartCursorEventHandler = new DataChartCursorEventHandler()
	  {
		public void invoke(Object sender, ChartCursorEventArgs e)
		{
			// Builds the public event. The sender is this view, the series is mapped back through
			// the external object set in addSeries or insertSeries, and the item is passed on
			// unchanged.
			final ChartCursorEvent event = new ChartCursorEvent();
			event.setSeriesViewer(view);
			event.setSeries((Series)e.getSeries().getExternalObject());
			event.setItem(e.getItem());
			_onSeriesCursorMoveListener.onSeriesCursorMove(view, event);
		}
	  };

      if (listener != null) {
          __SeriesViewerImplementation.setSeriesCursorMouseMove(FunctionDelegate.combine(__SeriesViewerImplementation.getSeriesCursorMouseMove(), _innerDataChartCursorEventHandler));
      }
  }
  
  /**
   * Pointer down uses the same remove, rebuild and combine-when-non-null sequence as cursor move,
   * applied to the engine's left button down delegate.
   */
  private OnSeriesPointerDownListener _onSeriesPointerDownListener = null;
  private DataChartMouseButtonEventHandler _innerDataChartMouseLeftButtonDownHandler = null;
  
  public void setOnSeriesPointerDownListener(OnSeriesPointerDownListener listener)
  {
      _onSeriesPointerDownListener = listener;
	  final SeriesViewerBaseView view = this;

      // Removing the previous adapter first stops handlers from piling up: calling with listener A
      // and then listener B leaves only B's adapter in the delegate, and calling with null leaves
      // neither.
      __SeriesViewerImplementation.setSeriesMouseLeftButtonDown(FunctionDelegate.remove(__SeriesViewerImplementation.getSeriesMouseLeftButtonDown(), _innerDataChartMouseLeftButtonDownHandler));
      _innerDataChartMouseLeftButtonDownHandler = new DataChartMouseButtonEventHandler()
	  {
		public void invoke(Object sender, DataChartMouseButtonEventArgs e)
		{
			final DataChartMouseButtonEvent event = new DataChartMouseButtonEvent();
			event.setSeriesViewer(view);
			event.setSeries((Series)e.getSeries().getExternalObject());
			event.setItem(e.getItem());
			_onSeriesPointerDownListener.onSeriesPointerDown(view, event);
		}
	  };

      if (listener != null) {
          __SeriesViewerImplementation.setSeriesMouseLeftButtonDown(FunctionDelegate.combine(__SeriesViewerImplementation.getSeriesMouseLeftButtonDown(), _innerDataChartMouseLeftButtonDownHandler));
      }
  }
  
  /**
   * Pointer up follows the same pattern on the engine's left button up delegate.
   */
  private OnSeriesPointerUpListener _onSeriesPointerUpListener = null;
  private DataChartMouseButtonEventHandler _innerDataChartMouseLeftButtonUpHandler = null;
  
  public void setOnSeriesPointerUpListener(OnSeriesPointerUpListener listener)
  {
      _onSeriesPointerUpListener = listener;
	  final SeriesViewerBaseView view = this;

      __SeriesViewerImplementation.setSeriesMouseLeftButtonUp(FunctionDelegate.remove(__SeriesViewerImplementation.getSeriesMouseLeftButtonUp(), _innerDataChartMouseLeftButtonUpHandler));
      _innerDataChartMouseLeftButtonUpHandler = new DataChartMouseButtonEventHandler()
	  {
		public void invoke(Object sender, DataChartMouseButtonEventArgs e)
		{
			final DataChartMouseButtonEvent event = new DataChartMouseButtonEvent();
			event.setSeriesViewer(view);
			event.setSeries((Series)e.getSeries().getExternalObject());
			event.setItem(e.getItem());
			_onSeriesPointerUpListener.onSeriesPointerUp(view, event);
		}
	  };

      if (listener != null) {
          __SeriesViewerImplementation.setSeriesMouseLeftButtonUp(FunctionDelegate.combine(__SeriesViewerImplementation.getSeriesMouseLeftButtonUp(), _innerDataChartMouseLeftButtonUpHandler));
      }
  }
  
  /**
   * This uses the engine's plain mouse move delegate and a DataChartMouseEvent, which are separate
   * from the cursor move delegate and ChartCursorEvent above.
   */
  private OnSeriesPointerMoveListener _onSeriesPointerMoveListener = null;
  private DataChartMouseEventHandler _innerDataChartMouseMoveHandler = null;
  
  public void setOnSeriesPointerMoveListener(OnSeriesPointerMoveListener listener)
  {
      _onSeriesPointerMoveListener = listener;
	  final SeriesViewerBaseView view = this;

      __SeriesViewerImplementation.setSeriesMouseMove(FunctionDelegate.remove(__SeriesViewerImplementation.getSeriesMouseMove(), _innerDataChartMouseMoveHandler));
      _innerDataChartMouseMoveHandler = new DataChartMouseEventHandler()
	  {
		public void invoke(Object sender, ChartMouseEventArgs e)
		{
			final DataChartMouseEvent event = new DataChartMouseEvent();
			event.setSeriesViewer(view);
			event.setSeries((Series)e.getSeries().getExternalObject());
			event.setItem(e.getItem());
			_onSeriesPointerMoveListener.onSeriesPointerMove(view, event);
		}
	  };

      if (listener != null) {
          __SeriesViewerImplementation.setSeriesMouseMove(FunctionDelegate.combine(__SeriesViewerImplementation.getSeriesMouseMove(), _innerDataChartMouseMoveHandler));
      }
  }
  
  /**
   * Pointer enter follows the same pattern on the engine's mouse enter delegate.
   */
  private OnSeriesPointerEnterListener _onSeriesPointerEnterListener = null;
  private DataChartMouseEventHandler _innerDataChartMouseEnterHandler = null;
  
  public void setOnSeriesPointerEnterListener(OnSeriesPointerEnterListener listener)
  {
      _onSeriesPointerEnterListener = listener;
	  final SeriesViewerBaseView view = this;

      __SeriesViewerImplementation.setSeriesMouseEnter(FunctionDelegate.remove(__SeriesViewerImplementation.getSeriesMouseEnter(), _innerDataChartMouseEnterHandler));
      _innerDataChartMouseEnterHandler = new DataChartMouseEventHandler()
	  {
		public void invoke(Object sender, ChartMouseEventArgs e)
		{
			final DataChartMouseEvent event = new DataChartMouseEvent();
			event.setSeriesViewer(view);
			event.setSeries((Series)e.getSeries().getExternalObject());
			event.setItem(e.getItem());
			_onSeriesPointerEnterListener.onSeriesPointerEnter(view, event);
		}
	  };

      if (listener != null) {
          __SeriesViewerImplementation.setSeriesMouseEnter(FunctionDelegate.combine(__SeriesViewerImplementation.getSeriesMouseEnter(), _innerDataChartMouseEnterHandler));
      }
  }
  
  /**
   * Pointer leave follows the same pattern on the engine's mouse leave delegate.
   */
  private OnSeriesPointerLeaveListener _onSeriesPointerLeaveListener = null;
  private DataChartMouseEventHandler _innerDataChartMouseLeaveHandler = null;
  
  public void setOnSeriesPointerLeaveListener(OnSeriesPointerLeaveListener listener)
  {
      _onSeriesPointerLeaveListener = listener;
	  final SeriesViewerBaseView view = this;

      __SeriesViewerImplementation.setSeriesMouseLeave(FunctionDelegate.remove(__SeriesViewerImplementation.getSeriesMouseLeave(), _innerDataChartMouseLeaveHandler));
      _innerDataChartMouseLeaveHandler = new DataChartMouseEventHandler()
	  {
		public void invoke(Object sender, ChartMouseEventArgs e)
		{
			DataChartMouseEvent event = new DataChartMouseEvent();
			event.setSeriesViewer(view);
			event.setSeries((Series)e.getSeries().getExternalObject());
			event.setItem(e.getItem());
			_onSeriesPointerLeaveListener.onSeriesPointerLeave(view, event);
		}
	  };

      if (listener != null) {
          __SeriesViewerImplementation.setSeriesMouseLeave(FunctionDelegate.combine(__SeriesViewerImplementation.getSeriesMouseLeave(), _innerDataChartMouseLeaveHandler));
      }
  }
  
  /**
   * Rect change events carry no series. The handler converts the old and new engine rects to
   * public Rect values before calling the listener.
   */
  private OnWindowRectChangedListener _onWindowRectChangedListener = null;
  private RectChangedEventHandler _innerWindowRectChangedHandler = null;
  
  public void setOnWindowRectChangedListener(OnWindowRectChangedListener listener)
  {
      _onWindowRectChangedListener = listener;
	  final SeriesViewerBaseView view = this;

      __SeriesViewerImplementation.setWindowRectChanged(FunctionDelegate.remove(__SeriesViewerImplementation.getWindowRectChanged(), _innerWindowRectChangedHandler));
      _innerWindowRectChangedHandler = new RectChangedEventHandler()
	  {
		public void invoke(Object sender, RectChangedEventArgs e)
		{
			final RectChangedEvent event = new RectChangedEvent();
			event.setOldRect(APIConverters.convertRect(e.getOldRect()));
			event.setNewRect(APIConverters.convertRect(e.getNewRect()));
			_onWindowRectChangedListener.onWindowRectChanged(view, event);
		}
	  };

      if (listener != null) {
          __SeriesViewerImplementation.setWindowRectChanged(FunctionDelegate.combine(__SeriesViewerImplementation.getWindowRectChanged(), _innerWindowRectChangedHandler));
      }
  }
  
  /**
   * Same shape as the window rect handler, registered on the engine's actual window rect delegate.
   */
  private OnActualWindowRectChangedListener _onActualWindowRectChangedListener = null;
  private RectChangedEventHandler _innerActualWindowRectChangedHandler = null;
  
  public void setOnActualWindowRectChangedListener(OnActualWindowRectChangedListener listener)
  {
      _onActualWindowRectChangedListener = listener;
	  final SeriesViewerBaseView view = this;

      __SeriesViewerImplementation.setActualWindowRectChanged(FunctionDelegate.remove(__SeriesViewerImplementation.getActualWindowRectChanged(), _innerActualWindowRectChangedHandler));
      _innerActualWindowRectChangedHandler = new RectChangedEventHandler()
	  {
		public void invoke(Object sender, RectChangedEventArgs e)
		{
			final RectChangedEvent event = new RectChangedEvent();
			event.setOldRect(APIConverters.convertRect(e.getOldRect()));
			event.setNewRect(APIConverters.convertRect(e.getNewRect()));
			_onActualWindowRectChangedListener.onActualWindowRectChanged(view, event);
		}
	  };

      if (listener != null) {
          __SeriesViewerImplementation.setActualWindowRectChanged(FunctionDelegate.combine(__SeriesViewerImplementation.getActualWindowRectChanged(), _innerActualWindowRectChangedHandler));
      }
  }
  
  /**
   * Same shape again, registered on the engine's grid area rect delegate.
   */
  private OnGridAreaRectChangedListener _onGridAreaRectChangedListener = null;
  private RectChangedEventHandler _innerGridAreaRectChangedHandler = null;
  
  public void setOnGridAreaRectChangedListener(OnGridAreaRectChangedListener listener)
  {
      _onGridAreaRectChangedListener = listener;
	  final SeriesViewerBaseView view = this;

      __SeriesViewerImplementation.setGridAreaRectChanged(FunctionDelegate.remove(__SeriesViewerImplementation.getGridAreaRectChanged(), _innerGridAreaRectChangedHandler));
      _innerGridAreaRectChangedHandler = new RectChangedEventHandler()
	  {
		public void invoke(Object sender, RectChangedEventArgs e)
		{
			final RectChangedEvent event = new RectChangedEvent();
			event.setOldRect(APIConverters.convertRect(e.getOldRect()));
			event.setNewRect(APIConverters.convertRect(e.getNewRect()));
			_onGridAreaRectChangedListener.onGridAreaRectChanged(view, event);
		}
	  };

      if (listener != null) {
          __SeriesViewerImplementation.setGridAreaRectChanged(FunctionDelegate.combine(__SeriesViewerImplementation.getGridAreaRectChanged(), _innerGridAreaRectChangedHandler));
      }
  }
  
  /**
   * The public event carries no data; the engine's EventArgs are not passed on.
   */
  private OnRefreshCompletedListener _onRefreshCompletedListener = null;
  private RefreshCompletedEventHandler _innerRefreshCompletedHandler = null;
  
  public void setOnRefreshCompletedListener(OnRefreshCompletedListener listener)
  {
      _onRefreshCompletedListener = listener;
	  final SeriesViewerBaseView view = this;

      __SeriesViewerImplementation.setRefreshCompleted(FunctionDelegate.remove(__SeriesViewerImplementation.getRefreshCompleted(), _innerRefreshCompletedHandler));
      _innerRefreshCompletedHandler = new RefreshCompletedEventHandler()
	  {
		public void invoke(Object sender, EventArgs e)
		{
			final RefreshCompletedEvent event = new RefreshCompletedEvent();
			_onRefreshCompletedListener.onRefreshCompleted(view, event);
		}
	  };

      if (listener != null) {
          __SeriesViewerImplementation.setRefreshCompleted(FunctionDelegate.combine(__SeriesViewerImplementation.getRefreshCompleted(), _innerRefreshCompletedHandler));
      }
  }
  
  /**
   * The title style is one string of the form family;size. This returns the text before the first
   * semicolon, or "Verdana" when no style is set; for example, "Arial;16" gives "Arial".
   */
  public String getTitleFontFamily() {
      String ret = __SeriesViewerImplementation.getTitleTextStyle();
      return ret == null ? "Verdana" : ret.split(";")[0];
  }
  
  /**
   * Replaces the family and keeps the size. "Verdana;16" with "Arial" becomes "Arial;16", and a
   * null style becomes just "Arial". Only the first size part is kept, so "A;16;x" becomes
   * "Arial;16".
   */
  public void setTitleFontFamily(String value) {
      String ret = __SeriesViewerImplementation.getTitleTextStyle();
      if (ret == null) ret = "Verdana";
      String[] parts = ret.split(";");
      String family = parts[0];
      String toSet = value;
      if (parts.length > 1)
          toSet = toSet + ";" + parts[1];
      __SeriesViewerImplementation.setTitleTextStyle(toSet);
      
  }
  
  /**
   * With no style set, this returns the helper's default size; otherwise APIHelpers.getFontSize
   * reads the size from the style string.
   */
  public double getTitleTextSize() {
      String ret = __SeriesViewerImplementation.getTitleTextStyle();
      return ret == null ? APIHelpers.get12FontSize() : APIHelpers.getFontSize(ret);
  }
  
  /**
   * A size without a unit is taken as scaled pixels (SP).
   */
  public void setTitleTextSize(double value) {
      setTitleTextSize(TypedValue.COMPLEX_UNIT_SP, value);
  }
  
  /**
   * Keeps the family and replaces any size with the converted pixel value. For example, if
   * toPixelUnits returns 24.0, "Arial;16" becomes "Arial;24.0", and a null style becomes
   * "Verdana;24.0".
   */
  public void setTitleTextSize(int unit, double value) {
      String ret = __SeriesViewerImplementation.getTitleTextStyle();
      if (ret == null) ret = "Verdana";
      String[] parts = ret.split(";");
      String family = parts[0];
      String toSet = family;
      toSet = toSet + ";" + Double.toString(APIHelpers.toPixelUnits(unit, value));
      __SeriesViewerImplementation.setTitleTextStyle(toSet);
  }
  
  /**
   * Subtitle style uses the same family;size string and the same null default as the title.
   */
  public String getSubtitleFontFamily() {
      String ret = __SeriesViewerImplementation.getSubtitleTextStyle();
      return ret == null ? "Verdana" : ret.split(";")[0];
  }
  
  /**
   * Swaps the family and keeps the first size part, as setTitleFontFamily does.
   */
  public void setSubtitleFontFamily(String value) {
      String ret = __SeriesViewerImplementation.getSubtitleTextStyle();
      if (ret == null) ret = "Verdana";
      String[] parts = ret.split(";");
      String family = parts[0];
      String toSet = value;
      if (parts.length > 1)
          toSet = toSet + ";" + parts[1];
      __SeriesViewerImplementation.setSubtitleTextStyle(toSet);
  }
  
  /**
   * Reads the size as getTitleTextSize does, but from the subtitle style.
   */
  public double getSubtitleTextSize() {
      String ret = __SeriesViewerImplementation.getSubtitleTextStyle();
      return ret == null ? APIHelpers.get12FontSize() : APIHelpers.getFontSize(ret);
  }
  
  public void setSubtitleTextSize(double value) {
      setSubtitleTextSize(TypedValue.COMPLEX_UNIT_SP, value);
  }
  
  /**
   * Writes family;pixels, as the title version does, keeping the existing family or "Verdana".
   */
  public void setSubtitleTextSize(int unit, double value) {
      String ret = __SeriesViewerImplementation.getSubtitleTextStyle();
      if (ret == null) ret = "Verdana";
      String[] parts = ret.split(";");
      String family = parts[0];
      String toSet = family;
      double newUnit = APIHelpers.toPixelUnits(unit, value);
      toSet = toSet + ";" + Double.toString(newUnit);
      __SeriesViewerImplementation.setSubtitleTextStyle(toSet);
  }
  
  /**
   * Margin getters return whatever the engine stores. The setters write converted values, so
   * setLeftMargin(COMPLEX_UNIT_DIP, 10) followed by getLeftMargin returns the result of
   * toMarginPixelUnits, not 10.
   */
  public double getLeftMargin()
  {
      return __SeriesViewerImplementation.getLeftMargin();
  }
  
  /**
   * A margin without a unit is taken as DIP, whereas text sizes without a unit are taken as SP.
   */
  public void setLeftMargin(double value)
  {
	setLeftMargin(TypedValue.COMPLEX_UNIT_DIP, value);
  }
  
  public void setLeftMargin(int unit, double value)
  {
	double newUnit = APIHelpers.toMarginPixelUnits(unit, value);
	
    __SeriesViewerImplementation.setLeftMargin(newUnit);
  }
  
  public double getTopMargin()
  {
      return __SeriesViewerImplementation.getTopMargin();
  }
  
  public void setTopMargin(double value)
  {
	setTopMargin(TypedValue.COMPLEX_UNIT_DIP, value);
  }
  
  public void setTopMargin(int unit, double value)
  {
	double newUnit = APIHelpers.toMarginPixelUnits(unit, value);
	  
    __SeriesViewerImplementation.setTopMargin(newUnit);
  }
  
  public double getRightMargin()
  {
      return __SeriesViewerImplementation.getRightMargin();
  }
  
  public void setRightMargin(double value)
  {
	setRightMargin(TypedValue.COMPLEX_UNIT_DIP, value);
  }
  
  public void setRightMargin(int unit, double value)
  {
	double newUnit = APIHelpers.toMarginPixelUnits(unit, value);
	  
    __SeriesViewerImplementation.setRightMargin(newUnit);
  }
  
  public double getBottomMargin()
  {
      return __SeriesViewerImplementation.getBottomMargin();
  }
  
  public void setBottomMargin(double value)
  {
	setBottomMargin(TypedValue.COMPLEX_UNIT_DIP, value);
  }
  
  public void setBottomMargin(int unit, double value)
  {
	double newUnit = APIHelpers.toMarginPixelUnits(unit, value);
	  
    __SeriesViewerImplementation.setBottomMargin(newUnit);
  }
  
  /**
   * Auto margin width and height use the same DIP default and toMarginPixelUnits conversion as the
   * plot margins.
   */
  public double getAutoMarginWidth()
  {
      return __SeriesViewerImplementation.getAutoMarginWidth();
  }
  
  public void setAutoMarginWidth(double value)
  {
	setAutoMarginWidth(TypedValue.COMPLEX_UNIT_DIP, value);
  }
  
  public void setAutoMarginWidth(int unit, double value)
  {
	double newUnit = APIHelpers.toMarginPixelUnits(unit, value);
	  
    __SeriesViewerImplementation.setAutoMarginWidth(newUnit);
  }
  
  public double getAutoMarginHeight()
  {
      return __SeriesViewerImplementation.getAutoMarginHeight();
  }
  
  public void setAutoMarginHeight(double value)
  {
	setAutoMarginHeight(TypedValue.COMPLEX_UNIT_DIP, value);
  }
  
  public void setAutoMarginHeight(int unit, double value)
  {
	double newUnit = APIHelpers.toMarginPixelUnits(unit, value);
	  
    __SeriesViewerImplementation.setAutoMarginHeight(newUnit);
  }
  
  /**
   * Title margins follow the same getter, DIP default and converting setter pattern.
   */
  public double getTitleLeftMargin()
  {
      return __SeriesViewerImplementation.getTitleLeftMargin();
  }
  
  public void setTitleLeftMargin(double value)
  {
	setTitleLeftMargin(TypedValue.COMPLEX_UNIT_DIP, value);
  }
  
  public void setTitleLeftMargin(int unit, double value)
  {
	double newUnit = APIHelpers.toMarginPixelUnits(unit, value);
	  
    __SeriesViewerImplementation.setTitleLeftMargin(newUnit);
  }
  
  public double getTitleTopMargin()
  {
      return __SeriesViewerImplementation.getTitleTopMargin();
  }
  
  public void setTitleTopMargin(double value)
  {
	setTitleTopMargin(TypedValue.COMPLEX_UNIT_DIP, value);
  }
  
  public void setTitleTopMargin(int unit, double value)
  {
	double newUnit = APIHelpers.toMarginPixelUnits(unit, value);
	  
    __SeriesViewerImplementation.setTitleTopMargin(newUnit);
  }
  
  public double getTitleRightMargin()
  {
      return __SeriesViewerImplementation.getTitleRightMargin();
  }
  
  public void setTitleRightMargin(double value)
  {
	setTitleRightMargin(TypedValue.COMPLEX_UNIT_DIP, value);
  }
  
  public void setTitleRightMargin(int unit, double value)
  {
	double newUnit = APIHelpers.toMarginPixelUnits(unit, value);
	  
    __SeriesViewerImplementation.setTitleRightMargin(newUnit);
  }
  
  public double getTitleBottomMargin()
  {
      return __SeriesViewerImplementation.getTitleBottomMargin();
  }
  
  public void setTitleBottomMargin(double value)
  {
	setTitleBottomMargin(TypedValue.COMPLEX_UNIT_DIP, value);
  }
  
  public void setTitleBottomMargin(int unit, double value)
  {
	double newUnit = APIHelpers.toMarginPixelUnits(unit, value);
	  
    __SeriesViewerImplementation.setTitleBottomMargin(newUnit);
  }
  
  /**
   * Subtitle margins follow the same pattern as the title margins.
   */
  public double getSubtitleLeftMargin()
  {
      return __SeriesViewerImplementation.getSubtitleLeftMargin();
  }
  
  public void setSubtitleLeftMargin(double value)
  {
	setSubtitleLeftMargin(TypedValue.COMPLEX_UNIT_DIP, value);
  }
  
  public void setSubtitleLeftMargin(int unit, double value)
  {
	double newUnit = APIHelpers.toMarginPixelUnits(unit, value);
	  
    __SeriesViewerImplementation.setSubtitleLeftMargin(newUnit);
  }
  
  public double getSubtitleTopMargin()
  {
      return __SeriesViewerImplementation.getSubtitleTopMargin();
  }
  
  public void setSubtitleTopMargin(double value)
  {
	setSubtitleTopMargin(TypedValue.COMPLEX_UNIT_DIP, value);
  }
  
  public void setSubtitleTopMargin(int unit, double value)
  {
	double newUnit = APIHelpers.toMarginPixelUnits(unit, value);
	  
    __SeriesViewerImplementation.setSubtitleTopMargin(newUnit);
  }
  
  public double getSubtitleRightMargin()
  {
      return __SeriesViewerImplementation.getSubtitleRightMargin();
  }
  
  public void setSubtitleRightMargin(double value)
  {
	setSubtitleRightMargin(TypedValue.COMPLEX_UNIT_DIP, value);
  }
  
  public void setSubtitleRightMargin(int unit, double value)
  {
	double newUnit = APIHelpers.toMarginPixelUnits(unit, value);
	  
    __SeriesViewerImplementation.setSubtitleRightMargin(newUnit);
  }
  
  public double getSubtitleBottomMargin()
  {
      return __SeriesViewerImplementation.getSubtitleBottomMargin();
  }
  
  public void setSubtitleBottomMargin(double value)
  {
	setSubtitleBottomMargin(TypedValue.COMPLEX_UNIT_DIP, value);
  }
  
  public void setSubtitleBottomMargin(int unit, double value)
  {
	double newUnit = APIHelpers.toMarginPixelUnits(unit, value);
	  
    __SeriesViewerImplementation.setSubtitleBottomMargin(newUnit);
  }
  
  /**
   * These let callers report changes to a collection they gave as a data source. Each call wraps
   * the source in a new CollectionWrapper and forwards the index and items unchanged.
   */
  public void notifySetItem(Object source, int index, Object oldItem, Object newItem)
  {
      CollectionWrapper wrapper = new CollectionWrapper(source);
      __SeriesViewerImplementation.notifySetItem(wrapper, index, oldItem, newItem);
  }
  
  public void notifyClearItems(Object source)
  {
      CollectionWrapper wrapper = new CollectionWrapper(source);
      __SeriesViewerImplementation.notifyClearItems(wrapper);
  }
  
  public void notifyInsertItem(Object source, int index, Object newItem)
  {
      CollectionWrapper wrapper = new CollectionWrapper(source);
      __SeriesViewerImplementation.notifyInsertItem(wrapper, index, newItem);
  }
  
  public void notifyRemoveItem(Object source, int index, Object oldItem)
  {
      CollectionWrapper wrapper = new CollectionWrapper(source);
      __SeriesViewerImplementation.notifyRemoveItem(wrapper, index, oldItem);
  }
  
  /**
   * The crosshair point is converted in both directions between the public Point and the engine's
   * point type.
   */
  public Point getCrosshairPoint()
  {
      return APIConverters.convertPoint(__SeriesViewerImplementation.getCrosshairPoint());
  }
  
  public void setCrosshairPoint(Point value)
  {
     __SeriesViewerImplementation.setCrosshairPoint(APIConverters.convertPoint(value));
  }
  
  public boolean getAnimateSeriesWhenAxisRangeChanges()
  {
      return __SeriesViewerImplementation.getAnimateSeriesWhenAxisRangeChanges();
  }
  
  public void setAnimateSeriesWhenAxisRangeChanges(boolean value)
  {
      __SeriesViewerImplementation.setAnimateSeriesWhenAxisRangeChanges(value);
  }
  
  /**
   * Rect getters convert engine rects to public Rect values; the viewport and effective viewport
   * are read-only here.
   */
  public Rect getViewportRect()
  {
      return APIConverters.convertRect(__SeriesViewerImplementation.getViewportRect());
  }
  
  public Rect getEffectiveViewport()
  {
      return APIConverters.convertRect(__SeriesViewerImplementation.getEffectiveViewport());
  }
  
  public Rect getWindowRect()
  {
      return APIConverters.convertRect(__SeriesViewerImplementation.getWindowRect());
  }
  
  /**
   * The public Rect is converted to the engine's rect type before it is stored.
   */
  public void setWindowRect(Rect value)
  {
      __SeriesViewerImplementation.setWindowRect(APIConverters.convertRect(value));
  }
  
  /**
   * From here, scalar, enum and boolean settings are passed between caller and engine without
   * conversion.
   */
  public int getHighlightingTransitionDuration()
  {
      return __SeriesViewerImplementation.getHighlightingTransitionDuration();
  }
  
  public void setHighlightingTransitionDuration(int value)
  {
      __SeriesViewerImplementation.setHighlightingTransitionDuration(value);
  }
  
  public boolean getIsPagePanningAllowed()
  {
      return __SeriesViewerImplementation.getIsPagePanningAllowed();
  }
  
  public void setIsPagePanningAllowed(boolean value)
  {
      __SeriesViewerImplementation.setIsPagePanningAllowed(value);
  }
  
  public boolean getIsSurfaceInteractionDisabled()
  {
      return __SeriesViewerImplementation.getIsSurfaceInteractionDisabled();
  }
  
  public void setIsSurfaceInteractionDisabled(boolean value)
  {
      __SeriesViewerImplementation.setIsSurfaceInteractionDisabled(value);
  }
  
  /**
   * Read-only: exposes the engine's current drag crosshair state and offers no setter.
   */
  public boolean getDragCrosshairActivated()
  {
      return __SeriesViewerImplementation.getDragCrosshairActivated();
  }
  
  public boolean getIsMap()
  {
      return __SeriesViewerImplementation.getIsMap();
  }
  
  public WindowResponse getWindowResponse()
  {
      return __SeriesViewerImplementation.getWindowResponse();
  }
  
  public void setWindowResponse(WindowResponse value)
  {
      __SeriesViewerImplementation.setWindowResponse(value);
  }
  
  public double getWindowRectMinWidth()
  {
      return __SeriesViewerImplementation.getWindowRectMinWidth();
  }
  
  public void setWindowRectMinWidth(double value)
  {
      __SeriesViewerImplementation.setWindowRectMinWidth(value);
  }
  
  public com.lorvotor.controls.Visibility getOverviewPlusDetailPaneVisibility()
  {
      return __SeriesViewerImplementation.getOverviewPlusDetailPaneVisibility();
  }
  
  public void setOverviewPlusDetailPaneVisibility(com.lorvotor.controls.Visibility value)
  {
      __SeriesViewerImplementation.setOverviewPlusDetailPaneVisibility(value);
  }
  
  public com.lorvotor.controls.Visibility getCrosshairVisibility()
  {
      return __SeriesViewerImplementation.getCrosshairVisibility();
  }
  
  public void setCrosshairVisibility(com.lorvotor.controls.Visibility value)
  {
      __SeriesViewerImplementation.setCrosshairVisibility(value);
  }
  
  public boolean getIsDragCrosshairEnabled()
  {
      return __SeriesViewerImplementation.getIsDragCrosshairEnabled();
  }
  
  public void setIsDragCrosshairEnabled(boolean value)
  {
      __SeriesViewerImplementation.setIsDragCrosshairEnabled(value);
  }
  
  /**
   * Brushes go through APIConverters in both directions.
   */
  public Brush getPlotAreaBackground() 
  {
      return APIConverters.convertBrush(__SeriesViewerImplementation.getPlotAreaBackground());
  }
  
  public void setPlotAreaBackground(Brush value)
  {
      __SeriesViewerImplementation.setPlotAreaBackground(APIConverters.convertBrush(value));
  }
  
  public InteractionState getDefaultInteraction()
  {
      return __SeriesViewerImplementation.getDefaultInteraction();
  }
  
  public void setDefaultInteraction(InteractionState value)
  {
      __SeriesViewerImplementation.setDefaultInteraction(value);
  }
  
  public ModifierKeys getDragModifier()
  {
      return __SeriesViewerImplementation.getDragModifier();
  }
  
  public void setDragModifier(ModifierKeys value)
  {
      __SeriesViewerImplementation.setDragModifier(value);
  }
  
  public ModifierKeys getPanModifier()
  {
      return __SeriesViewerImplementation.getPanModifier();
  }
  
  public void setPanModifier(ModifierKeys value)
  {
      __SeriesViewerImplementation.setPanModifier(value);
  }
  
  /**
   * The preview rect is converted both ways, like the window rect.
   */
  public Rect getPreviewRect()
  {
      return APIConverters.convertRect(__SeriesViewerImplementation.getPreviewRect());
  }
  
  public void setPreviewRect(Rect value)
  {
      __SeriesViewerImplementation.setPreviewRect(APIConverters.convertRect(value));
  }
  
  public double getWindowPositionHorizontal()
  {
      return __SeriesViewerImplementation.getWindowPositionHorizontal();
  }
  
  public void setWindowPositionHorizontal(double value)
  {
      __SeriesViewerImplementation.setWindowPositionHorizontal(value);
  }
  
  public double getWindowPositionVertical()
  {
      return __SeriesViewerImplementation.getWindowPositionVertical();
  }
  
  public void setWindowPositionVertical(double value)
  {
      __SeriesViewerImplementation.setWindowPositionVertical(value);
  }
  
  /**
   * Every marker shape has a get and set pair, and each converts templates with DVAPIConverters in
   * both directions.
   */
  public CustomRenderTemplate getCircleMarkerTemplate()
  {
      return DVAPIConverters.convertDataTemplate(__SeriesViewerImplementation.getCircleMarkerTemplate());
  }
  
  public void setCircleMarkerTemplate(CustomRenderTemplate value)
  {
      __SeriesViewerImplementation.setCircleMarkerTemplate(DVAPIConverters.convertDataTemplate(value));
  }
  
  public CustomRenderTemplate getTriangleMarkerTemplate()
  {
      return DVAPIConverters.convertDataTemplate(__SeriesViewerImplementation.getTriangleMarkerTemplate());
  }
  
  public void setTriangleMarkerTemplate(CustomRenderTemplate value)
  {
      __SeriesViewerImplementation.setTriangleMarkerTemplate(DVAPIConverters.convertDataTemplate(value));
  }
  
  public CustomRenderTemplate getPyramidMarkerTemplate()
  {
      return DVAPIConverters.convertDataTemplate(__SeriesViewerImplementation.getPyramidMarkerTemplate());
  }
  
  public void setPyramidMarkerTemplate(CustomRenderTemplate value)
  {
      __SeriesViewerImplementation.setPyramidMarkerTemplate(DVAPIConverters.convertDataTemplate(value));
  }
  
  public CustomRenderTemplate getSquareMarkerTemplate()
  {
      return DVAPIConverters.convertDataTemplate(__SeriesViewerImplementation.getSquareMarkerTemplate());
  }
  
  public void setSquareMarkerTemplate(CustomRenderTemplate value)
  {
      __SeriesViewerImplementation.setSquareMarkerTemplate(DVAPIConverters.convertDataTemplate(value));
  }
  
  public CustomRenderTemplate getDiamondMarkerTemplate()
  {
      return DVAPIConverters.convertDataTemplate(__SeriesViewerImplementation.getDiamondMarkerTemplate());
  }
  
  public void setDiamondMarkerTemplate(CustomRenderTemplate value)
  {
      __SeriesViewerImplementation.setDiamondMarkerTemplate(DVAPIConverters.convertDataTemplate(value));
  }
  
  public CustomRenderTemplate getPentagonMarkerTemplate()
  {
      return DVAPIConverters.convertDataTemplate(__SeriesViewerImplementation.getPentagonMarkerTemplate());
  }
  
  public void setPentagonMarkerTemplate(CustomRenderTemplate value)
  {
      __SeriesViewerImplementation.setPentagonMarkerTemplate(DVAPIConverters.convertDataTemplate(value));
  }
  
  public CustomRenderTemplate getHexagonMarkerTemplate()
  {
      return DVAPIConverters.convertDataTemplate(__SeriesViewerImplementation.getHexagonMarkerTemplate());
  }
  
  public void setHexagonMarkerTemplate(CustomRenderTemplate value)
  {
      __SeriesViewerImplementation.setHexagonMarkerTemplate(DVAPIConverters.convertDataTemplate(value));
  }
  
  public CustomRenderTemplate getTetragramMarkerTemplate()
  {
      return DVAPIConverters.convertDataTemplate(__SeriesViewerImplementation.getTetragramMarkerTemplate());
  }
  
  public void setTetragramMarkerTemplate(CustomRenderTemplate value)
  {
      __SeriesViewerImplementation.setTetragramMarkerTemplate(DVAPIConverters.convertDataTemplate(value));
  }
  
  public CustomRenderTemplate getPentagramMarkerTemplate()
  {
      return DVAPIConverters.convertDataTemplate(__SeriesViewerImplementation.getPentagramMarkerTemplate());
  }
  
  public void setPentagramMarkerTemplate(CustomRenderTemplate value)
  {
      __SeriesViewerImplementation.setPentagramMarkerTemplate(DVAPIConverters.convertDataTemplate(value));
  }
  
  public CustomRenderTemplate getHexagramMarkerTemplate()
  {
      return DVAPIConverters.convertDataTemplate(__SeriesViewerImplementation.getHexagramMarkerTemplate());
  }
  
  public void setHexagramMarkerTemplate(CustomRenderTemplate value)
  {
      __SeriesViewerImplementation.setHexagramMarkerTemplate(DVAPIConverters.convertDataTemplate(value));
  }
  
  /**
   * Title and subtitle strings pass through unchanged; their text colours below are converted as
   * brushes.
   */
  public String getTitle()
  {
      return __SeriesViewerImplementation.getTitle();
  }
  
  public void setTitle(String value)
  {
      __SeriesViewerImplementation.setTitle(value);
  }
  
  public HorizontalAlignment getTitleHorizontalAlignment()
  {
      return __SeriesViewerImplementation.getTitleHorizontalAlignment();
  }
  
  public void setTitleHorizontalAlignment(HorizontalAlignment value)
  {
      __SeriesViewerImplementation.setTitleHorizontalAlignment(value);
  }
  
  public HorizontalAlignment getSubtitleHorizontalAlignment()
  {
      return __SeriesViewerImplementation.getSubtitleHorizontalAlignment();
  }
  
  public void setSubtitleHorizontalAlignment(HorizontalAlignment value)
  {
      __SeriesViewerImplementation.setSubtitleHorizontalAlignment(value);
  }
  
  public Brush getTitleTextColor()
  {
      return APIConverters.convertBrush(__SeriesViewerImplementation.getTitleTextColor());
  }
  
  public void setTitleTextColor(Brush value)
  {
      __SeriesViewerImplementation.setTitleTextColor(APIConverters.convertBrush(value));
  }
  
  public Brush getSubtitleTextColor()
  {
      return APIConverters.convertBrush(__SeriesViewerImplementation.getSubtitleTextColor());
  }
  
  public void setSubtitleTextColor(Brush value)
  {
      __SeriesViewerImplementation.setSubtitleTextColor(APIConverters.convertBrush(value));
  }
  
  public String getSubtitle()
  {
      return __SeriesViewerImplementation.getSubtitle();
  }
  
  public void setSubtitle(String value)
  {
      __SeriesViewerImplementation.setSubtitle(value);
  }
  
  /**
   * The configured ratio can be read and set; the actual ratio below is read-only and comes from
   * the engine.
   */
  public double getPixelScalingRatio()
  {
      return __SeriesViewerImplementation.getPixelScalingRatio();
  }
  
  public void setPixelScalingRatio(double value)
  {
      __SeriesViewerImplementation.setPixelScalingRatio(value);
  }
  
  public double getActualPixelScalingRatio()
  {
      return __SeriesViewerImplementation.getActualPixelScalingRatio();
  }
  
  /**
   * The actual window rect and positions are read-only; the rect is converted and the positions
   * are returned as-is.
   */
  public Rect getActualWindowRect()
  {
      return APIConverters.convertRect(__SeriesViewerImplementation.getActualWindowRect());
  }
  
  public double getActualWindowPositionHorizontal()
  {
      return __SeriesViewerImplementation.getActualWindowPositionHorizontal();
  }
  
  public double getActualWindowPositionVertical()
  {
      return __SeriesViewerImplementation.getActualWindowPositionVertical();
  }

  public boolean getIsThumbnailRequired()
  {
      return __SeriesViewerImplementation.getIsThumbnailRequired();
  }
  
  public void hideToolTip()
  {
      __SeriesViewerImplementation.hideToolTip();
  }
  
  /**
   * The engine's brush for a marker index is converted to a public Brush; the outline getter below
   * works the same way.
   */
  public Brush getMarkerBrushByIndex(int index)
  {
      return APIConverters.convertBrush(__SeriesViewerImplementation.getMarkerBrushByIndex(index));
  }
  
  public Brush getMarkerOutlineByIndex(int index)
  {
      return APIConverters.convertBrush(__SeriesViewerImplementation.getMarkerOutlineByIndex(index));
  }
  
  /**
   * The three zoom queries report the engine's answers directly.
   */
  public boolean isZoomingHorizontallyEnabled()
  {
      return __SeriesViewerImplementation.isZoomingHorizontallyEnabled();
  }
  
  public boolean isZoomingVerticallyEnabled()
  {
      return __SeriesViewerImplementation.isZoomingVerticallyEnabled();
  }
  
  public boolean isZoomingEnabled()
  {
      return __SeriesViewerImplementation.isZoomingEnabled();
  }

  public void resetZoom()
  {
	__SeriesViewerImplementation.resetZoom();
  }
  
  public Rect getContainerRect()
  {
      return APIConverters.convertRect(__SeriesViewerImplementation.getContainerRect());
  }
  
  /**
   * Offsets are returned in the engine's Size type without conversion.
   */
  public Size getContainerOffsets()
  {
      return __SeriesViewerImplementation.getContainerOffsets();
  }

  /**
   * This goes straight to the engine without touching the local list, so getSeriesCount and
   * getSeriesAt do not include series attached this way.
   */
  public void attachSeries(SeriesImplementation series)
  {
      __SeriesViewerImplementation.attachSeries(series);
  }
  
  /**
   * Java picks this overload over removeSeries(Series) by argument type; it changes only the
   * engine, not the local list.
   */
  public void removeSeries(SeriesImplementation series)
  {
      __SeriesViewerImplementation.removeSeries(series);
  }
  
  /**
   * The target name and source object are forwarded as given; the remove call below also forwards
   * its dontUpdate flag unchanged.
   */
  public void setSpecificDataSource(String target, Object source) 
  {
      __SeriesViewerImplementation.setSpecificDataSource(target, source);
  }
  
  public void removeSpecificDataSource(String target, boolean dontUpdate)
  {
      __SeriesViewerImplementation.removeSpecificDataSource(target, dontUpdate);
  }
  
  /**
   * This query and the ones after it are answered or performed by the engine with no extra work
   * here.
   */
  public boolean shouldAddAutoMargins()
  {
      return __SeriesViewerImplementation.shouldAddAutoMargins();
  }
  
  public void flush()
  {
      __SeriesViewerImplementation.flush();
  }
  
  public boolean useFixedAspectZoom()
  {
      return __SeriesViewerImplementation.useFixedAspectZoom();
  }
}
