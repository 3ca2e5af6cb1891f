/*
 * Draws the columns of a column fragment from a pool of Rectangles. The pool callbacks add each
 * new rectangle to the visible-columns list, toggle its visibility on activate and deactivate, and
 * remove it only on destroy. renderOverride styles and draws every rectangle in that list, and
 * exportViewShapes names the active ones from left to right. The view also supplies the legend
 * badge template and an HTML tooltip template built from the fragment's axes and value path.
 */
package com.lorvotor.controls;

class ColumnFragmentView extends AnchoredCategorySeriesView
{
	private ColumnFragmentImplementation _columnFragmentModel;
	private ColumnFragmentImplementation setColumnFragmentModel(ColumnFragmentImplementation value)
	{
		this._columnFragmentModel = value;
		return value;
	}
	public ColumnFragmentImplementation getColumnFragmentModel()
	{
		return this._columnFragmentModel;
	}

	public void onInit()
	{
		super.onInit();
		// Thumbnail views skip the legend badge; other views get a rectangle badge with its own
		// measure step.
		if (!getIsThumbnailView())
		{
			DataTemplate template = new DataTemplate();
			template.setRender(new DataTemplateRenderHandler() {
			
							public void invoke(DataTemplateRenderInfo info) {
								LegendTemplates.rectBadgeTemplate(info);
							}
			
						});
			template.setMeasure(new DataTemplateMeasureHandler() {
			
							public void invoke(DataTemplateMeasureInfo info) {
								LegendTemplates.legendItemBadgeMeasure(info);
							}
			
						});
			getModel().setLegendItemBadgeTemplate(template);
		}
	}

	public ColumnFragmentView(ColumnFragmentImplementation model)
	{
		super(model);
		setColumnFragmentModel(model);
		setHigh(new DoubleList());
		setLow(new DoubleList());
		// The pool's four callbacks keep the visible-columns list and each rectangle's visibility
		// in step with the pool's state.
		Pool__1<Rectangle> columns = new Pool__1(new TypeInfo(Rectangle.class));
		columns.setCreate(new Func__1<Rectangle>() {
		
						public Rectangle invoke() {
							return columnCreate();
						}
		
					});
		columns.setActivate(new Action__1<Rectangle>() {
		
						public void invoke(Rectangle column) {
							columnActivate(column);
						}
		
					});
		columns.setDisactivate(new Action__1<Rectangle>() {
		
						public void invoke(Rectangle column) {
							columnDisactivate(column);
						}
		
					});
		columns.setDestroy(new Action__1<Rectangle>() {
		
						public void invoke(Rectangle column) {
							columnDestroy(column);
						}
		
					});
		setColumns(columns);
		setVisibleColumns(new List__1(new TypeInfo(Rectangle.class)));
	}

	private List__1<Rectangle> _visibleColumns;
	protected List__1<Rectangle> setVisibleColumns(List__1<Rectangle> value)
	{
		this._visibleColumns = value;
		return value;
	}
	protected List__1<Rectangle> getVisibleColumns()
	{
		return this._visibleColumns;
	}

	private Pool__1<Rectangle> _columns;
	public Pool__1<Rectangle> setColumns(Pool__1<Rectangle> value)
	{
		this._columns = value;
		return value;
	}
	public Pool__1<Rectangle> getColumns()
	{
		return this._columns;
	}

	private DoubleList _high;
	public DoubleList setHigh(DoubleList value)
	{
		this._high = value;
		return value;
	}
	public DoubleList getHigh()
	{
		return this._high;
	}

	private DoubleList _low;
	public DoubleList setLow(DoubleList value)
	{
		this._low = value;
		return value;
	}
	public DoubleList getLow()
	{
		return this._low;
	}

	private Rectangle columnCreate()
	{
		Rectangle column = new Rectangle();
		DataContext dataContext = new DataContext();
		// Each column's DataContext points at the series, which lets hit lookup in the model find
		// an item from a clicked column.
		dataContext.setSeries(ColumnFragmentView.this.getModel());
		column.setDataContext(dataContext);
		// A rectangle enters the visible list when it is created and starts collapsed; it leaves
		// the list only when it is destroyed.
		getVisibleColumns().add(column);
		column.setVisibility(Visibility.COLLAPSED);
		return column;
	}

	private void columnActivate(Rectangle column)
	{
		column.setVisibility(Visibility.VISIBLE);
	}

	private void columnDisactivate(Rectangle column)
	{
		column.setVisibility(Visibility.COLLAPSED);
	}

	private void columnDestroy(Rectangle column)
	{
		getVisibleColumns().remove(column);
	}

	protected void setupItemAppearanceOverride(Object item, int index)
	{
		super.setupItemAppearanceOverride(item, index);
		Rectangle column = (Rectangle)item;
		// Styling comes from the series brush, outline and dash settings, plus the fragment's
		// corner radii.
		column.setFill(getModel().getActualBrush());
		column.setStroke(getModel().getActualOutline());
		column.setStrokeThickness(getModel().getThickness());
		column.setStrokeDashArray(getModel().getDashArray());
		column.setStrokeDashCap(getModel().getDashCap().getValue());
		column.setRadiusX(this.getColumnFragmentModel().getRadiusX());
		column.setRadiusY(this.getColumnFragmentModel().getRadiusY());
	}

	public void positionRectangle(Rectangle column, double left, double top)
	{
		boolean dirty = false;
		if (column.getCanvasTop() != top)
		{
			dirty = true;
			column.setCanvasTop(top);
		}

		if (column.getCanvasLeft() != left)
		{
			dirty = true;
			column.setCanvasLeft(left);
		}

		// makeDirty is called only when the top or left actually changed, so repositioning a
		// column at the same spot causes no redraw request.
		if (dirty)
		{
			makeDirty();
		}

	}

	protected void setupItemHitAppearanceOverride(Object item, int index)
	{
		super.setupItemHitAppearanceOverride(item, index);
		Rectangle column = (Rectangle)item;
		Brush hitBrush = getHitBrush(index);
		// In the hit context both fill and stroke use the per-index hit brush, and the stroke is 3
		// wider than normal, so a thickness of 1 becomes 4.
		column.setFill(hitBrush);
		column.setStroke(hitBrush);
		column.setStrokeThickness(getModel().getThickness() + 3.0);
	}

	protected void renderOverride(RenderingContext context, boolean isHitContext)
	{
		super.renderOverride(context, isHitContext);
		if (context.getShouldRender())
		{
			// Styling is applied again on every pass, so brush and radius changes reach each
			// column at its next render.
			for (int i = 0; i < getVisibleColumns().getCount(); i++)
			{
				Rectangle column = ((Rectangle[])getVisibleColumns().inner)[i];
				setupItemAppearance(column, i, isHitContext);
				context.renderRectangle(column);
			}

		}

	}

	public int getIndex()
	{
		return getColumnFragmentModel().getParentSeries().getStackedView().getIndex();
	}

	public void exportViewShapes(SeriesVisualData svd)
	{
		super.exportViewShapes(svd);
		int i = 0;
		List__1<Rectangle> toSort = new List__1(new TypeInfo(Rectangle.class));
		IEnumerator__1<Rectangle> en = getColumns().getActive().getEnumerator();
		while (en.moveNext())
		{
			Rectangle column = en.getCurrent();
			toSort.add(column);
		}

		// Active columns are ordered by canvas left so that the exported names column0, column1
		// and onward run from left to right, whatever the pool order.
		toSort.sort(new Func__3<Rectangle, Rectangle, Integer>() {
		
						public Integer invoke(Rectangle c1, Rectangle c2) {
							return c1.getCanvasLeft() < c2.getCanvasLeft() ? -1 : c1.getCanvasLeft() > c2.getCanvasLeft() ? 1 : 0;
						}
		
					});
		IEnumerator__1<Rectangle> en1 = toSort.getEnumerator();
		while (en1.moveNext())
		{
			Rectangle column1 = en1.getCurrent();
			RectangleVisualData rvd = new RectangleVisualData("column" + Integer.toString(i), column1);
			rvd.getTags().add("Main");
			svd.getShapes().add(rvd);
			i++;
		}
	}

	@Override
	public String getDefaultTooltipTemplate()
	{
		String tooltipTemplate = "<div class='ui-chart-default-tooltip-content'>";
		AxisImplementation axis = null;
		// The category axis is taken from x when x is a category axis, otherwise from y. A
		// date-time axis adds its date member path and an axis label adds one more item line.
		if (getColumnFragmentModel().getFragmentXAxis().getIsCategory())
			axis = getColumnFragmentModel().getFragmentXAxis();
		else if (getColumnFragmentModel().getFragmentYAxis().getIsCategory())
			axis = getColumnFragmentModel().getFragmentYAxis();
		CategoryDateTimeXAxisImplementation dateTimeAxis = Caster.<CategoryDateTimeXAxisImplementation>dynamicCast(axis, CategoryDateTimeXAxisImplementation.class);
		if (dateTimeAxis != null)
			tooltipTemplate += "<span>${item." + dateTimeAxis.getDateTimeMemberPath() + "}</span><br/>";
		if (axis != null && axis.getLabel() != null)
			tooltipTemplate += "<span>${item." + axis.getLabel() + "}</span><br/>";
		tooltipTemplate += "<span";
		if (getModel().getActualOutline() != null && getModel().getActualOutline().getColor() != null)
			tooltipTemplate += " style='color:" + getModel().getActualOutline().getFill() + "'";
		return tooltipTemplate
			+ ">"
			+ getColumnFragmentModel().getTitle()
			+ ": </span>"
			+ "<span class='ui-priority-primary'>${item."
			+ getColumnFragmentModel().getValueMemberPath()
			+ "}</span></div>";
	}

}
