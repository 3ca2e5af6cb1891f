package com.lorvotor.controls;

/**
 * A calculation over a sequence of values and a period, such as a moving average, that yields one
 * value per input value.
 */
public abstract class SupportingCalculationStrategy extends FunctionDelegate
{
	public abstract IEnumerable__1<Double> invoke(IEnumerable__1<Double> sequence, int period);
}
