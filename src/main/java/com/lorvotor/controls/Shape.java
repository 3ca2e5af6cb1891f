/*
 * Stores the paint settings of a drawable element (fill and stroke brushes, hit-test flag, stroke
 * thickness, dash pattern and dash cap) as plain fields whose setters return the stored value.
 */
package com.lorvotor.controls;

class Shape extends FrameworkElement {

	/**
	 * Fill and stroke start null explicitly; the other fields keep Java defaults of false, 0.0,
	 * null and 0.
	 */
	private Brush _fill = null;
	public Brush setFill(Brush value)	{
		this._fill = value;
		return value;
	}
	public Brush getFill()	{
		return this._fill;
	}

	private Brush _stroke = null;
	public Brush setStroke(Brush value)	{
		this._stroke = value;
		return value;
	}
	public Brush getStroke()	{
		return this._stroke;
	}

	private boolean _isHitTestVisible;
	public boolean setIsHitTestVisible(boolean value)	{
		this._isHitTestVisible = value;
		return value;
	}
	public boolean getIsHitTestVisible()	{
		return this._isHitTestVisible;
	}

	private double _strokeThickness;
	public double setStrokeThickness(double value)	{
		this._strokeThickness = value;
		return value;
	}
	public double getStrokeThickness()	{
		return this._strokeThickness;
	}

	private DoubleCollection _strokeDashArray;
	public DoubleCollection setStrokeDashArray(DoubleCollection value)	{
		this._strokeDashArray = value;
		return value;
	}
	public DoubleCollection getStrokeDashArray()	{
		return this._strokeDashArray;
	}

	private int _strokeDashCap;
	public int setStrokeDashCap(int value)	{
		this._strokeDashCap = value;
		return value;
	}
	public int getStrokeDashCap()	{
		return this._strokeDashCap;
	}
	public Shape() {
	}
}
