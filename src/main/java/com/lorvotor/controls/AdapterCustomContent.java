package com.lorvotor.controls;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Custom content whose view an adapter builds for each item: the adapter's view is held in a
 * frame, which is the native content. A view the adapter returns again is kept in place.
 */
abstract class AdapterCustomContent extends CustomContent
{
	private FrameLayout _frame;
	private View _content;

	protected AdapterCustomContent(Context context)
	{
		_frame = new FrameLayout(context);
	}

	/**
	 * Builds the view for data, or updates and returns currentView.
	 */
	protected abstract View getAdapterView(ChartDataContext data, View currentView, CustomContentUpdateInfo updateInfo);

	@Override
	public void updateContent(Object content, CustomContentUpdateInfo updateInfo)
	{
		View view = this.getAdapterView((ChartDataContext)content, _content, updateInfo);
		if (view != _content)
		{
			_frame.removeAllViews();
			if (view != null)
			{
				_frame.addView(view);
			}

			_content = view;
		}
	}

	@Override
	public Object getNativeContent()
	{
		return _frame;
	}

	@Override
	public Size getDesiredSize()
	{
		_frame.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		return new Size(_frame.getMeasuredWidth(), _frame.getMeasuredHeight());
	}

	@Override
	protected void updatePositionCore(double x, double y)
	{
		_frame.setX((float)x);
		_frame.setY((float)y);
	}

	@Override
	protected void updateRelativePositionCore(double x, double y)
	{
		_frame.setX((float)x);
		_frame.setY((float)y);
	}

	@Override
	protected void ensureShownCore()
	{
		_frame.setVisibility(View.VISIBLE);
	}

	@Override
	protected void ensureHiddenCore()
	{
		_frame.setVisibility(View.GONE);
	}

	@Override
	protected void destroyCore()
	{
		_frame.removeAllViews();
		_content = null;
	}
}
