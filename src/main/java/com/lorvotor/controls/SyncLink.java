package com.lorvotor.controls;

/**
 * Charts that share one window: a window change made on one chart goes to every chart of the
 * link, along the directions both charts synchronize.
 */
class SyncLink
{
	private ChartCollection _charts = new ChartCollection();

	public ChartCollection getCharts()
	{
		return _charts;
	}

	private String _syncChannel;

	public String setSyncChannel(String value)
	{
		_syncChannel = value;
		return value;
	}

	public String getSyncChannel()
	{
		return _syncChannel;
	}

	/**
	 * How many viewers took this link from SyncLinkManager and have not released it.
	 */
	int _users;

	/**
	 * Set while a notification moves the charts, so the window changes it makes are not sent on
	 * again.
	 */
	private boolean _notifying;

	/**
	 * The source chart takes the whole window. Another chart of the link takes the horizontal
	 * part when both synchronize horizontally, and the vertical part when both synchronize
	 * vertically.
	 */
	public void windowNotify(SeriesViewerImplementation seriesViewer, Rect windowRect)
	{
		if (_notifying)
		{
			return;
		}

		_notifying = true;
		seriesViewer.setWindowRect(windowRect);
		SyncSettings source = seriesViewer.getSyncSettings();
		IEnumerator__1<SeriesViewerImplementation> en = getCharts().getEnumerator();
		while (en.moveNext())
		{
			SeriesViewerImplementation chart = en.getCurrent();
			if (chart == seriesViewer)
			{
				continue;
			}

			SyncSettings target = chart.getSyncSettings();
			Rect current = chart.getWindowRect();
			Rect synced = new Rect(current._left, current._top, current._width, current._height);
			if (source.getSynchronizeHorizontally() && target.getSynchronizeHorizontally())
			{
				synced.setX(windowRect._left);
				synced.setWidth(windowRect._width);
			}

			if (source.getSynchronizeVertically() && target.getSynchronizeVertically())
			{
				synced.setY(windowRect._top);
				synced.setHeight(windowRect._height);
			}

			chart.setWindowRect(synced);
		}

		_notifying = false;
	}
}
