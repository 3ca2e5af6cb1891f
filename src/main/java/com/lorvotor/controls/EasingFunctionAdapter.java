package com.lorvotor.controls;

/**
 * Lets a public IEasingFunction serve as a series' easing function.
 */
public class EasingFunctionAdapter extends Func__2<Double, Double>
{
	private IEasingFunction _function;

	public EasingFunctionAdapter(IEasingFunction function)
	{
		_function = function;
	}

	public Double invoke(Double time)
	{
		return _function.ease(time);
	}
}
