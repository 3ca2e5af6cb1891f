package com.lorvotor.controls;

/**
 * A drawing target handed to a series view for a thumbnail or an alternate view.
 */
public class RenderSurface
{
	private RenderingContext _context;
	public RenderingContext setContext(RenderingContext value)
	{
		_context = value;
		return value;
	}
	public RenderingContext getContext()
	{
		return _context;
	}
}
