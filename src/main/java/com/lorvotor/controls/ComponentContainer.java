package com.lorvotor.controls;

/**
 * The surface a control draws on: its size, the rendering layers it hands out, and the events it
 * raises when resized and when it repaints. A platform subclass does the drawing and timing.
 */
public abstract class ComponentContainer
{
	private double _width;
	public double setWidth(double value)
	{
		_width = value;
		return value;
	}
	public double getWidth()
	{
		return _width;
	}

	private double _height;
	public double setHeight(double value)
	{
		_height = value;
		return value;
	}
	public double getHeight()
	{
		return _height;
	}

	/**
	 * Device pixels per logical unit for the layers' bitmaps. A change calls
	 * onPixelScalingRatioChanged.
	 */
	private double _pixelScalingRatio = 1;
	public double setPixelScalingRatio(double value)
	{
		if (value != _pixelScalingRatio)
		{
			_pixelScalingRatio = value;
			onPixelScalingRatioChanged();
		}
		return value;
	}
	public double getPixelScalingRatio()
	{
		return _pixelScalingRatio;
	}

	protected void onPixelScalingRatioChanged()
	{
	}

	private ContainerSizeChangedEventHandler _sizeChanged;
	public ContainerSizeChangedEventHandler setSizeChanged(ContainerSizeChangedEventHandler value)
	{
		_sizeChanged = value;
		return value;
	}
	public ContainerSizeChangedEventHandler getSizeChanged()
	{
		return _sizeChanged;
	}

	/**
	 * Raised during a repaint with the renderer of the platform surface, before the layers are
	 * composited onto it.
	 */
	private ContainerInvalidatedEventHandler _invalidated;
	public ContainerInvalidatedEventHandler setInvalidated(ContainerInvalidatedEventHandler value)
	{
		_invalidated = value;
		return value;
	}
	public ContainerInvalidatedEventHandler getInvalidated()
	{
		return _invalidated;
	}

	protected void raiseSizeChanged(double width, double height)
	{
		if (_sizeChanged != null)
		{
			_sizeChanged.invoke(width, height);
		}
	}

	protected void raiseInvalidated(IRenderer renderer)
	{
		if (_invalidated != null)
		{
			_invalidated.invoke(renderer);
		}
	}

	/**
	 * Called at the end of a repaint, after the layers are composited; nothing listens for it.
	 */
	protected void raiseAfterInvalidated(IRenderer renderer)
	{
	}

	/**
	 * Asks for a repaint. The platform subclass passes the request on to its view.
	 */
	public void invalidate()
	{
	}

	/**
	 * Queues continueAction to run in the next repaint. The platform subclass keeps the queue.
	 */
	public void makePending(Action continueAction)
	{
	}

	/**
	 * Adds a drawing layer and returns its context.
	 */
	public abstract RenderingContext getRenderingContext(boolean isHitTestLayer);

	/**
	 * The container's position on screen.
	 */
	public abstract Size getOffsets();

	/**
	 * The default font, as "family;size".
	 */
	public abstract String getCurrentFont();

	public abstract double getCurrentFontHeight();

	public abstract EventProxy getEventProxy();

	/**
	 * Runs action once after delay milliseconds; returns an id for clearTimeout.
	 */
	public abstract int setTimeout(Action action, int delay);

	public abstract void clearTimeout(int id);

	/**
	 * The size of the area content may be shown in, such as a tooltip.
	 */
	public abstract Size getValidAreaSize();
}
