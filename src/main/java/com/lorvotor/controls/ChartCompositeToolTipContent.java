/*
 * Shows tooltip content as its own floating Android window. On first use it builds a ViewGroup,
 * either from the adapter or as a default vertical LinearLayout, and gives it a white background
 * with a black border. Show and hide add or remove that view through the WindowManager, and
 * positioning uses either window x/y or FrameLayout margins. Child contents are tracked in
 * _content, in the same order as the view's children, so the index-based operations on both stay
 * aligned.
 */
package com.lorvotor.controls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.List;

class ChartCompositeToolTipContent extends CompositeCustomContent
{


	private ChartToolTipContainerAdapter _adapter;

	/**
	 * The window is wrap-content, not touchable and not focusable. The screen size read here is
	 * refreshed again when the desired size is measured.
	 */
	public ChartCompositeToolTipContent(android.content.Context context)
	{
		
		this._context = context;
		GradientDrawable shape = new GradientDrawable();
		shape.setColor(Color.WHITE);
		shape.setStroke(1, Color.BLACK);
		_shape = shape;
		_wm = (WindowManager)(context.getSystemService(Context.WINDOW_SERVICE));
		_params = new WindowManager.LayoutParams();
		_params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		_params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		_params.type = WindowManager.LayoutParams.TYPE_TOAST;
		_params.windowAnimations = android.R.style.Animation_Translucent;
		_params.format = PixelFormat.RGBA_8888;
		_params.setTitle("ToolTip");
		_params.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		_screenSize = new android.graphics.Point();
		// Display.getSize exists from API 13; older devices read width and height separately.
		if (android.os.Build.VERSION.SDK_INT >= 13)
			_wm.getDefaultDisplay().getSize(_screenSize);
		else
		{
			_screenSize.x = _wm.getDefaultDisplay().getWidth();
			_screenSize.y = _wm.getDefaultDisplay().getHeight();
		}
	}

	/**
	 * Sets up _context, _wm, _params and _screenSize as the context constructor does, then stores the adapter.
	 */
	public ChartCompositeToolTipContent(ChartToolTipContainerAdapter adapter, android.content.Context context)
	{
		this(context);
		
		this._adapter = adapter;
	}

	public ChartToolTipContainerAdapter getAdapter()
	{
		return this._adapter;
	}

	@SuppressLint("NewApi")
	public View updateContentView(DataContext dataContext, View oldContent, CustomContentUpdateInfo updateInfo)
	{
		
		View view = oldContent;

		if (this._adapter != null)
		{
			Object obj;
			obj = this._adapter.getView(new ChartDataContext(dataContext), oldContent, updateInfo);
			// Only a ViewGroup result is kept, since ensureView casts the view to ViewGroup;
			// anything else falls back to the default layout below.
			view = (View)obj instanceof ViewGroup ? (View)obj : null;
		}

		if (view == null)
		{
			LinearLayout lin = new LinearLayout(this._context);
			lin.setBackgroundColor(Color.WHITE);
			lin.setOrientation(LinearLayout.VERTICAL);
			view = lin;

		}
		if (view != null)
		{
			// setBackground is available from API 16; earlier versions use setBackgroundDrawable.
			if (android.os.Build.VERSION.SDK_INT >= 16)
				view.setBackground(_shape);
			else
				view.setBackgroundDrawable(_shape);
		}
		return view;


	}

		
	private Context _context = null;
	private WindowManager _wm;
	private WindowManager.LayoutParams _params;
	private android.graphics.Point _screenSize;
	private FrameLayout.LayoutParams _relativeParams = null;
	private GradientDrawable _shape;
	private ViewGroup _view;
	List<BaseCustomContent> _content = new java.util.ArrayList<BaseCustomContent>();

	/**
	 * Every accessor calls this first; the view is built once with a null data context and reused
	 * after that.
	 */
	private void ensureView()
	{
		if (this._view == null)
				_view = (ViewGroup)updateContentView(null, _view, new CustomContentUpdateInfo());
	}

	@SuppressLint("NewApi")
	@Override
	public Size getDesiredSize()
	{
		
		Size result;
		View control = (View)getNativeContent();

		if (control != null)
		{
			// The window params are assigned only if the view has no layout params yet, so
			// measuring has params to work with.
			if (control.getLayoutParams() == null)
				control.setLayoutParams(_params);
			if (android.os.Build.VERSION.SDK_INT >= 13)
				_wm.getDefaultDisplay().getSize(_screenSize);
			else
			{
				_screenSize.x = _wm.getDefaultDisplay().getWidth();
				_screenSize.y = _wm.getDefaultDisplay().getHeight();
			}
			// The screen size is the upper bound in each direction, so on a 1080x1920 screen the
			// measured tooltip is never larger than that.
			control.measure(View.MeasureSpec.makeMeasureSpec(_screenSize.x, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(_screenSize.y, View.MeasureSpec.AT_MOST));
			double width = control.getMeasuredWidth();
			double height = control.getMeasuredHeight();
			result = new Size(width, height);
		}
		else
		{
			result = new Size(0, 0);
		}

		return result;


	}

	@Override
	protected void addChildContentCore(BaseCustomContent content)
	{
		
		ensureView();
		// Content that is already present is ignored, which keeps _content and the view's children
		// one-to-one.
		if (!_content.contains(content))
		{
			_content.add(content);
			_view.addView((View)content.getNativeContent());
		}


	}

	@Override
	protected void destroyCore()
	{
		
		ensureHidden();


	}

	@Override
	public Object getNativeContent()
	{
		
		ensureView();
		return _view;


	}

	@Override
	protected void ensureHiddenCore()
	{
		
		ensureView();
		// A non-null parent means the view is currently added to the window manager.
		if (_view != null && _view.getParent() != null)
		{
			_wm.removeView(_view);
		}


	}

	@Override
	protected void ensureShownCore()
	{
		
		ensureView();
		if (_view != null && _view.getParent() == null)
		{
			try
			{
				_wm.addView(_view, _params);
			}
			catch (Exception e)
			{
			}
			// Once the view is added, the stored current position is applied again in whichever
			// mode, relative or absolute, is active.
			if (this.getIsPositionRelative())
			{
				this.updateRelativePosition(this.getCurrentPosition().getX(), this.getCurrentPosition().getY());
			}
			else
			{
				this.updatePosition(this.getCurrentPosition().getX(), this.getCurrentPosition().getY());
			}
		}


	}

	@Override
	protected void removeChildContentCore(BaseCustomContent content)
	{
		
		ensureView();
		_content.remove(content);
		_view.removeView((View)content.getNativeContent());


	}

	@Override
	protected void removeChildContentAtIndexCore(int index)
	{
		
		ensureView();
		// The index refers to both _content and the view's children, which works only while their
		// orders match.
		_content.remove(index);
		_view.removeViewAt(index);


	}

	@Override
	protected void insertChildContentAtIndexCore(BaseCustomContent content, int index)
	{
		
		ensureView();
		_content.add(index, content);
		_view.addView((View)content.getNativeContent(), index);


	}

	@Override
	protected BaseCustomContent getChildContentAtIndexCore(int index)
	{
		
		ensureView();
		return _content.get(index);


	}

	@Override
	protected int getChildContentCountCore()
	{
		
		// Reads the list only, so counting does not build the view.
		return _content.size();


	}

	@Override
	protected void updatePositionCore(double x, double y)
	{
		
		ensureView();
		// Top-left gravity makes x and y offsets from the screen's top-left corner; they are
		// truncated to int, so 12.7 becomes 12.
		_params.gravity = Gravity.TOP | Gravity.LEFT;
		_params.x = (int)x;
		_params.y = (int)y;
		// If the view is not attached, the params are only stored and take effect when
		// ensureShownCore adds the view.
		if (_view != null && _view.getParent() != null)
			_wm.updateViewLayout(_view, _params);


	}

	@Override
	protected void updateRelativePositionCore(double x, double y)
	{
		
		ensureView();
		// The params object is created on the first call. Every call updates the margins.
		if (_relativeParams == null)
		{
			_relativeParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		}
		_relativeParams.leftMargin = (int)x;
		_relativeParams.topMargin = (int)y;
		// The margins are stored every time but set on the view only while it is attached.
		if (_view != null && _view.getParent() != null)
			_view.setLayoutParams(_relativeParams);


	}
}
