package com.lorvotor.controls;

/**
 * How a shape was painted: its stroke and fill, stroke thickness and dashes, visibility and
 * opacity. AppearanceHelper.getShapeAppearance fills it from a shape. Unset numbers are 0.0 and
 * visibility is false, by Java field defaults.
 */
public class PrimitiveAppearanceData implements IVisualData
{
	private Color _stroke;
	private Color _fill;
	private BrushAppearanceData _strokeExtended;
	private BrushAppearanceData _fillExtended;
	private double _strokeThickness;
	private DoubleCollection _dashArray;
	private int _dashCap;
	private boolean _visibility;
	private double _opacity;

	public Color setStroke(Color value)
	{
		_stroke = value;
		return value;
	}

	public Color getStroke()
	{
		return _stroke;
	}

	public Color setFill(Color value)
	{
		_fill = value;
		return value;
	}

	public Color getFill()
	{
		return _fill;
	}

	public BrushAppearanceData getStrokeExtended()
	{
		return _strokeExtended;
	}

	public BrushAppearanceData getFillExtended()
	{
		return _fillExtended;
	}

	public double setStrokeThickness(double value)
	{
		_strokeThickness = value;
		return value;
	}

	public double getStrokeThickness()
	{
		return _strokeThickness;
	}

	public DoubleCollection setDashArray(DoubleCollection value)
	{
		_dashArray = value;
		return value;
	}

	public DoubleCollection getDashArray()
	{
		return _dashArray;
	}

	public int setDashCap(int value)
	{
		_dashCap = value;
		return value;
	}

	public int getDashCap()
	{
		return _dashCap;
	}

	public boolean setVisibility(boolean value)
	{
		_visibility = value;
		return value;
	}

	public boolean getVisibility()
	{
		return _visibility;
	}

	public double setOpacity(double value)
	{
		_opacity = value;
		return value;
	}

	public double getOpacity()
	{
		return _opacity;
	}

	public String serialize()
	{
		IGStringBuilder sb = new IGStringBuilder();
		sb.appendLine("{");
		// Null colours, brushes and dash arrays are written as the literal null.
		sb.appendLine("stroke: " + (getStroke() != null ? AppearanceHelper.serializeColor(getStroke()) : "null") + ", ");
		sb.appendLine("fill: " + (getFill() != null ? AppearanceHelper.serializeColor(getFill()) : "null") + ", ");
		sb.appendLine("strokeExtended: " + (getStrokeExtended() != null ? getStrokeExtended().serialize() : "null") + ", ");
		sb.appendLine("fillExtended: " + (getFillExtended() != null ? getFillExtended().serialize() : "null") + ", ");
		sb.appendLine("strokeThickness: " + getStrokeThickness() + ", ");
		if (getDashArray() != null)
		{
			sb.append("dashArray: [");
			for (int i = 0; i < getDashArray().getCount(); i++)
			{
				if (i != 0)
				{
					sb.append(", ");
				}
				sb.append(Double.toString(getDashArray().inner[i]));
			}
			sb.appendLine("], ");
		}
		else
		{
			sb.appendLine("dashArray: null, ");
		}
		sb.appendLine("dashCap: " + getDashCap() + ", ");
		sb.appendLine("visibility: " + (getVisibility() ? "true" : "false") + ", ");
		// The last entry has no trailing comma.
		sb.appendLine("opacity: " + getOpacity());
		sb.appendLine("}");
		return sb.toString();
	}

	/**
	 * Converts the stroke thickness, the only length held here; the dash array stays as given.
	 * The value is overwritten in place, so calling this twice converts twice.
	 */
	public void scaleFromDevicePixels(VisualDataPixelScalingOptions options)
	{
		setStrokeThickness(DeviceUtils.fromPixelUnits(getStrokeThickness()));
	}
}
