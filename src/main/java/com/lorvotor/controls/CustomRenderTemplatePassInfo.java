/*
 * Offers a read-only typed view of a DataTemplatePassInfo: viewport bounds, hit-test flag, pass
 * identifier and the drawing Canvas, with a RenderingContext unwrapped to its underlying Canvas.
 * setInner swaps the inner object, letting one wrapper serve many passes.
 */
package com.lorvotor.controls;

public class CustomRenderTemplatePassInfo
{
    void setInner(DataTemplatePassInfo value)
    {
        this._inner = value;
    }

    CustomRenderTemplatePassInfo(DataTemplatePassInfo inner)
    {
        this._inner = inner;
    }

    public android.graphics.Canvas getContext()
    {
        android.graphics.Canvas result;
        Object untyped = this._inner.context;

        if (untyped instanceof RenderingContext)
        {
            result = (android.graphics.Canvas)((RenderingContext)untyped).getUnderlyingContext();
        }
        else
        {
            result = (android.graphics.Canvas)untyped;
        }
        return result;
    }

    public double getViewportTop()
    {
        return this._inner.viewportTop;
    }

    public double getViewportLeft()
    {
        return this._inner.viewportLeft;
    }

    public double getViewportWidth()
    {
        return this._inner.viewportWidth;
    }

    public double getViewportHeight()
    {
        return this._inner.viewportHeight;
    }

    public boolean getIsHitTestRender()
    {
        return this._inner.isHitTestRender;
    }

    public String getPassID()
    {
        return this._inner.passID;
    }

    /**
     * Package-visible, unlike the inner fields of the other wrappers; every getter reads it at
     * call time.
     */
    DataTemplatePassInfo _inner;
}
