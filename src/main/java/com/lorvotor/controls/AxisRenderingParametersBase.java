/*
 * Holds the state needed to render one axis, as plain fields each reached through a getter and a
 * setter. The state covers geometry collections, the actual value range, crossing values, interval
 * and user-override flags, path rendering infos, viewport and window rectangles, a list of range
 * infos with a current entry, and tickmark values. Every setter stores the given value and returns
 * it. Nothing is checked or derived between fields, so callers must keep related fields
 * consistent.
 */
package com.lorvotor.controls;

class AxisRenderingParametersBase {
	private GeometryCollection _strips;

	/**
	 * Stores the reference as given, with no null check, and returns it so the call can serve as
	 * an expression; the other setters follow the same pattern.
	 */
	public GeometryCollection setStrips(GeometryCollection value)
	{
		return this._strips = value;
	}
	public GeometryCollection getStrips()
	{
		return this._strips;
	}

	private GeometryCollection _major;

	public GeometryCollection setMajor(GeometryCollection value)
	{
		return this._major = value;
	}
	public GeometryCollection getMajor()
	{
		return this._major;
	}

	private GeometryCollection _minor;

	public GeometryCollection setMinor(GeometryCollection value)
	{
		return this._minor = value;
	}
	public GeometryCollection getMinor()
	{
		return this._minor;
	}

	private GeometryCollection _axisGeometry;

	public GeometryCollection setAxisGeometry(GeometryCollection value)
	{
		return this._axisGeometry = value;
	}
	public GeometryCollection getAxisGeometry()
	{
		return this._axisGeometry;
	}

	/**
	 * No rule ties this to the maximum, so a minimum above the maximum is stored unchanged.
	 */
	private double _actualMinimumValue;

	public double setActualMinimumValue(double value)
	{
		return this._actualMinimumValue = value;
	}
	public double getActualMinimumValue()
	{
		return this._actualMinimumValue;
	}

	private double _actualMaximumValue;

	public double setActualMaximumValue(double value)
	{
		return this._actualMaximumValue = value;
	}
	public double getActualMaximumValue()
	{
		return this._actualMaximumValue;
	}

	/**
	 * Setting this does not update the relative crossing value below; callers must keep the two in
	 * step.
	 */
	private double _crossingValue;

	public double setCrossingValue(double value)
	{
		return this._crossingValue = value;
	}
	public double getCrossingValue()
	{
		return this._crossingValue;
	}

	private double _relativeCrossingValue;

	public double setRelativeCrossingValue(double value)
	{
		return this._relativeCrossingValue = value;
	}
	public double getRelativeCrossingValue()
	{
		return this._relativeCrossingValue;
	}

	/**
	 * Typed as Object, so any label value, including null, is accepted.
	 */
	private Object _label;

	public Object setLabel(Object value)
	{
		return this._label = value;
	}
	public Object getLabel()
	{
		return this._label;
	}

	private double _interval;

	public double setInterval(double value)
	{
		return this._interval = value;
	}
	public double getInterval()
	{
		return this._interval;
	}

	/**
	 * Both this flag and the one below start false until a caller sets them.
	 */
	private boolean _hasUserInterval;

	public boolean setHasUserInterval(boolean value)
	{
		return this._hasUserInterval = value;
	}
	public boolean getHasUserInterval()
	{
		return this._hasUserInterval;
	}

	private boolean _hasUserMax;

	public boolean setHasUserMax(boolean value)
	{
		return this._hasUserMax = value;
	}
	public boolean getHasUserMax()
	{
		return this._hasUserMax;
	}

	private boolean _shouldRenderMinorLines;

	public boolean setShouldRenderMinorLines(boolean value)
	{
		return this._shouldRenderMinorLines = value;
	}
	public boolean getShouldRenderMinorLines()
	{
		return this._shouldRenderMinorLines;
	}

	/**
	 * Kept apart from the axis, major and minor infos below; nothing here links it to any of them.
	 */
	private PathRenderingInfo _currentRenderingInfo;

	public PathRenderingInfo setCurrentRenderingInfo(PathRenderingInfo value)
	{
		return this._currentRenderingInfo = value;
	}
	public PathRenderingInfo getCurrentRenderingInfo()
	{
		return this._currentRenderingInfo;
	}

	private PathRenderingInfo _axisRenderingInfo;

	public PathRenderingInfo setAxisRenderingInfo(PathRenderingInfo value)
	{
		return this._axisRenderingInfo = value;
	}
	public PathRenderingInfo getAxisRenderingInfo()
	{
		return this._axisRenderingInfo;
	}

	private PathRenderingInfo _majorRenderingInfo;

	public PathRenderingInfo setMajorRenderingInfo(PathRenderingInfo value)
	{
		return this._majorRenderingInfo = value;
	}
	public PathRenderingInfo getMajorRenderingInfo()
	{
		return this._majorRenderingInfo;
	}

	private PathRenderingInfo _minorRenderingInfo;

	public PathRenderingInfo setMinorRenderingInfo(PathRenderingInfo value)
	{
		return this._minorRenderingInfo = value;
	}
	public PathRenderingInfo getMinorRenderingInfo()
	{
		return this._minorRenderingInfo;
	}

	private Rect _viewportRect;

	/**
	 * Initializes a new instance of the AxisRenderingParametersBase class
	 */

	public AxisRenderingParametersBase()
	{

		// The list is created here so getRangeInfos returns a list, not null, after construction;
		// a later setRangeInfos call can still replace it with any value, including null.
		this.setRangeInfos(new List__1<RangeInfo>(new TypeInfo(RangeInfo.class)));

	}

	/**
	 * Stored independently of the window rectangle; no relation between the two is enforced.
	 */
	public Rect setViewportRect(Rect value)
	{
		return this._viewportRect = value;
	}
	public Rect getViewportRect()
	{
		return this._viewportRect;
	}

	private Rect _windowRect;

	public Rect setWindowRect(Rect value)
	{
		return this._windowRect = value;
	}
	public Rect getWindowRect()
	{
		return this._windowRect;
	}

	private List__1<RangeInfo> _rangeInfos;

	public List__1<RangeInfo> setRangeInfos(List__1<RangeInfo> value)
	{
		return this._rangeInfos = value;
	}
	public List__1<RangeInfo> getRangeInfos()
	{
		return this._rangeInfos;
	}

	/**
	 * Nothing requires this entry to be one of the items in the range infos list.
	 */
	private RangeInfo _currentRangeInfo;

	public RangeInfo setCurrentRangeInfo(RangeInfo value)
	{
		return this._currentRangeInfo = value;
	}
	public RangeInfo getCurrentRangeInfo()
	{
		return this._currentRangeInfo;
	}

	/**
	 * Stays null until set, unlike the range infos list, which the constructor fills in.
	 */
	private TickmarkValues _tickmarkValues;

	public TickmarkValues setTickmarkValues(TickmarkValues value)
	{
		return this._tickmarkValues = value;
	}
	public TickmarkValues getTickmarkValues()
	{
		return this._tickmarkValues;
	}

}
