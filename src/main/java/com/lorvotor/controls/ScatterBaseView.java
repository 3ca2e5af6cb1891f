package com.lorvotor.controls;

/**
 * View of a scatter series: it keeps one marker per data item shown, chooses them through its
 * marker manager, and draws the trend line and the markers.
 */
public class ScatterBaseView extends SeriesView
{
	private ScatterBaseImplementation _scatterModel;
	private MarkerManagerBase _markerManager;
	private ScatterTrendLineManager _trendLineManager;
	private MarkerPool _markers = new MarkerPool();

	public ScatterBaseView(ScatterBaseImplementation model)
	{
		super(model);
		_scatterModel = model;
		_trendLineManager = new ScatterTrendLineManager();
	}

	public ScatterBaseImplementation getScatterModel()
	{
		return _scatterModel;
	}

	/**
	 * The model whose marker settings this view draws with.
	 */
	public ScatterBaseImplementation getMarkerModel()
	{
		return _scatterModel;
	}

	public ScatterTrendLineManager setTrendLineManager(ScatterTrendLineManager value)
	{
		_trendLineManager = value;
		return value;
	}
	public ScatterTrendLineManager getTrendLineManager()
	{
		return _trendLineManager;
	}

	/**
	 * Made on first use by createMarkerManager.
	 */
	public MarkerManagerBase getMarkerManager()
	{
		if (_markerManager == null)
		{
			_markerManager = createMarkerManager();
		}
		return _markerManager;
	}

	/**
	 * A manager that takes markers from this view, items and locations from the model's items
	 * source and axes.
	 */
	protected MarkerManagerBase createMarkerManager()
	{
		return new MarkerManagerBase(
			new Func__2<Object, Marker>()
			{
				@Override
				public Marker invoke(Object item)
				{
					return ScatterBaseView.this.getMarkers().getItem(item);
				}
			},
			new Func__2<Integer, Object>()
			{
				@Override
				public Object invoke(Integer i)
				{
					return ScatterBaseView.this.getScatterModel().getAxisInfoCache().getFastItemsSource().getItem(i);
				}
			},
			new Action__1<IDictionary__2<Object, OwnedPoint>>()
			{
				@Override
				public void invoke(IDictionary__2<Object, OwnedPoint> items)
				{
					ScatterBaseView.this.removeUnusedMarkers(items);
				}
			},
			new Func__1<Point[]>()
			{
				@Override
				public Point[] invoke()
				{
					return ScatterBaseView.this.getMarkerLocations();
				}
			},
			new Func__1<IList__1<Integer>>()
			{
				@Override
				public IList__1<Integer> invoke()
				{
					return ArrayCaster.toIListInt(ScatterBaseView.this.getActiveIndexes());
				}
			});
	}

	public MarkerPool getMarkers()
	{
		return _markers;
	}

	/**
	 * The scaled location of every item, by index, with the axes of the model's axis cache.
	 */
	public Point[] getMarkerLocations()
	{
		ScatterBaseImplementation model = getScatterModel();
		ScatterAxisInfoCache cache = model.getAxisInfoCache();
		if (cache == null || model.getXColumn() == null || model.getYColumn() == null)
		{
			return new Point[0];
		}
		int count = Math.min(model.getXColumn().getCount(), model.getYColumn().getCount());
		ScalerParamsImplementation px = new ScalerParamsImplementation(getWindowRect(), getViewport(), cache.getXAxisIsInverted());
		ScalerParamsImplementation py = new ScalerParamsImplementation(getWindowRect(), getViewport(), cache.getYAxisIsInverted());
		Point[] locations = new Point[count];
		for (int i = 0; i < count; i++)
		{
			locations[i] = new Point(cache.getXAxis().getScaledValue(model.getXColumn().getItem(i), px), cache.getYAxis().getScaledValue(model.getYColumn().getItem(i), py));
		}
		return locations;
	}

	/**
	 * The indexes of the items that have a marker now.
	 */
	public int[] getActiveIndexes()
	{
		IFastItemsSource source = getScatterModel().getFastItemsSource();
		int[] indexes = new int[_markers.getItems().size()];
		int i = 0;
		for (Object item : _markers.getItems())
		{
			indexes[i++] = source.indexOf(item);
		}
		return indexes;
	}

	/**
	 * Drops the markers of items that are not keys of items.
	 */
	public void removeUnusedMarkers(IDictionary__2<Object, OwnedPoint> items)
	{
		java.util.Iterator<Object> it = _markers.getItems().iterator();
		while (it.hasNext())
		{
			if (!items.containsKey(it.next()))
			{
				it.remove();
			}
		}
	}

	/**
	 * The markers were placed; they are drawn in the next render pass.
	 */
	public void renderMarkers()
	{
		makeDirty();
	}

	@Override
	public void clearRendering(boolean wipeClean)
	{
		if (wipeClean)
		{
			_markers.getItems().clear();
			_trendLineManager.clearPoints();
		}
		super.clearRendering(wipeClean);
	}

	/**
	 * The trend line, then the markers in z order, each drawn by the model's marker template
	 * centred on its position.
	 */
	@Override
	protected void renderOverride(RenderingContext context, boolean isHitContext)
	{
		super.renderOverride(context, isHitContext);
		if (!context.getShouldRender())
		{
			return;
		}
		Polyline trend = _trendLineManager.getTrendPolyline();
		if (trend.getPoints().getCount() > 0)
		{
			trend.setStroke(isHitContext ? getHitBrush() : getModel().getActualBrush());
			trend.setStrokeThickness(getModel().getThickness());
			context.renderPolyline(trend);
		}
		// markers draw in their own brushes, which would not name the series in a hit test
		DataTemplate template = getScatterModel().getActualMarkerTemplate();
		if (isHitContext || template == null || template.getRender() == null)
		{
			return;
		}
		java.util.List<Marker> markers = new java.util.ArrayList<Marker>(_markers.getMarkers());
		java.util.Collections.sort(markers, new java.util.Comparator<Marker>()
		{
			@Override
			public int compare(Marker a, Marker b)
			{
				return Integer.compare(a.getCanvasZIndex(), b.getCanvasZIndex());
			}
		});
		double defaultSize = DeviceUtils.toPixelUnits(MarkerSeriesImplementation.DEFAULT_MARKER_SIZE);
		for (Marker marker : markers)
		{
			DataTemplateRenderInfo info = new DataTemplateRenderInfo();
			info.context = context;
			info.renderContext = context;
			info.data = marker.getContent();
			info.xPosition = marker.getCanvasLeft();
			info.yPosition = marker.getCanvasTop();
			info.availableWidth = marker.getWidth() > 0 ? marker.getWidth() : defaultSize;
			info.availableHeight = marker.getHeight() > 0 ? marker.getHeight() : defaultSize;
			template.getRender().invoke(info);
		}
	}

	/**
	 * The markers of a scatter view by data item: asking for an item's marker makes one, with a
	 * DataContext for the item as its content, the first time.
	 */
	public class MarkerPool
	{
		private java.util.LinkedHashMap<Object, Marker> _active = new java.util.LinkedHashMap<Object, Marker>();

		public Marker getItem(Object item)
		{
			Marker marker = _active.get(item);
			if (marker == null)
			{
				marker = new Marker();
				DataContext context = new DataContext();
				context.setSeries(getModel());
				context.setItem(item);
				marker.setContent(context);
				_active.put(item, marker);
			}
			return marker;
		}

		java.util.Set<Object> getItems()
		{
			return _active.keySet();
		}

		java.util.Collection<Marker> getMarkers()
		{
			return _active.values();
		}
	}
}
