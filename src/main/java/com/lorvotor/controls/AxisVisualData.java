package com.lorvotor.controls;

/**
 * What an axis drew in its last render: where its major lines are, in pixels of the chart's
 * container, and the texts of its labels.
 */
public class AxisVisualData
{
	private String _name;
	public String getName()
	{
		return _name;
	}
	String setName(String value)
	{
		_name = value;
		return value;
	}

	private Rect _viewport;
	Rect getViewport()
	{
		return _viewport;
	}
	Rect setViewport(Rect value)
	{
		_viewport = value;
		return value;
	}

	private final DoubleList _majorLinePositions = new DoubleList();
	public DoubleList getMajorLinePositions()
	{
		return _majorLinePositions;
	}

	private final List__1<String> _labels = new List__1<String>(new TypeInfo(String.class));
	public List__1<String> getLabels()
	{
		return _labels;
	}
}
