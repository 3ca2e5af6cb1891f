/*
 * Converts between values and scaled angles, and reports minimum and maximum angles through by-ref
 * parameters.
 */
package com.lorvotor.controls;

interface IAngleScaler
{
	void getScalerMinMaxAngle(Rect effectiveViewport, ByRefParam<Double> minAngle, ByRefParam<Double> maxAngle);

	double getScaledAngle(double value);

	double getUnscaledAngle(double angle);
}
