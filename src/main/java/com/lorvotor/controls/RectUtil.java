package com.lorvotor.controls;

public class RectUtil
{
	/**
	 * The axis-aligned bounds of rect after turning it by angle degrees (clockwise on screen)
	 * about (centerX, centerY), as a new Rect.
	 */
	public static Rect rotateAboutPoint(Rect rect, double centerX, double centerY, double angle)
	{
		double radians = angle * Math.PI / 180.0;
		double cos = Math.cos(radians);
		double sin = Math.sin(radians);
		double[] xs = { rect._left, rect._right, rect._right, rect._left };
		double[] ys = { rect._top, rect._top, rect._bottom, rect._bottom };
		double minX = Double.POSITIVE_INFINITY;
		double minY = Double.POSITIVE_INFINITY;
		double maxX = Double.NEGATIVE_INFINITY;
		double maxY = Double.NEGATIVE_INFINITY;
		for (int i = 0; i < 4; i++)
		{
			double dx = xs[i] - centerX;
			double dy = ys[i] - centerY;
			double x = centerX + dx * cos - dy * sin;
			double y = centerY + dx * sin + dy * cos;
			minX = Math.min(minX, x);
			minY = Math.min(minY, y);
			maxX = Math.max(maxX, x);
			maxY = Math.max(maxY, y);
		}
		return new Rect(minX, minY, maxX - minX, maxY - minY);
	}
}
