package com.lorvotor.controls;

/**
 * Picks how many categories apart a category axis draws its lines and labels: the user's interval
 * when set, otherwise the smallest whole number that leaves at least 30 pixels between lines.
 */
class LinearCategorySnapper
{
	private double _interval;

	public LinearCategorySnapper(double visibleMinimum, double visibleMaximum, double resolution, double interval, CategoryMode mode)
	{
		if (!Double.isNaN(interval) && interval > 0)
		{
			_interval = interval;
		}
		else
		{
			// In MODE0 the last visible item sits on a line of its own, so one more is counted.
			double categories = visibleMaximum - visibleMinimum + (mode == CategoryMode.MODE0 ? 1 : 0);
			_interval = Math.max(1, Math.ceil(categories * 30.0 / resolution));
		}
	}

	public double getInterval()
	{
		return _interval;
	}
}
