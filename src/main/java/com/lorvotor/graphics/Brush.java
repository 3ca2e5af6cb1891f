package com.lorvotor.graphics;

/**
 * Base of the public brushes. The kind tells the converters which subclass a brush is.
 */
public abstract class Brush
{
	public abstract BrushType getBrushType();
}
