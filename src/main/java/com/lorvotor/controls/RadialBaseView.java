package com.lorvotor.controls;

/**
 * View of a radial series, which draws round the centre of its viewport.
 */
public abstract class RadialBaseView extends SeriesView
{
	public RadialBaseView(SeriesImplementation model)
	{
		super(model);
	}
}
