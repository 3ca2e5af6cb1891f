/*
 * Holds the drawing data for one funnel slice: its selection state and index, two labels with
 * their text, appearance, position and bounds, the points of the slice, its own appearance and its
 * visibility. Each setter stores its value and returns that same value, so an assignment can be
 * used inside an expression. No method here computes or checks anything, so every value is
 * whatever a caller last stored.
 */
package com.lorvotor.controls;

class FunnelSliceVisualData
{
	
		/// <summary>
		/// Initializes a new instance of the <see cref="FunnelSliceVisualData"/> class.
		/// </summary>
		public FunnelSliceVisualData()
		{
			// Appearance and points are the only fields created here, so their getters return
			// objects before any setter runs.
			setAppearance(new PrimitiveAppearanceData());
			setSlicePoints(new PointCollection());
		}
	
	/**
	 * A new slice starts unselected with index zero, since Java defaults these fields to false and
	 * 0.
	 */
	private boolean _isSelected;

	public boolean setIsSelected(boolean value)
	{
		_isSelected = value;
		return value;
	}

	public boolean getIsSelected()
	{
		return _isSelected;
	}

	private int _index;

	public int setIndex(int value)
	{
		_index = value;
		return value;
	}

	public int getIndex()
	{
		return _index;
	}

	private String _innerLabel;

	public String setInnerLabel(String value)
	{
		_innerLabel = value;
		return value;
	}

	public String getInnerLabel()
	{
		return _innerLabel;
	}

	private String _outerLabel;

	public String setOuterLabel(String value)
	{
		_outerLabel = value;
		return value;
	}

	public String getOuterLabel()
	{
		return _outerLabel;
	}

	private PrimitiveAppearanceData _appearance;

	public PrimitiveAppearanceData setAppearance(PrimitiveAppearanceData value)
	{
		_appearance = value;
		return value;
	}

	public PrimitiveAppearanceData getAppearance()
	{
		return _appearance;
	}

	/**
	 * The two label appearances are not created by the constructor and stay null until set.
	 */
	private LabelAppearanceData _innerLabelAppearance;

	public LabelAppearanceData setInnerLabelAppearance(LabelAppearanceData value)
	{
		_innerLabelAppearance = value;
		return value;
	}

	public LabelAppearanceData getInnerLabelAppearance()
	{
		return _innerLabelAppearance;
	}

	private LabelAppearanceData _outerLabelAppearance;

	public LabelAppearanceData setOuterLabelAppearance(LabelAppearanceData value)
	{
		_outerLabelAppearance = value;
		return value;
	}

	public LabelAppearanceData getOuterLabelAppearance()
	{
		return _outerLabelAppearance;
	}

	private PointCollection _slicePoints;

	public PointCollection setSlicePoints(PointCollection value)
	{
		_slicePoints = value;
		return value;
	}

	public PointCollection getSlicePoints()
	{
		return _slicePoints;
	}

	/**
	 * Label positions and bounds also start null; nothing in this class derives them from the
	 * slice points.
	 */
	private Point _innerLabelPosition;

	public Point setInnerLabelPosition(Point value)
	{
		_innerLabelPosition = value;
		return value;
	}

	public Point getInnerLabelPosition()
	{
		return _innerLabelPosition;
	}

	private Point _outerLabelPosition;

	public Point setOuterLabelPosition(Point value)
	{
		_outerLabelPosition = value;
		return value;
	}

	public Point getOuterLabelPosition()
	{
		return _outerLabelPosition;
	}

	private Rect _outerLabelBounds;

	public Rect setOuterLabelBounds(Rect value)
	{
		_outerLabelBounds = value;
		return value;
	}

	public Rect getOuterLabelBounds()
	{
		return _outerLabelBounds;
	}

	private Rect _innerLabelBounds;

	public Rect setInnerLabelBounds(Rect value)
	{
		_innerLabelBounds = value;
		return value;
	}

	public Rect getInnerLabelBounds()
	{
		return _innerLabelBounds;
	}

	/**
	 * Visibility has no default and stays null until setVisibility is called.
	 */
	private Visibility _visibility;

	public Visibility setVisibility(Visibility value)
	{
		_visibility = value;
		return value;
	}

	public Visibility getVisibility()
	{
		return _visibility;
	}
}
