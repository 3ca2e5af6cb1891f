/*
 * Gives a render callback a typed view over a DataTemplateRenderInfo. Position, available size and
 * hit-test state are read-only, while the render offsets write through to the inner object. Data,
 * context and pass info are converted the same way as for measure info.
 */
package com.lorvotor.controls;

public class CustomRenderTemplateRenderInfo
{
    void setInner(DataTemplateRenderInfo value)
    {
        this._inner = value;
    }

    CustomRenderTemplateRenderInfo(DataTemplateRenderInfo inner)
    {
        this._inner = inner;
    }

    public android.graphics.Canvas getContext()
    {
        android.graphics.Canvas result;
        Object untyped = this._inner.context;

        // A RenderingContext yields its underlying Canvas; otherwise the context itself must be a
        // Canvas or the cast fails.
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

    public Object getData()
    {
        Object result;
        result = this._inner.data;

        // Externalizable items are returned as their external object.
        if (result instanceof IExternalizable)
        {
            IExternalizable externalizable = (IExternalizable)result;
            result = externalizable.toExternalObject();
        }
        return result;
    }

    public CustomRenderTemplatePassInfo getPassInfo()
    {
        // The pass wrapper is created once and rebound to the current passInfo on later calls, so
        // callers should not keep it across renders.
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

    /**
     * Written into the inner info, so the change is visible on the wrapped DataTemplateRenderInfo.
     */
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

    public double getXPosition()
    {
        return this._inner.xPosition;
    }

    public double getYPosition()
    {
        return this._inner.yPosition;
    }

    public double getAvailableWidth()
    {
        return this._inner.availableWidth;
    }

    public double getAvailableHeight()
    {
        return this._inner.availableHeight;
    }

    public boolean isHitTestRender()
    {
        return _inner.isHitTestRender;
    }

    private CustomRenderTemplatePassInfo _passWrapper = null;

    private DataTemplateRenderInfo _inner;
}
