package com.lorvotor.controls;

/**
 * Vertical numeric axis: larger values lie higher on screen unless the axis is inverted.
 */
class NumericYAxisImplementation extends StraightNumericAxisBaseImplementation
{
	public NumericYAxisImplementation()
	{
		setDefaultStyleKey(NumericYAxisImplementation.class);
	}

	@Override
	public boolean getIsVertical()
	{
		return true;
	}

	/**
	 * A linear or logarithmic vertical scaler; the one in use is kept while it fits.
	 */
	@Override
	protected NumericScaler createScalerOverride()
	{
		if (getIsLogarithmic() || getScaleMode() == NumericScaleMode.LOGARITHMIC)
		{
			return cachedActualScaler instanceof VerticalLogarithmicScaler ? cachedActualScaler : new VerticalLogarithmicScaler();
		}
		return cachedActualScaler instanceof VerticalLinearScaler ? cachedActualScaler : new VerticalLinearScaler();
	}

	@Override
	public AxisLabelPanelBase createLabelPanel()
	{
		return new VerticalAxisLabelPanel();
	}

	@Override
	public AxisOrientation getOrientation()
	{
		return AxisOrientation.VERTICAL;
	}
}
