package com.lorvotor.controls;

// The base class for calculating the major and minor tickmark values.
abstract class TickmarkValues extends DependencyObject
{

    /**
     * Copies only the visible maximum. This base method reads no other parameter field.
     */
    public void initialize(TickmarkValuesInitializationParameters initializationParameters)
    {
        this.setVisibleMaximum(initializationParameters.getVisibleMaximum());
    }

    // The visible maximum value.
    protected double setVisibleMaximum(double value)
    {
         
        this._visibleMaximum = value;
        return value;
    
    }

    protected double getVisibleMaximum()
    {
         
        return this._visibleMaximum;
    
    }

    private double _visibleMaximum;

    // The interval between successive pairs of major/minor tickmarks.
    protected double setInterval(double value)
    {
         
        this._interval = value;
        return value;
    
    }

    /**
     * Setters are protected and getters public. Interval, first and last index, and minor count
     * are therefore written by subclasses or the package and can be read from anywhere. All start
     * at 0 until set.
     */
    public double getInterval()
    {
         
        return this._interval;
    
    }

    private double _interval;

    // The index used for computing the first major value.
    protected int setFirstIndex(int value)
    {
         
        this._firstIndex = value;
        return value;
    
    }

    public int getFirstIndex()
    {
         
        return this._firstIndex;
    
    }

    private int _firstIndex;

    // The index used for computing the last major value.
    protected int setLastIndex(int value)
    {
         
        this._lastIndex = value;
        return value;
    
    }

    public int getLastIndex()
    {
         
        return this._lastIndex;
    
    }

    private int _lastIndex;

    // The number of minor values to be calculated for every major value.	
    protected int setMinorCount(int value)
    {
         
        this._minorCount = value;
        return value;
    
    }

    public int getMinorCount()
    {
         
        return this._minorCount;
    
    }

    private int _minorCount;

    // The array containing the major tickmark values.
    public abstract double[] majorValuesArray();

    // The array containing the minor tickmark values.
    public abstract double[] minorValuesArray();

    // Constructor.
    public TickmarkValues()
    {
    }



}
