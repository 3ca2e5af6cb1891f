package com.lorvotor.controls;

/**
 * View of a series viewer. It takes the container the platform view provides, draws the whole
 * chart into one main context in each render pass (plot area, titles, the registered series and
 * axis views in order, the crosshair, the preview rect), and before drawing runs the pending
 * layout and refreshes.
 */
class SeriesViewerView
{
	private SeriesViewerImplementation _model;
	private SeriesViewerViewManager _viewManager;
	private ComponentContainer _container;
	private RenderingContext _mainContext;
	private ContainerSizeChangedEventHandler _sizeChangedHandler;
	private ContainerInvalidatedEventHandler _invalidatedHandler;
	private List__1<AxisImplementation> _attachedAxes = new List__1<AxisImplementation>(new TypeInfo(AxisImplementation.class));
	private Line _horizontalCrosshairLine = new Line();
	private Line _verticalCrosshairLine = new Line();
	private Rectangle _plotAreaBackground = new Rectangle();
	private Rectangle _previewRectangle = new Rectangle();
	private TextBlock _titleBlock = new TextBlock();
	private TextBlock _subtitleBlock = new TextBlock();

	/**
	 * Set when the grid area must be laid out again before the next render pass.
	 */
	private boolean _layoutDirty;

	public SeriesViewerView(SeriesViewerImplementation model)
	{
		_model = model;
		_viewManager = new SeriesViewerViewManager();
		_pointerEvents = new ChartPointerEvents(model);
	}

	/**
	 * Raises the series pointer events from the container's pointer input.
	 */
	private ChartPointerEvents _pointerEvents;

	public SeriesViewerImplementation getModel()
	{
		return _model;
	}

	public SeriesViewerViewManager getViewManager()
	{
		return _viewManager;
	}

	/**
	 * The context the whole chart is drawn into; null while there is no container.
	 */
	public RenderingContext getMainContext()
	{
		return _mainContext;
	}

	public double getContainerWidth()
	{
		return _container == null ? 0 : _container.getWidth();
	}

	public double getContainerHeight()
	{
		return _container == null ? 0 : _container.getHeight();
	}

	public EventProxy getEventProxy()
	{
		return _container == null ? null : _container.getEventProxy();
	}

	/**
	 * A null container releases the one held before.
	 */
	public void onContainerProvided(Object container)
	{
		if (_container != null)
		{
			_container.setSizeChanged(FunctionDelegate.remove(_container.getSizeChanged(), _sizeChangedHandler));
			_container.setInvalidated(FunctionDelegate.remove(_container.getInvalidated(), _invalidatedHandler));
			_pointerEvents.detach(_container.getEventProxy());
			this.getModel().getCanvasRenderScheduler().setRequestFrame(null);
		}

		_container = (ComponentContainer)container;
		this.getViewManager().setContainer(_container);
		this.getModel().getContentManager().setContainer(_container);
		if (_container == null)
		{
			_mainContext = null;
			return;
		}

		_mainContext = _container.getRenderingContext(false);
		_sizeChangedHandler = new ContainerSizeChangedEventHandler()
		{
			public void invoke(double width, double height)
			{
				_container.getEventProxy().setViewport(new Rect(0, 0, SeriesViewerView.this.getContainerWidth(), SeriesViewerView.this.getContainerHeight()));
				SeriesViewerView.this.getModel().onContainerResized(SeriesViewerView.this.getContainerWidth(), SeriesViewerView.this.getContainerHeight());
			}
		};
		_invalidatedHandler = new ContainerInvalidatedEventHandler()
		{
			public void invoke(IRenderer renderer)
			{
				SeriesViewerView.this.flush();
			}
		};
		_container.setSizeChanged(FunctionDelegate.combine(_container.getSizeChanged(), _sizeChangedHandler));
		_container.setInvalidated(FunctionDelegate.combine(_container.getInvalidated(), _invalidatedHandler));
		_pointerEvents.attach(_container.getEventProxy());
		this.getModel().getCanvasRenderScheduler().setRequestFrame(new Action()
		{
			public void invoke()
			{
				_container.invalidate();
			}
		});
		this.onPixelScalingRatioChanged();
		this.setDefaultBrushes();
		this.getModel().onContainerResized(_container.getWidth(), _container.getHeight());
		// Refreshes asked for while there was no container run in the next pass.
		this.getModel().getContentManager().makePending();
	}

	/**
	 * Takes the palette and chart defaults from the view manager; the chart-specific view does
	 * the work.
	 */
	public void setDefaultBrushes()
	{
	}

	public void onPixelScalingRatioChanged()
	{
		if (_container != null)
		{
			_container.setPixelScalingRatio(this.getModel().getActualPixelScalingRatio());
		}

		this.getModel().getCanvasRenderScheduler().schedule();
	}

	public void invalidateLayout()
	{
		_layoutDirty = true;
		this.getModel().getCanvasRenderScheduler().schedule();
	}

	/**
	 * Lays the grid area out and runs the pending refreshes. A refresh can ask for another layout
	 * (a label area that needs another extent) or another refresh, so a few rounds run; anything
	 * still pending after them waits for the next pass.
	 */
	private void refresh()
	{
		for (int round = 0; round < 5; round++)
		{
			if (_layoutDirty)
			{
				_layoutDirty = false;
				this.getModel().updateLayout();
			}

			this.getModel().getContentManager().force();
		}
	}

	/**
	 * Runs what is pending and draws the chart into the main context.
	 */
	public void flush()
	{
		this.refresh();
		if (_mainContext != null && _mainContext.getShouldRender())
		{
			this.preRenderOverride();
			this.renderOverride();
		}
	}

	protected void preRenderOverride()
	{
		this.getMainContext().clearRectangle(0, 0, this.getContainerWidth(), this.getContainerHeight());
	}

	/**
	 * Draws the plot area background, the titles, every registered part in order, then the
	 * crosshair and the preview rect.
	 */
	protected void renderOverride()
	{
		RenderingContext context = this.getMainContext();
		Rect viewport = this.getModel().getViewportRect();
		if (this.getModel().getPlotAreaBackground() != null && !viewport.getIsEmpty())
		{
			_plotAreaBackground.setCanvasLeft(viewport._left);
			_plotAreaBackground.setCanvasTop(viewport._top);
			_plotAreaBackground.setWidth(viewport._width);
			_plotAreaBackground.setHeight(viewport._height);
			_plotAreaBackground.setFill(this.getModel().getPlotAreaBackground());
			context.renderRectangle(_plotAreaBackground);
		}

		this.renderTitles(context);
		this.getModel().getCanvasRenderScheduler().render(context);
		this.renderCrosshair(context, viewport);
		this.renderPreviewRect(context, viewport);
	}

	/**
	 * Outlines the preview rect, a window in world coordinates, over the grid area with the
	 * crosshair's brush.
	 */
	private void renderPreviewRect(RenderingContext context, Rect viewport)
	{
		Rect preview = this.getModel().getPreviewRect();
		if (viewport.getIsEmpty() || preview.getIsEmpty())
		{
			return;
		}

		Rect window = this.getModel().getActualWindowRect();
		_previewRectangle.setCanvasLeft(viewport._left + (preview._left - window._left) / window._width * viewport._width);
		_previewRectangle.setCanvasTop(viewport._top + (preview._top - window._top) / window._height * viewport._height);
		_previewRectangle.setWidth(preview._width / window._width * viewport._width);
		_previewRectangle.setHeight(preview._height / window._height * viewport._height);
		_previewRectangle.setStroke(_horizontalCrosshairLine.getStroke());
		_previewRectangle.setStrokeThickness(1);
		context.renderRectangle(_previewRectangle);
	}

	private void renderCrosshair(RenderingContext context, Rect viewport)
	{
		Point point = this.getModel().getCrosshairPoint();
		if (viewport.getIsEmpty() || this.getModel().getCrosshairVisibility() != Visibility.VISIBLE)
		{
			return;
		}

		Rect window = this.getModel().getActualWindowRect();
		if (!Double.isNaN(point.getY()))
		{
			double y = viewport._top + (point.getY() - window._top) / window._height * viewport._height;
			_horizontalCrosshairLine.setX1(viewport._left);
			_horizontalCrosshairLine.setX2(viewport._right);
			_horizontalCrosshairLine.setY1(y);
			_horizontalCrosshairLine.setY2(y);
			context.renderLine(_horizontalCrosshairLine);
		}

		if (!Double.isNaN(point.getX()))
		{
			double x = viewport._left + (point.getX() - window._left) / window._width * viewport._width;
			_verticalCrosshairLine.setX1(x);
			_verticalCrosshairLine.setX2(x);
			_verticalCrosshairLine.setY1(viewport._top);
			_verticalCrosshairLine.setY2(viewport._bottom);
			context.renderLine(_verticalCrosshairLine);
		}
	}

	public Line getHorizontalCrosshairLine()
	{
		return _horizontalCrosshairLine;
	}

	public Line getVerticalCrosshairLine()
	{
		return _verticalCrosshairLine;
	}

	// region Titles

	private String getTitleFont(String style)
	{
		if (style != null)
		{
			return style;
		}

		return _container == null ? FontUtil.getDefaultFont() : _container.getCurrentFont();
	}

	private static boolean hasText(String text)
	{
		return text != null && text.length() > 0;
	}

	/**
	 * The height the title and subtitle take above the plot area, with their margins.
	 */
	public double getTitlesHeight()
	{
		SeriesViewerImplementation model = this.getModel();
		double height = 0;
		if (hasText(model.getTitle()))
		{
			height += model.getTitleTopMargin() + FontUtil.getFontSize(this.getTitleFont(model.getTitleTextStyle())) + model.getTitleBottomMargin();
		}

		if (hasText(model.getSubtitle()))
		{
			height += model.getSubtitleTopMargin() + FontUtil.getFontSize(this.getTitleFont(model.getSubtitleTextStyle())) + model.getSubtitleBottomMargin();
		}

		return height;
	}

	private void renderTitles(RenderingContext context)
	{
		SeriesViewerImplementation model = this.getModel();
		double top = model.getContainerRect()._top + model.getTopMargin();
		if (hasText(model.getTitle()))
		{
			top = this.renderTitle(context, _titleBlock, model.getTitle(), this.getTitleFont(model.getTitleTextStyle()), model.getTitleTextColor(), model.getTitleHorizontalAlignment(),
					top, model.getTitleLeftMargin(), model.getTitleTopMargin(), model.getTitleRightMargin(), model.getTitleBottomMargin());
		}

		if (hasText(model.getSubtitle()))
		{
			this.renderTitle(context, _subtitleBlock, model.getSubtitle(), this.getTitleFont(model.getSubtitleTextStyle()), model.getSubtitleTextColor(), model.getSubtitleHorizontalAlignment(),
					top, model.getSubtitleLeftMargin(), model.getSubtitleTopMargin(), model.getSubtitleRightMargin(), model.getSubtitleBottomMargin());
		}
	}

	/**
	 * Draws one title line aligned across the chart below top, and returns where the next line
	 * starts.
	 */
	private double renderTitle(RenderingContext context, TextBlock block, String text, String font, Brush brush, HorizontalAlignment alignment,
			double top, double leftMargin, double topMargin, double rightMargin, double bottomMargin)
	{
		SeriesViewerImplementation model = this.getModel();
		String oldFont = context.getFont();
		context.setFont(font);
		double width = context.measureTextWidth(text);
		double left = model.getContainerRect()._left + model.getLeftMargin() + leftMargin;
		double right = model.getContainerRect()._right - model.getRightMargin() - rightMargin;
		double x = alignment == HorizontalAlignment.LEFT ? left : alignment == HorizontalAlignment.RIGHT ? right - width : left + (right - left - width) / 2;
		block.setText(text);
		block.setFill(brush);
		block.setCanvasLeft(x);
		block.setCanvasTop(top + topMargin);
		context.renderTextBlock(block);
		context.setFont(oldFont);
		return top + topMargin + FontUtil.getFontSize(font) + bottomMargin;
	}

	// end region Titles

	// region Axes

	public List__1<AxisImplementation> getAttachedAxes()
	{
		return _attachedAxes;
	}

	/**
	 * The axis view joins the render pass, below the series.
	 */
	public void attachAxis(AxisImplementation axis)
	{
		if (!_attachedAxes.contains(axis))
		{
			_attachedAxes.add(axis);
			this.getModel().getCanvasRenderScheduler().register(axis.getView());
		}
	}

	public void detachAxis(AxisImplementation axis)
	{
		_attachedAxes.remove(axis);
		this.getModel().getCanvasRenderScheduler().unRegister(axis.getView());
	}

	// end region Axes
}
