package com.lorvotor.controls;

/**
 * Horizontal numeric axis: larger values lie further right unless the axis is inverted.
 */
class NumericXAxisImplementation extends StraightNumericAxisBaseImplementation
{
	public NumericXAxisImplementation()
	{
		setDefaultStyleKey(NumericXAxisImplementation.class);
	}

	/**
	 * A linear or logarithmic horizontal scaler; the one in use is kept while it fits.
	 */
	@Override
	protected NumericScaler createScalerOverride()
	{
		if (getIsLogarithmic() || getScaleMode() == NumericScaleMode.LOGARITHMIC)
		{
			return cachedActualScaler instanceof HorizontalLogarithmicScaler ? cachedActualScaler : new HorizontalLogarithmicScaler();
		}
		return cachedActualScaler instanceof HorizontalLinearScaler ? cachedActualScaler : new HorizontalLinearScaler();
	}

	/**
	 * The smart panel when UseSmartAxis is set.
	 */
	@Override
	public AxisLabelPanelBase createLabelPanel()
	{
		return getUseSmartAxis() ? new SmartAxisLabelPanel() : new HorizontalAxisLabelPanel();
	}

	@Override
	public AxisOrientation getOrientation()
	{
		return AxisOrientation.HORIZONTAL;
	}
}
