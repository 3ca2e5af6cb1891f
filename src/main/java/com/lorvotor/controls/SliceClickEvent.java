/*
 * Holds the state reported for a clicked chart slice: whether it is selected or exploded, whether
 * it is the others slice, and the clicked data item.
 */
package com.lorvotor.controls;

public class SliceClickEvent 
{
    private boolean _isSelected;
    public boolean setIsSelected(boolean value)
    {
        _isSelected = value;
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
        return value;
    }
    public boolean getIsExploded()
    {
        return _isExploded;
    }
    private boolean _isOthersSlice;
    public boolean getIsOthersSlice()
    {
        return _isOthersSlice;
    }
    /**
     * Package-private like setItem, so only code in this package can set the others flag and the
     * item, while outside code can only read them. All setters return the value passed.
     */
    boolean setIsOthersSlice(boolean value)
    {
        _isOthersSlice = value;
        return value;
    }
    private Object _item;
    public Object getItem()
    {
        return _item;
    }
    Object setItem(Object value)
    {
        _item = value;
        return value;
    }
}
