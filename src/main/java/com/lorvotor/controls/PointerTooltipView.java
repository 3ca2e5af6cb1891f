package com.lorvotor.controls;

/**
 * Shows a PointerTooltip: a relative container on the chart holds a drawing surface with the box
 * and pointer, and the tooltip's content over it. Both are made by the handlers set here, on the
 * first render.
 */
public class PointerTooltipView
{
	/**
	 * Half the width of the pointer where it leaves the box.
	 */
	private static final double POINTER_HALF_WIDTH = 5;

	private PointerTooltip _model;
	private CreateCustomRenderingContainerHandler _createCustomRenderingContainer;
	private CreateCompositeContentHandler _createRelativeToolTipContainer;
	private CompositeCustomContent _container;
	private CustomRenderingContainer _background;
	private RenderingContext _context;
	private BaseCustomContent _shownContent;
	private Brush _fill = new Brush();
	private Brush _stroke = new Brush();

	public PointerTooltipView(PointerTooltip model)
	{
		_model = model;
		_fill.setFill("white");
		_stroke.setFill("gray");
	}

	public CreateCustomRenderingContainerHandler setCreateCustomRenderingContainer(CreateCustomRenderingContainerHandler value)
	{
		_createCustomRenderingContainer = value;
		return value;
	}
	public CreateCustomRenderingContainerHandler getCreateCustomRenderingContainer()
	{
		return _createCustomRenderingContainer;
	}

	public CreateCompositeContentHandler setCreateRelativeToolTipContainer(CreateCompositeContentHandler value)
	{
		_createRelativeToolTipContainer = value;
		return value;
	}
	public CreateCompositeContentHandler getCreateRelativeToolTipContainer()
	{
		return _createRelativeToolTipContainer;
	}

	/**
	 * Places the box's top left at x, y and draws it with its pointer.
	 */
	public void render(double x, double y)
	{
		if (_container == null)
		{
			_container = _createRelativeToolTipContainer.invoke();
			_background = _createCustomRenderingContainer.invoke();
			_context = _background.getRenderingContext();
			_container.addChildContent(_background);
		}
		BaseCustomContent content = (BaseCustomContent)Caster.dynamicCast(_model.getContent(), BaseCustomContent.class);
		if (content != _shownContent)
		{
			if (_shownContent != null)
			{
				_container.removeChildContent(_shownContent);
			}
			if (content != null)
			{
				_container.addChildContent(content);
			}
			_shownContent = content;
		}

		Rect bounds = _model.getBounds();
		int width = (int)Math.ceil(bounds._width) + 1;
		int height = (int)Math.ceil(bounds._height) + 1;
		_background.setSize(width, height);
		_background.updatePosition(0, 0);
		if (content != null)
		{
			content.updateRelativePosition(PointerTooltip.PADDING - bounds._left, PointerTooltip.PADDING - bounds._top);
		}
		_container.updateRelativePosition(x + bounds._left, y + bounds._top);

		_context.clearRectangle(0, 0, width, height);
		Polygon shape = new Polygon();
		shape.setFill(_fill);
		shape.setStroke(_stroke);
		shape.setStrokeThickness(1);
		addOutline(shape.getPoints(), bounds);
		_context.renderPolygon(shape);

		_container.ensureShown();
	}

	/**
	 * The box outline clockwise from its top left, with a notch out to the pointer on the side the
	 * pointer lies beyond. Shifted by the bounds' top left, half a pixel in, so the stroke stays
	 * on the surface.
	 */
	private void addOutline(PointCollection points, Rect bounds)
	{
		Size desired = _shownContent == null ? new Size(0, 0) : _shownContent.getDesiredSize();
		double dx = 0.5 - bounds._left, dy = 0.5 - bounds._top;
		double right = desired.getWidth() + 2 * PointerTooltip.PADDING;
		double bottom = desired.getHeight() + 2 * PointerTooltip.PADDING;
		Point tip = _model.getPointerPosition();
		boolean pointer = _model.getPointerVisibility() == Visibility.VISIBLE;
		double px = Math.max(POINTER_HALF_WIDTH, Math.min(right - POINTER_HALF_WIDTH, tip.getX()));
		double py = Math.max(POINTER_HALF_WIDTH, Math.min(bottom - POINTER_HALF_WIDTH, tip.getY()));

		points.add(new Point(dx, dy));
		if (pointer && tip.getY() < 0)
		{
			points.add(new Point(px - POINTER_HALF_WIDTH + dx, dy));
			points.add(new Point(tip.getX() + dx, tip.getY() + dy));
			points.add(new Point(px + POINTER_HALF_WIDTH + dx, dy));
		}
		points.add(new Point(right + dx, dy));
		if (pointer && tip.getY() >= 0 && tip.getY() <= bottom && tip.getX() > right)
		{
			points.add(new Point(right + dx, py - POINTER_HALF_WIDTH + dy));
			points.add(new Point(tip.getX() + dx, tip.getY() + dy));
			points.add(new Point(right + dx, py + POINTER_HALF_WIDTH + dy));
		}
		points.add(new Point(right + dx, bottom + dy));
		if (pointer && tip.getY() > bottom)
		{
			points.add(new Point(px + POINTER_HALF_WIDTH + dx, bottom + dy));
			points.add(new Point(tip.getX() + dx, tip.getY() + dy));
			points.add(new Point(px - POINTER_HALF_WIDTH + dx, bottom + dy));
		}
		points.add(new Point(dx, bottom + dy));
		if (pointer && tip.getY() >= 0 && tip.getY() <= bottom && tip.getX() < 0)
		{
			points.add(new Point(dx, py + POINTER_HALF_WIDTH + dy));
			points.add(new Point(tip.getX() + dx, tip.getY() + dy));
			points.add(new Point(dx, py - POINTER_HALF_WIDTH + dy));
		}
	}

	public void hide()
	{
		if (_container != null)
		{
			_container.ensureHidden();
		}
	}

	public void destroy()
	{
		if (_container != null)
		{
			_container.destroy();
			_container = null;
			_shownContent = null;
		}
	}
}
