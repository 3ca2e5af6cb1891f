package com.lorvotor.controls;

/**
 * View of a financial indicator: the line through its values, the area under that line down to
 * the zero line, or a column from the zero line for each value, and the trend line over them.
 */
public class FinancialIndicatorView extends FinancialSeriesView
{
	private FinancialIndicatorImplementation _indicatorModel;
	private CategoryTrendLineManagerBase _trendLineManager = new CategoryTrendLineManager();
	private Polyline _line = new Polyline();
	private Polygon _area = new Polygon();
	private Path _columns = new Path();

	public FinancialIndicatorView(FinancialIndicatorImplementation model)
	{
		super(model);
		_indicatorModel = model;
	}

	/**
	 * The legend badge of a full view: the indicator's brush, over its negative brush.
	 */
	@Override
	public void onInit()
	{
		super.onInit();
		if (!this.getIsThumbnailView())
		{
			DataTemplate template = new DataTemplate();
			template.setRender(new DataTemplateRenderHandler()
			{
				@Override
				public void invoke(DataTemplateRenderInfo renderInfo)
				{
					LegendTemplates.financialIndicatorBadgeTemplate(renderInfo);
				}
			});
			template.setMeasure(new DataTemplateMeasureHandler()
			{
				@Override
				public void invoke(DataTemplateMeasureInfo measureInfo)
				{
					LegendTemplates.legendItemBadgeMeasure(measureInfo);
				}
			});
			this.getModel().setLegendItemBadgeTemplate(template);
		}
	}

	public CategoryTrendLineManagerBase getTrendLineManager()
	{
		return _trendLineManager;
	}

	@Override
	protected FinancialBucketCalculator createBucketCalculator()
	{
		return new FinancialIndicatorBucketCalculator(this);
	}

	/**
	 * Fills the shape of the model's display type from the buckets ({x, y} in pixels): a line
	 * flattened to the resolution, that line closed down to zero as an area, or a column of
	 * columnWidth from zero to each value.
	 */
	public void renderIndicator(final List__1<float[]> buckets, double zero, double columnWidth)
	{
		_line.getPoints().clear();
		_area.getPoints().clear();
		_columns.setData(null);
		if (_indicatorModel.getDisplayType() == IndicatorDisplayType.COLUMN)
		{
			GeometryGroup group = new GeometryGroup();
			for (int i = 0; i < buckets.getCount(); i++)
			{
				float[] bucket = buckets.inner[i];
				RectangleGeometry column = new RectangleGeometry();
				column.setRect(new Rect(bucket[0] - 0.5 * columnWidth, Math.min(bucket[1], zero), columnWidth, Math.abs(bucket[1] - zero)));
				group.getChildren().add(column);
			}
			_columns.setData(group);
		}
		else
		{
			IEnumerator__1<Integer> en = Flattener.flatten(buckets.getCount(), new Func__2<Integer, Double>()
			{
				public Double invoke(Integer i)
				{
					return (double)buckets.inner[i][0];
				}
			}, new Func__2<Integer, Double>()
			{
				public Double invoke(Integer i)
				{
					return (double)buckets.inner[i][1];
				}
			}, _indicatorModel.getResolution()).getEnumerator();
			while (en.moveNext())
			{
				_line.getPoints().add(new Point(buckets.inner[en.getCurrent()][0], buckets.inner[en.getCurrent()][1]));
			}
			if (_indicatorModel.getDisplayType() == IndicatorDisplayType.AREA && buckets.getCount() > 0)
			{
				_area.getPoints().addRange(_line.getPoints());
				_area.getPoints().add(new Point(buckets.inner[buckets.getCount() - 1][0], zero));
				_area.getPoints().add(new Point(buckets.inner[0][0], zero));
			}
		}
		this.makeDirty();
	}

	@Override
	public void clearRendering(boolean wipeClean)
	{
		_line.getPoints().clear();
		_area.getPoints().clear();
		_columns.setData(null);
		super.clearRendering(wipeClean);
	}

	/**
	 * A line takes the series brush; the line over an area, and the columns' edges, the outline.
	 */
	@Override
	protected void setupAppearanceOverride()
	{
		super.setupAppearanceOverride();
		SeriesImplementation model = this.getModel();
		_line.setStroke(_indicatorModel.getDisplayType() == IndicatorDisplayType.AREA ? model.getActualOutline() : model.getActualBrush());
		_line.setStrokeThickness(model.getThickness());
		_line.setStrokeDashArray(model.getDashArray());
		_area.setFill(model.getActualBrush());
		_area.setOpacity(model.getActualAreaFillOpacity());
		_columns.setFill(model.getActualBrush());
		_columns.setStroke(model.getActualOutline());
		_columns.setStrokeThickness(model.getThickness());
		Polyline trendLine = _trendLineManager.getTrendPolyline();
		trendLine.setStroke(_indicatorModel.getActualTrendLineBrush());
		trendLine.setStrokeThickness(_indicatorModel.getTrendLineThickness());
	}

	@Override
	protected void setupHitAppearanceOverride()
	{
		super.setupHitAppearanceOverride();
		Brush hitBrush = this.getHitBrush();
		_line.setStroke(hitBrush);
		_line.setStrokeThickness(this.getModel().getThickness() + 3);
		_area.setFill(hitBrush);
		_area.setOpacity(1);
		_columns.setFill(hitBrush);
		_columns.setStroke(hitBrush);
		Polyline trendLine = _trendLineManager.getTrendPolyline();
		trendLine.setStroke(hitBrush);
		trendLine.setStrokeThickness(_indicatorModel.getTrendLineThickness() + 3);
	}

	/**
	 * The area under its line, the columns, then the trend line over them.
	 */
	@Override
	protected void renderOverride(RenderingContext context, boolean isHitContext)
	{
		super.renderOverride(context, isHitContext);
		if (context.getShouldRender())
		{
			context.renderPolygon(_area);
			context.renderPath(_columns);
			context.renderPolyline(_line);
			context.renderPolyline(_trendLineManager.getTrendPolyline());
		}
	}
}
