package com.lorvotor.graphics;

import java.util.ArrayList;
import java.util.List;

/**
 * An ordered list of brushes that a chart hands out in turn. getBrushes returns the palette's own
 * list, so brushes are added through it.
 */
public class BrushPalette
{
	private List<Brush> _brushes = new ArrayList<Brush>();

	public List<Brush> getBrushes() { return _brushes; }
}
