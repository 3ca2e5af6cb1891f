package com.lorvotor.controls;

/**
 * A filled area round the centre of a radial chart: each item takes one step of the angle axis,
 * its value sets how far out the area reaches there along the value axis, and the last item is
 * joined back to the first.
 */
public class RadialAreaSeries extends Series
{
	public RadialAreaSeries()
	{
		this(new RadialAreaSeriesImplementation());
	}

	RadialAreaSeries(RadialAreaSeriesImplementation implementation)
	{
		super(implementation);
	}

	@Override
	RadialAreaSeriesImplementation getImplementation()
	{
		return (RadialAreaSeriesImplementation)super.getImplementation();
	}

	private CategoryAngleAxis _angleAxis;
	public CategoryAngleAxis getAngleAxis()
	{
		return _angleAxis;
	}

	public void setAngleAxis(CategoryAngleAxis value)
	{
		_angleAxis = value;
		this.getImplementation().setAngleAxis(value == null ? null : value.getImplementation());
	}

	private NumericRadiusAxis _valueAxis;
	public NumericRadiusAxis getValueAxis()
	{
		return _valueAxis;
	}

	public void setValueAxis(NumericRadiusAxis value)
	{
		_valueAxis = value;
		this.getImplementation().setValueAxis(value == null ? null : value.getImplementation());
	}

	/**
	 * The member of each item that holds its value.
	 */
	public String getValueMemberPath()
	{
		return this.getImplementation().getValueMemberPath();
	}

	public void setValueMemberPath(String value)
	{
		this.getImplementation().setValueMemberPath(value);
	}

	/**
	 * How items without a value are drawn: left out (the default), or the line across them.
	 */
	public UnknownValuePlotting getUnknownValuePlotting()
	{
		return this.getImplementation().getUnknownValuePlotting();
	}
}
