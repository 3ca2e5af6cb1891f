package com.lorvotor.controls;

/**
 * Point and angle helpers. Angles are in degrees and, in screen coordinates (y down), grow
 * clockwise from the positive x axis.
 */
public class GeometryUtil
{
	/**
	 * The centre of a width by height area; when exploded, moved out by radius along angle.
	 */
	public static Point findCenter(double width, double height, boolean exploded, double angle, double radius)
	{
		Point center = new Point(width / 2.0, height / 2.0);
		return exploded ? findRadialPoint(center, angle, radius) : center;
	}

	/**
	 * The point at radius from center along angle. For example, center (10, 10), angle 90 and
	 * radius 5 give (10, 15).
	 */
	public static Point findRadialPoint(Point center, double angle, double radius)
	{
		double radians = angle * Math.PI / 180.0;
		return new Point(center.getX() + radius * Math.cos(radians), center.getY() + radius * Math.sin(radians));
	}

	/**
	 * The direction from one point to another, in [0, 360).
	 */
	public static double getAngleTo(Point from, Point to)
	{
		return simplifyAngle(Math.atan2(to.getY() - from.getY(), to.getX() - from.getX()) * 180.0 / Math.PI);
	}

	public static double getSegmentLength(Point p1, Point p2)
	{
		return Math.hypot(p2.getX() - p1.getX(), p2.getY() - p1.getY());
	}

	/**
	 * A new point, distance away from from in the direction of toward. A distance longer than the
	 * segment passes beyond toward.
	 */
	public static Point pointAtDistance(Point from, Point toward, double distance)
	{
		double t = distance / getSegmentLength(from, toward);
		return new Point(from.getX() + (toward.getX() - from.getX()) * t, from.getY() + (toward.getY() - from.getY()) * t);
	}

	/**
	 * The same angle in [0, 360). For example, 405 gives 45 and -90 gives 270.
	 */
	public static double simplifyAngle(double angle)
	{
		double result = angle % 360.0;
		return result < 0 ? result + 360.0 : result;
	}
}
