package com.lorvotor.controls;

/**
 * Passed to a template's render callback: where to draw the item and how much room it has.
 */
public class DataTemplateRenderInfo
{
	/**
	 * The RenderingContext (or raw Canvas) to draw into.
	 */
	public Object context;
	public Object renderContext;
	public Object data;
	public double xPosition;
	public double yPosition;
	public double availableWidth;
	public double availableHeight;
	public double renderOffsetX;
	public double renderOffsetY;
	public boolean isHitTestRender;
	public DataTemplatePassInfo passInfo;
}
