package com.lorvotor.controls;

/**
 * The badge surface of one discrete legend item and the context that draws into it.
 */
public class DiscreteLegendBadgeInformation
{
	private CustomRenderingContainer _badge;
	public CustomRenderingContainer setBadge(CustomRenderingContainer value)
	{
		_badge = value;
		return value;
	}
	public CustomRenderingContainer getBadge()
	{
		return _badge;
	}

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
