/*
 * Holds the running edges used while label panels are arranged: four outer edges and four inside
 * edges that arrangeLabelPanel reads and moves as panels stack. Every field stays 0 until set, and
 * arrangeLabelPanel only adds to or subtracts from the current values, so the edges start wherever
 * the caller set them. Each setter returns the value it stored.
 */
package com.lorvotor.controls;

class LabelPanelsArrangeState
{
    /**
     * Outer bottom edge, lowered by each outside-bottom panel's height before that panel is
     * placed.
     */
    private double _bottom;

    public double setBottom(double value)
    {
        _bottom = value;
        return value;
    }

    public double getBottom()
    {
        return _bottom;
    }
    /**
     * Inner bottom edge; outside-bottom panels lower it too, so inside-bottom panels stack above
     * them.
     */
    private double _insideBottom;

    public double setInsideBottom(double value)
    {
        _insideBottom = value;
        return value;
    }

    public double getInsideBottom()
    {
        return _insideBottom;
    }
    private double _insideLeft;
    private double _insideRight;
    private double _insideTop;
    private double _left;
    private double _right;
    private double _top;

    public double setTop(double value)
    {
        _top = value;
        return value;
    }

    public double getTop()
    {
        return _top;
    }

    public double setInsideTop(double value)
    {
        _insideTop = value;
        return value;
    }

    public double getInsideTop()
    {
        return _insideTop;
    }

    public double setLeft(double value)
    {
        _left = value;
        return value;
    }

    public double getLeft()
    {
        return _left;
    }

    public double setRight(double value)
    {
        _right = value;
        return value;
    }

    public double getRight()
    {
        return _right;
    }

    public double setInsideLeft(double value)
    {
        _insideLeft = value;
        return value;
    }

    public double getInsideLeft()
    {
        return _insideLeft;
    }

    public double setInsideRight(double value)
    {
        _insideRight = value;
        return value;
    }

    public double getInsideRight()
    {
        return _insideRight;
    }
}
