/*
 * Bridges the platform-neutral container to an Android view, giving each rendering context its own
 * offscreen ARGB bitmap. doInvalidate is called with the view's canvas: it raises the invalidated
 * event, runs queued continuations, then draws the displayed bitmaps onto that canvas. Size and
 * pixel-ratio changes go through resizeBitmaps, which reallocates every bitmap only when the
 * needed pixel size grows past the recorded allocation. The context, bitmap, canvas and renderer
 * lists are appended in step, so index i names one context's resources in each. Timers run on
 * Android handlers keyed by increasing integer ids, and invalidate calls the NeedsInvalidate hook
 * so the host view can redraw.
 */
package com.lorvotor.controls;

import android.annotation.SuppressLint;
import android.util.Log;
import android.util.TypedValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class ComponentProxy extends ComponentContainer
{
	/**
	 * Called after every invalidate when set; the host view uses it to schedule the draw that
	 * leads to doInvalidate.
	 */
	public NeedsInvalidateEventHandler NeedsInvalidate;

	/**
	 * _renderer is the renderer handed to invalidated listeners, and it targets whatever canvas
	 * doInvalidate passes in. The animation tick provider is static and shared, so it is installed
	 * only if no earlier instance has set one.
	 */
	public ComponentProxy(android.view.View container)
	{
		super();
		_renderer = new DroidCanvasRenderer();
		if (DoubleAnimator.getTickProvider() == null)
		{
			DoubleAnimator.setTickProvider(new AndroidTickProvider());
		}
		_container = container;
	}

	private DroidCanvasRenderer _renderer;
	private android.view.View _container;

	/**
	 * Result is the view's screen position. When the context is an Activity, the top of the
	 * visible display frame is subtracted from y, so y counts from below the status area;
	 * otherwise nothing is subtracted.
	 */
	@Override
	public Size getOffsets()
	{
		android.graphics.Rect rect = new android.graphics.Rect();
		int statusHeight = 0;

		if (_container.getContext() instanceof android.app.Activity)
		{
			android.app.Activity act = (android.app.Activity)_container.getContext();
			android.view.Window window = act.getWindow();
			window.getDecorView().getWindowVisibleDisplayFrame(rect);
			statusHeight = rect.top;
		}

		int[] pos = new int[2];
		_container.getLocationOnScreen(pos);

		return new Size((double)pos[0], (double)pos[1] - statusHeight);
	}

	@Override
	public String getCurrentFont()
	{
		// Font strings use the form "name;size" with the size in pixels; getCurrentFontHeight
		// parses the part after the semicolon.
		double val = APIHelpers.toPixelUnits(TypedValue.COMPLEX_UNIT_SP, 12);
		return "Verdana;" + Double.toString(val);
	}

	/**
	 * Recorded size of the allocated bitmaps in pixels, -1 before the first allocation, so any
	 * real need exceeds it.
	 */
	private int _actualBitmapWidth = -1;
	private int _actualBitmapHeight = -1;

	public void destroy()
	{
		destroy(true);
	}

	/**
	 * Contexts are kept, only stripped of their bitmaps, so that resizeBitmaps can hand each one a
	 * fresh bitmap in its original order.
	 */
	public void destroy(boolean doGC)
	{
		Log.i("ComponentProxy", "destroying");
		for (android.graphics.Bitmap b : _bitmaps)
		{
			b.recycle();
		}
		_bitmaps.clear();

		for (DroidCanvasRenderer r : _renderers)
		{
			r.setBitmap(null);
		}
		_renderers.clear();

		for (android.graphics.Canvas c : _surfaces)
		{
		}
		_surfaces.clear();

		for (RenderingContext ctx : _contexts)
		{
			ctx.setBitmap(null);
		}
	}

	public boolean potentiallyDestroy(boolean doGC, double width, double height)
	{
		boolean ret = false;
		// potentially need to recycle the bitmap.

		int actualWidth = getActualBitmapWidth();
		int actualHeight = getActualBitmapHeight();

		// The getters may first lower the recorded size, then compare need to record. Example:
		// recorded 400, need 150: since 150 <= 200 the record becomes 150, the result is 150 and
		// nothing is destroyed; a later need of 300 exceeds 150 and triggers reallocation. Needs
		// below 32 are raised to 32.
		if (actualWidth > _actualBitmapWidth || actualHeight > _actualBitmapHeight)
		{
			Log.i("ComponentProxy", "going to destroy. needed: " + width + ", " + height + " actual: " + _actualBitmapWidth + ", " + _actualBitmapHeight);
			destroy(doGC);
			ret = true;
		}
		return ret;
	}

	public void doSizeChanged(double width, double height)
	{
		if (width != getWidth() || height != getHeight())
		{
			this.setWidth(width);
			this.setHeight(height);

			// The event proxy gets a default viewport covering the whole area only if none was
			// set.
			if (_ep != null && _ep.getViewport() == null)
			{
				_ep.setViewport(new Rect(0, 0, width, height));
			}

			resizeBitmaps();
			raiseSizeChanged(width, height);
		}
	}

	private void resizeBitmaps()
	{
		double width = getBitmapWidth();
		double height = getBitmapHeight();
		boolean destroyed = potentiallyDestroy(false, width, height);

		// With no reallocation, listeners get the logical size. Otherwise every context gets
		// a new bitmap, canvas and renderer.
		if (!destroyed)
		{
			raiseSizeChanged(this.getWidth(), this.getHeight());
		}
		else
		{

			// destroy emptied the bitmap, canvas and renderer lists, so appending per context in
			// context order keeps index i aligned for doInvalidate.
			for (RenderingContext ctx : _contexts)
			{
				int actualWidth = getActualBitmapWidth();
				int actualHeight = getActualBitmapHeight();
				_actualBitmapWidth = actualWidth;
				_actualBitmapHeight = actualHeight;

				android.graphics.Bitmap image = android.graphics.Bitmap.createBitmap(actualWidth, actualHeight, android.graphics.Bitmap.Config.ARGB_8888);
				android.graphics.Canvas canvas = new android.graphics.Canvas(image);

				DroidCanvasRenderer r = new DroidCanvasRenderer();
				r.setBitmap(image);
				r.setData(canvas);
				_renderers.add(r);
				_surfaces.add(canvas);
				_bitmaps.add(image);

				ctx.setBitmap(image);
				ctx.updateRenderer(r);
			}
		}
	}

	/**
	 * Logical size times pixel scaling ratio, rounded: 100.4 wide at ratio 2 gives 200.8, rounded
	 * to 201.
	 */
	private int getBitmapWidth()
	{
		double width = this.getWidth();
		double scalingRatio = getPixelScalingRatio();
		int bitmapWidth = (int)Math.round(width * scalingRatio);
		return bitmapWidth;
	}

	private int getBitmapHeight()
	{
		double height = this.getHeight();
		double scalingRatio = getPixelScalingRatio();
		int bitmapHeight = (int)Math.round(height * scalingRatio);
		return bitmapHeight;
	}

	private int getActualBitmapWidth()
	{
		int actualWidth = getBitmapWidth();
		// A drop to half or less of the record lowers the record to the need (at least 1), so a
		// later growth reallocates smaller. The result is never below 32: a need of 0 gives 32.
		if (actualWidth <= _actualBitmapWidth / 2.0)
		{
			_actualBitmapWidth = Math.max(actualWidth, 1); // clear out and start smaller
		}
		return Math.max(Math.max(actualWidth, _actualBitmapWidth), 32);
	}

	private int getActualBitmapHeight()
	{
		int actualHeight = getBitmapHeight();
		if (actualHeight <= _actualBitmapHeight / 2.0)
		{
			_actualBitmapHeight = Math.max(actualHeight, 1); // clear out and start smaller
		}
		return Math.max(Math.max(actualHeight, _actualBitmapHeight), 32);
	}

	@Override
	protected void onPixelScalingRatioChanged()
	{
		resizeBitmaps();
	}

	private boolean _duringInvalidate = false;

	@SuppressLint("NewApi")
	public void doInvalidate(android.graphics.Canvas cv)
	{
		if (_bitmaps.size() < 1)
		{
			doSizeChanged(this.getWidth(), this.getHeight());
		}

		// The shared renderer is pointed at this frame's canvas before listeners draw through it.
		_renderer.setData(cv);

		_duringInvalidate = true;
		raiseInvalidated(_renderer);
		_duringInvalidate = false;

		// The queue is copied and cleared before running, so an action that calls makePending
		// again queues for the next frame instead of changing the list being iterated.
		List<Action> cached = new ArrayList<Action>(_toContinue);
		_toContinue.clear();
		for (Action act : cached)
		{
			act.invoke();
		}

		int bitmapWidth = getBitmapWidth();
		int bitmapHeight = getBitmapHeight();

		android.graphics.Rect source = new android.graphics.Rect();
		source.left = 0;
		source.top = 0;
		source.right = bitmapWidth;
		source.bottom = bitmapHeight;

		// With ratio 2 and width 100 the source is 200 pixels and the destination 100, so the
		// bitmap is scaled down to logical size; at ratio 1 it is drawn at the origin unscaled.
		// Contexts are drawn in creation order, so later ones appear on top.
		boolean mustScale = this.getPixelScalingRatio() != 1;

		android.graphics.Rect dest = new android.graphics.Rect();
		dest.left = 0;
		dest.top = 0;
		dest.right = (int)this.getWidth();
		dest.bottom = (int)this.getHeight();

		for (int i = 0; i < _bitmaps.size(); i++)
		{
			RenderingContext ctx = _contexts.get(i);
			if (ctx.getDisplayed())
			{
				android.graphics.Bitmap b = _bitmaps.get(i);

				if (mustScale)
				{
					cv.drawBitmap(b, source, dest, null);
				}
				else
				{
					cv.drawBitmap(b, 0, 0, null);
				}
			}
		}

		raiseAfterInvalidated(_renderer);
	}

	@Override
	public void invalidate()
	{
		super.invalidate();
		// The base invalidate runs first, then the hook asks the host view to redraw.
		if (NeedsInvalidate != null)
		{
			NeedsInvalidate.invoke();
		}
	}

	@Override
	public double getCurrentFontHeight()
	{
		double retVal = APIHelpers.toPixelUnits(TypedValue.COMPLEX_UNIT_SP, 12);
		// With no contexts the result is 12sp in pixels. Otherwise the first context's font
		// decides: null gives NaN, "Verdana;24.0" gives 24, and a string without a semicolon keeps
		// 12sp. A non-numeric size throws NumberFormatException.
		if (_contexts.size() < 1)
		{
			retVal = APIHelpers.toPixelUnits(TypedValue.COMPLEX_UNIT_SP, 12);
		}
		else
		{
			android.graphics.Paint p = new android.graphics.Paint();
			String font = _contexts.get(0).getFont();

			if (font == null)
			{
				retVal = Double.NaN;
			}
			else
			{
				String[] fontParts = font.split(";");

				double size = APIHelpers.toPixelUnits(TypedValue.COMPLEX_UNIT_SP, 12);
				if (fontParts.length > 1)
				{
					size = Double.parseDouble(fontParts[1]);
				}
				retVal = size;
			}
		}

		return retVal;
	}

	private List<Action> _toContinue = new ArrayList<Action>();

	@Override
	public void makePending(Action continueAction)
	{
		super.makePending(continueAction);
		// The action runs during the next doInvalidate, after the invalidated listeners, and
		// invalidate makes sure that draw is requested.
		_toContinue.add(continueAction);
		invalidate();
	}

	private EventProxy _ep = null;

	@Override
	public EventProxy getEventProxy()
	{
		// Created on first request and reused afterwards, starting with no modifier keys.
		if (_ep == null)
		{
			_ep = new DroidEventProxy(_container);
			_ep.setCurrentModifiers(ModifierKeys.NONE);
		}
		return _ep;
	}

	List<RenderingContext> _contexts = new ArrayList<RenderingContext>();
	List<android.graphics.Bitmap> _bitmaps = new ArrayList<android.graphics.Bitmap>();
	List<android.graphics.Canvas> _surfaces = new ArrayList<android.graphics.Canvas>();
	List<DroidCanvasRenderer> _renderers = new ArrayList<DroidCanvasRenderer>();

	@Override
	public RenderingContext getRenderingContext(boolean isHitTestLayer)
	{
		// The new bitmap uses the current recorded size, at least 32 by 32, and that size becomes
		// the record. The context starts displayed, and each list gains one entry so indices stay
		// aligned.
		int actualWidth = getActualBitmapWidth();
		int actualHeight = getActualBitmapHeight();
		_actualBitmapWidth = actualWidth;
		_actualBitmapHeight = actualHeight;

		android.graphics.Bitmap image = android.graphics.Bitmap.createBitmap(_actualBitmapWidth, _actualBitmapHeight, android.graphics.Bitmap.Config.ARGB_8888);
		android.graphics.Canvas canvas = new android.graphics.Canvas(image);

		DroidCanvasRenderer r = new DroidCanvasRenderer();
		r.setBitmap(image);
		_renderers.add(r);

		RenderingContext newContext = new RenderingContext(r, canvas);
		newContext.setContainer(this);
		newContext.setDisplayed(true);
		newContext.setBitmap(image);
		_contexts.add(newContext);
		_surfaces.add(canvas);
		_bitmaps.add(image);

		return newContext;
	}

	private HashMap<Integer, android.os.Handler> _timeouts = new HashMap<Integer, android.os.Handler>();
	private int _nextHandlerID = 0;

	@Override
	public int setTimeout(final Action action, int delay)
	{
		// Each timeout gets its own Handler on the calling thread's looper; ids start at 0 and
		// increase by one. The delay is in milliseconds.
		android.os.Handler h = new android.os.Handler();
		final int next = _nextHandlerID;
		_nextHandlerID++;

		// registered so clearTimeout can cancel it
		_timeouts.put(next, h);
		h.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				// The id is dropped before the action runs, so clearTimeout after firing does
				// nothing.
				_timeouts.remove(next);
				action.invoke();
			}
		}, delay);

		return next;
	}

	@Override
	public void clearTimeout(int id)
	{
		if (_timeouts.containsKey(id))
		{
			// Unknown or already-fired ids are ignored. Clearing all callbacks is limited to this
			// id because the handler carries only this one runnable.
			_timeouts.get(id).removeCallbacksAndMessages(null);
			_timeouts.remove(id);
		}
	}

	private android.view.WindowManager _manager = null;

	@Override
	public Size getValidAreaSize()
	{
		android.util.DisplayMetrics metrics = new android.util.DisplayMetrics();

		// The window manager is looked up once and cached. The result is the full display size in
		// pixels, not the view size.
		if (_manager == null)
		{
			android.view.WindowManager manager = (android.view.WindowManager)_container.getContext().getSystemService(android.content.Context.WINDOW_SERVICE);
			_manager = manager;
		}

		_manager.getDefaultDisplay().getMetrics(metrics);

		Size ret = new Size(metrics.widthPixels, metrics.heightPixels);
		return ret;
	}
}
