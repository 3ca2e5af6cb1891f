package com.lorvotor.controls;

/**
 * A tooltip box around its content with a pointer to a point given relative to the box's top
 * left. Its view draws the box and places the content on the chart.
 */
public class PointerTooltip extends ContentControl
{
	/**
	 * Space between the box edge and the content.
	 */
	static final double PADDING = 5;

	private PointerTooltipView _view;
	private Point _pointerPosition = new Point(0, 0);
	private Visibility _pointerVisibility = Visibility.VISIBLE;
	private EventProxy _eventSink;

	public PointerTooltip()
	{
		_view = new PointerTooltipView(this);
	}

	public PointerTooltipView getView()
	{
		return _view;
	}

	/**
	 * The point the pointer reaches, relative to the box's top left.
	 */
	public Point setPointerPosition(Point value)
	{
		_pointerPosition = value;
		return value;
	}
	public Point getPointerPosition()
	{
		return _pointerPosition;
	}

	public Visibility setPointerVisibility(Visibility value)
	{
		_pointerVisibility = value;
		return value;
	}
	public Visibility getPointerVisibility()
	{
		return _pointerVisibility;
	}

	/**
	 * Where pointer events over the tooltip are sent.
	 */
	public EventProxy setEventSink(EventProxy value)
	{
		_eventSink = value;
		return value;
	}

	/**
	 * Hiding the tooltip hides what its view has shown.
	 */
	@Override
	public Visibility setVisibility(Visibility value)
	{
		super.setVisibility(value);
		if (value != Visibility.VISIBLE)
		{
			_view.hide();
		}
		return value;
	}

	/**
	 * The size of the box (content plus padding) and, while the pointer is visible, of the
	 * pointer reaching out of it. The box takes its content's desired size, whatever the
	 * constraint.
	 */
	public Size measureCore(Size availableSize)
	{
		Rect bounds = getBounds();
		return new Size(bounds._width, bounds._height);
	}

	/**
	 * The box and, while the pointer is visible, the pointer, relative to the box's top left.
	 */
	Rect getBounds()
	{
		BaseCustomContent content = (BaseCustomContent)Caster.dynamicCast(getContent(), BaseCustomContent.class);
		Size desired = content == null ? new Size(0, 0) : content.getDesiredSize();
		double right = desired.getWidth() + 2 * PADDING;
		double bottom = desired.getHeight() + 2 * PADDING;
		double left = 0, top = 0;
		if (_pointerVisibility == Visibility.VISIBLE)
		{
			left = Math.min(left, _pointerPosition.getX());
			top = Math.min(top, _pointerPosition.getY());
			right = Math.max(right, _pointerPosition.getX());
			bottom = Math.max(bottom, _pointerPosition.getY());
		}
		return new Rect(left, top, right - left, bottom - top);
	}

	/**
	 * Shows the tooltip with its box's top left at x, y in chart coordinates.
	 */
	public void render(double x, double y)
	{
		if (getVisibility() == Visibility.VISIBLE)
		{
			_view.render(x, y);
		}
	}

	public PointerTooltipVisualData exportVisualData()
	{
		PointerTooltipVisualData data = new PointerTooltipVisualData();
		data.setOffsetX(getCanvasLeft());
		data.setOffsetY(getCanvasTop());
		return data;
	}

	public void destroy()
	{
		_view.destroy();
	}
}
