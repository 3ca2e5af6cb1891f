package com.lorvotor.controls;

/**
*  Pointer tooltip pointer location.
*/
public enum PointerTooltipPointerLocation
{
    /**
     * Automatically calculates the pointer location.
     */
    AUTO(0),

    /**
     * Pointer is located on the top-left.
     */
    TOPLEFT(1),

    /**
     * Pointer is located on the top-middle.
     */
    TOPMIDDLE(2),

    /**
     * Pointer is located on the top-right.
     */
    TOPRIGHT(3),

    /**
     * Pointer is located on the right-top.
     */
    RIGHTTOP(4),

    /**
     * Pointer is located on the right-middle.
     */
    RIGHTMIDDLE(5),

    /**
     * Pointer is located on the right-bottom.
     */
    RIGHTBOTTOM(6),

    /**
     * Pointer is located on the bottom-right.
     */
    BOTTOMRIGHT(7),

    /**
     * Pointer is located on the bottom-middle.
     */
    BOTTOMMIDDLE(8),

    /**
     * Pointer is located on the bottom-left.
     */
    BOTTOMLEFT(9),

    /**
     * Pointer is located on the left-bottom.
     */
    LEFTBOTTOM(10),

    /**
     * Pointer is located on the left-middle.
     */
    LEFTMIDDLE(11),

    /**
     * Pointer is located on the left-top.
     */
    LEFTTOP(12);

    /**
     * Each constant has a fixed integer code: 0 is AUTO, then 1 to 12 run clockwise around the
     * tooltip, starting at top-left. Codes do not depend on declaration order.
     */
    PointerTooltipPointerLocation(int value)
    {
        _value = value;
    }

    public int getValue()
    {
        return _value;
    }

    /**
     * Maps a code back to its constant. Any value outside 0 to 12 returns null, so callers must
     * check the result. This overload takes an int, unlike the generated valueOf(String).
     */
    public static PointerTooltipPointerLocation valueOf(int value)
    {
        PointerTooltipPointerLocation returnVal = null;
        switch (value)
        {
            // Here the break sits outside the braces; it ends the case just like the others.
            case 0:
            {
                returnVal = PointerTooltipPointerLocation.AUTO;
            }
            break;

            case 1:
            {
                returnVal = PointerTooltipPointerLocation.TOPLEFT;
                break;
            }
            case 2:
            {
                returnVal = PointerTooltipPointerLocation.TOPMIDDLE;
                break;
            }
            case 3:
            {
                returnVal = PointerTooltipPointerLocation.TOPRIGHT;
                break;
            }
            case 4:
            {
                returnVal = PointerTooltipPointerLocation.RIGHTTOP;
                break;
            }
            case 5:
            {
                returnVal = PointerTooltipPointerLocation.RIGHTMIDDLE;
                break;
            }
            case 6:
            {
                returnVal = PointerTooltipPointerLocation.RIGHTBOTTOM;
                break;
            }

            case 7:
            {
                returnVal = PointerTooltipPointerLocation.BOTTOMRIGHT;
                break;
            }
            case 8:
            {
                returnVal = PointerTooltipPointerLocation.BOTTOMMIDDLE;
                break;
            }
            case 9:
            {
                returnVal = PointerTooltipPointerLocation.BOTTOMLEFT;
                break;
            }

            case 10:
            {
                returnVal = PointerTooltipPointerLocation.LEFTBOTTOM;
                break;
            }
            case 11:
            {
                returnVal = PointerTooltipPointerLocation.LEFTMIDDLE;
                break;
            }

            case 12:
            {
                returnVal = PointerTooltipPointerLocation.LEFTTOP;
                break;
            }
        }

        return returnVal;
    }

    private int _value;
}
