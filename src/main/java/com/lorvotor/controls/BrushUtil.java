/*
 * Derives new brushes from existing ones, either lightening every color of a brush or blending two
 * brushes by a weight. getInterpolation turns a missing side into a transparent solid brush, then
 * sends each solid/gradient pairing to solidSolid, solidLinear or linearLinear, each of which
 * builds a new result brush. The gradient cases blend stop arrays through the two gradientStops
 * overloads, and all per-color math goes to ColorUtil with the same weight and InterpolationMode.
 */
package com.lorvotor.controls;

class BrushUtil
{
	public static Brush getLightened(Brush brush, double interpolation)
	{
		// A null brush skips both branches and is returned as null.
		if (brush != null)
		{
			if (brush.isGradient)
			{
				// lighten a clone, leaving the original brush unchanged
				LinearGradientBrush newBrush = ((LinearGradientBrush)brush).clone();
				GradientStop currentStop;
				for (int i = 0; i < newBrush.gradientStops.length; i++) { // Modify each GradientStop in the clone
					currentStop = newBrush.gradientStops[i];
					// Only the colors of the cloned stops are replaced; their offsets stay as they
					// were.
					currentStop.setColor(ColorUtil.getLightened(currentStop.getColor(), interpolation));
				}
				brush = newBrush;
			} else {
				Color l = ColorUtil.getLightened(brush.getColor(), interpolation);
				// A solid brush is rebuilt as a new Brush that carries only the lightened color.
				Brush solid = new Brush();
				solid.setColor(l);
				brush = solid;
			}
		}
		return brush;	
	}
	
	public static Brush getInterpolation(Brush minimum, double interpolation, Brush maximum, InterpolationMode interpolationMode)
	{
		Brush target = new Brush();
		if (minimum == null && maximum == null)
			target.setFill("transparent");
		else {
			Brush minSolid = null;
			Brush maxSolid = null;
			LinearGradientBrush minLinear = null;
			LinearGradientBrush maxLinear = null;
			
			if (minimum == null)
			{
				// A missing minimum becomes a fully transparent solid. That is transparent white
				// when the other side is a gradient, and otherwise the maximum's own RGB with
				// alpha 0, so the blend fades the maximum in from invisible.
				Color c;
				if (maximum.isGradient)
				{
					c = new Color();
					c.setA((byte)0x00); c.setR((byte)0xff); c.setG((byte)0xff); c.setB((byte)0xff);
				} else {
					c = new Color();
					c.setA((byte)0x00); c.setR(maximum.getColor().getR()); c.setG(maximum.getColor().getG()); c.setB(maximum.getColor().getB());
				}
				minSolid = new Brush();
				minSolid.setColor(c);
			} else if (minimum.isGradient)
				minLinear = (LinearGradientBrush)minimum;
			else
				minSolid = minimum;

			if (maximum == null)
			{
				Color c;
				if (minimum.isGradient)
				{
					c = new Color();
					c.setA((byte)0x00); c.setR((byte)0xff); c.setG((byte)0xff); c.setB((byte)0xff);
				} else {
					c = new Color();
					c.setA((byte)0x00); c.setR(minimum.getColor().getR()); c.setG(minimum.getColor().getG()); c.setB(minimum.getColor().getB());
				}
				maxSolid = new Brush();
				maxSolid.setColor(c);
			} else if (maximum.isGradient)
				maxLinear = (LinearGradientBrush)maximum;
			else
				maxSolid = maximum;

			// At this point one of minSolid/minLinear and one of maxSolid/maxLinear has been set,
			// so one branch below runs.
			if (minSolid != null && maxSolid != null)
				target = solidSolid(minSolid, interpolation, maxSolid, interpolationMode);
			else if (minSolid != null && maxLinear != null)
				target = solidLinear(minSolid, interpolation, maxLinear, interpolationMode);
			else if (minLinear != null && maxSolid != null)
				target = solidLinear(maxSolid, 1 - interpolation, minLinear, interpolationMode);
			else if (minLinear != null && maxLinear != null)
				target = linearLinear(minLinear, interpolation, maxLinear, interpolationMode);
		}

		return target;
	}

	private static Brush solidSolid(Brush min, double p, Brush max, InterpolationMode interpolationMode)
	{
		Brush b = new Brush();
		b.setColor(ColorUtil.getInterpolation(min.getColor(), p, max.getColor(), interpolationMode));
		return b;
	}

	private static Brush solidLinear(Brush min, double p, LinearGradientBrush max, InterpolationMode interpolationMode)
	{
		LinearGradientBrush b = new LinearGradientBrush();
		// The result copies the gradient's stop count and offsets. Each stop's color is a blend of
		// the one solid color with that stop's color.
		b.gradientStops = gradientStops(min.getColor(), p, max.gradientStops, interpolationMode);
		if (max.useCustomDirection)
		{
			b.useCustomDirection = true;
			b.startX = max.startX;
			b.startY = max.startY;
			b.endX = max.endX;
			b.endY = max.endY;
		}
		return b;
	}

	private static Brush linearLinear(LinearGradientBrush min, double p, LinearGradientBrush max, InterpolationMode interpolationMode)
	{
		LinearGradientBrush b = new LinearGradientBrush();
		b.gradientStops = gradientStops(min.gradientStops, p, max.gradientStops, interpolationMode);
		// If either side uses a custom direction, the endpoints are blended linearly; both forms
		// below equal min + (max - min) * p, so startX 0 and 1 with p 0.25 give 0.25.
		if (min.useCustomDirection || max.useCustomDirection)
		{
			b.useCustomDirection = true;
			b.startX = min.startX + (max.startX - min.startX) * p;
			b.startY = min.startY + (max.startY - min.startY) * p;
			b.endX = (1 - p) * min.endX + max.endX * p;
			b.endY = (1 - p) * min.endY + max.endY * p;
		}
		return b;
	}

	private static GradientStop[] gradientStops(Color min, double p, GradientStop[] max, InterpolationMode interpolationMode)
	{
		GradientStop[] gradientStopCollection = new GradientStop[max.length];
	
		for (int i = 0; i < max.length; i++)
		{
			GradientStop stop = new GradientStop();
			stop.offset = max[i].offset;
			stop.setColor(ColorUtil.getInterpolation(min, p, max[i].getColor(), interpolationMode));
			gradientStopCollection[i] = stop;
		}
	
		return gradientStopCollection;
	}

	private static GradientStop[] gradientStops(GradientStop[] min, double p, GradientStop[] max, InterpolationMode interpolationMode)
	{
		// The result has as many stops as the longer array. For example, 2 min stops and 3 max
		// stops give 3 stops: indexes 0 and 1 pair by position, and index 2 pairs min's last stop
		// with max[2].
		int minimumCount = Math.min(min.length, max.length);
		int maxCount = Math.max(min.length, max.length);
	
		GradientStop[] gradientStopCollection = new GradientStop[maxCount];
	
		// iterate over minimum set of stops
		int i = 0;
		for (; i < minimumCount; i++)
		{
			GradientStop stop = new GradientStop();
			stop.offset = (1 - p) * min[i].offset + p * max[i].offset;
			stop.setColor(ColorUtil.getInterpolation(min[i].getColor(), p, max[i].getColor(), interpolationMode));
			gradientStopCollection[i] = stop;
		}
	
		// interpolate the rest of min against max's last stop
		for (;i < min.length; i++)
		{
			GradientStop stop = new GradientStop();
			// This loop runs only when min is the longer array. The counter carries on from where
			// the paired loop stopped.
			stop.offset = (1 - p) * min[i].offset + p * max[max.length - 1].offset;
			stop.setColor(ColorUtil.getInterpolation(min[i].getColor(), p, max[max.length - 1].getColor(), interpolationMode));
			gradientStopCollection[i] = stop;
		}
	
		// interpolate the rest of max against min's last stop
		for (;i < max.length; i++)
		{
			GradientStop stop = new GradientStop();
			stop.offset = (1 - p) * min[min.length - 1].offset + p * max[i].offset;
			stop.setColor(ColorUtil.getInterpolation(min[min.length - 1].getColor(), p, max[i].getColor(), interpolationMode));
			gradientStopCollection[i] = stop;
		}

		return gradientStopCollection;
	}
}
