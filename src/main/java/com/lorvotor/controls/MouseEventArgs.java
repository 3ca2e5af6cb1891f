package com.lorvotor.controls;

/**
 * A pointer event: where it happened, in container coordinates, and what raised it. A new
 * instance has no position and no source.
 */
public class MouseEventArgs extends EventArgs
{
	private Point _position;
	public Point setPosition(Point value)
	{
		_position = value;
		return value;
	}

	/**
	 * The position relative to the given element's canvas position, or the container position when
	 * relativeTo is null or not a FrameworkElement.
	 */
	public Point getPosition(UIElement relativeTo)
	{
		if (_position != null && relativeTo instanceof FrameworkElement)
		{
			FrameworkElement element = (FrameworkElement)relativeTo;
			return new Point(_position.getX() - element.getCanvasLeft(), _position.getY() - element.getCanvasTop());
		}
		return _position;
	}

	private Object _originalSource;
	public Object setOriginalSource(Object value)
	{
		_originalSource = value;
		return value;
	}
	public Object getOriginalSource()
	{
		return _originalSource;
	}
}
