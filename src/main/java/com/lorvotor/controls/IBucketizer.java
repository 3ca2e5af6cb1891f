/*
 * Declares bucket access for a series: getBucketizerBucketInfo returns the start, end, size and a
 * category value through by-ref parameters, and buckets are fetched by index as float arrays.
 */
package com.lorvotor.controls;

/** 
 Provides an interface for bucketizers.			
*/
interface IBucketizer
{
	void getBucketizerBucketInfo(ByRefParam<Integer> startBucket, ByRefParam<Integer> endBucket, ByRefParam<Integer> bucketSize, ByRefParam<Double> categoryValue);

	float[] getBucketizerBucket(int bucketIndex);

	float getBucketizerErrorBucket(int bucketIndex, IFastItemColumn__1<Double> bucket);

	void cacheValues();

	void unCacheValues();

}
