package com.lorvotor.controls;

/**
 * Platform content with its own drawing surface, such as a legend badge.
 */
public abstract class CustomRenderingContainer extends BaseCustomContent
{
	/**
	 * Sizes the surface in pixels. Its rendering contexts draw at the new size straight away.
	 */
	public abstract void setSize(int width, int height);

	/**
	 * Adds a new layer to the surface and returns the context that draws into it.
	 */
	public abstract RenderingContext getRenderingContext();
}
