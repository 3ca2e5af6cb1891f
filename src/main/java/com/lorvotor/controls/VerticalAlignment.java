package com.lorvotor.controls;

/**
 * VerticalAlignment specifies vertical alignment of an element within its container.
 * This is of type VerticalAlignment: Top, Center, Bottom, Stretch.
 */
public enum VerticalAlignment
{
    /**
     * Align to top.
     */
    TOP(0),

    /**
     * Align to center.
     */
    CENTER(1),

    /**
     * Align to bottom.
     */
    BOTTOM(2),

    /**
     * Stretch to fill available space.
     */
    STRETCH(3);

    private int _value;

    private VerticalAlignment(int value)
    {
        _value = value;
    }

    public int getValue()
    {
        return _value;
    }

    /**
     * Codes 0 to 3 map to the constants in declaration order, matching getValue; any other code
     * yields null.
     */
    public static VerticalAlignment valueOf(int value)
    {
        switch (value)
        {
            case 0:
                return TOP;
            case 1:
                return CENTER;
            case 2:
                return BOTTOM;
            case 3:
                return STRETCH;
            default:
                return null;
        }
    }
}
