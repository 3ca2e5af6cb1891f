package com.lorvotor.controls;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * Raises a chart's series pointer events from the pointer input of its container. The series
 * under the pointer is the one whose hit brush is at the pointer when the series views are drawn
 * for hit testing; its item is the one at the pointer. The chart's annotation layers follow the
 * pointer while it is down. The same input then goes to the chart's surface interaction, which
 * zooms, pans and moves the crosshair.
 */
class ChartPointerEvents
{
	private SeriesViewerImplementation _chart;
	private SeriesImplementation _hoverSeries;
	private Point _hoverPoint;
	private Bitmap _hitBitmap;
	private RenderingContext _hitContext;
	private ChartSurfaceInteraction _surfaceInteraction;

	public ChartPointerEvents(SeriesViewerImplementation chart)
	{
		_chart = chart;
		_surfaceInteraction = new ChartSurfaceInteraction(chart);
	}

	/**
	 * Takes the pointer input of proxy: a press, its moves, a second finger's pinch, and its
	 * release or cancel.
	 */
	public void attach(EventProxy proxy)
	{
		proxy.setMouseDown(new TouchHandler()
		{
			public void invoke(Point p)
			{
				ChartPointerEvents.this.pointerDown(p);
				_surfaceInteraction.pointerDown(p);
			}
		});
		proxy.setMouseOver(new TouchHandler()
		{
			public void invoke(Point p)
			{
				ChartPointerEvents.this.pointerMove(p);
				_surfaceInteraction.pointerMove(p);
			}
		});
		proxy.setMouseUp(new TouchHandler()
		{
			public void invoke(Point p)
			{
				ChartPointerEvents.this.pointerUp(p);
				_surfaceInteraction.pointerUp(p);
			}
		});
		proxy.setMouseLeave(new TouchHandler()
		{
			public void invoke(Point p)
			{
				ChartPointerEvents.this.pointerLeave(p);
				_surfaceInteraction.pointerLeave(p);
			}
		});
		proxy.setPinch(new Action__3<Point, Point, Boolean>()
		{
			public void invoke(Point first, Point second, Boolean started)
			{
				_surfaceInteraction.pinch(first, second, started);
			}
		});
	}

	public void detach(EventProxy proxy)
	{
		proxy.setMouseDown(null);
		proxy.setMouseOver(null);
		proxy.setMouseUp(null);
		proxy.setMouseLeave(null);
		proxy.setPinch(null);
	}

	public void pointerDown(Point p)
	{
		this.track(p);
		if (_hoverSeries != null && _chart.getSeriesMouseLeftButtonDown() != null)
		{
			_chart.getSeriesMouseLeftButtonDown().invoke(_chart, this.buttonArgs(_hoverSeries, p));
		}
	}

	public void pointerMove(Point p)
	{
		this.track(p);
		if (_hoverSeries != null && _chart.getSeriesMouseMove() != null)
		{
			_chart.getSeriesMouseMove().invoke(_chart, this.mouseArgs(_hoverSeries, p));
		}
	}

	/**
	 * The series under p hears of the release, then the pointer leaves the chart.
	 */
	public void pointerUp(Point p)
	{
		SeriesImplementation series = this.isListening() ? this.hitTest(p) : null;
		if (series != null && _chart.getSeriesMouseLeftButtonUp() != null)
		{
			_chart.getSeriesMouseLeftButtonUp().invoke(_chart, this.buttonArgs(series, p));
		}
		this.pointerLeave(p);
	}

	/**
	 * The series the pointer was over hears that it left, with the item it was over, and the
	 * layers lose the pointer.
	 */
	public void pointerLeave(Point p)
	{
		if (_hoverSeries != null && _chart.getSeriesMouseLeave() != null)
		{
			_chart.getSeriesMouseLeave().invoke(_chart, this.mouseArgs(_hoverSeries, _hoverPoint));
		}
		_hoverSeries = null;
		this.moveLayers(new Point(Double.NaN, Double.NaN), false);
	}

	/**
	 * Moves the layers to p, raises leave (at the point before) and enter when the series under
	 * the pointer changed, and tells the cursor listeners the item of each series at p.
	 */
	private void track(Point p)
	{
		this.moveLayers(p, true);
		SeriesImplementation series = this.isListening() ? this.hitTest(p) : null;
		if (series != _hoverSeries)
		{
			if (_hoverSeries != null && _chart.getSeriesMouseLeave() != null)
			{
				_chart.getSeriesMouseLeave().invoke(_chart, this.mouseArgs(_hoverSeries, _hoverPoint));
			}
			if (series != null && _chart.getSeriesMouseEnter() != null)
			{
				_chart.getSeriesMouseEnter().invoke(_chart, this.mouseArgs(series, p));
			}
			_hoverSeries = series;
		}
		_hoverPoint = p;
		if (_chart.getSeriesCursorMouseMove() != null)
		{
			Set<SeriesImplementation> told = Collections.newSetFromMap(new IdentityHashMap<SeriesImplementation, Boolean>());
			IEnumerator__1<SeriesImplementation> en = _chart.getAllSeries().getEnumerator();
			while (en.moveNext())
			{
				SeriesImplementation target = eventSeries(en.getCurrent());
				Object item = en.getCurrent().getIsAnnotationLayer() ? null : en.getCurrent().getItemFromSeriesPixel(p);
				if (item != null && told.add(target))
				{
					_chart.getSeriesCursorMouseMove().invoke(_chart, new ChartCursorEventArgs(_chart, target, item));
				}
			}
		}
	}

	private void moveLayers(Point p, boolean toWorld)
	{
		IEnumerator__1<SeriesImplementation> en = _chart.getAllSeries().getEnumerator();
		while (en.moveNext())
		{
			AnnotationLayerImplementation layer = (AnnotationLayerImplementation)Caster.dynamicCast(en.getCurrent(), AnnotationLayerImplementation.class);
			if (layer != null)
			{
				layer.moveCursorPoint(toWorld ? layer.toWorldPosition(p) : p);
			}
		}
	}

	private boolean isListening()
	{
		return _chart.getSeriesMouseLeftButtonDown() != null || _chart.getSeriesMouseLeftButtonUp() != null || _chart.getSeriesMouseMove() != null
				|| _chart.getSeriesMouseEnter() != null || _chart.getSeriesMouseLeave() != null;
	}

	/**
	 * The series listeners know: a stacked fragment is told as its stacked series.
	 */
	private static SeriesImplementation eventSeries(SeriesImplementation series)
	{
		AnchoredCategorySeriesImplementation anchored = (AnchoredCategorySeriesImplementation)Caster.dynamicCast(series, AnchoredCategorySeriesImplementation.class);
		return anchored != null && anchored.getParentSeries() != null ? anchored.getParentSeries() : series;
	}

	private ChartMouseEventArgs mouseArgs(SeriesImplementation series, Point p)
	{
		MouseEventArgs e = new MouseEventArgs();
		e.setPosition(p);
		e.setOriginalSource(_chart);
		return new ChartMouseEventArgs(_chart, eventSeries(series), series.getItemFromSeriesPixel(p), e);
	}

	private DataChartMouseButtonEventArgs buttonArgs(SeriesImplementation series, Point p)
	{
		MouseButtonEventArgs e = new MouseButtonEventArgs();
		e.setPosition(p);
		e.setOriginalSource(_chart);
		return new DataChartMouseButtonEventArgs(_chart, eventSeries(series), series.getItemFromSeriesPixel(p), e);
	}

	/**
	 * Draws the series views, in their drawing order, with their hit brushes into a surface of
	 * the container's size, and returns the series whose brush is at p; null over no series.
	 */
	private SeriesImplementation hitTest(Point p)
	{
		int width = (int)_chart.getView().getContainerWidth();
		int height = (int)_chart.getView().getContainerHeight();
		int x = (int)p.getX();
		int y = (int)p.getY();
		if (x < 0 || y < 0 || x >= width || y >= height)
		{
			return null;
		}
		if (_hitBitmap == null || _hitBitmap.getWidth() != width || _hitBitmap.getHeight() != height)
		{
			_hitBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			_hitContext = new RenderingContext(new DroidCanvasRenderer(), new android.graphics.Canvas(_hitBitmap));
			_hitContext.setBitmap(_hitBitmap);
		}
		_hitBitmap.eraseColor(0);
		List<SeriesImplementation> series = new ArrayList<SeriesImplementation>();
		IEnumerator__1<SeriesImplementation> en = _chart.getAllSeries().getEnumerator();
		while (en.moveNext())
		{
			if (!en.getCurrent().getIsAnnotationLayer())
			{
				series.add(en.getCurrent());
			}
		}
		Collections.sort(series, new Comparator<SeriesImplementation>()
		{
			public int compare(SeriesImplementation a, SeriesImplementation b)
			{
				return Integer.compare(a.getView().getIndex(), b.getView().getIndex());
			}
		});
		for (SeriesImplementation s : series)
		{
			s.getView().render(_hitContext, true);
		}
		int pixel = _hitBitmap.getPixel(x, y);
		for (SeriesImplementation s : series)
		{
			Color color = s.getView().getHitBrush().getColor();
			if (pixel == android.graphics.Color.argb(0xFF & color.getA(), 0xFF & color.getR(), 0xFF & color.getG(), 0xFF & color.getB()))
			{
				return s;
			}
		}
		return null;
	}
}
