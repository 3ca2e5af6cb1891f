package com.lorvotor.controls;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A tooltip placed inside the chart's own view hierarchy: a vertical layout of child contents,
 * moved to the given position and shown or hidden through its visibility.
 */
class ChartRelativeToolTipContainer extends CompositeCustomContent
{
	private LinearLayout _view;
	private List<BaseCustomContent> _content = new ArrayList<BaseCustomContent>();

	public ChartRelativeToolTipContainer(Context context)
	{
		_view = new LinearLayout(context);
		_view.setOrientation(LinearLayout.VERTICAL);
		_view.setVisibility(View.GONE);
	}

	@Override
	protected void addChildContentCore(BaseCustomContent content)
	{
		if (!_content.contains(content))
		{
			_content.add(content);
			_view.addView((View)content.getNativeContent());
		}
	}

	@Override
	protected void removeChildContentCore(BaseCustomContent content)
	{
		_content.remove(content);
		_view.removeView((View)content.getNativeContent());
	}

	@Override
	protected void removeChildContentAtIndexCore(int index)
	{
		_content.remove(index);
		_view.removeViewAt(index);
	}

	@Override
	protected void insertChildContentAtIndexCore(BaseCustomContent content, int index)
	{
		_content.add(index, content);
		_view.addView((View)content.getNativeContent(), index);
	}

	@Override
	protected BaseCustomContent getChildContentAtIndexCore(int index)
	{
		return _content.get(index);
	}

	@Override
	protected int getChildContentCountCore()
	{
		return _content.size();
	}

	@Override
	public Object getNativeContent()
	{
		return _view;
	}

	@Override
	public Size getDesiredSize()
	{
		_view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		return new Size(_view.getMeasuredWidth(), _view.getMeasuredHeight());
	}

	@Override
	protected void updatePositionCore(double x, double y)
	{
		_view.setX((float)x);
		_view.setY((float)y);
	}

	@Override
	protected void updateRelativePositionCore(double x, double y)
	{
		_view.setX((float)x);
		_view.setY((float)y);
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
		_view.removeAllViews();
		_content.clear();
	}
}
