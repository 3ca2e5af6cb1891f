package com.lorvotor.controls;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out one SyncLink per channel name, and forgets a link when its last viewer releases it.
 */
class SyncLinkManager
{
	private static SyncLinkManager _instance;

	public static SyncLinkManager instance()
	{
		if (_instance == null)
		{
			_instance = new SyncLinkManager();
		}

		return _instance;
	}

	private Map<String, SyncLink> _links = new HashMap<String, SyncLink>();

	public SyncLink getLink(String channel)
	{
		SyncLink link = _links.get(channel);
		if (link == null)
		{
			link = new SyncLink();
			link.setSyncChannel(channel);
			_links.put(channel, link);
		}

		link._users++;
		return link;
	}

	/**
	 * A link that did not come from this manager is left alone.
	 */
	public void releaseLink(SyncLink link)
	{
		if (link.getSyncChannel() != null && _links.get(link.getSyncChannel()) == link)
		{
			link._users--;
			if (link._users <= 0)
			{
				_links.remove(link.getSyncChannel());
			}
		}
	}
}
