package com.lorvotor.controls;

/**
 * Describes one rendering pass to the templates that draw in it.
 */
public class DataTemplatePassInfo
{
	/**
	 * The RenderingContext (or raw Canvas) the pass draws into.
	 */
	public Object context;
	public String passID;
	public boolean isHitTestRender;
	public double viewportLeft;
	public double viewportTop;
	public double viewportWidth;
	public double viewportHeight;
}
