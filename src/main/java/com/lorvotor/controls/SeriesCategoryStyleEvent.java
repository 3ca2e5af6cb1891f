package com.lorvotor.controls;

/**
 * SeriesCategoryStyleEvent holds information for categorically styling a series.
 */
public class SeriesCategoryStyleEvent extends SeriesCategoryStyleEventBase 
{
	/**
	 * A typed reference is kept because the base class stores the same object as the base type.
	 */
	SeriesCategoryStyleEvent(AssigningCategoryStyleEventArgs inner)
	{
		super(inner);
		_inner = inner;
	}

	private AssigningCategoryStyleEventArgs _inner;

	/**
	 * Sets the stroke thickness to the specified value. This applies to line, column, shape, marker and bubble series.
	 */
	public void setStrokeThickness(double value)
	{
		// With no inner arguments, setters do nothing and getters return 0.
		if (_inner != null)
		{
			_inner.setStrokeThickness(value);
		}
	}

	public double getStrokeThickness()
{
		return _inner == null ? 0 : _inner.getStrokeThickness();
}

	/**
	 * Sets the radiusX to the specified value. This applies to category shape series.
	 */
	public void setRadiusX(double value)
	{
		if (_inner != null)
		{
			_inner.setRadiusX(value);
		}
	}

	public double getRadiusX()
{
		return _inner == null ? 0 : _inner.getRadiusX();
}

	/**
	 * Sets the radiusY to the specified value. This applies to category shape series.
	 */
	public void setRadiusY(double value)
	{
		if (_inner != null)
		{
			_inner.setRadiusY(value);
		}
	}

	public double getRadiusY()
{
		return _inner == null ? 0 : _inner.getRadiusY();
}

}
