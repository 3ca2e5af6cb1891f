package com.lorvotor.controls;

// Implements logic to scale and prepare data from the bucket system as well as
// marker preparation for stacked series.

class StackedSeriesFramePreparer extends CategoryFramePreparer
{

    public StackedSeriesFramePreparer(IIsCategoryBased host)
    {
    	super(host);
    }

    public StackedSeriesFramePreparer(IIsCategoryBased host, ISupportsMarkers markersHost, IProvidesViewport viewportHost, ISupportsErrorBars errorBarsHost, IBucketizer bucketizingHost)
    {
        super(host, markersHost, viewportHost, errorBarsHost, bucketizingHost);
    }



    /**
     * Stacked column and bar hosts take their values from the first fragment. With no fragments,
     * the holder is returned without values set. Other hosts use the category value column.
     */
    protected ValuesHolder getValues(PreparationParams param)/*override*/
    {

        SingleValuesHolder holder = new SingleValuesHolder();
        if (Caster.dynamicCast(getCategoryBasedHost(), StackedColumnSeriesImplementation.class) != null
                || Caster.dynamicCast(getCategoryBasedHost(), StackedBarSeriesImplementation.class) != null)
        {
            StackedSeriesBaseImplementation host = (StackedSeriesBaseImplementation)Caster.dynamicCast(getCategoryBasedHost(), StackedSeriesBaseImplementation.class);
            if (host.getActualSeries().getCount() > 0)
            {
                holder.setValues(host.getActualSeries().inner[0].getValueColumn());

            }
        }
        else
        {
            IList__1<Double> values = getValuesProvider().getCategoryValueColumn();
            holder.setValues(values);

        }

        return holder;

    }

    /**
     * Holds loop values in fields so the by-ref write-backs inside the anonymous class in the loop
     * can update the index, the cluster flag and the end bucket.
     */
    private class PrepareDataState
	{
		public float[]  endBucket;
		public int  index;
		public float  singlePixelSpan;
		public PreparationParams  params;
		public ValuesHolder  values;
		public double  offset;
		public boolean  isCluster;
	}

    protected int prepareData(PreparationParams preparationParams, ValuesHolder values, double offset, boolean doMarkers, boolean doErrorBars)/*override*/
    {

        PrepareDataState state = new PrepareDataState();
        state.params = preparationParams;
        state.values = values;
        state.offset = offset;

        int markerCount = 0;
        state.isCluster = false;
        state.endBucket = null; // for cluster start/end buckets
        boolean isSortingScaler = state.params.getSortingScaler() != null;
        IDetectsCollisions collisionAvoider = getCategoryBasedHost().provideCollisionDetector();

        boolean highMarkerFidelity = state.params.getUseHighMarkerFidelity(); // Don't do this check in a scaling loop

        ScalerParamsImplementation sParams = new ScalerParamsImplementation(state.params.getWindowRect(), state.params.getViewportRect(), state.params.getScaler().getIsInverted());
        ScalerParamsImplementation yParams = new ScalerParamsImplementation(state.params.getWindowRect(), state.params.getViewportRect(), state.params.getYScaler().getIsInverted());


        // This is the data distance covered by one pixel. For example, if pixel 1 unscales to 10
        // and pixel 2 to 10.5, the span is 0.5.
        state.singlePixelSpan = (float)(state.params.getScaler().getUnscaledValue(2, sParams) - state.params.getScaler().getUnscaledValue(1, sParams));
        state.params.getWindowRect();
        state.params.getViewportRect();
        boolean isLogarithmicYScaler = Caster.dynamicCast(state.params.getYScaler(), NumericAxisBaseImplementation.class) != null && ((NumericAxisBaseImplementation)Caster.dynamicCast(state.params.getYScaler(), NumericAxisBaseImplementation.class)).getIsReallyLogarithmic();
        // iterate overall buckets to scale the values
        for (state.index = state.params.getFirstBucket(); state.index <= state.params.getLastBucket(); state.index++)
        {
            // When sorting, sortingBucketize may consume several items as a cluster. It writes the
            // advanced index back into state.index so the loop resumes past them. isCluster and
            // endBucket carry over into the next call.
            float[] bucket = state.params.getSortingScaler() == null ? getBucketizingHost().getBucketizerBucket(state.index) : new Object() { public float[] sortingBucketize(PreparationParams p1, ByRefParam<Integer> index, ValuesHolder h1, float singlePixelSpan, ByRefParam<Boolean> isCluster, ByRefParam<float[]> endBucket, double offset) { float[] ret = StackedSeriesFramePreparer.this.sortingBucketize(p1, index, h1, singlePixelSpan, isCluster, endBucket, offset); state.index = index.value; state.isCluster = isCluster.value; state.endBucket = endBucket.value; return ret; } }.sortingBucketize(state.params, new ByRefParam<Integer>(state.index), state.values, state.singlePixelSpan, new ByRefParam<Boolean>(state.isCluster), new ByRefParam<float[]>(state.endBucket), state.offset);
            // A log Y axis cannot place values that are zero, negative or NaN. For these,
            // markerOffset is 0, which suppresses the marker. The test reads the value before
            // scaling.
            int markerOffset = (isLogarithmicYScaler && !(bucket[1] > 0)) ? 0 : 1;
            // The unscaled x is kept so the high-fidelity marker bucket can be scaled from the
            // same starting point.
            float bucketX = bucket[0];
            // A NaN x drops the bucket entirely: it is not added to the frame and gets no marker.
            if (Float.isNaN(bucket[0]))
            {
                continue;
            }

            // scale the values from data to pixel space.
            scaleBucketValues(state.params, bucket, state.offset, isSortingScaler, sParams, yParams);

            // Once you finish a bucket, add it to the Buckets collection.
            state.params.getFrame().buckets.add(bucket);



            // some buckets are a composite of more than one value point, this
            // causes the outer loop index to not necessarily be 1 to 1 with the values
            // so we have to multiply by the bucket size to get the start index for the values lookup
            int itemIndex = state.index * state.params.getBucketSize();

            // need to convert this itemIndex to the sorted version as well:
            if (state.params.getSortingScaler() != null && state.params.getSortingScaler().getSortedIndices() != null)
            {
                // Indices outside the sorted range are left unmapped.
                if (!(itemIndex < 0 || itemIndex >= state.params.getSortingScaler().getSortedIndices().getCount()))
                {
                    itemIndex = state.params.getSortingScaler().getSortedIndices().inner[itemIndex];

                }
            }

            // Prepare the marker, if applicable
            float[] markerBucket = bucket;
            // The marker is placed from this item's own Y values rather than the bucket's combined
            // values. A separate array keeps the bucket already stored in the frame unchanged.
            if (highMarkerFidelity)
            {
                markerBucket = new float[bucket.length];
                markerBucket[0] = bucketX;
                // Scale the geometry with a high degree of fidelity
                storeYValues(state.values, itemIndex, true, state.params.getIsFragment());
                markerBucket[1] = state.values.getTempY0();
                markerBucket[2] = state.values.getTempY1();
                scaleBucketValues(state.params, markerBucket, state.offset, isSortingScaler, sParams, yParams);
            }
            if (doMarkers && markerOffset != 0)
            {

                // The item index is clamped to the last value. The marker is tied to the bucket
                // just added.
                if (prepareMarker(state.params.getFrame(), markerBucket, collisionAvoider, (int)Math.min(itemIndex, state.values.getCount() - 1), markerCount, state.params.getFrame().buckets.getCount() - 1))
                {
                    markerCount++;

                }
            }



        }
        // This counts only the markers that were actually placed.
        return markerCount;

    }

    protected boolean prepareMarker(CategoryFrame frame, float[] bucket, IDetectsCollisions collisionAvoider, int itemIndex, int markerCount, int markerBucket)/*override*/
    {

        // grab the bucket
        double x = bucket[0];// particle location
        double y = bucket[1];// particle location

        // Bar series swap the axes, so the value becomes x and the category becomes y.
        if (Caster.dynamicCast(getMarkersHost(), IBarSeries.class) != null)
        {
            y = bucket[0];
            x = bucket[1];
        }
        // Find out where the marker for this particle will be rendered.
        Rect boundingRect = new Rect(x - 5, y - 5, 11, 11);
        // The 11-by-11 box spans x-5 to x+6. Non-finite points are rejected before tryAdd is
        // called. Markers that collide are rejected too and are not counted.
        if (Double.isNaN(x) || Double.isNaN(y) || Double.isInfinite(x) || Double.isInfinite(y) || collisionAvoider.tryAdd(boundingRect) == false)
        {
            return false;
        }

        frame.markers.add(new Point(x, y));
        getMarkersHost().updateMarkerTemplate(markerCount, itemIndex, markerBucket);
        return true;

    }


}
