package com.lorvotor.controls;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Android rendering container: a CustomRenderingView placed in its parent layout by margins.
 */
public class RenderingContainer extends CustomRenderingContainer
{
	private CustomRenderingView _view;
	private FrameLayout.LayoutParams _params = new FrameLayout.LayoutParams(0, 0);

	public RenderingContainer(Context context)
	{
		_view = new CustomRenderingView(context);
		_view.setLayoutParams(_params);
	}

	@Override
	public void setSize(int width, int height)
	{
		_params.width = width;
		_params.height = height;
		_view.setLayoutParams(_params);
		// The layout pass comes later, so the bitmaps are sized now for the drawing that follows.
		_view.forceSizeChanged(width, height);
		_view.invalidate();
	}

	@Override
	public RenderingContext getRenderingContext()
	{
		return _view.getRenderingContext();
	}

	@Override
	public Object getNativeContent()
	{
		return _view;
	}

	@Override
	public Size getDesiredSize()
	{
		return new Size(_params.width, _params.height);
	}

	/**
	 * Both kinds of position are offsets within the parent layout.
	 */
	@Override
	protected void updatePositionCore(double x, double y)
	{
		updateRelativePositionCore(x, y);
	}

	@Override
	protected void updateRelativePositionCore(double x, double y)
	{
		_params.leftMargin = (int)x;
		_params.topMargin = (int)y;
		_view.setLayoutParams(_params);
	}

	@Override
	protected void ensureShownCore()
	{
		_view.setVisibility(View.VISIBLE);
	}

	@Override
	protected void ensureHiddenCore()
	{
		_view.setVisibility(View.GONE);
	}

	@Override
	protected void destroyCore()
	{
		_view.destroy();
	}
}
