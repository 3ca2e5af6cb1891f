package com.lorvotor.controls;

/** 
 Computes the actual absolute position of elements that are part of the destination document.
*/
class VisualExportHelper
{
	/** 
	 Gets the canvas-bound box for a rotated <b>TextBlock</b> element.
	 
	 @param textBlock The rotated <b>TextBlock</b>.
	 
	 @return A Rect of the box at (CanvasLeft, CanvasTop), with the text block's rotation and translation applied.
	*/
	public static Rect getRotatedBounds(TextBlock textBlock)
	{
		Point origin = new Point(textBlock.getCanvasLeft(), textBlock.getCanvasTop()); 
		Rect t = new Rect(origin.getX(), origin.getY(), textBlock.getActualWidth(), textBlock.getActualHeight());
		Transform transform = textBlock.getRenderTransform();

		// With no transform, the result is the unrotated box at the canvas position.
		if (transform == null)
		{
			return t;
		}
		double angle = 0;
		double transformX = 0;
		double transformY = 0;
		RotateTransform rt = null;

		// Only a RotateTransform or a TransformGroup is read; a lone TranslateTransform adds no
		// offset.
		if (Caster.dynamicCast(transform, RotateTransform.class) != null)
		{
			rt = (RotateTransform)Caster.dynamicCast(transform, RotateTransform.class);
			angle = rt.getAngle();
		}
		else if (Caster.dynamicCast(transform, TransformGroup.class) != null)
		{
			TransformGroup tg = (TransformGroup)Caster.dynamicCast(transform, TransformGroup.class);
			IEnumerator__1<Transform> en = tg.getChildren().getEnumerator();
			// In a group, the last rotation and last translation among the children win, and other
			// transform types are ignored.
			while (en.moveNext())
			{
				Transform child = en.getCurrent();
				if (Caster.dynamicCast(child, RotateTransform.class) != null)
				{
					rt = (RotateTransform)Caster.dynamicCast(child, RotateTransform.class);
					angle = rt.getAngle();
				}
				if (Caster.dynamicCast(child, TranslateTransform.class) != null)
				{
					TranslateTransform translateTransform = (TranslateTransform)Caster.dynamicCast(child, TranslateTransform.class);
					transformX = translateTransform.getX();
					transformY = translateTransform.getY();
				}
			}
		}
		if (rt != null)
		{
			// rotate the bounds about the rotation's center point
			t = RectUtil.rotateAboutPoint(t, rt.getCenterX(), rt.getCenterY(), angle);

		}
		// The translation is added after rotating, so it shifts the rotated box without moving the
		// rotation center.
		t.setX(t._x + transformX);
		t.setY(t._y + transformY);
		return t;
	}
}
