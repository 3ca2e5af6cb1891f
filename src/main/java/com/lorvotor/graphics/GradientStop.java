package com.lorvotor.graphics;

public class GradientStop 
{
    private int _color;

    public int getColor() { return _color; }

    /**
     * Setters return the value just stored, so a call can sit inside an expression.
     */
    public int setColor(int value) { return _color = value; }

    private double _offset;

    public double getOffset() { return _offset; }

    public double setOffset(double value) { return _offset = value; }

    /**
     * The GradientStop class is an object separate from the Color class. A
     * gradient stop's offset describes the position of the stop along a line
     * between 0 and 1; the line is either straight or radial depending on the
     * brush it belongs to. The stop's color describes the stop's position in the
     * color system.
     * 
     * @param color The color for the gradient stop.
     * @param offset The offset of the gradient stop (a number between 0 and 1).
     * 
     */
    public GradientStop (int color, double offset)
    {
        _color = color;
        _offset = offset;
    }

    /**
     * Leaves color and offset at 0, so both should be set before the stop is used.
     */
    public GradientStop ()
    {
    }
	
}
