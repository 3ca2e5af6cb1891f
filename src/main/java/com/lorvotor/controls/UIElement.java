package com.lorvotor.controls;

/**
 * Base of the elements of the visual tree.
 */
public class UIElement extends DependencyObject
{
	private Transform _renderTransform;

	/**
	 * Applied when the element is drawn, on top of its canvas position; null for none.
	 */
	public Transform setRenderTransform(Transform value)
	{
		_renderTransform = value;
		return value;
	}

	public Transform getRenderTransform()
	{
		return _renderTransform;
	}
}
