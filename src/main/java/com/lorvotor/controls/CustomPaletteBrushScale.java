package com.lorvotor.controls;

/**
 * A brush scale that picks each item's brush from its palette by the item's index: in turn
 * (SELECT), or spread from the first brush to the last over all items (INTERPOLATE).
 */
public class CustomPaletteBrushScale extends BrushScale
{
	private CustomPaletteBrushScaleImplementation _paletteImplementation;

	public CustomPaletteBrushScale()
	{
		this(new CustomPaletteBrushScaleImplementation());
	}

	CustomPaletteBrushScale(CustomPaletteBrushScaleImplementation implementation)
	{
		super(implementation);
		_paletteImplementation = implementation;
	}

	public void setBrushSelectionMode(BrushSelectionMode value)
	{
		_paletteImplementation.setBrushSelectionMode(value);
	}
}
