package com.lorvotor.controls;

public enum LeaderLineType 
{
    /**
     * Specifies that for any label type a straight line will be used.
     */
    STRAIGHT(0),
    /**
     * Specifies that arcs will be used for Pies and straight lines for Doughnuts and 2D Filled Points.
     */
    ARC(1),
    /**
     * Specifies that splines will be used for Pies and straight lines for Doughnuts and 2D Filled Points.
     */
    SPLINE(2);

    private int _value;

    private LeaderLineType(int value)
    {
        _value = value;
    }
    public int getValue()
    {
        return _value;
    }

    /**
     * Maps a number from getValue back to its constant. Any number outside 0 to 2 returns null
     * instead of throwing.
     */
    public static LeaderLineType valueOf(int value)
    {
        LeaderLineType temp;
        switch (value)
        {
            case 0:
                temp = STRAIGHT;
                break;
            case 1:
                temp = ARC;
                break;
            case 2:
                temp = SPLINE;
                break;
            default:
                temp = null;
                break;
        }
        return temp;
    }
}
