package com.lorvotor.controls;

/**
 * Drawing side of a series. The model fills the view's shapes; attached to a viewer, the view is
 * registered with its render scheduler, which draws it in getIndex order in every render pass.
 * makeDirty asks the scheduler for a pass.
 */
public abstract class SeriesView implements ISchedulableRender
{
	private SeriesImplementation _model;

	public SeriesView(SeriesImplementation model)
	{
		_model = model;
	}

	public SeriesImplementation getModel()
	{
		return _model;
	}

	private boolean _initialized;
	/**
	 * Runs onInit once; the model calls it when the view is first attached or created as an extra
	 * view.
	 */
	public void ensureInit()
	{
		if (!_initialized)
		{
			_initialized = true;
			this.onInit();
		}
	}

	public void onInit()
	{
		if (!this.getIsThumbnailView() && this.getModel().getIsDropShadowSupported() && this.getModel().getShadowColor() == null)
		{
			this.applyDropShadowDefaultSettings();
		}
	}

	protected void applyDropShadowDefaultSettings()
	{
		Color color = new Color();
		color.setColorString("rgba(95,95,95,0.5)");
		this.getModel().setShadowColor(color);
		this.getModel().setShadowBlur(3.0);
		this.getModel().setShadowOffsetX(1.0);
		this.getModel().setShadowOffsetY(4.0);
		this.getModel().setUseSingleShadow(true);
	}

	public void destroy()
	{
		SeriesViewerImplementation viewer = this.getModel().getSeriesViewer();
		if (viewer != null && _chart == viewer)
		{
			this.detachFromChart(viewer);
		}
	}

	// region rects and surfaces

	private Rect _viewport = Rect.getEmpty();
	public Rect setViewport(Rect value)
	{
		_viewport = value;
		this.makeDirty();
		return value;
	}

	public Rect getViewport()
	{
		return _viewport;
	}

	private Rect _windowRect = Rect.getEmpty();
	public Rect setWindowRect(Rect value)
	{
		_windowRect = value;
		return value;
	}

	/**
	 * The viewer's actual window for the main view; thumbnail and alternate views keep their own.
	 */
	public Rect getWindowRect()
	{
		SeriesViewerImplementation viewer = this.getModel().getSeriesViewer();
		if (this.getIsThumbnailView() || this.getIsAlternateView() || viewer == null)
		{
			return _windowRect;
		}
		return viewer.getActualWindowRect();
	}

	private boolean _isThumbnailView;
	public boolean setIsThumbnailView(boolean value)
	{
		_isThumbnailView = value;
		return value;
	}

	public boolean getIsThumbnailView()
	{
		return _isThumbnailView;
	}

	private String _alternateViewIdentifier;
	public String setAlternateViewIdentifier(String value)
	{
		_alternateViewIdentifier = value;
		return value;
	}

	public String getAlternateViewIdentifier()
	{
		return _alternateViewIdentifier;
	}

	public boolean getIsAlternateView()
	{
		return _alternateViewIdentifier != null;
	}

	private RenderSurface _surface;
	/**
	 * Thumbnail and alternate views draw into a surface given for the pass.
	 */
	public void prepSurface(RenderSurface surface)
	{
		_surface = surface;
	}

	public void prepAltSurface(RenderSurface surface)
	{
		_surface = surface;
	}

	private SeriesViewerImplementation _chart;
	public void attachToChart(SeriesViewerImplementation viewer)
	{
		_chart = viewer;
		viewer.getCanvasRenderScheduler().register(this);
	}

	public void detachFromChart(SeriesViewerImplementation viewer)
	{
		viewer.getCanvasRenderScheduler().unRegister(this);
		if (_chart == viewer)
		{
			_chart = null;
		}
	}

	/**
	 * The main view draws once attached to a viewer; extra views once given a surface.
	 */
	public boolean hasSurface()
	{
		return this.getIsThumbnailView() || this.getIsAlternateView() ? _surface != null : _chart != null;
	}

	public boolean ready()
	{
		return this.hasSurface() && !this.getViewport().getIsEmpty();
	}

	// endregion

	// region rendering

	/**
	 * Asks the viewer to redraw this view.
	 */
	public void makeDirty()
	{
		if (_chart != null && !this.getIsThumbnailView() && !this.getIsAlternateView())
		{
			_chart.getCanvasRenderScheduler().schedule();
		}
	}

	public void clearRendering(boolean wipeClean)
	{
		this.makeDirty();
	}

	public void render(RenderingContext context)
	{
		this.render(context, false);
	}

	/**
	 * Draws the view's shapes with the series appearance, clipped to the viewport, or with the hit
	 * brush for a hit-test context.
	 */
	public void render(RenderingContext context, boolean isHitContext)
	{
		if (this.getModel().getVisibility() != Visibility.VISIBLE || this.getViewport().getIsEmpty())
		{
			return;
		}
		if (isHitContext)
		{
			this.setupHitAppearanceOverride();
		}
		else
		{
			this.setupAppearanceOverride();
		}
		android.graphics.Canvas canvas = (android.graphics.Canvas)Caster.dynamicCast(context.getUnderlyingContext(), android.graphics.Canvas.class);
		Rect viewport = this.getViewport();
		if (canvas != null)
		{
			canvas.save();
			canvas.clipRect((float)viewport._left, (float)viewport._top, (float)viewport._right, (float)viewport._bottom);
		}
		this.renderOverride(context, isHitContext);
		if (canvas != null)
		{
			canvas.restore();
		}
	}

	/**
	 * Gives the series shapes their brushes before drawing.
	 */
	protected void setupAppearanceOverride()
	{
	}

	protected void setupHitAppearanceOverride()
	{
	}

	public void setupItemAppearance(Object item, int index, boolean isHitContext)
	{
		if (isHitContext)
		{
			this.setupItemHitAppearanceOverride(item, index);
		}
		else
		{
			this.setupItemAppearanceOverride(item, index);
		}
	}

	protected void setupItemAppearanceOverride(Object item, int index)
	{
	}

	protected void setupItemHitAppearanceOverride(Object item, int index)
	{
	}

	protected void renderOverride(RenderingContext context, boolean isHitContext)
	{
	}

	private static int _nextHitId = 1;
	private Brush _hitBrush;
	/**
	 * A solid brush whose colour is unique to this view, so a hit-test pixel names the series.
	 */
	public Brush getHitBrush()
	{
		if (_hitBrush == null)
		{
			int id = _nextHitId++;
			Color color = new Color();
			color.setA((byte)255);
			color.setR((byte)(id >> 16));
			color.setG((byte)(id >> 8));
			color.setB((byte)id);
			_hitBrush = new Brush();
			_hitBrush.setColor(color);
		}
		return _hitBrush;
	}

	/**
	 * Items share the series hit brush; the item is found from the hit position.
	 */
	public Brush getHitBrush(int index)
	{
		return this.getHitBrush();
	}

	/**
	 * The drawing order among the viewer's series.
	 */
	public int getIndex()
	{
		return this.getModel().getIndex();
	}

	// endregion

	public void hideTooltip()
	{
		BaseCustomContent toolTip = (BaseCustomContent)Caster.dynamicCast(this.getModel().getToolTip(), BaseCustomContent.class);
		if (toolTip != null)
		{
			toolTip.ensureHidden();
		}
	}

	public void exportViewShapes(SeriesVisualData svd)
	{
	}

	public String getDefaultTooltipTemplate()
	{
		String title = this.getModel().getTitle() != null ? this.getModel().getTitle().toString() : "";
		return "<div class='ui-chart-default-tooltip-content'><span>" + title + "</span></div>";
	}
}
