package com.lorvotor.controls;

/**
 * Converts the grid's sizes, given in device independent pixels, to screen pixels.
 */
public interface IPlatformPixelConverter
{
	int devicePixelsToPixel(int pixels);
}
