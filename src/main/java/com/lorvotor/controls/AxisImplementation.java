package com.lorvotor.controls;

/**
 * Model of a chart axis. The viewer sets SeriesViewer, and the axis then subscribes to the
 * viewer's content manager: renderAxis only marks it dirty, and the manager's pass calls
 * renderAxisOverride, which fills the view's geometry and the label panel, and asks for a redraw.
 * The series plotted against the axis register with it; a numeric axis fits its range to what
 * they report through SeriesImplementation.getRange, and a range change re-renders them.
 */
abstract class AxisImplementation extends Control implements INotifyPropertyChanged, IScaler
{
	public static final String SeriesViewerPropertyName = "SeriesViewer";
	public static final String LabelSettingsPropertyName = "LabelSettings";
	public static final String TitleSettingsPropertyName = "TitleSettings";
	public static final String UseSmartAxisPropertyName = "UseSmartAxis";

	/**
	 * Registers a property whose changes are raised under its own name.
	 */
	protected static DependencyProperty register(final String name, Class<?> type, Class<?> owner, Object defaultValue)
	{
		return DependencyProperty.register(name, type, owner, new PropertyMetadata(defaultValue, new PropertyChangedCallback()
		{
			public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e)
			{
				((AxisImplementation)sender).raisePropertyChanged(name, e.getOldValue(), e.getNewValue());
			}
		}));
	}

	public static DependencyProperty seriesViewerProperty = register(SeriesViewerPropertyName, SeriesViewerImplementation.class, AxisImplementation.class, null);
	public static DependencyProperty strokeProperty = register("Stroke", Brush.class, AxisImplementation.class, null);
	public static DependencyProperty strokeThicknessProperty = register("StrokeThickness", Double.class, AxisImplementation.class, 1.0);
	public static DependencyProperty stripProperty = register("Strip", Brush.class, AxisImplementation.class, null);
	public static DependencyProperty majorStrokeProperty = register("MajorStroke", Brush.class, AxisImplementation.class, null);
	public static DependencyProperty actualMajorStrokeProperty = register("ActualMajorStroke", Brush.class, AxisImplementation.class, null);
	public static DependencyProperty majorStrokeThicknessProperty = register("MajorStrokeThickness", Double.class, AxisImplementation.class, 1.0);
	public static DependencyProperty minorStrokeProperty = register("MinorStroke", Brush.class, AxisImplementation.class, null);
	public static DependencyProperty actualMinorStrokeProperty = register("ActualMinorStroke", Brush.class, AxisImplementation.class, null);
	public static DependencyProperty minorStrokeThicknessProperty = register("MinorStrokeThickness", Double.class, AxisImplementation.class, 1.0);
	public static DependencyProperty tickStrokeProperty = register("TickStroke", Brush.class, AxisImplementation.class, null);
	public static DependencyProperty tickStrokeThicknessProperty = register("TickStrokeThickness", Double.class, AxisImplementation.class, 1.0);
	public static DependencyProperty tickLengthProperty = register("TickLength", Double.class, AxisImplementation.class, 5.0);
	public static DependencyProperty isDisabledProperty = register("IsDisabled", Boolean.class, AxisImplementation.class, false);
	public static DependencyProperty isInvertedProperty = register("IsInverted", Boolean.class, AxisImplementation.class, false);
	public static DependencyProperty crossingAxisProperty = register("CrossingAxis", AxisImplementation.class, AxisImplementation.class, null);
	public static DependencyProperty crossingValueProperty = register("CrossingValue", Object.class, AxisImplementation.class, null);
	public static DependencyProperty expectFunctionsProperty = register("ExpectFunctions", Boolean.class, AxisImplementation.class, false);
	public static DependencyProperty labelProperty = register("Label", Object.class, AxisImplementation.class, null);
	public static DependencyProperty formatLabelProperty = register("FormatLabel", AxisFormatLabelHandler.class, AxisImplementation.class, null);
	public static DependencyProperty labelSettingsProperty = register(LabelSettingsPropertyName, AxisLabelSettings.class, AxisImplementation.class, null);
	public static DependencyProperty titleSettingsProperty = register(TitleSettingsPropertyName, TitleSettings.class, AxisImplementation.class, null);
	public static DependencyProperty titleProperty = register("Title", String.class, AxisImplementation.class, null);
	public static DependencyProperty useSmartAxisProperty = register(UseSmartAxisPropertyName, Boolean.class, AxisImplementation.class, false);
	public static DependencyProperty smartAxisFontProperty = register("SmartAxisFont", String.class, AxisImplementation.class, null);
	public static DependencyProperty smartAxisExtentProperty = register("SmartAxisExtent", Double.class, AxisImplementation.class, Double.NaN);
	public static DependencyProperty smartAxisMinimumExtentProperty = register("SmartAxisMinimumExtent", Double.class, AxisImplementation.class, Double.NaN);
	public static DependencyProperty smartAxisMaximumExtentProperty = register("SmartAxisMaximumExtent", Double.class, AxisImplementation.class, 100.0);
	public static DependencyProperty smartAxisExtentTypeProperty = register("SmartAxisExtentType", AxisExtentType.class, AxisImplementation.class, AxisExtentType.PIXEL);
	public static DependencyProperty smartAxisAngleProperty = register("SmartAxisAngle", Double.class, AxisImplementation.class, Double.NaN);
	public static DependencyProperty smartAxisMinimumAngleProperty = register("SmartAxisMinimumAngle", Double.class, AxisImplementation.class, Double.NaN);
	public static DependencyProperty smartAxisMaximumAngleProperty = register("SmartAxisMaximumAngle", Double.class, AxisImplementation.class, Double.NaN);
	public static DependencyProperty smartAxisMinimumFontSizeProperty = register("SmartAxisMinimumFontSize", Double.class, AxisImplementation.class, Double.NaN);
	public static DependencyProperty smartAxisMaximumFontSizeProperty = register("SmartAxisMaximumFontSize", Double.class, AxisImplementation.class, Double.NaN);
	public static DependencyProperty smartAxisNumberOfStaggerLevelsProperty = register("SmartAxisNumberOfStaggerLevels", Integer.class, AxisImplementation.class, 0);
	public static DependencyProperty smartAxisMinimumStaggerLevelsProperty = register("SmartAxisMinimumStaggerLevels", Integer.class, AxisImplementation.class, 1);
	public static DependencyProperty smartAxisMaximumStaggerLevelsProperty = register("SmartAxisMaximumStaggerLevels", Integer.class, AxisImplementation.class, 3);
	public static DependencyProperty smartAxisVerticalAlignmentProperty = register("SmartAxisVerticalAlignment", VerticalAlignment.class, AxisImplementation.class, VerticalAlignment.TOP);
	public static DependencyProperty smartAxisTopMarginProperty = register("SmartAxisTopMargin", Double.class, AxisImplementation.class, 0.0);
	public static DependencyProperty smartAxisProximityMarginProperty = register("SmartAxisProximityMargin", Double.class, AxisImplementation.class, 2.0);

	private PropertyUpdatedEventHandler _propertyUpdatedOverride;

	public AxisImplementation()
	{
		_propertyUpdatedOverride = new PropertyUpdatedEventHandler()
		{
			public void invoke(Object o, PropertyUpdatedEventArgs e)
			{
				AxisImplementation.this.propertyUpdatedOverride(o, e.getPropertyName(), e.getOldValue(), e.getNewValue());
			}
		};
		this.setPropertyUpdated(FunctionDelegate.combine(this.getPropertyUpdated(), _propertyUpdatedOverride));
		_textBlocks.setCreate(new Func__1<TextBlock>()
		{
			public TextBlock invoke()
			{
				return new TextBlock();
			}
		});
		_textBlocks.setActivate(new Action__1<TextBlock>()
		{
			public void invoke(TextBlock textBlock)
			{
				textBlock.setVisibility(Visibility.VISIBLE);
			}
		});
		_textBlocks.setDisactivate(new Action__1<TextBlock>()
		{
			public void invoke(TextBlock textBlock)
			{
				textBlock.setVisibility(Visibility.COLLAPSED);
			}
		});
		// A text block holds nothing to release.
		_textBlocks.setDestroy(new Action__1<TextBlock>()
		{
			public void invoke(TextBlock textBlock)
			{
			}
		});
		AxisView view = this.createView();
		_view = view;
		this.onViewCreated(view);
		this.setLabelPanel(this.createLabelPanel());
	}

	// region view

	public abstract AxisView createView();

	/**
	 * Called once the view made by createView is set; subclasses keep a typed reference.
	 */
	public void onViewCreated(AxisView view)
	{
	}

	private AxisView _view;
	public AxisView getView()
	{
		return _view;
	}

	/**
	 * The panel the axis's labels are measured, placed and drawn in.
	 */
	public abstract AxisLabelPanelBase createLabelPanel();

	private AxisLabelPanelBase _labelPanel;
	public AxisLabelPanelBase setLabelPanel(AxisLabelPanelBase value)
	{
		_labelPanel = value;
		value.setAxis(this);
		return value;
	}

	public AxisLabelPanelBase getLabelPanel()
	{
		return _labelPanel;
	}

	// end region view

	// region viewer

	public SeriesViewerImplementation setSeriesViewer(SeriesViewerImplementation value)
	{
		this.setValue(seriesViewerProperty, value);
		return value;
	}

	public SeriesViewerImplementation getSeriesViewer()
	{
		return (SeriesViewerImplementation)this.getValue(seriesViewerProperty);
	}

	/**
	 * The viewer when it is a data chart, which has the axis defaults.
	 */
	public XamDataChartImplementation getChart()
	{
		return (XamDataChartImplementation)Caster.dynamicCast(this.getSeriesViewer(), XamDataChartImplementation.class);
	}

	public SyncSettings getSyncSettings()
	{
		return this.getSeriesViewer() == null ? null : this.getSeriesViewer().getSyncSettings();
	}

	private ContentInfo _contentInfo;
	public ContentInfo setContentInfo(ContentInfo value)
	{
		_contentInfo = value;
		return value;
	}

	public ContentInfo getContentInfo()
	{
		return _contentInfo;
	}

	private Rect _viewportOverride = Rect.getEmpty();
	/**
	 * A viewport used instead of the viewer's while it is not empty.
	 */
	public Rect setViewportOverride(Rect value)
	{
		_viewportOverride = value;
		return value;
	}

	/**
	 * Renders against the viewer's effective viewport until the override is cleared.
	 */
	public void overrideViewport()
	{
		this.setViewportOverride(this.getSeriesViewer() == null ? Rect.getEmpty() : this.getSeriesViewer().getEffectiveViewport());
	}

	/**
	 * The grid area in pixels; empty without a viewer.
	 */
	public Rect getViewportRect()
	{
		if (!_viewportOverride.getIsEmpty())
		{
			return _viewportOverride;
		}
		return this.getSeriesViewer() == null ? Rect.getEmpty() : this.getSeriesViewer().getViewportRect();
	}

	/**
	 * True once the axis is in a viewer that has laid its grid area out.
	 */
	public boolean isValid()
	{
		return this.getSeriesViewer() != null && !this.getViewportRect().getIsEmpty();
	}

	/**
	 * Whether the axis follows the zoom of the charts synchronized with its chart. The base axis
	 * does not.
	 */
	public boolean shouldShareMode(SeriesViewerImplementation chart)
	{
		return false;
	}

	// end region viewer

	// region series

	private List__1<SeriesImplementation> _series = new List__1<SeriesImplementation>(new TypeInfo(SeriesImplementation.class));

	/**
	 * The series plotted against this axis.
	 */
	public List__1<SeriesImplementation> getSeries()
	{
		return _series;
	}

	/**
	 * Returns false when the series was registered already. A new series changes the range, so
	 * it is updated in the next pass and the axis re-renders.
	 */
	public boolean registerSeries(SeriesImplementation series)
	{
		if (_series.contains(series))
		{
			return false;
		}
		_series.add(series);
		this.updateRange();
		this.renderAxis(false);
		return true;
	}

	public boolean deregisterSeries(SeriesImplementation series)
	{
		if (!_series.remove(series))
		{
			return false;
		}
		this.updateRange();
		this.renderAxis(false);
		return true;
	}

	// end region series

	// region range

	private AxisRangeChangedEventHandler _rangeChanged;
	public AxisRangeChangedEventHandler setRangeChanged(AxisRangeChangedEventHandler value)
	{
		_rangeChanged = value;
		return value;
	}

	public AxisRangeChangedEventHandler getRangeChanged()
	{
		return _rangeChanged;
	}

	public boolean updateRange()
	{
		return this.updateRange(false);
	}

	/**
	 * In a viewer the update waits for the content manager's next pass, unless immediate, and
	 * false is returned. Otherwise the range is fitted now; true means it changed.
	 */
	public boolean updateRange(boolean immediate)
	{
		if (!immediate && this.getSeriesViewer() != null && this.getContentInfo() != null)
		{
			this.getSeriesViewer().getContentManager().rangeDirty(this, this.getContentInfo());
			return false;
		}
		return this.updateRangeOverride();
	}

	/**
	 * Fits the range to the items or the series; returns true when it changed, after raising
	 * the change.
	 */
	protected abstract boolean updateRangeOverride();

	/**
	 * Tells the listeners, then re-renders the registered series and the axis.
	 */
	protected void raiseRangeChanged(AxisRangeChangedEventArgs ea)
	{
		if (this.getRangeChanged() != null)
		{
			this.getRangeChanged().invoke(this, ea);
		}
		boolean animate = this.getSeriesViewer() != null && this.getSeriesViewer().getAnimateSeriesWhenAxisRangeChanges();
		IEnumerator__1<SeriesImplementation> en = this.getSeries().getEnumerator();
		while (en.moveNext())
		{
			en.getCurrent().renderSeries(animate);
		}
		this.renderAxis(false);
	}

	// end region range

	// region scaling

	public abstract double getScaledValue(double unscaledValue, ScalerParamsImplementation p);

	public abstract double getUnscaledValue(double scaledValue, ScalerParamsImplementation p);

	public double getScaledValue(double unscaledValue, Rect windowRect, Rect viewportRect)
	{
		return this.getScaledValue(unscaledValue, new ScalerParamsImplementation(windowRect, viewportRect, this.getIsInverted()));
	}

	public double getUnscaledValue(double scaledValue, Rect windowRect, Rect viewportRect)
	{
		return this.getUnscaledValue(scaledValue, new ScalerParamsImplementation(windowRect, viewportRect, this.getIsInverted()));
	}

	/**
	 * Scales in place the count values from startIndex on.
	 */
	public void getScaledValueList(IList__1<Double> values, int startIndex, int count, ScalerParamsImplementation p)
	{
		for (int i = startIndex; i < startIndex + count; i++)
		{
			values.setItem(i, this.getScaledValue(values.getItem(i), p));
		}
	}

	public void getUnscaledValueList(IList__1<Double> values, int startIndex, int count, ScalerParamsImplementation p)
	{
		for (int i = startIndex; i < startIndex + count; i++)
		{
			values.setItem(i, this.getUnscaledValue(values.getItem(i), p));
		}
	}

	/**
	 * The pixel position of a value in the viewer's current window and viewport.
	 */
	public double scaleValue(double unscaledValue)
	{
		Rect windowRect = this.getSeriesViewer() == null ? Rect.getEmpty() : this.getSeriesViewer().getActualWindowRect();
		return this.getScaledValue(unscaledValue, windowRect, this.getViewportRect());
	}

	// end region scaling

	// region kind

	public boolean getIsCategory()
	{
		return false;
	}

	public boolean getIsNumeric()
	{
		return false;
	}

	public boolean getIsAngular()
	{
		return false;
	}

	public boolean getIsRadial()
	{
		return false;
	}

	public boolean getIsVertical()
	{
		return false;
	}

	public boolean getIsSorting()
	{
		return false;
	}

	public boolean getIsDateTime()
	{
		return false;
	}

	public abstract AxisOrientation getOrientation();

	// end region kind

	// region rendering

	private EventHandler__1<RenderRequestedEventArgs> _renderRequested;
	public EventHandler__1<RenderRequestedEventArgs> setRenderRequested(EventHandler__1<RenderRequestedEventArgs> value)
	{
		_renderRequested = value;
		return value;
	}

	public EventHandler__1<RenderRequestedEventArgs> getRenderRequested()
	{
		return _renderRequested;
	}

	public void renderAxis()
	{
		this.renderAxis(false);
	}

	/**
	 * Asks the viewer's content manager for a refresh pass; the pass calls renderAxisOverride.
	 * Without a viewer nothing is drawn.
	 */
	public void renderAxis(boolean animate)
	{
		if (this.getSeriesViewer() != null && this.getContentInfo() != null)
		{
			this.getSeriesViewer().getContentManager().refresh(ChartContentType.AXIS, this, this.getContentInfo(), animate);
		}
	}

	public void refresh()
	{
		this.renderAxis(false);
	}

	/**
	 * Fills the view's geometry and the labels. The base tells the listeners (annotation layers)
	 * that the axis renders.
	 */
	protected void renderAxisOverride(boolean animate)
	{
		if (this.getRenderRequested() != null)
		{
			RenderRequestedEventArgs args = new RenderRequestedEventArgs();
			args.setAnimate(animate);
			this.getRenderRequested().invoke(this, args);
		}
	}

	private boolean _mustInvalidateLabels;
	/**
	 * Set when the labels' size must be worked out again on the next render, as after a change
	 * of their settings.
	 */
	public boolean setMustInvalidateLabels(boolean value)
	{
		_mustInvalidateLabels = value;
		return value;
	}

	public boolean getMustInvalidateLabels()
	{
		return _mustInvalidateLabels;
	}

	private DoubleList _majorLinePositions = new DoubleList();
	/**
	 * Where the major lines of the last render are, in pixels; the tick marks go there.
	 */
	public DoubleList setMajorLinePositions(DoubleList value)
	{
		_majorLinePositions = value;
		return value;
	}

	public DoubleList getMajorLinePositions()
	{
		return _majorLinePositions;
	}

	private List__1<Object> _labelDataContext = new List__1<Object>(new TypeInfo(Object.class));
	/**
	 * The labels of the last render, as getLabel gives them.
	 */
	public List__1<Object> getLabelDataContext()
	{
		return _labelDataContext;
	}

	private List__1<LabelPosition> _labelPositions = new List__1<LabelPosition>(new TypeInfo(LabelPosition.class));
	public List__1<LabelPosition> getLabelPositions()
	{
		return _labelPositions;
	}

	private Pool__1<TextBlock> _textBlocks = new Pool__1<TextBlock>(new TypeInfo(TextBlock.class));
	public Pool__1<TextBlock> getTextBlocks()
	{
		return _textBlocks;
	}

	/**
	 * Minor lines are drawn only for a minor stroke set on the axis itself.
	 */
	public boolean getShouldRenderMinorLines()
	{
		return this.getMinorStroke() != null && this.getMinorStrokeThickness() > 0;
	}

	/**
	 * Copies the axis's brushes and thicknesses to the view's paths.
	 */
	protected void updateLineVisibility()
	{
		boolean align = this.getChart() != null && this.getChart().getAlignsGridLinesToPixels();
		AxisView view = this.getView();
		view.updatePathInfo(view.getAxisLinesPathInfo(), this.getActualStroke(), this.getStrokeThickness(), align);
		view.updatePathInfo(view.getMajorLinesPathInfo(), this.getActualMajorStroke(), this.getMajorStrokeThickness(), align);
		view.updatePathInfo(view.getMinorLinesPathInfo(), this.getShouldRenderMinorLines() ? this.getActualMinorStroke() : null, this.getMinorStrokeThickness(), align);
		view.updatePathInfo(view.getTickmarksPathInfo(), this.getTickStroke() != null ? this.getTickStroke() : this.getActualStroke(), this.getTickStrokeThickness(), align);
		view.getStripsPathInfo().setFill(this.getStrip());
	}

	public void clearMarks(GeometryCollection geometry)
	{
		geometry.clear();
	}

	/**
	 * A line across the viewport at y. Lines aligned to pixels are moved to the middle of a pixel
	 * for an odd thickness and onto a pixel edge for an even one, so they stay sharp.
	 */
	public void horizontalLine(GeometryCollection geometry, double y, Rect viewportRect, PathRenderingInfo pathInfo)
	{
		y = this.alignToPixels(y, pathInfo);
		LineGeometry line = new LineGeometry();
		line.setStartPoint(new Point(viewportRect._left, y));
		line.setEndPoint(new Point(viewportRect._right, y));
		geometry.add(line);
	}

	public void verticalLine(GeometryCollection geometry, double x, Rect viewportRect, PathRenderingInfo pathInfo)
	{
		x = this.alignToPixels(x, pathInfo);
		LineGeometry line = new LineGeometry();
		line.setStartPoint(new Point(x, viewportRect._top));
		line.setEndPoint(new Point(x, viewportRect._bottom));
		geometry.add(line);
	}

	private double alignToPixels(double value, PathRenderingInfo pathInfo)
	{
		return pathInfo.getAlignToPixels() ? Math.floor(value) + (Math.round(pathInfo.getStrokeThickness()) % 2) / 2.0 : value;
	}

	/**
	 * A band across the viewport between y0 and y1, in either order.
	 */
	public void horizontalStrip(GeometryCollection geometry, double y0, double y1, Rect viewportRect)
	{
		RectangleGeometry strip = new RectangleGeometry();
		strip.setRect(new Rect(viewportRect._left, Math.min(y0, y1), viewportRect._width, Math.abs(y1 - y0)));
		geometry.add(strip);
	}

	public void verticalStrip(GeometryCollection geometry, double x0, double x1, Rect viewportRect)
	{
		RectangleGeometry strip = new RectangleGeometry();
		strip.setRect(new Rect(Math.min(x0, x1), viewportRect._top, Math.abs(x1 - x0), viewportRect._height));
		geometry.add(strip);
	}

	/**
	 * The label text for a data item or a number: the FormatLabel handler's answer when there is
	 * one, otherwise the item's member named by Label (a category axis's member path), otherwise
	 * the number or item as text.
	 */
	public Object getLabel(Object item)
	{
		if (this.getFormatLabel() != null)
		{
			return this.getFormatLabel().invoke(item);
		}
		if (item instanceof Double)
		{
			return formatNumber((Double)item);
		}
		if (item != null && this.getLabel() instanceof String)
		{
			item = new FastReflectionHelper(false, (String)this.getLabel()).getPropertyValue(item.getClass(), item);
		}
		return item == null ? null : item.toString();
	}

	/**
	 * Rounded to 12 significant digits, so sums such as 0.1 + 0.2 read 0.3, without trailing
	 * zeros: 50.0 reads 50.
	 */
	private static String formatNumber(double value)
	{
		if (Double.isNaN(value) || Double.isInfinite(value))
		{
			return Double.toString(value);
		}
		return new java.math.BigDecimal(value).round(new java.math.MathContext(12)).stripTrailingZeros().toPlainString();
	}

	/**
	 * The "family;size" font of the labels: the label settings' style, else the chart's font.
	 */
	public String getLabelFont()
	{
		String font = this.getLabelSettings() == null ? null : this.getLabelSettings().getTextStyle();
		if (font == null && this.getChart() != null)
		{
			font = this.getChart().getChartView().getFont();
		}
		return font == null ? FontUtil.getDefaultFont() : font;
	}

	/**
	 * The labels' brush: the label settings' color, else the chart's font brush.
	 */
	public Brush getLabelBrush()
	{
		if (this.getLabelSettings() != null && this.getLabelSettings().getTextColor() != null)
		{
			return this.getLabelSettings().getTextColor();
		}
		return this.getChart() == null ? null : this.getChart().getFontBrush();
	}

	/**
	 * Hands the labels of the render to the label panel, one text block each, and has the panel
	 * measure and place them; then puts the tick marks at the major lines, on the labels' side.
	 */
	protected void renderLabels()
	{
		AxisLabelPanelBase panel = this.getLabelPanel();
		if (this.getLabelSettings() != null && !this.getLabelSettings().getShowFirstLabel() && this.getLabelDataContext().getCount() > 0)
		{
			this.getLabelDataContext().removeAt(0);
			this.getLabelPositions().removeAt(0);
		}
		String font = this.getLabelFont();
		int count = this.getLabelDataContext().getCount();
		this.getTextBlocks().setCount(count);
		panel.getAllTextBlocks().clear();
		for (int i = 0; i < count; i++)
		{
			TextBlock textBlock = this.getTextBlocks().getItem(i);
			String text = this.getLabelDataContext().inner[i] == null ? "" : String.valueOf(this.getLabelDataContext().inner[i]);
			textBlock.setText(text);
			textBlock.setTextWidthCache(FontUtil.measureString(text, font)._width);
			panel.getAllTextBlocks().add(textBlock);
		}
		if (this.getMustInvalidateLabels() && panel instanceof SmartAxisLabelPanel)
		{
			((SmartAxisLabelPanel)panel).setShouldResize(true);
		}
		this.setMustInvalidateLabels(false);
		panel.measure();
		panel.arrange();
		this.renderTickmarks();
	}

	/**
	 * The tick marks stand on the label panel's edge towards the axis line and reach into the
	 * panel, towards the labels. Until the panel has bounds they stand on the axis line and point
	 * out of the plot area: left, or down.
	 */
	private void renderTickmarks()
	{
		GeometryCollection ticks = this.getView().getTickmarksGeometry();
		ticks.clear();
		Rect viewportRect = this.getViewportRect();
		double length = this.getTickLength();
		if (viewportRect.getIsEmpty() || length <= 0)
		{
			return;
		}
		AxisLabelPanelBase panel = this.getLabelPanel();
		Rect bounds = panel.getLabelViewport();
		boolean vertical = this.getIsVertical();
		double edge = vertical ? viewportRect._left + panel.getCrossingValue() : viewportRect._top + panel.getCrossingValue();
		double direction = vertical ? -1 : 1;
		if (!bounds.getIsEmpty())
		{
			boolean before = vertical ? bounds._left + bounds._width / 2 < edge : bounds._top + bounds._height / 2 < edge;
			direction = before ? -1 : 1;
			edge = vertical ? (before ? bounds._right : bounds._left) : (before ? bounds._bottom : bounds._top);
		}
		for (int i = 0; i < this.getMajorLinePositions().getCount(); i++)
		{
			double position = this.getMajorLinePositions().inner[i];
			if (vertical ? position < viewportRect._top || position > viewportRect._bottom : position < viewportRect._left || position > viewportRect._right)
			{
				continue;
			}
			LineGeometry tick = new LineGeometry();
			tick.setStartPoint(vertical ? new Point(edge, position) : new Point(position, edge));
			tick.setEndPoint(vertical ? new Point(edge + direction * length, position) : new Point(position, edge + direction * length));
			ticks.add(tick);
		}
	}

	// end region rendering

	// region properties

	protected void raisePropertyChanged(String name, Object oldValue, Object newValue)
	{
		if (this.getPropertyChanged() != null)
		{
			this.getPropertyChanged().invoke(this, new PropertyChangedEventArgs(name));
		}
		if (this.getPropertyUpdated() != null)
		{
			this.getPropertyUpdated().invoke(this, new PropertyUpdatedEventArgs(name, oldValue, newValue));
		}
	}

	/**
	 * Joins or leaves the viewer's refresh passes, ties label settings to the axis, swaps the
	 * label panel for the smart one, and re-renders after any change; a change that moves the
	 * values, such as IsInverted, also re-renders the series.
	 */
	protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)
	{
		switch (propertyName == null ? "" : propertyName)
		{
			case SeriesViewerPropertyName:
				if (oldValue != null)
				{
					((SeriesViewerImplementation)oldValue).getContentManager().unsubscribe(ChartContentType.AXIS, this);
					this.setContentInfo(null);
				}
				if (newValue != null)
				{
					this.setContentInfo(((SeriesViewerImplementation)newValue).getContentManager().subscribe(ChartContentType.AXIS, this, new Action__1<Boolean>()
					{
						public void invoke(Boolean animate)
						{
							AxisImplementation.this.renderAxisOverride(animate);
							AxisImplementation.this.getView().makeDirty();
						}
					}));
					this.updateRange();
				}
				break;
			case LabelSettingsPropertyName:
			case TitleSettingsPropertyName:
				if (newValue != null)
				{
					((AxisLabelSettings)newValue).registerAxis(this);
				}
				this.setMustInvalidateLabels(true);
				if (this.getSeriesViewer() != null)
				{
					this.getSeriesViewer().invalidatePanels();
				}
				this.renderAxis(false);
				break;
			case UseSmartAxisPropertyName:
				this.setLabelPanel(this.createLabelPanel());
				if (this.getSeriesViewer() != null)
				{
					this.getSeriesViewer().invalidatePanels();
				}
				this.renderAxis(false);
				break;
			case "IsInverted":
				_isInvertedCached = this.getIsInverted();
				// Falls through: the series move too.
			case "CrossingAxis":
			case "CrossingValue":
				IEnumerator__1<SeriesImplementation> en = this.getSeries().getEnumerator();
				while (en.moveNext())
				{
					en.getCurrent().renderSeries(false);
				}
				this.renderAxis(false);
				break;
			default:
				// The smart label panel sizes itself again for a change of its settings.
				if (propertyName != null && propertyName.startsWith("SmartAxis"))
				{
					this.setMustInvalidateLabels(true);
				}
				this.renderAxis(false);
				break;
		}
	}

	private PropertyChangedEventHandler _propertyChanged;
	public void setPropertyChanged(PropertyChangedEventHandler value)
	{
		_propertyChanged = value;
	}

	public PropertyChangedEventHandler getPropertyChanged()
	{
		return _propertyChanged;
	}

	private PropertyUpdatedEventHandler _propertyUpdated;
	public PropertyUpdatedEventHandler setPropertyUpdated(PropertyUpdatedEventHandler value)
	{
		_propertyUpdated = value;
		return value;
	}

	public PropertyUpdatedEventHandler getPropertyUpdated()
	{
		return _propertyUpdated;
	}

	public Brush setStroke(Brush value)
	{
		this.setValue(strokeProperty, value);
		return value;
	}

	public Brush getStroke()
	{
		return (Brush)this.getValue(strokeProperty);
	}

	/**
	 * The axis line's brush: Stroke, else the chart's default axis stroke.
	 */
	public Brush getActualStroke()
	{
		return this.getStroke() != null || this.getChart() == null ? this.getStroke() : this.getChart().getDefaultAxisStroke();
	}

	public double setStrokeThickness(double value)
	{
		this.setValue(strokeThicknessProperty, value);
		return value;
	}

	public double getStrokeThickness()
	{
		return (Double)this.getValue(strokeThicknessProperty);
	}

	/**
	 * Fills every second band between major lines; null draws no strips.
	 */
	public Brush setStrip(Brush value)
	{
		this.setValue(stripProperty, value);
		return value;
	}

	public Brush getStrip()
	{
		return (Brush)this.getValue(stripProperty);
	}

	public Brush setMajorStroke(Brush value)
	{
		this.setValue(majorStrokeProperty, value);
		return value;
	}

	public Brush getMajorStroke()
	{
		return (Brush)this.getValue(majorStrokeProperty);
	}

	public Brush setActualMajorStroke(Brush value)
	{
		this.setValue(actualMajorStrokeProperty, value);
		return value;
	}

	/**
	 * The major lines' brush: one set as actual, else MajorStroke, else the chart's default.
	 */
	public Brush getActualMajorStroke()
	{
		Brush brush = (Brush)this.getValue(actualMajorStrokeProperty);
		if (brush == null)
		{
			brush = this.getMajorStroke() != null || this.getChart() == null ? this.getMajorStroke() : this.getChart().getDefaultAxisMajorStroke();
		}
		return brush;
	}

	public double setMajorStrokeThickness(double value)
	{
		this.setValue(majorStrokeThicknessProperty, value);
		return value;
	}

	public double getMajorStrokeThickness()
	{
		return (Double)this.getValue(majorStrokeThicknessProperty);
	}

	public Brush setMinorStroke(Brush value)
	{
		this.setValue(minorStrokeProperty, value);
		return value;
	}

	public Brush getMinorStroke()
	{
		return (Brush)this.getValue(minorStrokeProperty);
	}

	public Brush setActualMinorStroke(Brush value)
	{
		this.setValue(actualMinorStrokeProperty, value);
		return value;
	}

	public Brush getActualMinorStroke()
	{
		Brush brush = (Brush)this.getValue(actualMinorStrokeProperty);
		if (brush == null)
		{
			brush = this.getMinorStroke() != null || this.getChart() == null ? this.getMinorStroke() : this.getChart().getDefaultAxisMinorStroke();
		}
		return brush;
	}

	public double setMinorStrokeThickness(double value)
	{
		this.setValue(minorStrokeThicknessProperty, value);
		return value;
	}

	public double getMinorStrokeThickness()
	{
		return (Double)this.getValue(minorStrokeThicknessProperty);
	}

	/**
	 * Null draws the tick marks with the axis line's brush.
	 */
	public Brush setTickStroke(Brush value)
	{
		this.setValue(tickStrokeProperty, value);
		return value;
	}

	public Brush getTickStroke()
	{
		return (Brush)this.getValue(tickStrokeProperty);
	}

	public double setTickStrokeThickness(double value)
	{
		this.setValue(tickStrokeThicknessProperty, value);
		return value;
	}

	public double getTickStrokeThickness()
	{
		return (Double)this.getValue(tickStrokeThicknessProperty);
	}

	/**
	 * How far the tick marks reach from the axis line towards the labels, in pixels.
	 */
	public double setTickLength(double value)
	{
		this.setValue(tickLengthProperty, value);
		return value;
	}

	public double getTickLength()
	{
		return (Double)this.getValue(tickLengthProperty);
	}

	public boolean setIsDisabled(boolean value)
	{
		this.setValue(isDisabledProperty, value);
		return value;
	}

	public boolean getIsDisabled()
	{
		return (Boolean)this.getValue(isDisabledProperty);
	}

	public boolean setIsInverted(boolean value)
	{
		this.setValue(isInvertedProperty, value);
		return value;
	}

	public boolean getIsInverted()
	{
		return (Boolean)this.getValue(isInvertedProperty);
	}

	private boolean _isInvertedCached;
	/**
	 * IsInverted read without the property lookup, for scaling loops.
	 */
	public boolean getIsInvertedCached()
	{
		return _isInvertedCached;
	}

	/**
	 * The axis this one crosses; the axis line is drawn where CrossingValue lies on it.
	 */
	public AxisImplementation setCrossingAxis(AxisImplementation value)
	{
		this.setValue(crossingAxisProperty, value);
		return value;
	}

	public AxisImplementation getCrossingAxis()
	{
		return (AxisImplementation)this.getValue(crossingAxisProperty);
	}

	public Object setCrossingValue(Object value)
	{
		this.setValue(crossingValueProperty, value);
		return value;
	}

	public Object getCrossingValue()
	{
		return this.getValue(crossingValueProperty);
	}

	public boolean setExpectFunctions(boolean value)
	{
		this.setValue(expectFunctionsProperty, value);
		return value;
	}

	public boolean getExpectFunctions()
	{
		return (Boolean)this.getValue(expectFunctionsProperty);
	}

	/**
	 * For a category axis, the member path of the items' label.
	 */
	public Object setLabel(Object value)
	{
		this.setValue(labelProperty, value);
		return value;
	}

	public Object getLabel()
	{
		return this.getValue(labelProperty);
	}

	public AxisFormatLabelHandler setFormatLabel(AxisFormatLabelHandler value)
	{
		this.setValue(formatLabelProperty, value);
		return value;
	}

	public AxisFormatLabelHandler getFormatLabel()
	{
		return (AxisFormatLabelHandler)this.getValue(formatLabelProperty);
	}

	public AxisLabelSettings setLabelSettings(AxisLabelSettings value)
	{
		this.setValue(labelSettingsProperty, value);
		return value;
	}

	public AxisLabelSettings getLabelSettings()
	{
		return (AxisLabelSettings)this.getValue(labelSettingsProperty);
	}

	/**
	 * True when the label settings fix the label panel's extent.
	 */
	public boolean hasUserExtent()
	{
		return this.getLabelSettings() != null && !Double.isNaN(this.getLabelSettings().getExtent());
	}

	public TitleSettings setTitleSettings(TitleSettings value)
	{
		this.setValue(titleSettingsProperty, value);
		return value;
	}

	public TitleSettings getTitleSettings()
	{
		return (TitleSettings)this.getValue(titleSettingsProperty);
	}

	public String setTitle(String value)
	{
		this.setValue(titleProperty, value);
		return value;
	}

	public String getTitle()
	{
		return (String)this.getValue(titleProperty);
	}

	/**
	 * A horizontal axis then picks its labels' font size, angle and rows itself.
	 */
	public boolean setUseSmartAxis(boolean value)
	{
		this.setValue(useSmartAxisProperty, value);
		return value;
	}

	public boolean getUseSmartAxis()
	{
		return (Boolean)this.getValue(useSmartAxisProperty);
	}

	/**
	 * The smart labels' font as "family;size"; null lets the panel pick the size.
	 */
	public String setSmartAxisFont(String value)
	{
		this.setValue(smartAxisFontProperty, value);
		return value;
	}

	public String getSmartAxisFont()
	{
		return (String)this.getValue(smartAxisFontProperty);
	}

	/**
	 * The size in SmartAxisFont, NaN when none is set.
	 */
	public double getSmartAxisFontSize()
	{
		return this.getSmartAxisFont() == null ? Double.NaN : FontUtil.getFontSize(this.getSmartAxisFont());
	}

	public double setSmartAxisExtent(double value)
	{
		this.setValue(smartAxisExtentProperty, value);
		return value;
	}

	public double getSmartAxisExtent()
	{
		return (Double)this.getValue(smartAxisExtentProperty);
	}

	public double setSmartAxisMinimumExtent(double value)
	{
		this.setValue(smartAxisMinimumExtentProperty, value);
		return value;
	}

	public double getSmartAxisMinimumExtent()
	{
		return (Double)this.getValue(smartAxisMinimumExtentProperty);
	}

	/**
	 * The most room the smart labels take, 100 pixels until set; NaN lets them have the panel's
	 * bounds.
	 */
	public double setSmartAxisMaximumExtent(double value)
	{
		this.setValue(smartAxisMaximumExtentProperty, value);
		return value;
	}

	public double getSmartAxisMaximumExtent()
	{
		return (Double)this.getValue(smartAxisMaximumExtentProperty);
	}

	public AxisExtentType setSmartAxisExtentType(AxisExtentType value)
	{
		this.setValue(smartAxisExtentTypeProperty, value);
		return value;
	}

	public AxisExtentType getSmartAxisExtentType()
	{
		return (AxisExtentType)this.getValue(smartAxisExtentTypeProperty);
	}

	public double setSmartAxisAngle(double value)
	{
		this.setValue(smartAxisAngleProperty, value);
		return value;
	}

	public double getSmartAxisAngle()
	{
		return (Double)this.getValue(smartAxisAngleProperty);
	}

	public double setSmartAxisMinimumAngle(double value)
	{
		this.setValue(smartAxisMinimumAngleProperty, value);
		return value;
	}

	public double getSmartAxisMinimumAngle()
	{
		return (Double)this.getValue(smartAxisMinimumAngleProperty);
	}

	public double setSmartAxisMaximumAngle(double value)
	{
		this.setValue(smartAxisMaximumAngleProperty, value);
		return value;
	}

	public double getSmartAxisMaximumAngle()
	{
		return (Double)this.getValue(smartAxisMaximumAngleProperty);
	}

	public double setSmartAxisMinimumFontSize(double value)
	{
		this.setValue(smartAxisMinimumFontSizeProperty, value);
		return value;
	}

	/**
	 * 8sp in pixels until set.
	 */
	public double getSmartAxisMinimumFontSize()
	{
		double value = (Double)this.getValue(smartAxisMinimumFontSizeProperty);
		return Double.isNaN(value) ? FontUtil.getPixelFontSize(8) : value;
	}

	public double setSmartAxisMaximumFontSize(double value)
	{
		this.setValue(smartAxisMaximumFontSizeProperty, value);
		return value;
	}

	/**
	 * 16sp in pixels until set.
	 */
	public double getSmartAxisMaximumFontSize()
	{
		double value = (Double)this.getValue(smartAxisMaximumFontSizeProperty);
		return Double.isNaN(value) ? FontUtil.getPixelFontSize(16) : value;
	}

	/**
	 * 0 lets the panel pick the number of label rows.
	 */
	public int setSmartAxisNumberOfStaggerLevels(int value)
	{
		this.setValue(smartAxisNumberOfStaggerLevelsProperty, value);
		return value;
	}

	public int getSmartAxisNumberOfStaggerLevels()
	{
		return (Integer)this.getValue(smartAxisNumberOfStaggerLevelsProperty);
	}

	public int setSmartAxisMinimumStaggerLevels(int value)
	{
		this.setValue(smartAxisMinimumStaggerLevelsProperty, value);
		return value;
	}

	public int getSmartAxisMinimumStaggerLevels()
	{
		return (Integer)this.getValue(smartAxisMinimumStaggerLevelsProperty);
	}

	public int setSmartAxisMaximumStaggerLevels(int value)
	{
		this.setValue(smartAxisMaximumStaggerLevelsProperty, value);
		return value;
	}

	public int getSmartAxisMaximumStaggerLevels()
	{
		return (Integer)this.getValue(smartAxisMaximumStaggerLevelsProperty);
	}

	public VerticalAlignment setSmartAxisVerticalAlignment(VerticalAlignment value)
	{
		this.setValue(smartAxisVerticalAlignmentProperty, value);
		return value;
	}

	public VerticalAlignment getSmartAxisVerticalAlignment()
	{
		return (VerticalAlignment)this.getValue(smartAxisVerticalAlignmentProperty);
	}

	public double setSmartAxisTopMargin(double value)
	{
		this.setValue(smartAxisTopMarginProperty, value);
		return value;
	}

	public double getSmartAxisTopMargin()
	{
		return (Double)this.getValue(smartAxisTopMarginProperty);
	}

	/**
	 * The least gap between two labels on one row, in pixels.
	 */
	public double setSmartAxisProximityMargin(double value)
	{
		this.setValue(smartAxisProximityMarginProperty, value);
		return value;
	}

	public double getSmartAxisProximityMargin()
	{
		return (Double)this.getValue(smartAxisProximityMarginProperty);
	}

	// The values the smart label panel settled on; they raise nothing, as the panel writes them
	// while it lays out.

	private double _actualSmartAxisExtent;
	public double setActualSmartAxisExtent(double value)
	{
		_actualSmartAxisExtent = value;
		return value;
	}

	public double getActualSmartAxisExtent()
	{
		return _actualSmartAxisExtent;
	}

	private double _actualSmartAxisAngle;
	public double setActualSmartAxisAngle(double value)
	{
		_actualSmartAxisAngle = value;
		return value;
	}

	public double getActualSmartAxisAngle()
	{
		return _actualSmartAxisAngle;
	}

	private double _actualSmartAxisFontSize;
	public double setActualSmartAxisFontSize(double value)
	{
		_actualSmartAxisFontSize = value;
		return value;
	}

	public double getActualSmartAxisFontSize()
	{
		return _actualSmartAxisFontSize;
	}

	private int _actualSmartAxisNumberOfStaggerLevels;
	public int setActualSmartAxisNumberOfStaggerLevels(int value)
	{
		_actualSmartAxisNumberOfStaggerLevels = value;
		return value;
	}

	public int getActualSmartAxisNumberOfStaggerLevels()
	{
		return _actualSmartAxisNumberOfStaggerLevels;
	}

	// end region properties

	/**
	 * What the axis drew in its last render: where its major lines are, in pixels of the
	 * container, and its labels.
	 */
	public AxisVisualData exportVisualData()
	{
		AxisVisualData data = new AxisVisualData();
		data.setName(this.getName());
		data.setViewport(this.getViewportRect());
		for (int i = 0; i < this.getMajorLinePositions().getCount(); i++)
		{
			data.getMajorLinePositions().add(this.getMajorLinePositions().inner[i]);
		}
		for (int i = 0; i < this.getTextBlocks().getCount(); i++)
		{
			data.getLabels().add(this.getTextBlocks().getItem(i).getText());
		}
		return data;
	}
}
