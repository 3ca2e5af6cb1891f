/*
 * Gives a measure callback a typed view over a DataTemplateMeasureInfo. Every getter reads the
 * inner object at call time and every setter writes straight into it. Width, height, constancy and
 * render offsets set here are therefore what the holder of the inner info sees afterwards.
 */
package com.lorvotor.controls;

public class CustomRenderTemplateMeasureInfo
{
    void setInner(DataTemplateMeasureInfo value)
    {
        this._inner = value;
    }

    CustomRenderTemplateMeasureInfo(DataTemplateMeasureInfo inner)
    {
        this._inner = inner;
    }

    public android.graphics.Canvas getContext()
    {
        android.graphics.Canvas result;
        Object untyped = this._inner.context;

        // A RenderingContext is unwrapped to its underlying Canvas; any other value is cast to
        // Canvas directly.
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

    public double getWidth()
    {
        return this._inner.width;
    }

    public void setWidth(double value)
    {
        this._inner.width = value;
    }

    public double getHeight()
    {
        return this._inner.height;
    }

    public void setHeight(double value)
    {
        this._inner.height = value;
    }

    public boolean getIsConstant()
    {
        return this._inner.isConstant;
    }

    public void setIsConstant(boolean value)
    {
        this._inner.isConstant = value;
    }

    public Object getData()
    {
        Object result;
        result = this._inner.data;

        // Externalizable items are handed out as their external object rather than as themselves.
        if (result instanceof IExternalizable)
        {
            IExternalizable externalizable = (IExternalizable)result;
            result = externalizable.toExternalObject();
        }
        return result;
    }

    public CustomRenderTemplatePassInfo getPassInfo()
    {
        // One pass wrapper is kept per measure wrapper and rebound to the inner passInfo on each
        // call, so repeated calls return the same object.
        if (_passWrapper == null)
        {
            _passWrapper = new CustomRenderTemplatePassInfo(this._inner.passInfo);
        }
        else
        {
            _passWrapper.setInner(this._inner.passInfo);
        }

        return _passWrapper;
    }

    public double getRenderOffsetX()
    {
        return this._inner.renderOffsetX;
    }

    public void setRenderOffsetX(double value)
    {
        this._inner.renderOffsetX = value;
    }

    public double getRenderOffsetY()
    {
        return this._inner.renderOffsetY;
    }

    public void setRenderOffsetY(double value)
    {
        this._inner.renderOffsetY = value;
    }

    private CustomRenderTemplatePassInfo _passWrapper = null;

    /**
     * Only the constructor and setInner assign this, so the wrapper reflects whichever measure
     * info was set last.
     */
    private DataTemplateMeasureInfo _inner;
}
