/*
 * Holds a length value together with the unit it is measured in.
 */
package com.lorvotor.controls;

class GridLength
{
    private double _value;
    private GridUnitType _gridUnitType;
    
    /**
     * A bare number is taken as pixels.
     */
    public GridLength(double pixels)
    {
        this._value = pixels;
        this._gridUnitType = GridUnitType.PIXEL;
    }
    
    public GridLength(double value, GridUnitType type)
    {
        this._value = value;
        this._gridUnitType = type;
    }
    
    public GridUnitType getGridUnitType()
    {
        return _gridUnitType;
    }
    
    public double getValue()
    {
        return _value;
    }
    
    /**
     * True only for STAR units; the value alone never decides it.
     */
    public boolean getIsStar()
    {
        return _gridUnitType == GridUnitType.STAR;
    }
}
