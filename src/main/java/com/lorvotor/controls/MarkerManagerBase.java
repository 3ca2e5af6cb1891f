package com.lorvotor.controls;

/**
 * Chooses which items of a scatter series get a marker and places the markers. When more items
 * are visible than markers allowed, the viewport is divided into cells of the resolution's size
 * and markers are taken from the cells in turn, so they spread over the whole plot.
 */
public class MarkerManagerBase
{
	private Func__2<Object, Marker> _provideMarkerStrategy;
	private Func__2<Integer, Object> _provideItemStrategy;
	private Action__1<IDictionary__2<Object, OwnedPoint>> _removeUnusedMarkers;
	private Func__1<Point[]> _getItemLocationsStrategy;
	private Func__1<IList__1<Integer>> _getActiveIndexesStrategy;
	private boolean _useDeterministicSelection;

	/**
	 * @param provideMarker Gives the marker of a data item.
	 * @param provideItem Gives the data item at an index.
	 * @param removeUnused Drops the markers of items missing from the given markers.
	 * @param getLocations Gives the scaled location of every item, by index.
	 * @param getActive Gives the indexes of the items that have a marker now.
	 */
	public MarkerManagerBase(Func__2<Object, Marker> provideMarker, Func__2<Integer, Object> provideItem, Action__1<IDictionary__2<Object, OwnedPoint>> removeUnused, Func__1<Point[]> getLocations, Func__1<IList__1<Integer>> getActive)
	{
		_provideMarkerStrategy = provideMarker;
		_provideItemStrategy = provideItem;
		_removeUnusedMarkers = removeUnused;
		_getItemLocationsStrategy = getLocations;
		_getActiveIndexesStrategy = getActive;
	}

	public Func__2<Object, Marker> getProvideMarkerStrategy()
	{
		return _provideMarkerStrategy;
	}

	public Func__2<Integer, Object> getProvideItemStrategy()
	{
		return _provideItemStrategy;
	}

	public Action__1<IDictionary__2<Object, OwnedPoint>> getRemoveUnusedMarkers()
	{
		return _removeUnusedMarkers;
	}

	public Func__1<Point[]> getGetItemLocationsStrategy()
	{
		return _getItemLocationsStrategy;
	}

	public Func__1<IList__1<Integer>> getGetActiveIndexesStrategy()
	{
		return _getActiveIndexesStrategy;
	}

	public boolean getUseDeterministicSelection()
	{
		return _useDeterministicSelection;
	}

	/**
	 * Refills markers with at most maximumMarkers of the visible items, keyed by item.
	 */
	public void winnowMarkers(IDictionary__2<Object, OwnedPoint> markers, int maximumMarkers, Rect windowRect, Rect viewportRect, double currentResolution)
	{
		Point[] itemLocations = this.getGetItemLocationsStrategy().invoke();
		markers.clear();

		IntList visibleItems = new IntList();
		IntList markerItems;
		maximumMarkers = Math.max(0, maximumMarkers);
		getVisibleItems(windowRect, viewportRect, ListCaster.<Point>toIList(itemLocations), visibleItems);

		if (maximumMarkers >= visibleItems.getCount())
		{
			markerItems = visibleItems;
		}
		else
		{
			markerItems = new IntList();
			Dictionary__2<Integer, MarkerManagerBucket> buckets = getBuckets(viewportRect, visibleItems, Math.max(8, currentResolution), ListCaster.<Point>toIList(itemLocations));
			IntList keys = new IntList(buckets.getKeys());
			if (this.getUseDeterministicSelection())
			{
				keys.sort();
			}
			this.selectMarkerItems(maximumMarkers, buckets, keys, markerItems);
		}

		for (int i = 0; i < markerItems.getCount(); i++)
		{
			int index = markerItems.inner[i];
			OwnedPoint point = new OwnedPoint();
			point.setOwnerItem(this.getProvideItemStrategy().invoke(index));
			point.setPoint(new Point(itemLocations[index].getX(), itemLocations[index].getY()));
			if (!markers.containsKey(point.getOwnerItem()))
			{
				markers.add(point.getOwnerItem(), point);
			}
		}
	}

	/**
	 * Places the marker of each item at its point, then drops the other markers.
	 */
	public void render(IDictionary__2<Object, OwnedPoint> markers, boolean lightweight)
	{
		int zIndex = 0;
		IEnumerator__1<Object> en = markers.getKeys().getEnumerator();
		while (en.moveNext())
		{
			OwnedPoint point = markers.getItem(en.getCurrent());
			Marker marker = this.getProvideMarkerStrategy().invoke(point.getOwnerItem());
			marker.setCanvasZIndex(zIndex++);
			marker.setCanvasLeft(point.getPoint().getX());
			marker.setCanvasTop(point.getPoint().getY());
		}
		this.getRemoveUnusedMarkers().invoke(markers);
	}

	/**
	 * Adds to visibleItems the indexes of the locations inside the viewport.
	 */
	protected void getVisibleItems(Rect windowRect, Rect viewportRect, IList__1<Point> itemLocations, IntList visibleItems)
	{
		for (int i = 0; i < itemLocations.getCount(); i++)
		{
			Point p = itemLocations.getItem(i);
			if (p.getX() >= viewportRect._left && p.getX() <= viewportRect._right && p.getY() >= viewportRect._top && p.getY() <= viewportRect._bottom)
			{
				visibleItems.add(i);
			}
		}
	}

	/**
	 * Sorts the visible items into square cells of the resolution's size, keyed by row and
	 * column across the viewport.
	 */
	protected Dictionary__2<Integer, MarkerManagerBucket> getBuckets(Rect viewportRect, IntList visibleItems, double resolution, IList__1<Point> itemLocations)
	{
		Dictionary__2<Integer, MarkerManagerBucket> buckets = new Dictionary__2<Integer, MarkerManagerBucket>(new TypeInfo(Integer.class), new TypeInfo(MarkerManagerBucket.class));
		int columns = (int)Math.ceil(viewportRect._width / resolution) + 1;
		for (int i = 0; i < visibleItems.getCount(); i++)
		{
			int index = visibleItems.inner[i];
			Point p = itemLocations.getItem(index);
			int column = (int)Math.floor((p.getX() - viewportRect._left) / resolution);
			int row = (int)Math.floor((p.getY() - viewportRect._top) / resolution);
			int key = row * columns + column;
			MarkerManagerBucket bucket;
			if (buckets.containsKey(key))
			{
				bucket = buckets.getItem(key);
			}
			else
			{
				bucket = new MarkerManagerBucket();
				buckets.add(key, bucket);
			}
			bucket.getItems().add(index);
		}
		return buckets;
	}

	/**
	 * Takes items from the buckets in key order, one per bucket per round, until maximumMarkers
	 * are taken. Within a bucket, items that have a marker now come first, so markers stay put
	 * while the view moves.
	 */
	protected void selectMarkerItems(int maximumMarkers, Dictionary__2<Integer, MarkerManagerBucket> buckets, IntList keys, IntList markerItems)
	{
		IList__1<Integer> active = this.getGetActiveIndexesStrategy().invoke();
		java.util.HashSet<Integer> activeSet = new java.util.HashSet<Integer>();
		for (int i = 0; i < active.getCount(); i++)
		{
			activeSet.add(active.getItem(i));
		}
		java.util.List<java.util.List<Integer>> queues = new java.util.ArrayList<java.util.List<Integer>>();
		for (int k = 0; k < keys.getCount(); k++)
		{
			IntList items = buckets.getItem(keys.inner[k]).getItems();
			java.util.List<Integer> queue = new java.util.ArrayList<Integer>();
			for (int i = 0; i < items.getCount(); i++)
			{
				if (activeSet.contains(items.inner[i]))
				{
					queue.add(items.inner[i]);
				}
			}
			for (int i = 0; i < items.getCount(); i++)
			{
				if (!activeSet.contains(items.inner[i]))
				{
					queue.add(items.inner[i]);
				}
			}
			queues.add(queue);
		}
		for (int round = 0; markerItems.getCount() < maximumMarkers; round++)
		{
			boolean taken = false;
			for (int k = 0; k < queues.size() && markerItems.getCount() < maximumMarkers; k++)
			{
				if (round < queues.get(k).size())
				{
					markerItems.add(queues.get(k).get(round));
					taken = true;
				}
			}
			if (!taken)
			{
				break;
			}
		}
	}
}
