/*
 * Groups the state of a tiled zoom: the actual rectangle and size, the zoom rectangle and size,
 * and the current zoom level. Each setter only stores and returns its argument, so the rectangles,
 * widths and heights are not kept in step and callers must set each one.
 */
package com.lorvotor.controls;

class TileZoomInfo
{
   
    public TileZoomInfo()
    {
    }
  
    public Rect setActualRect(Rect value)
    {
        this._actualRect = value;
        return value;
        
    }
    public Rect getActualRect()
    {
        return this._actualRect;
    }
    private Rect _actualRect;
    
  
    public Rect setZoomRect(Rect value)
    {
        this._zoomRect = value;
        return value;
    }
    public Rect getZoomRect()
    {
        return this._zoomRect;
    }
    private Rect _zoomRect;
    
   
    /**
     * Stored as given with no range check; an instance where it is never set reads zoom level 0.
     */
    public int setCurrentZoomLevel(int value)
    {
        this._currentZoomLevel = value;
        return value;
        
    }
    public int getCurrentZoomLevel()
    {
        return this._currentZoomLevel;
        
    }
    private int _currentZoomLevel;
    
    
    /**
     * Set separately from the zoom rectangle, so changing the zoom rectangle does not update this
     * width.
     */
    public double setZoomWidth(double value)
    {
        this._zoomWidth = value;
        return value;
    }
    public double getZoomWidth()
    {
        return this._zoomWidth;
    }
    private double _zoomWidth;
    
    
    public double setZoomHeight(double value)
    {
        
        this._zoomHeight = value;
        return value;
        
    }
    public double getZoomHeight()
    {
        
        return this._zoomHeight;
        
    }
    private double _zoomHeight;
    
   
    public double setActualWidth(double value)
    {
        this._actualWidth = value;
        return value;
    }
    public double getActualWidth()
    {
        return this._actualWidth;
    }
    private double _actualWidth;
    
  
    public double setActualHeight(double value)
    {
        this._actualHeight = value;
        return value;
        
    }
    public double getActualHeight()
    {
        return this._actualHeight;
    }
    private double _actualHeight;

}
