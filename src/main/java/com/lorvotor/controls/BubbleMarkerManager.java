/*
 * Picks which data items get bubble markers inside a viewport, then positions those markers.
 * winnowMarkers rebuilds the caller's markers dictionary and two parallel lists, the kept markers
 * and their radii, from the item locations and the radius column. render then places every marker
 * in that dictionary and passes it to the remove-unused callback. Read the parallel lists after a
 * winnowMarkers call, because each call clears and refills them.
 */
package com.lorvotor.controls;

class BubbleMarkerManager extends MarkerManagerBase
{
	/**
	 * Per-item radius values, looked up by item index in winnowMarkers, so this column must be set
	 * before winnowing.
	 */
	private IFastItemColumn__1<Double> _radiusColumn;
	public IFastItemColumn__1<Double> setRadiusColumn(IFastItemColumn__1<Double> value)
	{
		_radiusColumn = value;
		return value;
	}
	public IFastItemColumn__1<Double> getRadiusColumn()
	{
		return _radiusColumn;
	}

	/**
	 * Radii of the markers kept by the last winnowMarkers call, in the same order as
	 * _actualMarkers, so index i of both lists refers to one bubble.
	 */
	private DoubleList _actualRadiusColumn;
	public DoubleList setActualRadiusColumn(DoubleList value)
	{
		_actualRadiusColumn = value;
		return value;
	}
	public DoubleList getActualRadiusColumn()
	{
		return _actualRadiusColumn;
	}

    private List__1<Marker> _actualMarkers;
    public List__1<Marker> setActualMarkers(List__1<Marker> value) {
        _actualMarkers = value;
        return value;
    }
    public List__1<Marker> getActualMarkers() {
        return _actualMarkers;
    }

	public BubbleMarkerManager(
			Func__2<Object, Marker> provideMarker, 
			Func__2<Integer, Object> provideItem, 
			Action__1<IDictionary__2<Object, OwnedPoint>> removeUnused, 
			Func__1<Point[]> getLocations,
			Func__1<IList__1<Integer>> getActive)
	{
		super(provideMarker, provideItem, removeUnused, getLocations, getActive);

		// Both parallel lists start out empty so that winnowMarkers can clear and refill them.
		this.setActualRadiusColumn(new DoubleList());
		this.setActualMarkers(new List__1<Marker>(new TypeInfo(Marker.class)));
	}

	@Override
	public void winnowMarkers(IDictionary__2<Object, OwnedPoint> markers, int maximumMarkers, Rect windowRect, Rect viewportRect, double currentResolution) {
		// cache item locations
		Point[] itemLocations = this.getGetItemLocationsStrategy().invoke();

		markers.clear();

		this.getActualRadiusColumn().clear();
		this.getActualMarkers().clear();

		IntList visibleItems = new IntList();
		IntList markerItems;

		maximumMarkers = Math.max(0, maximumMarkers); // make sure maxMarkers is non-negative
		getVisibleItems(windowRect, viewportRect, ListCaster.<Point>toIList(itemLocations), visibleItems);

		// When every visible item fits within the limit, all of them are used and bucket selection
		// is skipped.
		if (maximumMarkers >= visibleItems.getCount())
			markerItems = visibleItems;
		else {
			// divide entire visible region into buckets
			markerItems = new IntList();

			// use a resolution of at least 8
			double resolution = Math.max(8, currentResolution);

			// initialize and accumulate the buckets
			Dictionary__2<Integer, MarkerManagerBucket> buckets = getBuckets(viewportRect, visibleItems, resolution, ListCaster.<Point>toIList(itemLocations));

			// select marker items distributed across the buckets
			IntList keys = new IntList(buckets.getKeys());
			// Sorting the bucket keys makes the selection repeat from run to run for the same
			// data.
			if (this.getUseDeterministicSelection())
				keys.sort();

			this.selectMarkerItems(maximumMarkers, buckets, keys, markerItems);
		}

		// fill in dictionary of markers, along with radius column
		for (int i = 0; i < markerItems.getCount(); i++)
		{
			double x = itemLocations[markerItems.inner[i]].getX();
			double y = itemLocations[markerItems.inner[i]].getY();

			// The radius is read at the same item index as the location above, so it belongs to
			// this bubble.
			double radius = this.getRadiusColumn().getItem(markerItems.inner[i]);

			// The marker is found through the item at this index, and its DataContext is then
			// pointed at that item, so the owner stored below is the item itself.
			Marker marker = (Marker)this.getProvideMarkerStrategy().invoke(this.getProvideItemStrategy().invoke(
					markerItems.inner[i]));

			((DataContext)Caster.dynamicCast(marker.getContent(), DataContext.class)).setItem(this.getProvideItemStrategy().invoke(
					markerItems.inner[i]));

			OwnedPoint mp = new OwnedPoint();
			mp.setOwnerItem(((DataContext)Caster.dynamicCast(marker.getContent(), DataContext.class)).getItem());
			mp.setPoint(new Point(x, y));

			// When two indexes give the same owner item, the first one keeps its point, marker and
			// radius, so the radii stay in step with the markers.
			if (!markers.containsKey(mp.getOwnerItem()))
			{
				markers.add(mp.getOwnerItem(), mp);
				this.getActualRadiusColumn().add(radius);
				this.getActualMarkers().add(marker);
			}
		}
	}

	@Override
	public void render(final IDictionary__2<Object, OwnedPoint> markers, boolean lightweight) {
		List__1<Object> keys = new List__1<Object>(new TypeInfo(Object.class), markers.getKeys());

		// With deterministic selection, keys are ordered by squared distance from the origin, x² +
		// y². For example, points (1,1) and (3,4) score 2 and 25, so (1,1) comes first.
		if (this.getUseDeterministicSelection())
				keys.sort(new Func__3<Object, Object, Integer>() {
                    @Override
                    public Integer invoke(Object o1, Object o2) {
                        OwnedPoint point1 = markers.getItem(o1);
                        OwnedPoint point2 = markers.getItem(o2);
                        double dist1 = Math.pow(point1.getPoint().getX(), 2)
                                + Math.pow(point1.getPoint().getY(), 2);
                        double dist2 = Math.pow(point2.getPoint().getX(), 2)
                                + Math.pow(point2.getPoint().getY(), 2);
                        return Compare.compare(dist1, dist2);
                    }
                });

		for (IEnumerator__1<Object> en = keys.getEnumerator(); en.moveNext();) {
			Object key = en.getCurrent();
			OwnedPoint point = markers.getItem(key);

			Marker marker = (Marker)(this.getProvideMarkerStrategy().invoke(point.getOwnerItem()));
			// The z-index is the key's position in the list, so in the example above (3,4) gets 1
			// and draws over (1,1) at 0.
			marker.setCanvasZIndex(((Integer)keys.indexOfObject(key)).intValue());			
			marker.setCanvasLeft(point.getPoint().getX());
			marker.setCanvasTop(point.getPoint().getY());
		}

		// This callback runs last, after every kept marker is placed, so it sees the full set in
		// use.
		this.getRemoveUnusedMarkers().invoke(markers);
	}
}
