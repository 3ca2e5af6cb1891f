package com.lorvotor.controls;

/**
 * The area beside an axis that holds its labels. Each render the axis hands over the labels, their
 * positions along the axis and one text block each; measure works out the panel's extent across
 * the axis, the chart lays the panels out around the grid area and gives each its bounds
 * (setLabelViewport), and arrange places the text blocks in them.
 */
abstract class AxisLabelPanelBase
{
	/**
	 * The extent measured last: the width of a vertical axis's panel, the height of a horizontal
	 * one's.
	 */
	public double actualExtent;

	public AxisLabelPanelBase()
	{
		AxisLabelPanelBaseView view = this.createView();
		_view = view;
		this.onViewCreated(view);
	}

	public AxisLabelPanelBaseView createView()
	{
		return new AxisLabelPanelBaseView(this);
	}

	/**
	 * Called once the view made by createView is set; subclasses keep a typed reference.
	 */
	public void onViewCreated(AxisLabelPanelBaseView view)
	{
	}

	private AxisLabelPanelBaseView _view;
	public AxisLabelPanelBaseView getView()
	{
		return _view;
	}

	private AxisImplementation _axis;
	public AxisImplementation setAxis(AxisImplementation value)
	{
		_axis = value;
		return value;
	}

	public AxisImplementation getAxis()
	{
		return _axis;
	}

	public AxisLabelSettings getLabelSettings()
	{
		return this.getAxis().getLabelSettings();
	}

	private List__1<Object> _labelDataContext = new List__1<Object>(new TypeInfo(Object.class));
	public List__1<Object> setLabelDataContext(List__1<Object> value)
	{
		_labelDataContext = value;
		return value;
	}

	public List__1<Object> getLabelDataContext()
	{
		return _labelDataContext;
	}

	private List__1<LabelPosition> _labelPositions = new List__1<LabelPosition>(new TypeInfo(LabelPosition.class));
	public List__1<LabelPosition> setLabelPositions(List__1<LabelPosition> value)
	{
		_labelPositions = value;
		return value;
	}

	public List__1<LabelPosition> getLabelPositions()
	{
		return _labelPositions;
	}

	private final List__1<Object> _allTextBlocks = new List__1<Object>(new TypeInfo(Object.class));
	/**
	 * The text block of each label, in the order of the label positions.
	 */
	public List__1<Object> getAllTextBlocks()
	{
		return _allTextBlocks;
	}

	private Rect _windowRect = Rect.getEmpty();
	public Rect setWindowRect(Rect value)
	{
		_windowRect = value;
		return value;
	}

	public Rect getWindowRect()
	{
		return _windowRect;
	}

	private Rect _viewportRect = Rect.getEmpty();
	public Rect setViewportRect(Rect value)
	{
		_viewportRect = value;
		return value;
	}

	public Rect getViewportRect()
	{
		return _viewportRect;
	}

	private Rect _labelViewport = Rect.getEmpty();
	/**
	 * The panel's bounds in the chart's container, given by the chart's layout.
	 */
	public Rect setLabelViewport(Rect value)
	{
		_labelViewport = value;
		return value;
	}

	public Rect getLabelViewport()
	{
		return _labelViewport;
	}

	private double _crossingValue;
	/**
	 * Where the axis line is, from the grid area's left edge for a vertical axis or from its top
	 * for a horizontal one.
	 */
	public double setCrossingValue(double value)
	{
		_crossingValue = value;
		return value;
	}

	public double getCrossingValue()
	{
		return _crossingValue;
	}

	private double _interval;
	/**
	 * The distance in pixels between two labels.
	 */
	public double setInterval(double value)
	{
		_interval = value;
		return value;
	}

	public double getInterval()
	{
		return _interval;
	}

	private double _extent = Double.NaN;
	/**
	 * The extent the label settings fix; the view binds it before the layout reads it.
	 */
	public double setExtent(double value)
	{
		_extent = value;
		return value;
	}

	public double getExtent()
	{
		return _extent;
	}

	public boolean isHorizontalPanel()
	{
		return false;
	}

	public AxisLabelsLocation getDefaultLabelsLocation()
	{
		return this.isHorizontalPanel() ? AxisLabelsLocation.OUTSIDEBOTTOM : AxisLabelsLocation.OUTSIDELEFT;
	}

	/**
	 * A horizontal panel takes the top and bottom locations, a vertical one the left and right.
	 */
	public boolean validLocation(AxisLabelsLocation location)
	{
		if (location == null)
		{
			return false;
		}
		switch (location)
		{
			case OUTSIDETOP:
			case OUTSIDEBOTTOM:
			case INSIDETOP:
			case INSIDEBOTTOM:
				return this.isHorizontalPanel();
			default:
				return !this.isHorizontalPanel();
		}
	}

	/**
	 * Works out the extent the labels need.
	 */
	public abstract void measure();

	/**
	 * Places the text blocks in the bounds.
	 */
	public abstract void arrange();

	/**
	 * Labels that are not visible are not drawn.
	 */
	public void render()
	{
		if (this.getLabelSettings() == null || this.getLabelSettings().getVisibility() == Visibility.VISIBLE)
		{
			this.getView().render();
		}
	}

	/**
	 * Measures a panel beside a vertical line: as wide as the longest label with the tick length
	 * and the left and right margins, or nothing without labels.
	 */
	protected void measureBesideLine()
	{
		AxisLabelSettings settings = this.getLabelSettings();
		double margins = settings == null ? 0 : settings.getLeftMargin() + settings.getRightMargin();
		this.updateActualExtent(this.getAllTextBlocks().getCount() == 0 ? 0 : this.getView().determineLongestLabel() + this.getTickLength() + margins);
	}

	/**
	 * Stores a newly measured extent, or the one the label settings fix; a change makes the chart
	 * lay its panels out again.
	 */
	protected void updateActualExtent(double extent)
	{
		if (this.getAxis().hasUserExtent())
		{
			extent = this.getLabelSettings().getExtent();
		}
		if (extent != actualExtent)
		{
			actualExtent = extent;
			if (this.getAxis().getSeriesViewer() != null)
			{
				this.getAxis().getSeriesViewer().invalidatePanels();
			}
		}
	}

	/**
	 * How far the labels keep from the axis line: the tick marks reach that far.
	 */
	protected double getTickLength()
	{
		return Math.max(0, this.getAxis().getTickLength());
	}

	/**
	 * The height of a label's text box, which is the label font's size.
	 */
	protected double getLabelHeight()
	{
		return FontUtil.getFontSize(this.getAxis().getLabelFont());
	}
}
