package com.lorvotor.controls;

/**
 * View of an axis. The model fills its geometry collections in each render; the chart's render
 * pass then draws them, below the series: the strips, the minor and major lines, the axis line
 * and the tick marks, and last the label panel.
 */
class AxisView implements ISchedulableRender
{
	private AxisImplementation _model;

	private final Path _stripsPath = new Path();
	private final Path _minorLinesPath = new Path();
	private final Path _majorLinesPath = new Path();
	private final Path _axisLinesPath = new Path();
	private final Path _tickmarksPath = new Path();

	private final PathRenderingInfo _stripsPathInfo = new PathRenderingInfo();
	private final PathRenderingInfo _minorLinesPathInfo = new PathRenderingInfo();
	private final PathRenderingInfo _majorLinesPathInfo = new PathRenderingInfo();
	private final PathRenderingInfo _axisLinesPathInfo = new PathRenderingInfo();
	private final PathRenderingInfo _tickmarksPathInfo = new PathRenderingInfo();

	public AxisView(AxisImplementation model)
	{
		_model = model;
		_stripsPath.setData(new GeometryGroup());
		_minorLinesPath.setData(new GeometryGroup());
		_majorLinesPath.setData(new GeometryGroup());
		_axisLinesPath.setData(new GeometryGroup());
		_tickmarksPath.setData(new GeometryGroup());
	}

	public AxisImplementation getModel()
	{
		return _model;
	}

	private static GeometryCollection getGeometry(Path path)
	{
		return ((GeometryGroup)path.getData()).getChildren();
	}

	public GeometryCollection getStripsGeometry()
	{
		return getGeometry(_stripsPath);
	}

	public GeometryCollection getMinorLinesGeometry()
	{
		return getGeometry(_minorLinesPath);
	}

	public GeometryCollection getMajorLinesGeometry()
	{
		return getGeometry(_majorLinesPath);
	}

	public GeometryCollection getAxisLinesGeometry()
	{
		return getGeometry(_axisLinesPath);
	}

	public GeometryCollection getTickmarksGeometry()
	{
		return getGeometry(_tickmarksPath);
	}

	public PathRenderingInfo getStripsPathInfo()
	{
		return _stripsPathInfo;
	}

	public PathRenderingInfo getMinorLinesPathInfo()
	{
		return _minorLinesPathInfo;
	}

	public PathRenderingInfo getMajorLinesPathInfo()
	{
		return _majorLinesPathInfo;
	}

	public PathRenderingInfo getAxisLinesPathInfo()
	{
		return _axisLinesPathInfo;
	}

	public PathRenderingInfo getTickmarksPathInfo()
	{
		return _tickmarksPathInfo;
	}

	public void updatePathInfo(PathRenderingInfo info, Brush stroke, double strokeThickness, boolean alignToPixels)
	{
		info.setStroke(stroke);
		info.setStrokeThickness(strokeThickness);
		info.setAlignToPixels(alignToPixels);
	}

	// region label panel

	/**
	 * Gives the label panel the rects of this render.
	 */
	public void updateLabelPanel(AxisImplementation axis, Rect windowRect, Rect viewportRect)
	{
		AxisLabelPanelBase panel = axis.getLabelPanel();
		panel.setWindowRect(windowRect);
		panel.setViewportRect(viewportRect);
	}

	/**
	 * The panel then shows no labels.
	 */
	public void clearLabelPanel()
	{
		AxisLabelPanelBase panel = this.getModel().getLabelPanel();
		panel.getAllTextBlocks().clear();
		panel.getLabelDataContext().clear();
		panel.getLabelPositions().clear();
	}

	/**
	 * Where the axis line crosses the viewport, from its left edge for a vertical axis or from
	 * its top for a horizontal one.
	 */
	public void setLabelPanelCrossingValue(double value)
	{
		this.getModel().getLabelPanel().setCrossingValue(value);
	}

	public void updateLabelPanelContent(List__1<Object> labelDataContext, List__1<LabelPosition> labelPositions)
	{
		AxisLabelPanelBase panel = this.getModel().getLabelPanel();
		panel.setLabelDataContext(labelDataContext);
		panel.setLabelPositions(labelPositions);
	}

	// end region label panel

	// region rendering

	/**
	 * The chart's main context; null without a viewer or a container.
	 */
	public RenderingContext getContext()
	{
		return this.getModel().getSeriesViewer() == null ? null : this.getModel().getSeriesViewer().getView().getMainContext();
	}

	/**
	 * Asks the viewer to redraw.
	 */
	public void makeDirty()
	{
		if (this.getModel().getSeriesViewer() != null)
		{
			this.getModel().getSeriesViewer().getCanvasRenderScheduler().schedule();
		}
	}

	/**
	 * Axes are drawn before every series.
	 */
	public int getIndex()
	{
		return -1;
	}

	public void render(RenderingContext context)
	{
		if (this.getModel().getIsDisabled() || this.getModel().getViewportRect().getIsEmpty())
		{
			return;
		}
		renderPath(context, _stripsPath, _stripsPathInfo);
		renderPath(context, _minorLinesPath, _minorLinesPathInfo);
		renderPath(context, _majorLinesPath, _majorLinesPathInfo);
		renderPath(context, _axisLinesPath, _axisLinesPathInfo);
		renderPath(context, _tickmarksPath, _tickmarksPathInfo);
		this.getModel().getLabelPanel().render();
	}

	private static void renderPath(RenderingContext context, Path path, PathRenderingInfo info)
	{
		if (getGeometry(path).getCount() == 0 || (info.getStroke() == null && info.getFill() == null))
		{
			return;
		}
		path.setStroke(info.getStroke());
		path.setStrokeThickness(info.getStrokeThickness());
		path.setFill(info.getFill());
		context.renderPath(path);
	}

	// end region rendering
}
