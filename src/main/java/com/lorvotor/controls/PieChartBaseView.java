package com.lorvotor.controls;

/**
 * View side of a pie chart. It makes the pooled slices and labels, measures label text, sets
 * slice brushes, and draws slices, leader lines and labels into the container it is given. Taps
 * on a slice reach the model as slice clicks; hovering shows the chart's tooltip content.
 */
public class PieChartBaseView
{
	private PieChartBaseImplementation _model;
	private PieChartViewManager _viewManager = new PieChartViewManager();
	private ComponentContainer _container;
	private RenderingContext _context;
	private Rect _viewport = new Rect(0, 0, 0, 0);
	private boolean _renderPending;
	private Object _toolTip;
	private Slice _pressedSlice;
	private ContainerSizeChangedEventHandler _sizeChanged;
	private ContainerInvalidatedEventHandler _invalidated;
	private CustomContentUpdateInfo _updateInfo = new CustomContentUpdateInfo();

	/**
	 * Used when the chart has no brushes or outlines of its own.
	 */
	private BrushCollection _defaultBrushes = new BrushCollection();
	private Brush _defaultOutline = new Brush();
	private Brush _defaultFontBrush = new Brush();

	public PieChartBaseView(PieChartBaseImplementation model)
	{
		_model = model;
		String[] colors = { "#FF7446B9", "#FF9FB328", "#FFF96232", "#FF2E9CA6", "#FFDC3F76", "#FFFF9800", "#FF3F51B5", "#FF439C47" };
		for (String color : colors)
		{
			Brush brush = new Brush();
			brush.setFill(color);
			_defaultBrushes.add(brush);
		}
		_defaultOutline.setFill("white");
		_defaultFontBrush.setFill("black");
	}

	public PieChartBaseImplementation getModel()
	{
		return _model;
	}

	public PieChartViewManager getViewManager()
	{
		return _viewManager;
	}

	/**
	 * A legend item of the pie shows the slice's label after a badge filled and outlined as the
	 * slice is.
	 */
	public void onInit()
	{
		DataTemplate itemTemplate = new DataTemplate();
		itemTemplate.setRender(new DataTemplateRenderHandler()
		{
			public void invoke(DataTemplateRenderInfo info)
			{
				LegendTemplates.pieLegendItemRender(info);
			}
		});
		itemTemplate.setMeasure(new DataTemplateMeasureHandler()
		{
			public void invoke(DataTemplateMeasureInfo info)
			{
				LegendTemplates.defaultDiscreteLegendItemMeasure(info);
			}
		});
		_model.setLegendItemTemplate(itemTemplate);

		DataTemplate badgeTemplate = new DataTemplate();
		badgeTemplate.setRender(new DataTemplateRenderHandler()
		{
			public void invoke(DataTemplateRenderInfo info)
			{
				LegendTemplates.pieBadgeTemplate(info);
			}
		});
		badgeTemplate.setMeasure(new DataTemplateMeasureHandler()
		{
			public void invoke(DataTemplateMeasureInfo info)
			{
				LegendTemplates.legendItemBadgeMeasure(info);
			}
		});
		_model.setLegendItemBadgeTemplate(badgeTemplate);
	}

	/**
	 * The area the pie and its labels are laid out in.
	 */
	public Rect getViewport()
	{
		return _viewport;
	}

	// region pools

	public Slice sliceCreate()
	{
		Slice slice = new Slice();
		slice.setOwner(_model);
		return slice;
	}

	public void sliceActivate(Slice slice)
	{
		slice.setVisibility(Visibility.VISIBLE);
	}

	public void sliceDisactivate(Slice slice)
	{
		slice.setVisibility(Visibility.COLLAPSED);
	}

	public void sliceDestroy(Slice slice)
	{
		slice.setVisibility(Visibility.COLLAPSED);
		slice.setLabel(null);
	}

	/**
	 * A label has a straight leader line and a curved one (a single Bezier segment); the chart's
	 * leader line type decides which is drawn.
	 */
	public PieLabel labelCreate()
	{
		PieLabel label = new PieLabel();
		label.setLeaderLine(new Line());
		Path path = new Path();
		PathGeometry geometry = new PathGeometry();
		PathFigure figure = new PathFigure();
		figure.getSegments().add(new BezierSegment());
		geometry.getFigures().add(figure);
		path.setData(geometry);
		label.setLeaderLinePath(path);
		return label;
	}

	public void labelActivate(PieLabel label)
	{
		label.setVisibility(Visibility.VISIBLE);
	}

	public void labelDisactivate(PieLabel label)
	{
		label.setVisibility(Visibility.COLLAPSED);
	}

	public void labelDestroy(PieLabel label)
	{
		label.setVisibility(Visibility.COLLAPSED);
		label.setSlice(null);
	}

	// end region pools

	// region labels

	private String getFont()
	{
		return _model.getTextStyle() != null ? _model.getTextStyle() : FontUtil.getDefaultFont();
	}

	/**
	 * Sets the label font on the drawing context before labels are measured.
	 */
	public void labelPreMeasure()
	{
		if (_context != null)
		{
			_context.setFont(getFont());
		}
	}

	/**
	 * The width of a TextBlock's text or of a string in the label font; 0 without a container.
	 */
	public double getDesiredWidth(Object element)
	{
		String text = element instanceof TextBlock ? ((TextBlock)element).getText() : (String)element;
		if (_context == null || text == null)
		{
			return 0;
		}
		_context.setFont(getFont());
		return _context.measureTextWidth(text);
	}

	/**
	 * The label's text size, placed at the label's current position.
	 */
	public Rect getLabelBounds(PieLabel label)
	{
		double width = getDesiredWidth(label.getLabel());
		double height = FontUtil.getCurrentFontHeight(_container, getFont());
		Rect current = label.getBounds();
		return current == null ? new Rect(0, 0, width, height) : new Rect(current._left, current._top, width, height);
	}

	public void updateLabelPosition(PieLabel label, double x, double y)
	{
		TextBlock text = (TextBlock)Caster.dynamicCast(label.getLabel(), TextBlock.class);
		if (text != null)
		{
			text.setCanvasLeft(x);
			text.setCanvasTop(y);
		}
	}

	/**
	 * Applies the leader line style (stroke and thickness) to both of the label's lines; without
	 * a style they take the font brush. Each drawing applies it again, so a new style or font
	 * brush shows at the next drawing.
	 */
	public void updateLabelLeaderLine(PieLabel label)
	{
		Style style = _model.getLeaderLineStyle();
		Brush stroke = style != null && style.getStroke() != null ? style.getStroke() : getFontBrush();
		double thickness = style != null ? style.getStrokeThickness() : 1;
		label.getLeaderLine().setStroke(stroke);
		label.getLeaderLine().setStrokeThickness(thickness);
		label.getLeaderLinePath().setStroke(stroke);
		label.getLeaderLinePath().setStrokeThickness(thickness);
	}

	private Brush getFontBrush()
	{
		return _model.getFontBrush() != null ? _model.getFontBrush() : _defaultFontBrush;
	}

	/**
	 * The text shown for a slice: the others text for the others slice, else the label column
	 * value of the slice's data row.
	 */
	public Object getLabel(Slice slice)
	{
		if (slice.getIsOthersSlice())
		{
			return _model.getOthersCategoryText();
		}
		if (_model.getLabelColumn() == null || slice.getIndex() >= _model.getValueIndices().getCount())
		{
			return null;
		}
		return _model.getLabelColumn().getItem(_model.getValueIndices().inner[slice.getIndex()]);
	}

	/**
	 * Font or font brush changed: labels are measured and placed again.
	 */
	public void styleUpdated()
	{
		_model.prepareLabels();
		_model.renderLabels();
		updateView();
	}

	// end region labels

	// region slices

	/**
	 * The pie takes the whole container.
	 */
	public Size updatePieViewport()
	{
		Rect rect = getContainerRect();
		_viewport = rect;
		return new Size(rect._width, rect._height);
	}

	/**
	 * Brushes and outlines cycle with the slice index. The others slice and a selected slice take
	 * the fill, stroke and thickness their style sets.
	 */
	public void setSliceAppearance(Slice slice)
	{
		BrushCollection brushes = _model.getBrushes() != null && _model.getBrushes().getCount() > 0 ? _model.getBrushes() : _defaultBrushes;
		BrushCollection outlines = _model.getOutlines();
		Brush fill = brushes.getItem(slice.getIndex() % brushes.getCount());
		Brush stroke = outlines != null && outlines.getCount() > 0 ? outlines.getItem(slice.getIndex() % outlines.getCount()) : _defaultOutline;
		double thickness = 1;
		Style style = null;
		if (slice.getIsSelected() && _model.getAllowSliceSelection() && _model.getSelectedStyle() != null)
		{
			style = _model.getSelectedStyle();
		}
		else if (slice.getIsOthersSlice() && _model.getOthersCategoryStyle() != null)
		{
			style = _model.getOthersCategoryStyle();
		}
		if (style != null)
		{
			fill = style.getFill() != null ? style.getFill() : fill;
			stroke = style.getStroke() != null ? style.getStroke() : stroke;
			thickness = style.getStrokeThickness();
		}
		slice.setBackground(fill);
		slice.setBorderBrush(stroke);
		slice.setStrokeThickness(thickness);
	}

	/**
	 * The active slice under a point, or null.
	 */
	private Slice findSlice(Point p)
	{
		IEnumerator__1<Slice> en = _model.slices.getActive().getEnumerator();
		while (en.moveNext())
		{
			Slice slice = en.getCurrent();
			Point center = slice.getSliceOrigin();
			double distance = GeometryUtil.getSegmentLength(center, p);
			if (distance > slice.getRadius() || distance < slice.getRadius() * slice.getInnerExtentStart() / 100)
			{
				continue;
			}
			double from = Math.min(slice.getStartAngle(), slice.getEndAngle());
			double sweep = Math.abs(slice.getEndAngle() - slice.getStartAngle());
			if (sweep >= 360 || GeometryUtil.simplifyAngle(GeometryUtil.getAngleTo(center, p) - from) <= sweep)
			{
				return slice;
			}
		}
		return null;
	}

	// end region slices

	// region tooltip

	public void updateToolTipContent(Object toolTip)
	{
		closeToolTip();
		_toolTip = toolTip;
	}

	/**
	 * Shows the tooltip content, when it is custom content, for a slice, at the pointer.
	 */
	public void updateToolTip(Object item, Object args)
	{
		CustomContent content = (CustomContent)Caster.dynamicCast(_toolTip, CustomContent.class);
		Slice slice = (Slice)Caster.dynamicCast(item, Slice.class);
		MouseEventArgs mouse = (MouseEventArgs)Caster.dynamicCast(args, MouseEventArgs.class);
		if (content == null || slice == null || mouse == null)
		{
			return;
		}
		PieSliceDataContext context = new PieSliceDataContext();
		context.setSeries(_model);
		context.setSlice(slice);
		context.setItem(slice.getDataContext());
		context.setItemBrush(slice.getBackground());
		Object label = getLabel(slice);
		context.setItemLabel(label != null ? label.toString() : null);
		context.setPercentValue(_model.getPercentValue(slice));
		context.setIsOthersSlice(slice.getIsOthersSlice());
		content.updateContent(context.toExternalContext(), _updateInfo);
		Point p = mouse.getPosition(null);
		content.updateRelativePosition(p.getX(), p.getY());
		content.ensureShown();
	}

	public void updateToolTip(Slice slice, MouseEventArgs args)
	{
		updateToolTip((Object)slice, (Object)args);
	}

	public void closeToolTip()
	{
		BaseCustomContent content = (BaseCustomContent)Caster.dynamicCast(_toolTip, BaseCustomContent.class);
		if (content != null)
		{
			content.ensureHidden();
		}
	}

	public void onIsSurfaceInteractionDisabledChanged()
	{
		if (_model.getIsSurfaceInteractionDisabled())
		{
			closeToolTip();
		}
	}

	// end region tooltip

	// region container

	/**
	 * Takes over a container, or lets go of the current one when given null, and hooks its size,
	 * invalidation and pointer events.
	 */
	public void onContainerProvided(Object container)
	{
		if (_container != null)
		{
			_container.setSizeChanged(FunctionDelegate.remove(_container.getSizeChanged(), _sizeChanged));
			_container.setInvalidated(FunctionDelegate.remove(_container.getInvalidated(), _invalidated));
			EventProxy oldProxy = _container.getEventProxy();
			oldProxy.setContactStarted(null);
			oldProxy.setContactCompleted(null);
			oldProxy.setMouseOver(null);
			oldProxy.setMouseLeave(null);
			closeToolTip();
		}
		_container = (ComponentContainer)container;
		_context = null;
		if (_container == null)
		{
			return;
		}
		_context = _container.getRenderingContext(false);
		_sizeChanged = new ContainerSizeChangedEventHandler()
		{
			public void invoke(double width, double height)
			{
				onContainerResized(width, height);
			}
		};
		_invalidated = new ContainerInvalidatedEventHandler()
		{
			public void invoke(IRenderer renderContext)
			{
				_renderPending = false;
				render();
			}
		};
		_container.setSizeChanged(FunctionDelegate.combine(_container.getSizeChanged(), _sizeChanged));
		_container.setInvalidated(FunctionDelegate.combine(_container.getInvalidated(), _invalidated));

		EventProxy proxy = _container.getEventProxy();
		proxy.setContactStarted(new ContactHandler()
		{
			public void invoke(Point p, boolean finger)
			{
				_pressedSlice = findSlice(p);
			}
		});
		proxy.setContactCompleted(new ContactHandler()
		{
			public void invoke(Point p, boolean finger)
			{
				Slice slice = findSlice(p);
				if (slice != null && slice == _pressedSlice && !_model.getIsSurfaceInteractionDisabled())
				{
					_model.sliceClicked(slice, createArgs(p));
				}
				_pressedSlice = null;
			}
		});
		proxy.setMouseOver(new TouchHandler()
		{
			public void invoke(Point p)
			{
				Slice slice = findSlice(p);
				if (slice == null || _model.getIsSurfaceInteractionDisabled())
				{
					_model.itemMouseLeft(null, createArgs(p));
				}
				else
				{
					_model.itemMouseMoved(slice, createArgs(p));
				}
			}
		});
		proxy.setMouseLeave(new TouchHandler()
		{
			public void invoke(Point p)
			{
				_model.itemMouseLeft(null, createArgs(p));
			}
		});
		onContainerResized(_container.getWidth(), _container.getHeight());
	}

	private MouseEventArgs createArgs(Point p)
	{
		MouseEventArgs args = new MouseEventArgs();
		args.setPosition(p);
		args.setOriginalSource(_model);
		return args;
	}

	/**
	 * A new size lays the chart out again.
	 */
	public void onContainerResized(double width, double height)
	{
		if (_container != null)
		{
			_container.getEventProxy().setViewport(new Rect(0, 0, width, height));
		}
		_model.onSizeUpdated();
	}

	public void notifyContainerResized()
	{
		if (_container != null)
		{
			onContainerResized(_container.getWidth(), _container.getHeight());
		}
	}

	public Rect getContainerRect()
	{
		return _container == null ? new Rect(0, 0, 0, 0) : new Rect(0, 0, _container.getWidth(), _container.getHeight());
	}

	public Size getContainerOffsets()
	{
		return _container == null ? new Size(0, 0) : _container.getOffsets();
	}

	// end region container

	// region rendering

	/**
	 * Asks the container to redraw; the drawing happens when it invalidates.
	 */
	public void updateView()
	{
		if (_container != null && !_renderPending)
		{
			_renderPending = true;
			_container.invalidate();
		}
	}

	/**
	 * Draws at once what updateView asked for.
	 */
	public void flush()
	{
		if (_renderPending)
		{
			_renderPending = false;
			render();
		}
	}

	/**
	 * Slices first, then leader lines and label text over them.
	 */
	private void render()
	{
		if (_context == null)
		{
			return;
		}
		Rect rect = getContainerRect();
		_context.clearRectangle(0, 0, rect._width, rect._height);
		IEnumerator__1<Slice> slices = _model.slices.getActive().getEnumerator();
		while (slices.moveNext())
		{
			Slice slice = slices.getCurrent();
			if (slice.getVisibility() == Visibility.VISIBLE)
			{
				_context.renderPath(slice.getView().getSlicePath());
			}
		}
		_context.setFont(getFont());
		boolean straight = _model.getLeaderLineType() == LeaderLineType.STRAIGHT;
		IEnumerator__1<PieLabel> labels = _model.labels.getActive().getEnumerator();
		while (labels.moveNext())
		{
			PieLabel label = labels.getCurrent();
			TextBlock text = (TextBlock)Caster.dynamicCast(label.getLabel(), TextBlock.class);
			if (label.getVisibility() != Visibility.VISIBLE || text == null)
			{
				continue;
			}
			updateLabelLeaderLine(label);
			if (straight && label.getLeaderLine().getVisibility() == Visibility.VISIBLE)
			{
				_context.renderLine(label.getLeaderLine());
			}
			else if (!straight && label.getLeaderLinePath().getVisibility() == Visibility.VISIBLE)
			{
				_context.renderPath(label.getLeaderLinePath());
			}
			text.setFill(getFontBrush());
			_context.renderTextBlock(text);
		}
	}

	/**
	 * Adds the chart's size to its exported visual data.
	 */
	public void exportViewData(PieChartVisualData chart)
	{
		chart.setWidth(_viewport._width);
		chart.setHeight(_viewport._height);
	}

	// end region rendering
}
