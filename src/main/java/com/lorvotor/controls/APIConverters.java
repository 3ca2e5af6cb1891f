/*
 * Converts brushes, colours, points, rects and styles between the public com.lorvotor.graphics
 * types and this package's own types. The two convertBrush overloads handle solid and radial
 * gradient brushes, and each one copies colours through toColor or toArgb. The convertStyle
 * overloads rebuild a style's fill and stroke through the matching convertBrush, then copy its
 * thickness and opacity. Point and rect conversion is a plain copy of the coordinates.
 */
package com.lorvotor.controls;

import com.lorvotor.graphics.SolidColorBrush;

/**
 * Converts between the public com.lorvotor.graphics types and their internal twins. Brushes and
 * styles map null to null; each call builds a new object.
 */
public class APIConverters
{
	/**
	 * A solid brush becomes a Brush of its color; a radial one a RadialGradientBrush with the
	 * same stops, center and radii.
	 */
	public static Brush convertBrush(com.lorvotor.graphics.Brush brush)
	{
		if (brush == null)
		{
			return null;
		}
		// The brush type decides the cast below, so a brush reporting RADIAL_GRADIENT must be a
		// public RadialGradientBrush.
		if (brush.getBrushType() == com.lorvotor.graphics.BrushType.RADIAL_GRADIENT)
		{
			com.lorvotor.graphics.RadialGradientBrush external = (com.lorvotor.graphics.RadialGradientBrush)brush;
			RadialGradientBrush ret = new RadialGradientBrush();
			// The stop array is sized from the public list, then each stop is copied at the same
			// index, keeping the stop order.
			ret.gradientStops = new GradientStop[external.getGradientStops().size()];
			for (int i = 0; i < ret.gradientStops.length; i++)
			{
				com.lorvotor.graphics.GradientStop externalStop = external.getGradientStops().get(i);
				GradientStop stop = new GradientStop();
				stop.offset = externalStop.getOffset();
				// A public stop holds its colour as a packed ARGB int, which toColor splits into
				// four bytes.
				stop.setColor(toColor(externalStop.getColor()));
				ret.gradientStops[i] = stop;
			}
			ret.useCustomDirection = external.getUseCustomDirection();
			ret.centerX = external.getCenterX();
			ret.centerY = external.getCenterY();
			ret.radiusX = external.getRadiusX();
			ret.radiusY = external.getRadiusY();
			ret.isAbsolute = external.getIsAbsolute();
			return ret;
		}
		Brush ret = new Brush();
		// Any non-radial public brush is cast to SolidColorBrush, so another brush type fails here
		// with a ClassCastException.
		ret.setColor(toColor(((SolidColorBrush)brush).getColor()));
		return ret;
	}

	/**
	 * A RadialGradientBrush comes back as a radial brush; any other brush as a SolidColorBrush of
	 * its color, 0 when it has none (a linear gradient has no public twin).
	 */
	public static com.lorvotor.graphics.Brush convertBrush(Brush brush)
	{
		if (brush == null)
		{
			return null;
		}
		// The internal flag, not the runtime class, picks the radial path, and the cast that
		// follows relies on it.
		if (brush.isRadialGradient)
		{
			RadialGradientBrush internal = (RadialGradientBrush)brush;
			com.lorvotor.graphics.RadialGradientBrush ret = new com.lorvotor.graphics.RadialGradientBrush();
			for (GradientStop stop : internal.gradientStops)
			{
				ret.getGradientStops().add(new com.lorvotor.graphics.GradientStop(toArgb(stop.getColor()), stop.offset));
			}
			ret.setUseCustomDirection(internal.useCustomDirection);
			ret.setCenterX(internal.centerX);
			ret.setCenterY(internal.centerY);
			ret.setRadiusX(internal.radiusX);
			ret.setRadiusY(internal.radiusY);
			ret.setIsAbsolute(internal.isAbsolute);
			return ret;
		}
		// A brush with no colour becomes a solid brush of ARGB 0, that is, fully transparent.
		return new SolidColorBrush(brush.getColor() == null ? 0 : toArgb(brush.getColor()));
	}

	private static Color toColor(int argb)
	{
		Color ret = new Color();
		// Example: 0x80FF4000 gives A 0x80, R 0xFF, G 0x40 and B 0x00, because each cast keeps
		// only the low 8 bits of the shift.
		ret.setA((byte)(argb >>> 24));
		ret.setR((byte)(argb >> 16));
		ret.setG((byte)(argb >> 8));
		ret.setB((byte)argb);
		return ret;
	}

	private static int toArgb(Color color)
	{
		// Java bytes are signed, so a channel of 0xFF reads as -1; masking with 0xFF turns it back
		// into 255 before packing.
		return android.graphics.Color.argb(0xFF & color.getA(), 0xFF & color.getR(), 0xFF & color.getG(), 0xFF & color.getB());
	}

	public static Point convertPoint(com.lorvotor.graphics.Point point)
	{
		// Points and rects are dereferenced at once, so unlike brushes and styles they must not be
		// null.
		return new Point(point.getX(), point.getY());
	}

	public static com.lorvotor.graphics.Point convertPoint(Point point)
	{
		return new com.lorvotor.graphics.Point(point.getX(), point.getY());
	}

	public static Rect convertRect(com.lorvotor.graphics.Rect rect)
	{
		return new Rect(rect.getLeft(), rect.getTop(), rect.getWidth(), rect.getHeight());
	}

	public static com.lorvotor.graphics.Rect convertRect(Rect rect)
	{
		return new com.lorvotor.graphics.Rect(rect._left, rect._top, rect._width, rect._height);
	}

	public static Style convertStyle(com.lorvotor.graphics.Style style)
	{
		if (style == null)
		{
			return null;
		}
		Style ret = new Style();
		// Fill and stroke go through convertBrush, so a null brush stays null and each brush is
		// rebuilt as a new object.
		ret.setFill(convertBrush(style.getFill()));
		ret.setStroke(convertBrush(style.getStroke()));
		ret.setStrokeThickness(style.getStrokeThickness());
		ret.setOpacity(style.getOpacity());
		return ret;
	}

	public static com.lorvotor.graphics.Style convertStyle(Style style)
	{
		if (style == null)
		{
			return null;
		}
		com.lorvotor.graphics.Style ret = new com.lorvotor.graphics.Style();
		ret.setFill(convertBrush(style.getFill()));
		ret.setStroke(convertBrush(style.getStroke()));
		ret.setStrokeThickness(style.getStrokeThickness());
		ret.setOpacity(style.getOpacity());
		return ret;
	}
}
