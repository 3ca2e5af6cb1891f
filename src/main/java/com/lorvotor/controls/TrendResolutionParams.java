/*
 * Holds a mutable set of trend-resolution inputs: a first and last bucket, a bucket size, viewport
 * and window rectangles, a resolution and an offset. Every setter stores its argument and returns
 * that same value, so a set call can be used as an expression. Nothing is validated or derived.
 */
package com.lorvotor.controls;

class TrendResolutionParams
{
    private int _bucketSize;

    public int setFirstBucket(int value)
    {
        _firstBucket = value;
        return value;
    }

    private int _firstBucket;

    public int getFirstBucket()
    {
        return _firstBucket;

    }

    public int setLastBucket(int value)
    {
        _lastBucket = value;
        return value;
    }

    private int _lastBucket;

    public int getLastBucket()
    {
        return _lastBucket;

    }

    public int setBucketSize(int value)
    {
        _bucketSize = value;
        return value;
    }

    public int getBucketSize()
    {
        return _bucketSize;

    }

    public Rect setViewport(Rect value)
    {
        _viewport = value;
        return value;
    }

    private Rect _viewport;

    public Rect getViewport()
    {
        return _viewport;

    }

    public Rect setWindow(Rect value)
    {
        _window = value;
        return value;
    }

    private Rect _window;

    public Rect getWindow()
    {
        return _window;

    }

    public double setResolution(double value)
    {
        _resolution = value;
        return value;
    }

    private double _resolution;

    public double getResolution()
    {
        return _resolution;

    }

    public double setOffset(double value)
    {
        _offset = value;
        return value;
    }

    private double _offset;

    public double getOffset()
    {
        return _offset;
    }

    /**
     * The constructor assigns nothing, so until set the int and double fields read as 0 and the
     * Rect fields as null.
     */
    public TrendResolutionParams()
    {
    }
}
