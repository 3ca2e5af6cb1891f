package com.lorvotor.controls;

/**
 * View of a series legend: one shared item content per series.
 */
public class LegendViewImplementation extends LegendBaseView
{
	public LegendViewImplementation(LegendImplementation model)
	{
		super(model);
	}
}
