/*
 * Bridges an Android View and a ComponentProxy. The proxy's invalidate requests call
 * View.invalidate, and onDraw hands the Canvas to the proxy. Size changes from layout or from
 * forceSizeChanged are forwarded to the proxy.
 */
package com.lorvotor.controls;

import android.content.Context;
import android.view.View;

class CustomRenderingView extends View
{
    public CustomRenderingView(Context context)
    {
        super(context);
        this._context = context;

        // Create proxy
        _proxy = new ComponentProxy(this);
        // Before layout the View reports zero size; the real size arrives through onSizeChanged.
        _proxy.setWidth(this.getWidth());
        _proxy.setHeight(this.getHeight());

        // Set NeedsInvalidate code
        final CustomRenderingView that = this;
        _proxy.NeedsInvalidate = new NeedsInvalidateEventHandler()
        {
            public void invoke()
            {
                that.invalidate();
            }
        };
    }

    @Override
    protected void onDraw(android.graphics.Canvas canvas)
    {
        super.onDraw(canvas);

        // Do the invalidating to the proxy
        _proxy.doInvalidate(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        _proxy.doSizeChanged(w, h);
    }

    /**
     * Lets a caller push a size to the proxy without a layout pass; the View's own size is
     * unchanged.
     */
    public void forceSizeChanged(int width, int height)
    {
        _proxy.doSizeChanged(width, height);
    }

    /**
     * onDestroy and destroy do the same thing: they release the proxy.
     */
    protected void onDestroy()
    {
        _proxy.destroy();
    }

    public void destroy()
    {
        _proxy.destroy();
    }

    public RenderingContext getRenderingContext()
    {
        return _proxy.getRenderingContext(false);
    }

    private Context _context;

    private ComponentProxy _proxy;
}
