package com.lorvotor.controls;

/**
 * How colours are blended: RGB blends each channel, alpha included, on its own.
 */
public enum InterpolationMode
{
	RGB
}
