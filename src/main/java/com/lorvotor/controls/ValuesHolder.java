/*
 * Holds two pairs of float Y values, named bucket and temp, through plain setters that return what
 * they store, and leaves the item count to subclasses. All four fields start at 0 until set.
 */
package com.lorvotor.controls;

abstract class ValuesHolder
{

    private float _bucketY0;

    public float setBucketY0(float value)
    {
        _bucketY0 = value;
        return value;
    }
    public float getBucketY0()
    {
        return _bucketY0;
    }

    private float _bucketY1;

    public float setBucketY1(float value)
    {
        _bucketY1 = value;
        return value;
    }

    public float getBucketY1()
    {
        return _bucketY1;
    }

    private float _tempY0;

    public float setTempY0(float value)
    {
        _tempY0 = value;
        return value;
    }
    public float getTempY0()
    {
        return _tempY0;
    }

    private float _tempY1;

    public float setTempY1(float value)
    {
        _tempY1 = value;
        return value;
    }

    public float getTempY1()
    {
        return _tempY1;
    }

    /**
     * Each concrete holder decides what its count measures.
     */
    public abstract int getCount();


    public ValuesHolder()
    {
    }
}
