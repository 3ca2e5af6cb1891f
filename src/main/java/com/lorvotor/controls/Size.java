/*
 * Holds a width and a height as doubles; the constructor stores both through the setters, which
 * return the value they store.
 */
package com.lorvotor.controls;

class Size {

	private double _width;
	public double setWidth(double value)	{
		this._width = value;
		return value;
	}
	public double getWidth()	{
		return this._width;
	}

	private double _height;
	public double setHeight(double value)	{
		this._height = value;
		return value;
	}
	public double getHeight()	{
		return this._height;
	}

	public Size(double width, double height) {
		this.setWidth(width);
		this.setHeight(height);
	}
}
