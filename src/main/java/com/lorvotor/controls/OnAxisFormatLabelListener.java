package com.lorvotor.controls;

public interface OnAxisFormatLabelListener
{
	/**
	 * Returns the text shown for the item an axis label stands for.
	 */
	String onFormatLabel(Axis axis, AxisFormatLabelEvent event);
}
