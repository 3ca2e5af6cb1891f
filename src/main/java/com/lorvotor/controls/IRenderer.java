package com.lorvotor.controls;

/**
 * Paints shapes and text onto a platform drawing surface, the renderer's data. Coordinates are
 * the surface's own; a font is a "family;size" string as FontUtil reads it.
 */
public interface IRenderer
{
	/**
	 * Sets the platform surface to draw on.
	 */
	Object setData(Object value);

	Object getData();

	void renderRectangle(Rectangle rectangle);

	void renderPath(Path path);

	void renderLine(Line line);

	void renderPolygon(Polygon polygon);

	void renderPolyline(Polyline polyline);

	/**
	 * Draws the text at the block's canvas position in the given font. The block's own render
	 * transform is not applied; callers apply it to the surface first.
	 */
	void renderTextBlock(TextBlock textBlock, String font);

	double measureTextWidth(String text, String font);

	/**
	 * Makes the area fully transparent.
	 */
	void clearRectangle(double left, double top, double width, double height);

	/**
	 * Pushes the current transform, so restore can bring it back.
	 */
	void save();

	void restore();

	void scale(double scaleX, double scaleY);

	/**
	 * Applies the transform to everything drawn until the matching restore.
	 */
	void applyTransform(Transform transform);
}
