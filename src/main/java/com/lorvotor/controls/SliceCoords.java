/*
 * Computes viewport geometry for one circular slice. getSliceCoords maps the inner and outer radii
 * at the smaller and larger angle to four corner points, and also returns the arc sizes and a
 * large-arc flag. getRoundedSliceCoords calls it twice, once with the sweep narrowed by the corner
 * width and once with the radii pulled in by the corner radius, and merges both results into one
 * that adds the A2 to D2 points.
 */
package com.lorvotor.controls;

class SliceCoords
{
    /**
     * Corners in viewport units. A is the inner point and B the outer point at the smaller angle;
     * C is the outer point and D the inner point at the larger angle. The rounded variant replaces
     * B and D.
     */
    private Point _a;
    public Point setA(Point value)
    {
        _a = value;
        return value;
    }
    public Point getA()
    {
        return _a;
    }
    private Point _b;
    public Point setB(Point value)
    {
        _b = value;
        return value;
    }
    public Point getB()
    {
        return _b;
    }
    private Point _c;
    public Point setC(Point value)
    {
        _c = value;
        return value;
    }
    public Point getC()
    {
        return _c;
    }
    private Point _d;
    public Point setD(Point value)
    {
        _d = value;
        return value;
    }
    public Point getD()
    {
        return _d;
    }
    /**
     * Only getRoundedSliceCoords sets these; they stay null for plain slices.
     */
    private Point _a2;
    public Point setA2(Point value)
    {
        _a2 = value;
        return value;
    }
    public Point getA2()
    {
        return _a2;
    }
    private Point _b2;
    public Point setB2(Point value)
    {
        _b2 = value;
        return value;
    }
    public Point getB2()
    {
        return _b2;
    }
    private Point _c2;
    public Point setC2(Point value)
    {
        _c2 = value;
        return value;
    }
    public Point getC2()
    {
        return _c2;
    }
    private Point _d2;
    public Point setD2(Point value)
    {
        _d2 = value;
        return value;
    }
    public Point getD2()
    {
        return _d2;
    }
    /**
     * True when the sweep exceeds pi radians, so an arc drawn between these points must take the
     * longer way round.
     */
    private boolean _isLargeArc;
    public boolean setIsLargeArc(boolean value)
    {
        _isLargeArc = value;
        return value;
    }
    public boolean getIsLargeArc()
    {
        return _isLargeArc;
    }
    /**
     * Radii as separate x and y viewport lengths, because the two axes can scale differently and
     * turn the circle into an ellipse.
     */
    private Size _outerSize;
    public Size setOuterSize(Size value)
    {
        _outerSize = value;
        return value;
    }
    public Size getOuterSize()
    {
        return _outerSize;
    }
    private Size _innerSize;
    public Size setInnerSize(Size value)
    {
        _innerSize = value;
        return value;
    }
    public Size getInnerSize()
    {
        return _innerSize;
    }
    private Size _cornerSize;
    public Size setCornerSize(Size value)
    {
        _cornerSize = value;
        return value;
    }
    public Size getCornerSize()
    {
        return _cornerSize;
    }
    public SliceCoords()
{
}
    public static SliceCoords getSliceCoords(Rect windowRect, Rect viewportRect, double startAngle, double endAngle, double zero, double radius, Point center)
{

        // Ordering the angles lets callers pass them either way round. They are in radians because
        // they go to Math.cos and Math.sin.
        double angleMin = Math.min(startAngle, endAngle);
        double angleMax = Math.max(startAngle, endAngle);

        double cx = center.getX();
        double cy = center.getY();

        double angle = angleMin;
        double cosAngle = Math.cos(angle);
        double sinAngle = Math.sin(angle);

        double minLength = Math.max(0, zero);
        double maxLength = radius;

        // Example: center (0,0), angles 0 and pi/2, zero 0.2 and radius 1 give A (0.2,0), B (1,0),
        // C (0,1) and D (0,0.2) before the viewport transform, with no large arc.
        double startXmin = cx + cosAngle * minLength;
        double startYmin = cy + sinAngle * minLength;

        double endXmin = cx + cosAngle * maxLength;
        double endYmin = cy + sinAngle * maxLength;



        angle = angleMax;
        cosAngle = Math.cos(angle);
        sinAngle = Math.sin(angle);


        double startXmax = cx + cosAngle * minLength;
        double startYmax = cy + sinAngle * minLength;

        double endXmax = cx + cosAngle * maxLength;
        double endYmax = cy + sinAngle * maxLength;

        startXmin = ViewportUtils.transformXToViewport(startXmin, windowRect, viewportRect); 
        startYmin = ViewportUtils.transformYToViewport(startYmin, windowRect, viewportRect); 

        endXmin = ViewportUtils.transformXToViewport(endXmin, windowRect, viewportRect); 
        endYmin = ViewportUtils.transformYToViewport(endYmin, windowRect, viewportRect); 

        startXmax = ViewportUtils.transformXToViewport(startXmax, windowRect, viewportRect); 
        startYmax = ViewportUtils.transformYToViewport(startYmax, windowRect, viewportRect); 

        endXmax = ViewportUtils.transformXToViewport(endXmax, windowRect, viewportRect); 
        endYmax = ViewportUtils.transformYToViewport(endYmax, windowRect, viewportRect); 

        Point pointA = new Point(startXmin,startYmin);
        Point pointB = new Point(endXmin,endYmin);
        Point pointC = new Point(endXmax,endYmax);
        Point pointD = new Point(startXmax,startYmax);



        double maxLenX = ViewportUtils.transformXToViewportLength(maxLength, windowRect, viewportRect);
        double maxLenY = ViewportUtils.transformYToViewportLength(maxLength, windowRect, viewportRect);
        double minLenX = ViewportUtils.transformXToViewportLength(minLength, windowRect, viewportRect);
        double minLenY = ViewportUtils.transformYToViewportLength(minLength, windowRect, viewportRect);

        SliceCoords sliceCoords = new SliceCoords();

        sliceCoords.setA(pointA);
        sliceCoords.setB(pointB);
        sliceCoords.setC(pointC);
        sliceCoords.setD(pointD);
        sliceCoords.setIsLargeArc((angleMax - angleMin > Math.PI));
        sliceCoords.setOuterSize(new Size(maxLenX, maxLenY));
        sliceCoords.setInnerSize(new Size(minLenX, minLenY));

        return sliceCoords;
}

    public static SliceCoords getRoundedSliceCoords(Rect windowRect, Rect viewportRect, double startAngle, double endAngle, double zero, double radius, Point center, double radiusX, double radiusY)
{

        // The corner radii arrive in viewport pixels. Both are converted back to window units with
        // the x scale so they can be compared with the radii.
        double rd = ViewportUtils.transformXFromViewportLength(radiusY, windowRect, viewportRect);
        double sizeRadius = radius - zero;

        // No rounded geometry is produced when the slice depth is negative or under 2 pixels on
        // screen, so callers must handle null.
        if (sizeRadius < 0)
            return null;

        double inScreenSizeRadius = ViewportUtils.transformXToViewportLength(sizeRadius, windowRect, viewportRect);

        if (inScreenSizeRadius < 2)
            return null;

        // the corner radius may take at most half of the slice depth
        if (2 * rd > sizeRadius)
        {
            // Example: with a depth of 80 and rd of 50, rd is clamped to 40 and radiusY is
            // rewritten in pixels so the stored corner size matches.
            rd = sizeRadius / 2;
            radiusY = ViewportUtils.transformXToViewportLength(rd, windowRect, viewportRect);
        }

        double rda = ViewportUtils.transformXFromViewportLength(radiusX, windowRect, viewportRect);
        // angleDiff is the angle that the corner width rda subtends at radius minus rd. For
        // example, rda 9 at radius 100 with rd 10 gives atan(9/90), about 0.0997 radians.
        double oppOverAdj = rda / (radius - rd);
        double angleDiff = Math.atan(oppOverAdj);

        // the corner angle may take at most half of the slice sweep
       if (2 * angleDiff > Math.abs(endAngle - startAngle)) 
        {
            // Example: a sweep of 0.1 with angleDiff 0.15 clamps angleDiff to 0.05, and radiusX
            // becomes tan(0.05) times (radius minus rd), in pixels.
            angleDiff = Math.abs(endAngle - startAngle) / 2;
            radiusX = ViewportUtils.transformXToViewportLength(Math.tan(angleDiff) * (radius - rd), windowRect, viewportRect);
        }

        // sc keeps the full radii but narrows the sweep by angleDiff at each end. sc2 keeps the
        // full sweep but moves the outer radius in by rd and the inner radius out by zero/radius
        // times rd; for example, the inner radius goes from 20 to 22 with radius 100 and rd 10.
        SliceCoords sc = SliceCoords.getSliceCoords(windowRect, viewportRect, startAngle + angleDiff, endAngle - angleDiff, zero, radius, center);
        SliceCoords sc2 = SliceCoords.getSliceCoords(windowRect, viewportRect, startAngle, endAngle, zero + zero / radius * rd, radius - rd, center);

        // Saves sc's outer point at the narrowed start and inner point at the narrowed end before
        // B and D are replaced from sc2. A, C and the arc sizes still come from sc.
        sc.setB2(sc.getB());
        sc.setD2(sc.getD());

        sc.setA2(sc2.getA());
        sc.setB(sc2.getB());
        sc.setC2(sc2.getC());
        sc.setD(sc2.getD());

        sc.setCornerSize(new Size(radiusX, radiusY));

        return sc;
}
}
