/*
 * Converts strings or numbers to int or double, using Java parsing and Number.doubleValue.
 */
package com.lorvotor.controls;

class Convert
{

    public static int toInt32(String str, int radix)
    {
        return Integer.parseInt(str, radix);
    }

    public static double toDouble(Object obj)
    {
        if (obj instanceof String)
        {
            return Double.parseDouble((String)obj);
        }
        // Anything that is not a String must be a Number, or the cast throws ClassCastException;
        // null throws NullPointerException.
        return ((Number) obj).doubleValue();
    }
}
