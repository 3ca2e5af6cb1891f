/*
 * Hands the frame preparer a pool of markers that it sizes and fills through updateMarkerCount and
 * updateMarkerTemplate. Each render draws the series shapes and then every visible marker through
 * its template. clearRendering with wipeClean empties the pool, and exportViewShapes copies the
 * pooled markers' positions into the visual data.
 */
package com.lorvotor.controls;

/**
 * View of a category series: it owns the bucket calculator that groups the items for the current
 * window, and the pool of markers the frame preparer places.
 */
public abstract class CategorySeriesView extends SeriesView implements ISupportsMarkers, IProvidesViewport
{
	private CategorySeriesImplementation _categoryModel;

	public CategorySeriesView(CategorySeriesImplementation model)
	{
		super(model);
		_categoryModel = model;
		// The pool builds markers on demand, each holding a new DataContext tied to this view's
		// model; updateMarkerTemplate casts getContent to DataContext, so content made elsewhere
		// would not fit.
		_markers = new Pool__1<Marker>(new TypeInfo(Marker.class));
		_markers.setCreate(new Func__1<Marker>()
		{
			public Marker invoke()
			{
				Marker marker = new Marker();
				DataContext context = new DataContext();
				context.setSeries(CategorySeriesView.this.getModel());
				marker.setContent(context);
				return marker;
			}
		});
		// Activated markers are shown and deactivated ones collapsed, and renderMarkers skips any
		// marker that is not VISIBLE.
		_markers.setActivate(new Action__1<Marker>()
		{
			public void invoke(Marker marker)
			{
				marker.setVisibility(Visibility.VISIBLE);
			}
		});
		_markers.setDisactivate(new Action__1<Marker>()
		{
			public void invoke(Marker marker)
			{
				marker.setVisibility(Visibility.COLLAPSED);
			}
		});
		// Destroying a marker needs no cleanup here.
		_markers.setDestroy(new Action__1<Marker>()
		{
			public void invoke(Marker marker)
			{
			}
		});
	}

	public CategorySeriesImplementation getCategoryModel()
	{
		return _categoryModel;
	}

	private CategoryBucketCalculator _bucketCalculator;
	/**
	 * Made on first use by createBucketCalculator.
	 */
	public CategoryBucketCalculator getBucketCalculator()
	{
		// Built on the first call and kept for the view's lifetime, so every later call shares one
		// calculator and its buckets.
		if (_bucketCalculator == null)
		{
			_bucketCalculator = this.createBucketCalculator();
		}
		return _bucketCalculator;
	}

	public abstract CategoryBucketCalculator createBucketCalculator();

	// region markers

	private Pool__1<Marker> _markers;
	public Pool__1<Marker> getMarkers()
	{
		return _markers;
	}

	public boolean shouldDisplayMarkers()
	{
		return this.getCategoryModel().shouldDisplayMarkers();
	}

	public void updateMarkerTemplate(int markerCount, int itemIndex, int markerBucket)
	{
		// markerCount is the index of the marker to fill, so it must be below the pool's current
		// count, as set by updateMarkerCount.
		Marker marker = _markers.getItem(markerCount);
		DataContext context = (DataContext)marker.getContent();
		FastItemsSource source = this.getModel().getFastItemsSource();
		// An index outside the items source, such as -1 or the item count itself, leaves the
		// marker with a null item.
		context.setItem(source != null && itemIndex >= 0 && itemIndex < source.getCount() ? source.getItem(itemIndex) : null);
		context.setItemBrush(this.getModel().getActualMarkerBrush());
		context.setOutline(this.getModel().getActualMarkerOutlineBrush());
		marker.setMarkerBucket(markerBucket);
		marker.setContentTemplate(this.getCategoryModel().getActualMarkerTemplate());
	}

	public void updateMarkerCount(int markerCount)
	{
		_markers.setCount(markerCount);
	}

	/**
	 * Draws each active marker's template centred on the marker, in a box of the marker's size,
	 * else the measured size, else 11 by 11.
	 */
	protected void renderMarkers(RenderingContext context, boolean isHitContext)
	{
		for (int i = 0; i < _markers.getCount(); i++)
		{
			Marker marker = _markers.getItem(i);
			DataTemplate template = marker.getContentTemplate();
			if (marker.getVisibility() != Visibility.VISIBLE || template == null || template.getRender() == null)
			{
				continue;
			}
			// An unset (NaN) marker size falls back to 11 pixels.
			double width = Double.isNaN(marker.getWidth()) ? 11.0 : marker.getWidth();
			double height = Double.isNaN(marker.getHeight()) ? 11.0 : marker.getHeight();
			// Measuring runs only when the width is unset; a NaN from the measure keeps the
			// fallback, so a template measuring 20 wide but NaN high gives 20 by 11.
			if (template.getMeasure() != null && Double.isNaN(marker.getWidth()))
			{
				DataTemplateMeasureInfo measure = new DataTemplateMeasureInfo();
				measure.context = context;
				measure.renderContext = context;
				measure.data = marker.getContent();
				measure.width = width;
				measure.height = height;
				template.getMeasure().invoke(measure);
				width = Double.isNaN(measure.width) ? width : measure.width;
				height = Double.isNaN(measure.height) ? height : measure.height;
			}
			DataTemplateRenderInfo info = new DataTemplateRenderInfo();
			info.context = context;
			info.renderContext = context;
			info.data = marker.getContent();
			info.availableWidth = width;
			info.availableHeight = height;
			info.xPosition = marker.getCanvasLeft();
			info.yPosition = marker.getCanvasTop();
			info.isHitTestRender = isHitContext;
			template.getRender().invoke(info);
		}
	}

	// endregion

	/**
	 * Markers are drawn over the series shapes.
	 */
	@Override
	public void render(RenderingContext context, boolean isHitContext)
	{
		super.render(context, isHitContext);
		// Markers draw only while the series is visible and has a marker template.
		if (context.getShouldRender() && this.getModel().getVisibility() == Visibility.VISIBLE && this.shouldDisplayMarkers())
		{
			this.renderMarkers(context, isHitContext);
		}
	}

	@Override
	public void clearRendering(boolean wipeClean)
	{
		if (wipeClean)
		{
			// Only a full wipe empties the pool; a light clear keeps the markers for reuse.
			_markers.setCount(0);
		}
		super.clearRendering(wipeClean);
	}

	@Override
	public void exportViewShapes(SeriesVisualData svd)
	{
		super.exportViewShapes(svd);
		if (!this.shouldDisplayMarkers())
		{
			return;
		}
		// Exports the position of each marker within the pool's count.
		for (int i = 0; i < _markers.getCount(); i++)
		{
			MarkerVisualData marker = new MarkerVisualData();
			marker.setX(_markers.getItem(i).getCanvasLeft());
			marker.setY(_markers.getItem(i).getCanvasTop());
			svd.getMarkerShapes().add(marker);
		}
	}
}
