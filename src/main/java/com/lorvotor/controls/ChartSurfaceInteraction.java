package com.lorvotor.controls;

/**
 * Changes a chart's window from the pointer input over its grid area. A drag past the touch slop
 * zooms to the dragged rectangle, shown as the preview until the release, or pans the window by
 * the finger's travel, as DefaultInteraction says; a second finger scales the window about the
 * fingers' midpoint. With IsDragCrosshairEnabled a drag moves the crosshair instead, and a
 * visible crosshair follows the finger. With WindowResponse DEFERRED a pan or pinch shows the
 * new window as the preview and takes it at the release.
 */
class ChartSurfaceInteraction
{
	private SeriesViewerImplementation _chart;

	/**
	 * Where the gesture started, in container pixels; null when it started outside the grid area
	 * or surface interaction is disabled.
	 */
	private Point _start;
	private Rect _startWindow;
	private boolean _dragging;

	/**
	 * The window this gesture previews, taken at the release; null when it previews none.
	 */
	private Rect _preview;
	private Point _pinchFirst;
	private Point _pinchSecond;

	public ChartSurfaceInteraction(SeriesViewerImplementation chart)
	{
		_chart = chart;
	}

	public void pointerDown(Point p)
	{
		Rect viewport = _chart.getViewportRect();
		_start = null;
		_dragging = false;
		_pinchFirst = null;
		_preview = null;
		if (_chart.getIsSurfaceInteractionDisabled() || viewport.getIsEmpty() || p.getX() < viewport._left || p.getX() > viewport._right || p.getY() < viewport._top || p.getY() > viewport._bottom)
		{
			return;
		}

		_start = p;
		_startWindow = _chart.getWindowRect();
		_chart.setDragCrosshairActivated(_chart.getIsDragCrosshairEnabled());
		this.moveCrosshair(p);
	}

	public void pointerMove(Point p)
	{
		if (_start == null)
		{
			return;
		}

		_dragging = _dragging || Math.hypot(p.getX() - _start.getX(), p.getY() - _start.getY()) > this.getTouchSlop();
		Rect viewport = _chart.getViewportRect();
		Rect window = _startWindow;
		if (_dragging && _pinchFirst == null && !_chart.getDragCrosshairActivated())
		{
			switch (_chart.getDefaultInteraction())
			{
				case NONE:
					break;
				case DRAG_PAN:
					this.moveWindow(new Rect(Math.min(Math.max(window._left - (p.getX() - _start.getX()) / viewport._width * window._width, 0), 1 - window._width),
							Math.min(Math.max(window._top - (p.getY() - _start.getY()) / viewport._height * window._height, 0), 1 - window._height), window._width, window._height));
					break;
				default:
					Point a = this.toWorld(_start);
					Point b = this.toWorld(p);
					boolean horizontally = _chart.isZoomingHorizontallyEnabled();
					boolean vertically = _chart.isZoomingVerticallyEnabled();
					_preview = _chart.setPreviewRect(new Rect(horizontally ? Math.min(a.getX(), b.getX()) : window._left, vertically ? Math.min(a.getY(), b.getY()) : window._top,
							horizontally ? Math.abs(a.getX() - b.getX()) : window._width, vertically ? Math.abs(a.getY() - b.getY()) : window._height));
					break;
			}
		}

		this.moveCrosshair(p);
	}

	/**
	 * The first call of a pinch, with started, takes the fingers' positions and the window; later
	 * calls scale that window by how much the fingers' distance changed, keeping the world point
	 * under their first midpoint under their midpoint.
	 */
	public void pinch(Point first, Point second, boolean started)
	{
		if (_start == null || !_chart.isZoomingEnabled())
		{
			return;
		}

		if (started)
		{
			_pinchFirst = first;
			_pinchSecond = second;
			_startWindow = _chart.getWindowRect();
			_preview = null;
			_chart.setPreviewRect(Rect.getEmpty());
			return;
		}

		if (_pinchFirst == null)
		{
			return;
		}

		double scale = Math.hypot(_pinchFirst.getX() - _pinchSecond.getX(), _pinchFirst.getY() - _pinchSecond.getY()) / Math.hypot(first.getX() - second.getX(), first.getY() - second.getY());
		boolean fixed = _chart.useFixedAspectZoom();
		boolean horizontally = _chart.isZoomingHorizontallyEnabled() || fixed && _chart.isZoomingVerticallyEnabled();
		boolean vertically = _chart.isZoomingVerticallyEnabled() || fixed && _chart.isZoomingHorizontallyEnabled();
		Rect viewport = _chart.getViewportRect();
		Rect window = _startWindow;
		double width = horizontally ? window._width * scale : window._width;
		double height = vertically ? window._height * scale : window._height;
		double startX = ((_pinchFirst.getX() + _pinchSecond.getX()) / 2 - viewport._left) / viewport._width;
		double startY = ((_pinchFirst.getY() + _pinchSecond.getY()) / 2 - viewport._top) / viewport._height;
		double x = ((first.getX() + second.getX()) / 2 - viewport._left) / viewport._width;
		double y = ((first.getY() + second.getY()) / 2 - viewport._top) / viewport._height;
		this.moveWindow(new Rect(horizontally ? window._left + startX * window._width - x * width : window._left,
				vertically ? window._top + startY * window._height - y * height : window._top, width, height));
	}

	/**
	 * A zoom drag or a deferred pan or pinch takes the previewed window, unless it has no area.
	 */
	public void pointerUp(Point p)
	{
		if (_start != null && _preview != null && _preview._width > 0 && _preview._height > 0)
		{
			_chart.setWindowRect(_preview);
		}

		this.pointerLeave(p);
	}

	public void pointerLeave(Point p)
	{
		if (_start != null)
		{
			_chart.setPreviewRect(Rect.getEmpty());
			_chart.setDragCrosshairActivated(false);
		}

		_start = null;
	}

	private void moveWindow(Rect window)
	{
		if (_chart.getWindowResponse() == WindowResponse.DEFERRED)
		{
			_preview = _chart.setPreviewRect(window);
		}
		else
		{
			_chart.setWindowRect(window);
		}
	}

	/**
	 * A visible or dragged crosshair goes to the world position of p, kept inside the grid area.
	 */
	private void moveCrosshair(Point p)
	{
		if (_chart.getCrosshairVisibility() == Visibility.VISIBLE || _chart.getDragCrosshairActivated())
		{
			_chart.setCrosshairPoint(this.toWorld(p));
		}
	}

	/**
	 * The world position of the container pixel p, kept inside the grid area, in the current
	 * window.
	 */
	private Point toWorld(Point p)
	{
		Rect viewport = _chart.getViewportRect();
		Rect window = _chart.getWindowRect();
		double x = Math.min(Math.max(p.getX(), viewport._left), viewport._right);
		double y = Math.min(Math.max(p.getY(), viewport._top), viewport._bottom);
		return new Point(window._left + window._width * (x - viewport._left) / viewport._width, window._top + window._height * (y - viewport._top) / viewport._height);
	}

	private double getTouchSlop()
	{
		return android.view.ViewConfiguration.get(((android.view.View)_chart.getExternalObject()).getContext()).getScaledTouchSlop();
	}
}
