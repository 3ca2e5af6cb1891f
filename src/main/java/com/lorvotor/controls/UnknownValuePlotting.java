package com.lorvotor.controls;

public enum UnknownValuePlotting
{
    /**
     * Shows a continuous line. Skip over unknown buckets/data by linear interpolation from previous data to next known data point.
     */
    LINEARINTERPOLATE(0),

    /**
     * Truly skip data/bucket.
     */
    DONTPLOT(1);

    private int _value;

    private UnknownValuePlotting(int value)
    {
        _value = value;
    }

    public int getValue()
    {
        return _value;
    }

    /**
     * Maps a stored code back to its constant; any code other than 0 or 1 yields null, not an
     * exception.
     */
    public static UnknownValuePlotting valueOf(int value)
    {
        switch (value)
        {
            case 0:
                return LINEARINTERPOLATE;
            case 1:
                return DONTPLOT;
            default:
                return null;
        }
    }
}
