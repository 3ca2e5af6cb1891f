package com.lorvotor.controls;

/** 
 <p>
Represents the base class for a vertical stacked series.
</p>
 <p>
The <b>VerticalStackedSeriesBase</b> class works with an <b>CategoryYAxis</b> and <b>NumericXAxis</b> class, referenced through the YAxis and XAxis properties of this class.
</p>
*/
public abstract class VerticalStackedSeriesBase extends StackedSeriesBase
{
	/**
	 * The implementation holds the axis dependency properties, and this wrapper mirrors the public
	 * axis objects into it.
	 */
	private VerticalStackedSeriesBaseImplementation _implementation;
	VerticalStackedSeriesBase(VerticalStackedSeriesBaseImplementation implementation)
	{
		super(implementation);
		this._implementation = implementation;
	}

	private NumericXAxis _xAxis;
	/** 
	 Gets or sets a reference to the YAxis for the series.
	 
	 @return A reference to the YAxis of the series.
	*/
	public CategoryYAxis getYAxis()
	{
		return this._yAxis;
	}
	/**
	 * Keeps the public axis and the implementation's axis in step; a null value clears the
	 * implementation's axis as well.
	 */
	public void setYAxis(CategoryYAxis value)
	{
		this._yAxis = value;
		if (this._yAxis == null)
		{
			this._implementation.setYAxis(null);
		}
		else
		{
			this._implementation.setYAxis(value.getImplementation());
		}
	}

	private CategoryYAxis _yAxis;
	/** 
	 Gets or sets a reference to the XAxis for the series.
	 
	 @return A reference to the XAxis of the series.
	*/
	public NumericXAxis getXAxis()
	{
		return this._xAxis;
	}
	/**
	 * Same pairing as setYAxis, using the numeric axis's implementation.
	 */
	public void setXAxis(NumericXAxis value)
	{
		this._xAxis = value;
		if (this._xAxis == null)
		{
			this._implementation.setXAxis(null);
		}
		else
		{
			this._implementation.setXAxis(value.getImplementation());
		}
	}

	/** 
	 Specifies whether the series is a vertical series.
	 
	 @return Whether the series is a vertical series.
	*/
	@Override 
	public boolean getIsVertical()
	{
		// These overrides delegate so the public series reports what the implementation computes.
		return this._implementation.getIsVertical();
	}

	@Override 
	public double getOffsetValue()
	{
		return this._implementation.getOffsetValue();
	}

	@Override 
	public double getCategoryWidth()
	{
		return this._implementation.getCategoryWidth();
	}
}
