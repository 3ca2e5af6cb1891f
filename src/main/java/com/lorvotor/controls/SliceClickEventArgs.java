/*
 * Event data for a slice click that mirrors its Slice. The selected and exploded setters write
 * through to the slice, and the others flag and data context are read from it live.
 */
package com.lorvotor.controls;

class SliceClickEventArgs extends EventArgs
{
    private Slice _slice;
    public Slice setSlice(Slice value)
    {
        _slice = value;
        return value;
    }
    public Slice getSlice()
    {
        return _slice;
    }
    private boolean _isSelected;
    public boolean setIsSelected(boolean value)
    {
        _isSelected = value;
        // Also writes the value to the slice, so handlers change the slice through this argument;
        // a non-null slice is required here.
        getSlice().setIsSelected(value);
        return value;
    }
    public boolean getIsSelected()
    {
        return _isSelected;
    }
    private boolean _isExploded;
    public boolean setIsExploded(boolean value)
    {
        _isExploded = value;
        getSlice().setIsExploded(value);
        return value;
    }
    public boolean getIsExploded()
    {
        return _isExploded;
    }
    public boolean getIsOthersSlice()
    {
        return getSlice().getIsOthersSlice();
    }
    public Object getDataContext()
    {
        return getSlice() != null ? getSlice().getDataContext() : null;
    }
    /**
     * Copying the flags through the setters writes the same values back to the slice; with a null
     * slice both flags stay false.
     */
    public SliceClickEventArgs(Slice slice)
{
        setSlice(slice);
        if (slice != null)
        {
            this.setIsSelected(slice.getIsSelected());
            this.setIsExploded(slice.getIsExploded());
        }
}
}
