/*
 * Blends two keyframes' collections element by element at fraction p, writing into a
 * caller-supplied ret list that is resized and overwritten in place. Each helper first grows or
 * trims ret to the longer input's count. It then mixes the indices both inputs share as min * (1 -
 * p) + max * p. Indices present in only one input are blended against the other input's last
 * element, or against a zero point, zero or transparent brush when that input is empty. The speed
 * variants give each index its own fraction, and brushes are blended through BrushUtil with a
 * caller-chosen InterpolationMode.
 */
package com.lorvotor.controls;

abstract class Frame
{
    /**
     * Subclasses fill this frame from min and max at fraction p and can use the static helpers
     * below for each of their collections.
     */
    public abstract void interpolate(float p, Frame min, Frame max);

    /**
     * At p = 0 each point equals min's and at p = 1 it equals max's; for example, p = 0.25 with
     * min x = 0 and max x = 8 gives 0 * 0.75 + 8 * 0.25 = 2.
     */
    protected static void interpolate(List__1<Point> ret, float p, List__1<Point> min, List__1<Point> max)
    {
        
        int minCount = min.getCount();
        int maxCount = max.getCount();
        int count = Math.max(minCount, maxCount);
        double q = 1.0 - p;

        if (ret.getCount() < count)
        {
            // The new slots are null, but the loops below write every index from 0 to count - 1,
            // so none stays null.
            ret.insertRange(ret.getCount(), new Point[count - ret.getCount()]);
        }
            
        if (ret.getCount() > count)
        {
            // Trimming keeps points left over from an earlier, longer use of ret out of the
            // result.
            ret.removeRange(count, ret.getCount() - count);
        }

        
        for (int i = 0; i < Math.min(minCount, maxCount); i++)
        {
            ret.inner[i] = new Point(min.inner[i].getX() * q + max.inner[i].getX() * p, 
                                        min.inner[i].getY() * q + max.inner[i].getY() * p);
        }

        // For example, with 2 points in min and 4 in max, indices 2 and 3 are blended from min's
        // second point toward max's own points, so the extra points start where the shorter frame
        // ends, or at the origin if min is empty.
        if (minCount < maxCount)
        {
            Point element = new Point(0, 0);

            if (minCount > 0) element = min.inner[minCount - 1];
            for (int i = minCount; i < maxCount; i++)
            {
                ret.inner[i] = new Point(element.getX() * q + max.inner[i].getX() * p, 
                                            element.getY() * q + max.inner[i].getY() * p);
            }
        }

        // This mirrors the case above: min's surplus points move toward max's last point, or
        // toward the origin when max is empty.
        if (minCount > maxCount)
        {
            Point element = new Point(0, 0);

            if (maxCount > 0) element = max.inner[maxCount - 1];
            for (int i = maxCount; i < minCount; i++)
            {
                ret.inner[i] = new Point(min.inner[i].getX() * q + element.getX() * p, 
                                            min.inner[i].getY() * q + element.getY() * p);
            }
        }

        
    }

    /**
     * Works like the point interpolate above, but index i uses speed = p * speedModifiers[i]
     * capped at 1; for example, p = 0.4 with modifier 2 gives 0.8, and with modifier 3 gives 1.2,
     * which is capped to 1 so that point reaches max early. speedModifiers needs at least count
     * entries.
     */
    protected static void interpolateWithSpeed(List__1<Point> ret, float p, List__1<Point> min, List__1<Point> max, DoubleList speedModifiers)
    {
        
        int minCount = min.getCount();
        int maxCount = max.getCount();
        int count = Math.max(minCount, maxCount);
        double q = 1.0 - p;

        if (ret.getCount() < count)
        {
            ret.insertRange(ret.getCount(), new Point[count - ret.getCount()]);
        }
            
        if (ret.getCount() > count)
        {
            ret.removeRange(count, ret.getCount() - count );
        }

        
        for (int i = 0; i < Math.min(minCount, maxCount); i++)
        {
            float speed = (float)p * (float)speedModifiers.inner[i];
            // The cap stops a point from overshooting max. There is no lower bound, so a negative
            // p or modifier passes through unchanged.
            if (speed > 1.0f) speed = 1.0f;
            float speedq = 1.0f - speed;

            ret.inner[i] = new Point(min.inner[i].getX() * speedq + max.inner[i].getX() * speed, 
                                        min.inner[i].getY() * speedq + max.inner[i].getY() * speed);
        }

        if (minCount < maxCount)
        {
            Point element = new Point(0, 0);

            if (minCount > 0) element = min.inner[minCount - 1];
            for (int i = minCount; i < maxCount; i++)
            {
                float speed = (float)p * (float)speedModifiers.inner[i];
                if (speed > 1.0f) speed = 1.0f;
                float speedq = 1.0f - speed;

                ret.inner[i] = new Point(element.getX() * speedq + max.inner[i].getX() * speed, 
                                            element.getY() * speedq + max.inner[i].getY() * speed);
            }
        }

        if (minCount > maxCount)
        {
            Point element = new Point(0, 0);

            if (maxCount > 0) element = max.inner[maxCount - 1];
            for (int i = maxCount; i < minCount; i++)
            {
                float speed = (float)p * (float)speedModifiers.inner[i];
                if (speed > 1.0f) speed = 1.0f;
                float speedq = 1.0f - speed;

                ret.inner[i] = new Point(min.inner[i].getX() * speedq + element.getX() * speed, 
                                            min.inner[i].getY() * speedq + element.getY() * speed);
            }
        }

        
    }

    protected static void interpolate(DoubleList ret, float p, DoubleList min, DoubleList max)
    {
        
        int minCount = min.getCount();
        int maxCount = max.getCount();
        int count = Math.max(minCount, maxCount);
        double q = 1.0 - p;

        if (ret.getCount() < count)
        {
            // The count of new slots is taken before insertRange, so the loop bound stays fixed
            // while the array is filled.
            double[] newVals = new double[count - ret.getCount()];
            for(int i = 0; i < count - ret.getCount(); i++)
                newVals[i] = 0.0;
            ret.insertRange(ret.getCount(), newVals);
        }

        if (ret.getCount() > count)
        {
            ret.removeRange(count, ret.getCount() - count);
        }

        
        for (int i = 0; i < Math.min(minCount, maxCount); i++)
        {
            ret.inner[i] = min.inner[i] * q + max.inner[i] * p;
        }

        if (minCount < maxCount)
        {
            double element = 0;

            if (minCount > 0) element = min.inner[minCount - 1];
            for (int i = minCount; i < maxCount; i++)
            {
                ret.inner[i] = element * q + max.inner[i] * p;
            }
        }

        if (minCount > maxCount)
        {
            double element = 0;

            if (maxCount > 0) element = max.inner[maxCount - 1];
            for (int i = maxCount; i < minCount; i++)
            {
                ret.inner[i] = min.inner[i] * q + element *p;
            }
        }

        
    }

    /**
     * This is the scalar counterpart of the point speed variant, with the same per-index fraction
     * p * speedModifiers[i] capped at 1.
     */
    protected static void interpolateWithSpeed(DoubleList ret, float p, DoubleList min, DoubleList max, DoubleList speedModifiers)
    {
        
        int minCount = min.getCount();
        int maxCount = max.getCount();
        int count = Math.max(minCount, maxCount);
        double q = 1.0 - p;

        if (ret.getCount() < count)
        {
            double[] newVals = new double[count - ret.getCount()];
            for(int i = 0; i < count - ret.getCount(); i++)
                newVals[i] = 0.0;
            ret.insertRange(ret.getCount(), newVals);
        }

        if (ret.getCount() > count)
        {
            ret.removeRange(count, ret.getCount() - count);
        }

        
        for (int i = 0; i < Math.min(minCount, maxCount); i++)
        {
            float speed = (float)p * (float)speedModifiers.inner[i];
            if (speed > 1.0f) speed = 1.0f;
            float speedq = 1.0f - speed;

            ret.inner[i] = min.inner[i] * speedq + max.inner[i] * speed;
        }

        if (minCount < maxCount)
        {
            double element = 0;

            if (minCount > 0) element = min.inner[minCount - 1];
            for (int i = minCount; i < maxCount; i++)
            {
                float speed = (float)p * (float)speedModifiers.inner[i];
                if (speed > 1.0f) speed = 1.0f;
                float speedq = 1.0f - speed;

                ret.inner[i] = element * speedq + max.inner[i] * speed;
            }
        }

        if (minCount > maxCount)
        {
            double element = 0;

            if (maxCount > 0) element = max.inner[maxCount - 1];
            for (int i = maxCount; i < minCount; i++)
            {
                float speed = (float)p * (float)speedModifiers.inner[i];
                if (speed > 1.0f) speed = 1.0f;
                float speedq = 1.0f - speed;

                ret.inner[i] = min.inner[i] * speedq + element * speed;
            }
        }

        
    }

    /**
     * p is widened to double and passed with both brushes and the mode to BrushUtil, which builds
     * the blended brush.
     */
    private static Brush interpolateBrushes(double p, Brush minBrush, Brush maxBrush, InterpolationMode interpolationMode)
    {
        
        Brush b = BrushUtil.getInterpolation(minBrush, p, maxBrush, interpolationMode);
        return b;
    }

    protected static void interpolate(List__1<Brush> ret, float p, List__1<Brush> min, List__1<Brush> max, InterpolationMode interpolationMode)
    {
        
        int minCount = min.getCount();
        int maxCount = max.getCount();
        int count = Math.max(minCount, maxCount);
        Brush transparentBrush = new Brush(); transparentBrush.setFill( "transparent");
        double q = 1.0 - p;

        if (ret.getCount() < count)
        {
            // These placeholder brushes are all replaced by interpolated brushes in the loops
            // below.
            Brush[] newVals = new Brush[count - ret.getCount()];
            for(int i = 0; i < count - ret.getCount(); i++)
                newVals[i] = new Brush();
            ret.insertRange(ret.getCount(), newVals);
        }

        if (ret.getCount() > count)
        {
            ret.removeRange(count, ret.getCount() - count);
        }

        
        for (int i = 0; i < Math.min(minCount, maxCount); i++)
        {
            ret.inner[i] = interpolateBrushes(p, min.inner[i], max.inner[i], interpolationMode);
        }

        if (minCount < maxCount)
        {
            Brush element = transparentBrush;

            if (minCount > 0) element = min.inner[minCount - 1];
            for (int i = minCount; i < maxCount; i++)
            {
                ret.inner[i] = interpolateBrushes(p, element, max.inner[i], interpolationMode);
            }
        }

        if (minCount > maxCount)
        {
            Brush element = transparentBrush;

            if (maxCount > 0) element = max.inner[maxCount - 1];
            for (int i = maxCount; i < minCount; i++)
            {
                ret.inner[i] = interpolateBrushes(p, min.inner[i], element, interpolationMode);
            }
        }

        
    }
}
