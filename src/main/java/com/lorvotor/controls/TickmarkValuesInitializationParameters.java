package com.lorvotor.controls;

// Data object encapsulating the parameters relevant for tickmark initialization.
class TickmarkValuesInitializationParameters 
{

    // The minimum value visible on the Axis.
    public double setVisibleMinimum(double value)
    {
        
        // Every setter stores its argument without validation and returns it. Nothing checks that
        // a minimum lies below its maximum, or that the visible range lies inside the actual
        // range.
        this._visibleMinimum = value;
        return value;
        
    }
    public double getVisibleMinimum()
    {
        
        return this._visibleMinimum;
        
    }
    private double _visibleMinimum;
    
    
    // The maximum value visible on the Axis.
    public double setVisibleMaximum(double value)
    {
        
        this._visibleMaximum = value;
        return value;
        
    }
    public double getVisibleMaximum()
    {
        
        return this._visibleMaximum;
        
    }
    private double _visibleMaximum;
    
    
    // The minimum value of the Axis range.
    public double setActualMinimum(double value)
    {
        
        this._actualMinimum = value;
        return value;
        
    }
    public double getActualMinimum()
    {
        
        return this._actualMinimum;
        
    }
    private double _actualMinimum;
    
    
    // The maximum value of the Axis range.
    public double setActualMaximum(double value)
    {
        
        this._actualMaximum = value;
        return value;
        
    }
    public double getActualMaximum()
    {
        
        return this._actualMaximum;
        
    }
    private double _actualMaximum;
    
    
    // The resolution being used to calculate the tickmarks.
    public double setResolution(double value)
    {
        
        this._resolution = value;
        return value;
        
    }
    public double getResolution()
    {
        
        return this._resolution;
        
    }
    private double _resolution;
    
    
    // Whether a user-defined interval is set.
    public boolean setHasUserInterval(boolean value)
    {
        
        // Kept apart from UserInterval because that field defaults to 0. Only this flag tells
        // whether a user interval was given.
        this._hasUserInterval = value;
        return value;
        
    }
    public boolean getHasUserInterval()
    {
        
        return this._hasUserInterval;
        
    }
    private boolean _hasUserInterval;
    
    
    // The user-defined interval that is used for the major tickmark values.
    public double setUserInterval(double value)
    {
        
        this._userInterval = value;
        return value;
        
    }
    public double getUserInterval()
    {
        
        return this._userInterval;
        
    }
    private double _userInterval;
    
    
    /**
     * Like every numeric field here, this starts at 0 until set and is not validated.
     */
    public double setIntervalOverride(double value)
    {
        
        this._intervalOverride = value;
        return value;
        
    }
    public double getIntervalOverride()
    {
        
        return this._intervalOverride;
        
    }
    private double _intervalOverride;
    
    
    public int setMinorCountOverride(int value)
    {
        
        this._minorCountOverride = value;
        return value;
        
    }
    public int getMinorCountOverride()
    {
        
        return this._minorCountOverride;
        
    }
    private int _minorCountOverride;
    
    
    // The mode that is used by the Axis when calculating the tickmarks.
    public CategoryMode setMode(CategoryMode value)
    {
        
        this._mode = value;
        return value;
        
    }
    public CategoryMode getMode()
    {
        
        return this._mode;
        
    }
    private CategoryMode _mode;
    
    
    // The group count used for mode 2.
    public int setMode2GroupCount(int value)
    {
        
        // Stored as given. Nothing ties it to the mode value.
        this._mode2GroupCount = value;
        return value;
        
    }
    public int getMode2GroupCount()
    {
        
        return this._mode2GroupCount;
        
    }
    private int _mode2GroupCount;
    
    
    // The plot area rect.
    public Rect setViewport(Rect value)
    {
        
        // Only the reference is stored. Later changes to the caller's Rect object show up here.
        this._viewport = value;
        return value;
        
    }
    public Rect getViewport()
    {
        
        return this._viewport;
        
    }
    private Rect _viewport;
    
    
    // The Rect of the window that is currently in view.
    public Rect setWindow(Rect value)
    {
        
        // Only the reference is stored, as with the viewport.
        this._window = value;
        return value;
        
    }
    public Rect getWindow()
    {
        
        return this._window;
        
    }
    private Rect _window;
    
    
    // Whether or not the Axis is inverted.
    public boolean setIsInverted(boolean value)
    {
        
        this._isInverted = value;
        return value;
        
    }
    public boolean getIsInverted()
    {
        
        return this._isInverted;
        
    }
    private boolean _isInverted;
    
    
    // The function used to get the scaled value.
    public Func__4<Double, Rect, Rect, Double> setGetScaledValue(Func__4<Double, Rect, Rect, Double> value)
    {
        
        // Null until set. A reader calling it before it is assigned gets a NullPointerException.
        this._getScaledValue = value;
        return value;
        
    }
    public Func__4<Double, Rect, Rect, Double> getGetScaledValue()
    {
        
        return this._getScaledValue;
        
    }
    private Func__4<Double, Rect, Rect, Double> _getScaledValue;
    
    
    /**
     * Null until set, like the other handlers in this class.
     */
    public GetGroupCenterHandler setGetGroupCenter(GetGroupCenterHandler value)
    {
        
        this._getGroupCenter = value;
        return value;
        
    }
    public GetGroupCenterHandler getGetGroupCenter()
    {
        
        return this._getGroupCenter;
        
    }
    private GetGroupCenterHandler _getGroupCenter;
    
    
    /**
     * Null until set, like the other handlers in this class.
     */
    public GetUnscaledGroupCenterHandler setGetUnscaledGroupCenter(GetUnscaledGroupCenterHandler value)
    {
        
        this._getUnscaledGroupCenter = value;
        return value;
        
    }
    public GetUnscaledGroupCenterHandler getGetUnscaledGroupCenter()
    {
        
        return this._getUnscaledGroupCenter;
        
    }
    private GetUnscaledGroupCenterHandler _getUnscaledGroupCenter;
    
    
    
    /**
     * Sets nothing, so every field keeps its Java default: 0, false or null.
     */
    public TickmarkValuesInitializationParameters()
    {
    }

}
