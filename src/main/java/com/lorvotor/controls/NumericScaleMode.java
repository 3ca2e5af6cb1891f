package com.lorvotor.controls;

/**
 * The scale of a numeric axis.
 */
enum NumericScaleMode
{
	LINEAR,

	LOGARITHMIC
}
