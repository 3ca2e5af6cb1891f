package com.lorvotor.controls;

/**
 * A part of a chart that the chart's render pass draws: a series view or an axis view.
 */
interface ISchedulableRender
{
	/**
	 * The place in the drawing order: lower indexes are drawn first, equal ones in the order they
	 * were registered.
	 */
	int getIndex();

	/**
	 * Draws this part now into the chart's main context, which the pass has cleared.
	 */
	void render(RenderingContext context);
}
