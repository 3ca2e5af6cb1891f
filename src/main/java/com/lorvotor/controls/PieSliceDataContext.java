/*
 * Holds per-slice data for binding: the slice itself, its percent value, and whether it stands for
 * the grouped others slice. All three are plain get/set state layered on DataContext, and this
 * code computes none of them.
 */
package com.lorvotor.controls;

class PieSliceDataContext extends DataContext
{
    // region Fields
    //<editor-fold desc="Private Fields">
    private boolean _isOthersSlice;

    private double _percentValue;

    private Slice _slice;
    //</editor-fold>
    // endregion

    // region Properties
    //<editor-fold desc="Public Properties">
    public Slice setSlice(Slice value)
    {
        this._slice = value;
        return value;
    }
    public Slice getSlice()
    {
        return this._slice;
    }

    public double setPercentValue(double value)
    {
        this._percentValue = value;
        return value;
    }
    public double getPercentValue()
    {
        return this._percentValue;
    }

    public boolean setIsOthersSlice(boolean value)
    {
        this._isOthersSlice = value;
        return value;
    }
    public boolean getIsOthersSlice()
    {
        return this._isOthersSlice;
    }
    //</editor-fold>
    // endregion
}
