/*
 * Stores two handlers that a pie chart view reads back through the getters; nothing here calls
 * them. Each getter returns null until its setter has run. Each setter returns the value it was
 * given, so a call can be used as an expression.
 */
package com.lorvotor.controls;

/**
 * Holds the handlers with which a pie chart view makes platform content: drawing surfaces and
 * legend badges.
 */
public class PieChartViewManager
{
	private CreateCustomRenderingContainerHandler _createCustomRenderingContainer;
	/**
	 * Same handler type as the drawing-surface handler but held separately, so badge containers
	 * can come from a different handler.
	 */
	private CreateCustomRenderingContainerHandler _createLegendBadgeContainer;

	public CreateCustomRenderingContainerHandler setCreateCustomRenderingContainer(CreateCustomRenderingContainerHandler value)
	{
		_createCustomRenderingContainer = value;
		return value;
	}
	public CreateCustomRenderingContainerHandler getCreateCustomRenderingContainer()
	{
		return _createCustomRenderingContainer;
	}

	public CreateCustomRenderingContainerHandler setCreateLegendBadgeContainer(CreateCustomRenderingContainerHandler value)
	{
		_createLegendBadgeContainer = value;
		return value;
	}
	public CreateCustomRenderingContainerHandler getCreateLegendBadgeContainer()
	{
		return _createLegendBadgeContainer;
	}
}
