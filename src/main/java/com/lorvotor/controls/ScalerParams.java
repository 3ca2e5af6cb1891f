package com.lorvotor.controls;

/**
 * Public form of the scaling parameters that Axis.getScaledValue and getUnscaledValue take.
 */
public class ScalerParams
{
	private ScalerParamsImplementation _implementation;

	ScalerParamsImplementation getImplementation()
	{
		return _implementation;
	}

	public ScalerParams(com.lorvotor.graphics.Rect windowRect, com.lorvotor.graphics.Rect viewportRect, boolean isInverted)
	{
		_implementation = new ScalerParamsImplementation(APIConverters.convertRect(windowRect), APIConverters.convertRect(viewportRect), isInverted);
	}
}
