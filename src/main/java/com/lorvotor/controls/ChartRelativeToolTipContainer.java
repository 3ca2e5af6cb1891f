package com.lorvotor.controls;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A tooltip shown over the window the chart is in: a frame whose child contents lie over one
 * another at their own margins. Positions are those of the chart's container offsets (the screen
 * less the status bar), and the frame is placed there in the window's decor view.
 */
class ChartRelativeToolTipContainer extends CompositeCustomContent
{
	private Context _context;
	private FrameLayout _view;
	private FrameLayout.LayoutParams _params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
	private List<BaseCustomContent> _content = new ArrayList<BaseCustomContent>();

	public ChartRelativeToolTipContainer(Context context)
	{
		_context = context;
		_view = new FrameLayout(context);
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
		this.updateRelativePositionCore(x, y);
	}

	/**
	 * Puts the frame at x, y in the decor view of the chart's activity, with the decor view's own
	 * offsets taken off; without an activity the frame is shown nowhere.
	 */
	@Override
	protected void updateRelativePositionCore(double x, double y)
	{
		Context context = _context;
		while (!(context instanceof Activity) && context instanceof ContextWrapper)
		{
			context = ((ContextWrapper)context).getBaseContext();
		}
		if (!(context instanceof Activity))
		{
			return;
		}
		ViewGroup host = (ViewGroup)((Activity)context).getWindow().getDecorView();
		int[] location = new int[2];
		host.getLocationOnScreen(location);
		android.graphics.Rect frame = new android.graphics.Rect();
		host.getWindowVisibleDisplayFrame(frame);
		_params.leftMargin = (int)x - location[0];
		_params.topMargin = (int)y - (location[1] - frame.top);
		if (_view.getParent() == null)
		{
			host.addView(_view, _params);
		}
		else
		{
			_view.setLayoutParams(_params);
		}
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
		if (_view.getParent() != null)
		{
			((ViewGroup)_view.getParent()).removeView(_view);
		}
		_view.removeAllViews();
		_content.clear();
	}
}
