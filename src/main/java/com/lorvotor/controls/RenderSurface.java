package com.lorvotor.controls;

/**
 * A drawing target handed to a series view for a thumbnail or an alternate view.
 */
public class RenderSurface
{
	private RenderingContext _context;
	public RenderingContext getContext()
	{
		return _context;
	}
}
