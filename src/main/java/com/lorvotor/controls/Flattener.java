package com.lorvotor.controls;

/**
 * Simplifies a polyline given by index (Douglas-Peucker): a point is kept only when it lies
 * farther than the resolution from the line through the points kept around it. Points with a NaN
 * coordinate split the line into runs that are simplified separately and are not returned.
 */
public class Flattener
{
	/**
	 * Returns the indices of the kept points in ascending order. The first and last point of
	 * every run are always kept.
	 */
	public static IntList flatten(int count, Func__2<Integer, Double> x, Func__2<Integer, Double> y, double resolution)
	{
		IntList result = new IntList();
		int start = -1;
		for (int i = 0; i <= count; i++)
		{
			boolean valid = i < count && !Double.isNaN(x.invoke(i)) && !Double.isNaN(y.invoke(i));
			if (valid && start < 0)
			{
				start = i;
			}
			else if (!valid && start >= 0)
			{
				result.add(start);
				if (i - 1 > start)
				{
					flatten(result, x, y, start, i - 1, resolution);
					result.add(i - 1);
				}
				start = -1;
			}
		}
		return result;
	}

	/**
	 * Adds the kept indices strictly between b and e.
	 */
	private static void flatten(IntList result, Func__2<Integer, Double> x, Func__2<Integer, Double> y, int b, int e, double resolution)
	{
		double xb = x.invoke(b), yb = y.invoke(b);
		double dx = x.invoke(e) - xb, dy = y.invoke(e) - yb;
		double length = Math.sqrt(dx * dx + dy * dy);
		double farthest = -1;
		int index = -1;
		for (int i = b + 1; i < e; i++)
		{
			double px = x.invoke(i) - xb, py = y.invoke(i) - yb;
			// distance to the chord, or to its start when both ends coincide
			double d = length == 0 ? Math.sqrt(px * px + py * py) : Math.abs(px * dy - py * dx) / length;
			if (d > farthest)
			{
				farthest = d;
				index = i;
			}
		}
		if (index >= 0 && farthest > resolution)
		{
			flatten(result, x, y, b, index, resolution);
			result.add(index);
			flatten(result, x, y, index, e, resolution);
		}
	}
}
