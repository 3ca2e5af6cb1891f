/*
 * Holds the drawing attributes of a shape: its fill and stroke brushes, stroke thickness and
 * opacity. Each one is read and written through a plain getter and setter with no checks.
 */
package com.lorvotor.graphics;

public class Style
{
    private Brush _fill;

    public void setFill(Brush value)
    {
    	_fill = value;
    }

    public Brush getFill()
    {
    	return _fill;
    }

    private Brush _stroke;

    public void setStroke(Brush value)
    {
    	_stroke = value;
    }

    public Brush getStroke()
    {
    	return _stroke;
    }

    private double _strokeThickness;

    public void  setStrokeThickness(double value)
    {
    	_strokeThickness = value;
    }

    public double getStrokeThickness()
    {
    	return _strokeThickness;
    }

    private double _opacity;

    public void setOpacity(double value)
    {
    	_opacity = value;
    }

    public double getOpacity()
    {
    	return _opacity;
    }

    /**
     * Starts with no brushes, so callers must set a fill or stroke. Thickness and opacity both
     * start at 1.0.
     */
    public Style()
    {
    	_fill = null;
    	_stroke = null;
    	_strokeThickness = 1.0;
    	_opacity = 1.0;
    }
}
