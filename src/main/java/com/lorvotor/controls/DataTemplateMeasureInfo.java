package com.lorvotor.controls;

/**
 * Passed to a template's measure callback. The caller sets the size it offers in width and height,
 * and the template writes back the size it needs.
 */
public class DataTemplateMeasureInfo
{
	/**
	 * The RenderingContext (or raw Canvas) the item will be drawn into.
	 */
	public Object context;
	public Object renderContext;
	public Object data;
	public double width;
	public double height;
	/**
	 * Set by the template when every item measures the same, so the caller can measure once.
	 */
	public boolean isConstant;
	public double renderOffsetX;
	public double renderOffsetY;
	public DataTemplatePassInfo passInfo;
}
