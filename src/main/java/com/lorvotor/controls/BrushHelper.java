/*
 * Converts between platform colour values and the library's Brush type by way of ARGB integers.
 */
package com.lorvotor.controls;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.lorvotor.graphics.SolidColorBrush;

class BrushHelper
{
    public static int getColorFromDrawable(Drawable drawable)
    {
        int ret = 0;

        ColorDrawable colorDrawable = (ColorDrawable)drawable;

        // A null drawable yields 0.
        if (colorDrawable != null)
        {
            ret = colorDrawable.getColor();
        }

        return ret;
    }

    public static Brush getIGBrush(int argbColor)
    {
        SolidColorBrush brush2 = new SolidColorBrush();
        brush2.setColor(argbColor);
        // The ARGB value goes through a platform brush and the shared converter to produce a
        // library Brush.
        return APIConverters.convertBrush(brush2);
    }

    public static int getDroidColor(Brush igBrush)
    {
        Color ig = igBrush.getColor();

        int a, r, g, b;

        // Without a colour the result is 0, which is fully transparent black.
        if (ig == null)
        {
            a = 0x00;
            r = 0x00;
            g = 0x00;
            b = 0x00;
        }
        else
        {
            // Each channel is masked to its low 8 bits before being packed into an ARGB int.
            a = 0xFF & ig.getA();
            r = 0xFF & ig.getR();
            g = 0xFF & ig.getG();
            b = 0xFF & ig.getB();
        }

        int ret = android.graphics.Color.argb(a, r, g, b);

        return ret;
    }
}
