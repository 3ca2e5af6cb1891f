package com.lorvotor.controls;

/**
 * View of a numeric axis whose scaling is done by a NumericScaler.
 */
class StraightNumericAxisBaseView extends AxisView
{
	private StraightNumericAxisBaseImplementation _straightModel;

	public StraightNumericAxisBaseView(StraightNumericAxisBaseImplementation model)
	{
		super(model);
		_straightModel = model;
	}

	/**
	 * Gives the scaler in use the axis's actual range.
	 */
	public void bindScalerProperties()
	{
		NumericScaler scaler = _straightModel.getActualScaler();
		scaler.putActualMinimumValue(_straightModel.getActualMinimumValue());
		scaler.putActualMaximumValue(_straightModel.getActualMaximumValue());
	}
}
