package com.lorvotor.graphics;

//
// Summary:
//     Specifies the size and location of a rectangle.
public class Rect
{
    //
    // Summary:
    //     Initializes a new instance of the Rect class that has
    //     the specified x-coordinate, y-coordinate, width and height.
    //
    // Parameters:
    //   x:
    //     The X-axis value of the left side of the rectangle.
    //
    //   y:
    //     The Y-axis value of the top side of the rectangle.
    //
    //   width:
    //     The width of the rectangle.
    //
    //   height:
    //     The height of the rectangle.
    public Rect(double x, double y, double width, double height)
    {
    	// Each constructor must keep x equal to left and y equal to top, with right = x + width
    	// and bottom = y + height, because the getters read these fields directly. For example,
    	// (10, 20, 30, 40) gives right 40 and bottom 60.
    	this._top = y;
        this._y = y;
        this._left = x;
        this._x = x;
        this._width = width;
        this._height = height;
        this._right = x + width;
        this._bottom = y + height;       
    }
    //
    // Summary:
    //     Initializes a new instance of the Rect class that has
    //     the specified x-coordinate, y-coordinate and size.
    //
    // Parameters:
    //   x:
    //     The X-axis value of the left side of the rectangle.
    //
    //   y:
    //     The Y-axis value of the top side of the rectangle.
    //
    //   size:
    //     The Size that specifies the width and height of
    //     the rectangle.
    public Rect(double x, double y, Size size)
    {
        this._top = y;
        this._y = y;
        this._left = x;
        this._x = x;
        this._width = size.getWidth();
        this._height = size.getHeight();
        this._right = this._width + x;
        this._bottom = this._height + y;            
    }
    //
    // Summary:
    //     Initializes a new instance of the Rect class that is
    //     exactly large enough to contain the two specified points.
    //
    // Parameters:
    //   point1:
    //     The first point that the new rectangle must contain.
    //
    //   point2:
    //     The second point that the new rectangle must contain.
    public Rect(Point point1, Point point2)
    {
    	// Top and left are set before width and height because the size setters derive right and
    	// bottom from them. For example, points (5, 8) and (2, 3) give left 2, top 3, width 3 and
    	// height 5.
    	setTop(Math.min(point1.getY(), point2.getY()));
        setLeft(Math.min(point1.getX(), point2.getX()));
        setWidth(Math.max(Math.max(point1.getX(), point2.getX()) - this._left, 0));
        setHeight(Math.max(Math.max(point1.getY(), point2.getY()) - this._top, 0));
    }
    //
    // Summary:
    //     Initializes a new instance of the Rect class that is
    //     exactly large enough to contain the specified point and size.
    //
    // Parameters:
    //   point1:
    //     The Point that specifies the X-axis and Y-axis
    //     values of the upper-left corner of the rectangle.
    //
    //   size:
    //     The Size that specifies the width and height of
    //     the rectangle.
    public Rect(Point point1, Size size)
    {
        // The order matters here for the same reason: setWidth and setHeight compute right and
        // bottom from the current left and top.
        setTop(point1.getY());
        setLeft(point1.getX());
        setWidth(size.getWidth());
        setHeight(size.getHeight());           
    }
    //
    // Summary:
    //     Initializes a new instance of the Rect class.
    public Rect()
    {
    	setTop(0);
        setLeft(0);
        setWidth(0);
        setHeight(0);            

    }

    //
    // Summary:
    //     Gets or sets the x-axis value of the left side of the rectangle.
    //
    // Returns:
    //     The x-axis value of the left side of this rectangle.
    private double _x;

    /**
     * Moving x shifts the whole rectangle: left follows it, and right is recomputed from the
     * unchanged width.
     */
    public void  setX(double value)
    {
        this._x = value;
        this._left = this._x;
        this._right = this._left + this._width;            

    }

    public double getX() {
    	return this._x;
    }
    //
    // Summary:
    //     Gets or sets the y-axis value of the top of the rectangle.
    //
    // Returns:
    //     The y-axis value of the top of this rectangle.
    private double _y;
    public void setY(double value)
    {
        this._y = value;
        this._top = this._y;
        this._bottom = this._top + this._height;

    }
    public double getY() {
    	return this._y;
    }
    //
    // Summary:
    //     Gets or sets the width of the rectangle.
    //
    // Returns:
    //     The width of this rectangle.
    private double _width;
    /**
     * Changing the width keeps left fixed and moves right.
     */
    public void setWidth(double value)
    {
        this._width = value;
        this._right = this._left + this._width;            
    }
    public double getWidth() {
        	return this._width;
    }
    //
    // Summary:
    //     Gets or sets the height of the rectangle.
    //
    // Returns:
    //     The height of this rectangle.
    private double _height;
    public void setHeight(double value)
    {
        this._height = value;
        this._bottom = this._top + this._height;
    }            
    public double getHeight() {
    	return this._height;
    }
    
    /**
     * setY stores top again and recomputes bottom from the current height, so setting top moves
     * the rectangle instead of resizing it.
     */
    public void setTop(double value)
    {
        this._top = value;
        setY(this._top);
    }

    public double getTop() {
    	return this._top;
    }
    private double _top;

    public void setLeft(double value)
    {
        this._left = value;
        setX(this._left);

    }    
    private double _left;

    public double getLeft() {
    	return this._left;
    }

    /**
     * Setting right resizes the rectangle instead: left stays and the width becomes right minus
     * left. For example, left 10 and right 4 give width -6.
     */
    public void setRight(double value)
    {
        this._right = value;
        this._width = this._right - this._left;

    }
    private double _right;

    public double getRight() {
    	return this._right;
    }
    /**
     * Like setRight, this keeps top fixed and derives the height.
     */
    public void setBottom(double value)
    {
        this._bottom = value;
        this._height = this._bottom - this._top;

    }
    private double _bottom;
    public double getBottom() {
    	return this._bottom;
    }

    /**
     * Only a negative width counts as empty, so a Rect of zero size is not empty, while the one
     * returned by getEmpty is.
     */
    public boolean getIsEmpty()
    {
        return (this._width < 0);
    }

    public static Rect getEmpty()
    {
    	// Returns a new instance on every call, so compare the result with equals or getIsEmpty,
    	// not ==.
    	return new Rect(Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY, Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY);
    }

    /**
     * This overloads rather than overrides Object.equals, so code calling equals(Object) does not
     * reach it. Only x, y, width and height are compared, and matching infinities compare equal.
     */
    public boolean equals(Rect value)
    {
        return value != null && value._x == this._x && value._y == this._y && value._width == this._width && value._height == this._height;
    }
    
}
