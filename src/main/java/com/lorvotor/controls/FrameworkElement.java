/*
 * Base UI element that keeps name, size, canvas placement, visibility, opacity, parent, data
 * context and style as plain fields. The constructor sets the defaults: opacity 1, z-index 0,
 * visible, and NaN width and height. Each setter stores the value and returns it, with no
 * validation or change notification.
 */
package com.lorvotor.controls;

class FrameworkElement extends UIElement
{
    public FrameworkElement()
    {
        setOpacity(1);
        setCanvasZIndex(0);
        setVisibility(Visibility.VISIBLE);
        // NaN marks an unset size; readers must test with Double.isNaN, since NaN never compares
        // equal to itself.
        setWidth(Double.NaN);
        setHeight(Double.NaN);
    }

    private String _name;
    public String setName(String value)
    {
        return _name = value;
    }
    public String getName()
    {
        return _name;
    }

    /**
     * The actual size is kept apart from the requested width and height, and nothing in this class
     * links the two.
     */
    private double _actualWidth;
    public double setActualWidth(double value)
    {
        return _actualWidth = value;
    }
    public double getActualWidth()
    {
        return _actualWidth;
    }

    private double _actualHeight;
    public double setActualHeight(double value)
    {
        return _actualHeight = value;
    }
    public double getActualHeight()
    {
        return _actualHeight;
    }

    private Visibility _visibility;
    public Visibility setVisibility(Visibility value)
    {
        return _visibility = value;
    }
    public Visibility getVisibility()
    {
        return _visibility;
    }

    private double _width;
    public double setWidth(double value)
    {
        return _width = value;
    }
    public double getWidth()
    {
        return _width;
    }

    private double _height;
    public double setHeight(double value)
    {
        return _height = value;
    }
    public double getHeight()
    {
        return _height;
    }

    private double _canvasTop;
    public double setCanvasTop(double value)
    {
        return _canvasTop = value;
    }
    public double getCanvasTop()
    {
        return _canvasTop;
    }

    private double _canvasLeft;
    public double setCanvasLeft(double value)
    {
        return _canvasLeft = value;
    }
    public double getCanvasLeft()
    {
        return _canvasLeft;
    }

    private int _canvasZIndex;
    public int setCanvasZIndex(int value)
    {
        return _canvasZIndex = value;
    }
    public int getCanvasZIndex()
    {
        return _canvasZIndex;
    }

    /**
     * Setting the parent only stores the reference; this class keeps no child list to update.
     */
    private FrameworkElement _parent;
    public FrameworkElement setParent(FrameworkElement value)
    {
        return _parent = value;
    }
    public FrameworkElement getParent()
    {
        return _parent;
    }

    private Object _dataContext;
    public Object setDataContext(Object value)
    {
        return _dataContext = value;
    }
    public Object getDataContext()
    {
        return _dataContext;
    }

    /**
     * The constructor also sets opacity to 1, so both paths give the same default.
     */
    private double _opacity = 1.0;
    public double setOpacity(double value)
    {
        return _opacity = value;
    }
    public double getOpacity()
    {
        return _opacity;
    }

    private Style _style;
    public Style setStyle(Style value)
    {
        return _style = value;
    }
    public Style getStyle()
    {
        return _style;
    }
}
