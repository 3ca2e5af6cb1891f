package com.lorvotor.controls;

/**
 * Maps axis values to viewport pixels and back.
 */
interface IScaler
{
	boolean getIsInverted();

	double getScaledValue(double unscaledValue, ScalerParamsImplementation p);

	double getUnscaledValue(double scaledValue, ScalerParamsImplementation p);
}
