/*
 * Builds the starting frame of an animated transition into a category chart. prepareSourceFrame
 * clears the source CategoryFrame and fills it from the target frame according to the resolved
 * CategoryTransitionInMode. It then fills per-item speed modifier lists on both frames according
 * to the resolved TransitionInSpeedType. The fill helpers append copies of target data to source
 * lists: unchanged, with one coordinate pinned to a window edge or the zero value, collapsed to
 * bucket midpoints, or paired with a collapsed custom clip for sweeps. The speed modifier counts
 * come from the source lists after filling, so filling must run first.
 */
package com.lorvotor.controls;

import java.util.Random;

/**
 * Holds no state but the Random used for RANDOM speed modifiers; the methods write only into the
 * frames and lists passed to them.
 */
class CategoryTransitionSourceFramePreparer
{

	/**
	 * xAxis and yAxis may be null, and a null axis counts as not inverted. As the axis choices in
	 * the cases show, a vertical chart has its category axis on Y and its value axis on X, and a
	 * horizontal chart the reverse. getZeroValue is invoked only for FROMZERO or VALUESCALED.
	 */
	public void prepareSourceFrame(CategoryFrame sourceFrame, CategoryFrame targetFrame, boolean isVertical, AxisImplementation xAxis, AxisImplementation yAxis, CategoryTransitionInMode includedValues, CategoryTransitionInMode defaultValues, TransitionInSpeedType speedModifiers, TransitionInSpeedType defaultSpeedModifiers, Func__1<Double> getZeroValue, Rect window)
	{
		// Every call starts from the full clip and only the sweep cases replace it, so a clip left
		// by an earlier sweep never carries into other modes.
		sourceFrame.setCustomClip(new Rect(0.0, 0.0, 1.0, 1.0));

		// The fill helpers append, so these lists are emptied first; otherwise items from an
		// earlier transition would stay ahead of the new ones.
		sourceFrame.buckets.clear();
		sourceFrame.errorBuckets.clear();
		sourceFrame.markers.clear();
		sourceFrame.trend.clear();
		sourceFrame.errorBars.clear();
		sourceFrame.errorBarSizes.clear();

		// The inversion flags turn axis-relative modes into screen edges. For example,
		// ACCORDIONFROMCATEGORYAXISMAXIMUM on a vertical chart starts from the top edge when the Y
		// axis is not inverted, and from the bottom edge when it is.
		boolean yAxisIsInverted = false;
		boolean xAxisIsInverted = false;

		if (yAxis != null)
		{
			yAxisIsInverted = yAxis.getIsInverted();
		}

		if (xAxis != null)
		{
			xAxisIsInverted = xAxis.getIsInverted();
		}

		CategoryTransitionInMode tim = includedValues;

		// AUTO defers to the default. If the default is also AUTO, or is any mode without a case
		// below, no branch runs and the source lists stay empty with the full clip.
		if (tim == CategoryTransitionInMode.AUTO)
		{
			tim = defaultValues;
		}

		boolean isInverted;

		switch (tim)
		{
			// Accordion modes pin one coordinate of every item to a window edge. The boolean picks
			// the top or right edge when true and the bottom or left edge when false.
			case ACCORDIONFROMBOTTOM:
				isInverted = false;
				prepareSourceFrameFromTopOrBottom(sourceFrame, targetFrame, isInverted, isVertical, window);
				break;
			case ACCORDIONFROMCATEGORYAXISMAXIMUM:
				if (isVertical)
				{
					prepareSourceFrameFromTopOrBottom(sourceFrame, targetFrame, !yAxisIsInverted, isVertical, window);
				}
				else
				{
					prepareSourceFrameFromLeftOrRight(sourceFrame, targetFrame, !xAxisIsInverted, isVertical, window);
				}
				break;
			// Minimum mirrors maximum: it uses the same helpers with the inversion flags passed
			// without negation.
			case ACCORDIONFROMCATEGORYAXISMINIMUM:
				if (isVertical)
				{
					prepareSourceFrameFromTopOrBottom(sourceFrame, targetFrame, yAxisIsInverted, isVertical, window);
				}
				else
				{
					prepareSourceFrameFromLeftOrRight(sourceFrame, targetFrame, xAxisIsInverted, isVertical, window);
				}
				break;
			case ACCORDIONFROMLEFT:
				isInverted = false;
				prepareSourceFrameFromLeftOrRight(sourceFrame, targetFrame, isInverted, isVertical, window);
				break;
			case ACCORDIONFROMRIGHT:
				isInverted = true;
				prepareSourceFrameFromLeftOrRight(sourceFrame, targetFrame, isInverted, isVertical, window);
				break;
			case ACCORDIONFROMTOP:
				isInverted = true;
				prepareSourceFrameFromTopOrBottom(sourceFrame, targetFrame, isInverted, isVertical, window);
				break;
			// On a vertical chart the value axis is X, so its maximum is the right edge unless the
			// X axis is inverted.
			case ACCORDIONFROMVALUEAXISMAXIMUM:
				if (isVertical)
				{
					prepareSourceFrameFromLeftOrRight(sourceFrame, targetFrame, !xAxisIsInverted, isVertical, window);
				}
				else
				{
					prepareSourceFrameFromTopOrBottom(sourceFrame, targetFrame, !yAxisIsInverted, isVertical, window);
				}
				break;
			case ACCORDIONFROMVALUEAXISMINIMUM:
				if (isVertical)
				{
					prepareSourceFrameFromLeftOrRight(sourceFrame, targetFrame, xAxisIsInverted, isVertical, window);
				}
				else
				{
					prepareSourceFrameFromTopOrBottom(sourceFrame, targetFrame, yAxisIsInverted, isVertical, window);
				}
				break;
			case EXPAND:
				prepareSourceFrameExpand(sourceFrame, targetFrame);
				break;
			case FROMZERO:
				// The zero value is narrowed to float because bucket arrays hold floats; the point
				// lists receive it widened back to double.
				double zeroValue = getZeroValue.invoke();
				prepareSourceFrameFromZero(sourceFrame, targetFrame, (float)zeroValue, isVertical);
				break;
			// Sweep modes copy the target unchanged and rely only on the collapsed clip. Passing
			// true selects the top or right start.
			case SWEEPFROMBOTTOM:
				prepareSourceFrameSweepFromTopOrBottom(sourceFrame, targetFrame, false);
				break;
			case SWEEPFROMCATEGORYAXISMAXIMUM:
				if (isVertical)
				{
					prepareSourceFrameSweepFromTopOrBottom(sourceFrame, targetFrame, !yAxisIsInverted);
				}
				else
				{
					prepareSourceFrameSweepFromLeftOrRight(sourceFrame, targetFrame, !xAxisIsInverted);
				}
				break;
			case SWEEPFROMCATEGORYAXISMINIMUM:
				if (isVertical)
				{
					prepareSourceFrameSweepFromTopOrBottom(sourceFrame, targetFrame, yAxisIsInverted);
				}
				else
				{
					prepareSourceFrameSweepFromLeftOrRight(sourceFrame, targetFrame, xAxisIsInverted);
				}
				break;
			case SWEEPFROMLEFT:
				prepareSourceFrameSweepFromLeftOrRight(sourceFrame, targetFrame, false);
				break;
			// The data is a plain copy of the target; only the clip set next differs from the
			// final frame.
			case SWEEPFROMCENTER:
				copyFrame(sourceFrame, targetFrame);
				sourceFrame.setCustomClip(new Rect(0.5, 0.5, 0, 0));
				break;
			case SWEEPFROMRIGHT:
				prepareSourceFrameSweepFromLeftOrRight(sourceFrame, targetFrame, true);
				break;
			case SWEEPFROMTOP:
				prepareSourceFrameSweepFromTopOrBottom(sourceFrame, targetFrame, true);
				break;
			case SWEEPFROMVALUEAXISMAXIMUM:
				if (isVertical)
				{
					prepareSourceFrameSweepFromLeftOrRight(sourceFrame, targetFrame, !xAxisIsInverted);
				}
				else
				{
					prepareSourceFrameSweepFromTopOrBottom(sourceFrame, targetFrame, !yAxisIsInverted);
				}
				break;
			case SWEEPFROMVALUEAXISMINIMUM:
				if (isVertical)
				{
					prepareSourceFrameSweepFromLeftOrRight(sourceFrame, targetFrame, xAxisIsInverted);
				}
				else
				{
					prepareSourceFrameSweepFromTopOrBottom(sourceFrame, targetFrame, yAxisIsInverted);
				}
				break;
		}

		// AUTO again defers to the default. An unmatched type leaves both frames with the empty
		// modifier lists produced by the clears below.
		TransitionInSpeedType sm = speedModifiers;

		if (sm == TransitionInSpeedType.AUTO)
		{
			sm = defaultSpeedModifiers;
		}

		// The apply methods append and fill the source and target lists in step, so both frames
		// are cleared here.
		sourceFrame.clearSpeedModifiers();
		targetFrame.clearSpeedModifiers();

		switch (sm)
		{
			// Counts come from the source lists filled above. Every handled mode fills each source
			// list to the length of its target list. errorBuckets get no modifier list here.
			case INDEXSCALED:
				applyIndexScaledSpeedModifiers(sourceFrame.buckets.getCount(), tim, sourceFrame.speedModifiers, targetFrame.speedModifiers, xAxis, yAxis, isVertical, window);
				applyIndexScaledSpeedModifiers(sourceFrame.markers.getCount(), tim, sourceFrame.markerSpeedModifiers, targetFrame.markerSpeedModifiers, xAxis, yAxis, isVertical, window);
				applyIndexScaledSpeedModifiers(sourceFrame.trend.getCount(), tim, sourceFrame.trendSpeedModifiers, targetFrame.trendSpeedModifiers, xAxis, yAxis, isVertical, window);
				applyIndexScaledSpeedModifiers(sourceFrame.errorBars.getCount(), tim, sourceFrame.errorSpeedModifiers, targetFrame.errorSpeedModifiers, xAxis, yAxis, isVertical, window);
				applyIndexScaledSpeedModifiers(sourceFrame.errorBarSizes.getCount(), tim, sourceFrame.errorBarsSpeedModifiers, targetFrame.errorBarsSpeedModifiers, xAxis, yAxis, isVertical, window);
				break;
			// Source and target get independent draws for each item.
			case RANDOM:
				applyRandomSpeedModifiers(sourceFrame.buckets.getCount(), tim, sourceFrame.speedModifiers, targetFrame.speedModifiers);
				applyRandomSpeedModifiers(sourceFrame.markers.getCount(), tim, sourceFrame.markerSpeedModifiers, targetFrame.markerSpeedModifiers);
				applyRandomSpeedModifiers(sourceFrame.trend.getCount(), tim, sourceFrame.trendSpeedModifiers, targetFrame.trendSpeedModifiers);
				applyRandomSpeedModifiers(sourceFrame.errorBars.getCount(), tim, sourceFrame.errorSpeedModifiers, targetFrame.errorSpeedModifiers);
				applyRandomSpeedModifiers(sourceFrame.errorBarSizes.getCount(), tim, sourceFrame.errorBarsSpeedModifiers, targetFrame.errorBarsSpeedModifiers);
				break;
			case VALUESCALED:
				// Value scaling reads the target frame's values, so items farther from the zero
				// baseline get smaller modifiers.
				double zeroValue = getZeroValue.invoke();
				applyValueScaledSpeedModifiersFromBuckets(sourceFrame.buckets.getCount(), zeroValue, tim, sourceFrame.buckets, targetFrame.buckets, sourceFrame.speedModifiers, targetFrame.speedModifiers, xAxis, yAxis, isVertical, window);
				applyValueScaledSpeedModifiersFromPoints(sourceFrame.markers.getCount(), zeroValue, tim, sourceFrame.markers, targetFrame.markers, sourceFrame.markerSpeedModifiers, targetFrame.markerSpeedModifiers, xAxis, yAxis, isVertical, window);
				applyValueScaledSpeedModifiersFromPoints(sourceFrame.trend.getCount(), zeroValue, tim, sourceFrame.trend, targetFrame.trend, sourceFrame.trendSpeedModifiers, targetFrame.trendSpeedModifiers, xAxis, yAxis, isVertical, window);
				applyValueScaledSpeedModifiersFromPoints(sourceFrame.errorBars.getCount(), zeroValue, tim, sourceFrame.errorBars, targetFrame.errorBars, sourceFrame.errorSpeedModifiers, targetFrame.errorSpeedModifiers, xAxis, yAxis, isVertical, window);
				applyValueScaledSpeedModifiersFromDoubles(sourceFrame.errorBarSizes.getCount(), zeroValue, tim, sourceFrame.errorBarSizes, targetFrame.errorBarSizes, sourceFrame.errorBarsSpeedModifiers, targetFrame.errorBarsSpeedModifiers, xAxis, yAxis, isVertical, window);
				break;
		}
	}

	/**
	 * Created with the no-argument constructor and shared across calls, so successive RANDOM
	 * transitions draw different sequences.
	 */
	private Random _rand = new Random();

	/**
	 * Appends count pairs of values in [1, 2), since nextDouble gives [0, 1) and 1 is added. The
	 * source and target draws are separate, so an item's two modifiers usually differ.
	 */
	private void applyRandomSpeedModifiers(int count, CategoryTransitionInMode mode, DoubleList sourceList, DoubleList targetList)
	{
		if (count == 0)
		{
			return;
		}

		for (int j = 0; j < count; j++)
		{
			sourceList.add(_rand.nextDouble() + 1);
			targetList.add(_rand.nextDouble() + 1);
		}
	}

	/**
	 * Gives each bucket one modifier, the same for source and target. The modifier is 2 minus the
	 * bucket's mid distance from the baseline divided by the largest distance over all buckets.
	 * With finite values it lies in [1, 2]. targetBuckets is read by index up to count, so each
	 * bucket must exist and have a value at index 1.
	 */
	private void applyValueScaledSpeedModifiersFromBuckets(int count, double zeroValue, CategoryTransitionInMode mode, List__1<float[]> sourceBuckets, List__1<float[]> targetBuckets, DoubleList sourceList, DoubleList targetList, AxisImplementation xAxis, AxisImplementation yAxis, boolean isVertical, Rect window)
	{
		if (count == 0)
		{
			return;
		}

		// The value axis is Y on a horizontal chart and X on a vertical one. Its inversion only
		// decides which edge goes into t and which into l.
		boolean isInverted = false;
		AxisImplementation valueAxis = yAxis;

		if (isVertical)
		{
			valueAxis = xAxis;
		}

		if (valueAxis != null)
		{
			isInverted = valueAxis.getIsInverted();
		}

		double t = window._bottom;
		double l = window._top;

		if (isVertical)
		{
			t = window._right;
			l = window._left;
		}

		if (isInverted)
		{
			t = window._top;
			l = window._bottom;

			if (isVertical)
			{
				t = window._left;
				l = window._right;
			}
		}

		// The range comes from min and max, so it does not depend on which edge t and l hold.
		// Example: top 0 and bottom 1 give the range 0 to 1, and the clamp below maps a zero value
		// of 1.3 to 1 and -0.2 to 0.
		double leftOrBottom = Math.min(l, t);
		double rightOrTop = Math.max(l, t);

		// Clamp the zero value into the viewport's value range.
		leftOrBottom = Math.min(Math.max(zeroValue, leftOrBottom), rightOrTop);

		// Holds the largest distance from the baseline over every finite value of every target
		// bucket, with index 0 skipped. It stays 0 when all values equal the baseline or none is
		// finite.
		double maxValue = 0;

		for (int i = 0; i < count; i++)
		{
			float[] arr = targetBuckets.inner[i];

			for (int j = 1; j < arr.length; j++)
			{
				if (Double.isNaN(arr[j]) || Double.isInfinite(arr[j]))
				{
				}
				else
				{
					maxValue = Math.max(maxValue, Math.abs(leftOrBottom - arr[j]));
				}
			}
		}

		for (int i = 0; i < count; i++)
		{
			float[] arr = targetBuckets.inner[i];
			// Both start from the distance at index 1. If that value is NaN, Math.max and Math.min
			// keep the NaN, a becomes NaN, and the modifier falls back to 1.
			double minNumber = Math.abs(arr[1] - leftOrBottom);
			double maxNumber = Math.abs(arr[1] - leftOrBottom);

			for (int j = 1; j < arr.length; j++)
			{
				if (Double.isNaN(arr[j]) || Double.isInfinite(arr[j]))
				{
				}
				else
				{
					maxNumber = Math.max(Math.abs(arr[j] - leftOrBottom), maxNumber);
					minNumber = Math.min(Math.abs(arr[j] - leftOrBottom), minNumber);
				}
			}

			// Example: baseline 0, maxValue 0.8 and values 0.2 and 0.6 give a = 0.4, n = 0.5 and a
			// modifier of 1.5. A bucket whose values all lie maxValue away gets 1, and one at the
			// baseline gets 2.
			double a = (maxNumber + minNumber) / 2;
			double n = 1;

			// A zero maxValue leaves n at 1, so every bucket gets the modifier 1 and no division
			// by zero occurs.
			if (Double.isNaN(a) || maxValue == 0)
			{
			}
			else
			{
				n = a / maxValue;
			}

			n = 2 - n;

			sourceList.add(n);
			targetList.add(n);
		}
	}

	/**
	 * Uses the same scaling as the bucket version but per point, on the value coordinate: X on a
	 * vertical chart and Y otherwise. A point's own distance is used instead of a midpoint, and a
	 * non-finite coordinate gets the modifier 1.
	 */
	private void applyValueScaledSpeedModifiersFromPoints(int count, double zeroValue, CategoryTransitionInMode mode, List__1<Point> sourceBuckets, List__1<Point> targetBuckets, DoubleList sourceList, DoubleList targetList, AxisImplementation xAxis, AxisImplementation yAxis, boolean isVertical, Rect window)
	{
		if (count == 0)
		{
			return;
		}

		boolean isInverted = false;
		AxisImplementation valueAxis = yAxis;

		if (isVertical)
		{
			valueAxis = xAxis;
		}

		if (valueAxis != null)
		{
			isInverted = valueAxis.getIsInverted();
		}

		double t = window._bottom;
		double l = window._top;

		if (isVertical)
		{
			t = window._right;
			l = window._left;
		}

		if (isInverted)
		{
			t = window._top;
			l = window._bottom;

			if (isVertical)
			{
				t = window._left;
				l = window._right;
			}
		}

		// The baseline is the same as in the bucket version: the zero value clamped into the
		// window's span along the value axis.
		double leftOrBottom = Math.min(l, t);
		double rightOrTop = Math.max(l, t);

		// Clamp the zero value into the viewport's value range.
		leftOrBottom = Math.min(Math.max(zeroValue, leftOrBottom), rightOrTop);

		double maxValue = 0;

		for (int i = 0; i < count; i++)
		{
			Point p = targetBuckets.inner[i];

			if (isVertical)
			{
				if (Double.isNaN(p.getX()) || Double.isInfinite(p.getX()))
				{
				}
				else
				{
					maxValue = Math.max(maxValue, Math.abs(p.getX() - leftOrBottom));
				}
			}
			else
			{
				if (Double.isNaN(p.getY()) || Double.isInfinite(p.getY()))
				{
				}
				else
				{
					maxValue = Math.max(maxValue, Math.abs(p.getY() - leftOrBottom));
				}
			}
		}

		for (int i = 0; i < count; i++)
		{
			Point p = targetBuckets.inner[i];
			double valueCoordinate = 0;

			if (isVertical)
			{
				valueCoordinate = p.getX();
			}
			else
			{
				valueCoordinate = p.getY();
			}

			double n = 1;

			// Example: baseline 0 and maxValue 4. A point at 1 gives n = 0.25 and the modifier
			// 1.75, and a point at 4 gives 1.
			if (Double.isNaN(valueCoordinate) || Double.isInfinite(valueCoordinate) || maxValue == 0)
			{
			}
			else
			{
				double a = Math.abs(valueCoordinate - leftOrBottom);
				n = a / maxValue;
			}

			n = 2 - n;

			sourceList.add(n);
			targetList.add(n);
		}
	}

	/**
	 * Applies the point scaling to plain doubles, which as called are the error bar sizes. Each
	 * size is measured against the same clamped baseline used for positions.
	 */
	private void applyValueScaledSpeedModifiersFromDoubles(int count, double zeroValue, CategoryTransitionInMode mode, DoubleList sourceBuckets, DoubleList targetBuckets, DoubleList sourceList, DoubleList targetList, AxisImplementation xAxis, AxisImplementation yAxis, boolean isVertical, Rect window)
	{
		if (count == 0)
		{
			return;
		}

		boolean isInverted = false;
		AxisImplementation valueAxis = yAxis;

		if (isVertical)
		{
			valueAxis = xAxis;
		}

		if (valueAxis != null)
		{
			isInverted = valueAxis.getIsInverted();
		}

		double t = window._bottom;
		double l = window._top;

		if (isVertical)
		{
			t = window._right;
			l = window._left;
		}

		if (isInverted)
		{
			t = window._top;
			l = window._bottom;

			if (isVertical)
			{
				t = window._left;
				l = window._right;
			}
		}

		double leftOrBottom = Math.min(l, t);
		double rightOrTop = Math.max(l, t);

		// Clamp the zero value into the viewport's value range.
		leftOrBottom = Math.min(Math.max(zeroValue, leftOrBottom), rightOrTop);

		double maxValue = 0;

		for (int i = 0; i < count; i++)
		{
			double p = targetBuckets.inner[i];

			if (Double.isNaN(p) || Double.isInfinite(p))
			{
			}
			else
			{
				maxValue = Math.max(maxValue, Math.abs(p - leftOrBottom));
			}
		}

		for (int i = 0; i < count; i++)
		{
			double p = targetBuckets.inner[i];

			double n = 1;

			// Non-finite sizes and a zero maxValue both give the modifier 1.
			if (maxValue == 0 || Double.isNaN(p) || Double.isInfinite(p))
			{
			}
			else
			{
				double a = Math.abs(p - leftOrBottom);
				n = a / maxValue;
			}

			n = 2 - n;

			sourceList.add(n);
			targetList.add(n);
		}
	}

	/**
	 * Assigns modifiers by position alone as 2 - j / (count - 1), so the first item gets 2 and the
	 * last 1, the same for source and target. Example: count 5 gives 2, 1.75, 1.5, 1.25 and 1.
	 */
	private void applyIndexScaledSpeedModifiers(int count, CategoryTransitionInMode mode, DoubleList sourceList, DoubleList targetList, AxisImplementation xAxis, AxisImplementation yAxis, boolean isVertical, Rect window)
	{
		if (count == 0)
		{
			return;
		}

		AxisImplementation indexAxis = xAxis;

		if (isVertical)
		{
			indexAxis = yAxis;
		}

		if (indexAxis != null)
		{
			boolean isInverted = indexAxis.getIsInverted();
		}

		for (int j = 0; j < count; j++)
		{
			double t;

			// With one item, j / (count - 1) would be 0 / 0.0, a NaN. The lone item is treated as
			// the last and ends with the modifier 1.
			if (count == 1)
			{
				t = 1;
			}
			else
			{
				t = j / (double)(count - 1);
			}

			t = 1 - t;
			t = t + 1;

			sourceList.add(t);
			targetList.add(t);
		}
	}

	/**
	 * Copies the target, then sets each bucket's values to the midpoint of its smallest and
	 * largest value and zeroes every error bar size. Markers, trend and error bar points stay as
	 * copied. Each bucket must have a value at index 1.
	 */
	private void prepareSourceFrameExpand(CategoryFrame sourceFrame, CategoryFrame targetFrame)
	{
		sourceFrame.buckets.clear();
		sourceFrame.errorBuckets.clear();
		sourceFrame.markers.clear();
		sourceFrame.trend.clear();
		sourceFrame.errorBars.clear();
		sourceFrame.errorBarSizes.clear();

		// copyBucketList gives the source new arrays, so the midpoint writes below do not reach
		// the target's buckets.
		copyBucketList(sourceFrame.buckets, targetFrame.buckets);
		copyFloatList(sourceFrame.errorBuckets, targetFrame.errorBuckets);
		copyPointList(sourceFrame.markers, targetFrame.markers);
		copyPointList(sourceFrame.trend, targetFrame.trend);
		copyPointList(sourceFrame.errorBars, targetFrame.errorBars);
		copyDoubleList(sourceFrame.errorBarSizes, targetFrame.errorBarSizes);

		int bucketCount = sourceFrame.buckets.getCount();
		List__1<float[]> buckets = sourceFrame.buckets;

		for (int i = 0; i < bucketCount; i++)
		{
			float[] arr = buckets.inner[i];
			// Example: bucket [p, 2, 8, 5] has min 2 and max 8 and becomes [p, 5, 5, 5]. A NaN
			// value makes Math.min or Math.max NaN, which turns the whole bucket NaN.
			float min = arr[1];
			float max = arr[1];

			for (int j = 2; j < arr.length; j++)
			{
				min = Math.min(min, arr[j]);
				max = Math.max(max, arr[j]);
			}

			float val = (min + max) / 2.0f;

			for (int j = 1; j < arr.length; j++)
			{
				arr[j] = val;
			}
		}

		int errorCount = sourceFrame.errorBarSizes.getCount();
		DoubleList errorBarSizes = sourceFrame.errorBarSizes;

		for (int i = 0; i < errorCount; i++)
		{
			errorBarSizes.inner[i] = 0.0;
		}
	}

	/**
	 * The data matches the final frame and only the clip differs. true gives the right-hand start
	 * that SWEEPFROMRIGHT passes.
	 */
	private void prepareSourceFrameSweepFromLeftOrRight(CategoryFrame sourceFrame, CategoryFrame targetFrame, boolean rightOrLeft)
	{
		if (rightOrLeft)
		{
			copyFrame(sourceFrame, targetFrame);
			sourceFrame.setCustomClip(new Rect(1.0, 0.0, 0.0, 1.0));
		}
		else
		{
			copyFrame(sourceFrame, targetFrame);
			sourceFrame.setCustomClip(new Rect(0.0, 0.0, 0.0, 1.0));
		}
	}

	/**
	 * true is the top start that SWEEPFROMTOP passes; both branches copy the data unchanged.
	 */
	private void prepareSourceFrameSweepFromTopOrBottom(CategoryFrame sourceFrame, CategoryFrame targetFrame, boolean topOrBottom)
	{
		if (topOrBottom)
		{
			copyFrame(sourceFrame, targetFrame);
			sourceFrame.setCustomClip(new Rect(0.0, 0.0, 1.0, 0.0));
		}
		else
		{
			copyFrame(sourceFrame, targetFrame);
			sourceFrame.setCustomClip(new Rect(0.0, 1.0, 1.0, 0.0));
		}
	}

	/**
	 * Empties each source list and refills it with copies of the matching target list. In the copy
	 * helpers the first argument receives the data and the second is only read.
	 */
	private void copyFrame(CategoryFrame sourceFrame, CategoryFrame targetFrame)
	{
		sourceFrame.buckets.clear();
		sourceFrame.errorBuckets.clear();
		sourceFrame.markers.clear();
		sourceFrame.trend.clear();
		sourceFrame.errorBars.clear();
		sourceFrame.errorBarSizes.clear();

		copyBucketList(sourceFrame.buckets, targetFrame.buckets);
		copyFloatList(sourceFrame.errorBuckets, targetFrame.errorBuckets);
		copyPointList(sourceFrame.markers, targetFrame.markers);
		copyPointList(sourceFrame.trend, targetFrame.trend);
		copyPointList(sourceFrame.errorBars, targetFrame.errorBars);
		copyDoubleList(sourceFrame.errorBarSizes, targetFrame.errorBarSizes);
	}

	/**
	 * Appends one new point to sourceBuckets for each target point, replacing one coordinate with
	 * value and keeping the other.
	 */
	private void preparePointListFromValue(List__1<Point> sourceBuckets, List__1<Point> targetBuckets, boolean isVertical, double value, boolean isValueAxis)
	{
		int targetCount = targetBuckets.getCount();

		for (int i = 0; i < targetCount; i++)
		{
			Point item = targetBuckets.inner[i];
			Point newItem = null;

			// The coordinate replaced is Y for the value axis of a horizontal chart and X for its
			// category axis. A vertical chart swaps this.
			if (isValueAxis)
			{
				if (isVertical)
				{
					newItem = new Point(value, item.getY());
				}
				else
				{
					newItem = new Point(item.getX(), value);
				}
			}
			else
			{
				if (isVertical)
				{
					newItem = new Point(item.getX(), value);
				}
				else
				{
					newItem = new Point(value, item.getY());
				}
			}

			sourceBuckets.add(newItem);
		}
	}

	/**
	 * New Point instances are appended, so source and target do not share point objects.
	 */
	private void copyPointList(List__1<Point> sourceBuckets, List__1<Point> targetBuckets)
	{
		int targetCount = targetBuckets.getCount();

		for (int i = 0; i < targetCount; i++)
		{
			Point item = targetBuckets.inner[i];
			Point newItem = new Point(item.getX(), item.getY());
			sourceBuckets.add(newItem);
		}
	}

	/**
	 * Copies each array element by element, so later writes to source buckets leave the target's
	 * arrays untouched.
	 */
	private void copyBucketList(List__1<float[]> sourceBuckets, List__1<float[]> targetBuckets)
	{
		int bucketCount = targetBuckets.getCount();
		List__1<float[]> buckets = targetBuckets;
		List__1<float[]> newBuckets = sourceBuckets;

		for (int i = 0; i < bucketCount; i++)
		{
			float[] bucket = buckets.inner[i];
			float[] newBucket = new float[bucket.length];

			for (int j = 0; j < newBucket.length; j++)
			{
				newBucket[j] = bucket[j];
			}

			newBuckets.add(newBucket);
		}
	}

	/**
	 * Example: target bucket [3, 10, 20] with value 0 becomes [3, 0, 0] on the value axis and [0,
	 * 10, 20] on the category axis.
	 */
	private void prepareBucketListFromValue(List__1<float[]> sourceBuckets, List__1<float[]> targetBuckets, boolean isVertical, float value, boolean isValueAxis)
	{
		int bucketCount = targetBuckets.getCount();
		List__1<float[]> buckets = targetBuckets;
		List__1<float[]> newBuckets = sourceBuckets;

		for (int i = 0; i < bucketCount; i++)
		{
			float[] bucket = buckets.inner[i];
			float[] newBucket = new float[bucket.length];

			if (isValueAxis)
			{
				// Index 0 of a bucket is the category position and the rest are values. On the
				// value axis, the position is kept and every value becomes the given one. On the
				// category axis, the position becomes the given value and the values are kept.
				newBucket[0] = bucket[0];

				for (int j = 1; j < newBucket.length; j++)
				{
					newBucket[j] = value;
				}
			}
			else
			{
				newBucket[0] = value;

				for (int j = 1; j < newBucket.length; j++)
				{
					newBucket[j] = bucket[j];
				}
			}

			newBuckets.add(newBucket);
		}
	}

	/**
	 * Appends each target entry unchanged, so error buckets keep their target values in the
	 * accordion and zero modes.
	 */
	private void prepareFloatListFromValue(List__1<Float> sourceFloatList, List__1<Float> targetFloatList)
	{
		int targetCount = targetFloatList.getCount();

		for (int i = 0; i < targetCount; i++)
		{
			float item = targetFloatList.inner[i];
			sourceFloatList.add(item);
		}
	}

	/**
	 * Appends each target entry to the source in order.
	 */
	private void copyFloatList(List__1<Float> sourceFloatList, List__1<Float> targetFloatList)
	{
		int targetCount = targetFloatList.getCount();

		for (int i = 0; i < targetCount; i++)
		{
			float item = targetFloatList.inner[i];
			sourceFloatList.add(item);
		}
	}

	private void copyDoubleList(DoubleList sourceDoubleList, DoubleList targetDoubleList)
	{
		int targetCount = targetDoubleList.getCount();

		for (int i = 0; i < targetCount; i++)
		{
			double item = targetDoubleList.inner[i];
			sourceDoubleList.add(item);
		}
	}

	/**
	 * Appends each target size unchanged.
	 */
	private void prepareDoubleListFromValue(DoubleList sourceDoubleList, DoubleList targetDoubleList, boolean isVertical, float value, boolean isValueAxis)
	{
		int targetCount = targetDoubleList.getCount();

		for (int i = 0; i < targetCount; i++)
		{
			double item = targetDoubleList.inner[i];
			sourceDoubleList.add(item);
		}
	}

	/**
	 * Pins the horizontal coordinate to the left or right window edge. On a vertical chart that is
	 * the value axis and on a horizontal chart the category axis, and both cases replace X in
	 * points. Example: rightOrLeft true with window._right of 0.9 gives every marker X 0.9.
	 */
	private void prepareSourceFrameFromLeftOrRight(CategoryFrame sourceFrame, CategoryFrame targetFrame, boolean rightOrLeft, boolean isVertical, Rect window)
	{
		double val = window._right;

		if (!rightOrLeft)
		{
			val = window._left;
		}

		boolean isValueAxis = false;

		if (isVertical)
		{
			isValueAxis = true;
		}

		prepareBucketListFromValue(sourceFrame.buckets, targetFrame.buckets, isVertical, (float)val, isValueAxis);
		prepareFloatListFromValue(sourceFrame.errorBuckets, targetFrame.errorBuckets);
		preparePointListFromValue(sourceFrame.markers, targetFrame.markers, isVertical, val, isValueAxis);
		preparePointListFromValue(sourceFrame.trend, targetFrame.trend, isVertical, val, isValueAxis);
		preparePointListFromValue(sourceFrame.errorBars, targetFrame.errorBars, isVertical, val, isValueAxis);
		prepareDoubleListFromValue(sourceFrame.errorBarSizes, targetFrame.errorBarSizes, isVertical, (float)val, isValueAxis);
	}

	/**
	 * Mirrors the left/right case for the vertical coordinate, with true picking the top edge.
	 * Points get their Y replaced whether Y is the value axis (horizontal chart) or the category
	 * axis (vertical chart).
	 */
	private void prepareSourceFrameFromTopOrBottom(CategoryFrame sourceFrame, CategoryFrame targetFrame, boolean topOrBottom, boolean isVertical, Rect window)
	{
		double val = window._bottom;

		if (topOrBottom)
		{
			val = window._top;
		}

		boolean isValueAxis = true;

		if (isVertical)
		{
			isValueAxis = false;
		}

		prepareBucketListFromValue(sourceFrame.buckets, targetFrame.buckets, isVertical, (float)val, isValueAxis);
		prepareFloatListFromValue(sourceFrame.errorBuckets, targetFrame.errorBuckets);
		preparePointListFromValue(sourceFrame.markers, targetFrame.markers, isVertical, val, isValueAxis);
		preparePointListFromValue(sourceFrame.trend, targetFrame.trend, isVertical, val, isValueAxis);
		preparePointListFromValue(sourceFrame.errorBars, targetFrame.errorBars, isVertical, val, isValueAxis);
		prepareDoubleListFromValue(sourceFrame.errorBarSizes, targetFrame.errorBarSizes, isVertical, (float)val, isValueAxis);
	}

	/**
	 * Always treats the change as value-axis. Bucket positions are kept, and every value and each
	 * point's value coordinate start at the zero value.
	 */
	private void prepareSourceFrameFromZero(CategoryFrame sourceFrame, CategoryFrame targetFrame, float value, boolean isVertical)
	{
		prepareBucketListFromValue(sourceFrame.buckets, targetFrame.buckets, isVertical, value, true);
		prepareFloatListFromValue(sourceFrame.errorBuckets, targetFrame.errorBuckets);
		preparePointListFromValue(sourceFrame.markers, targetFrame.markers, isVertical, value, true);
		preparePointListFromValue(sourceFrame.trend, targetFrame.trend, isVertical, value, true);
		preparePointListFromValue(sourceFrame.errorBars, targetFrame.errorBars, isVertical, value, true);
		prepareDoubleListFromValue(sourceFrame.errorBarSizes, targetFrame.errorBarSizes, isVertical, value, true);
	}
}
