package com.lorvotor.controls;

import android.graphics.Bitmap;

/**
 * One drawing layer of a container: the renderer that paints into the layer's bitmap, the font
 * text is drawn in, and whether the container shows the layer.
 */
public class RenderingContext
{
	private IRenderer _renderer;

	/**
	 * The renderer is pointed at context, the platform surface (a Canvas on Android).
	 */
	public RenderingContext(IRenderer renderer, Object context)
	{
		_renderer = renderer;
		_renderer.setData(context);
	}

	/**
	 * Switches to a renderer that already draws on a new surface, as when the layer's bitmap is
	 * reallocated.
	 */
	public void updateRenderer(IRenderer renderer)
	{
		_renderer = renderer;
	}

	public Object getUnderlyingContext()
	{
		return _renderer.getData();
	}

	private ComponentContainer _container;
	public ComponentContainer setContainer(ComponentContainer value)
	{
		_container = value;
		return value;
	}

	private boolean _displayed;
	public boolean setDisplayed(boolean value)
	{
		_displayed = value;
		return value;
	}
	public boolean getDisplayed()
	{
		return _displayed;
	}

	/**
	 * The bitmap behind the surface; null once the container has released it.
	 */
	private Bitmap _bitmap;
	public Bitmap setBitmap(Bitmap value)
	{
		_bitmap = value;
		return value;
	}

	/**
	 * Drawing is worth doing only while the layer has a bitmap.
	 */
	public boolean getShouldRender()
	{
		return _bitmap != null;
	}

	/**
	 * The "family;size" font that text is drawn and measured in; null means FontUtil's default.
	 */
	private String _font;
	public String setFont(String value)
	{
		_font = value;
		return value;
	}
	public String getFont()
	{
		return _font;
	}

	public double measureTextWidth(String text)
	{
		return _renderer.measureTextWidth(text, _font);
	}

	public void renderRectangle(Rectangle rectangle)
	{
		_renderer.renderRectangle(rectangle);
	}

	public void renderPath(Path path)
	{
		_renderer.renderPath(path);
	}

	public void renderLine(Line line)
	{
		_renderer.renderLine(line);
	}

	public void renderPolygon(Polygon polygon)
	{
		_renderer.renderPolygon(polygon);
	}

	public void renderPolyline(Polyline polyline)
	{
		_renderer.renderPolyline(polyline);
	}

	/**
	 * Draws in the current font; the block's render transform is the caller's to apply.
	 */
	public void renderTextBlock(TextBlock textBlock)
	{
		_renderer.renderTextBlock(textBlock, _font);
	}

	public void clearRectangle(double left, double top, double width, double height)
	{
		_renderer.clearRectangle(left, top, width, height);
	}

	public void save()
	{
		_renderer.save();
	}

	public void restore()
	{
		_renderer.restore();
	}

	public void scale(double scaleX, double scaleY)
	{
		_renderer.scale(scaleX, scaleY);
	}

	public void applyTransform(Transform transform)
	{
		_renderer.applyTransform(transform);
	}
}
