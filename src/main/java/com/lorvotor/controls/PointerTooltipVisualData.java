package com.lorvotor.controls;

/**
 * What a pointer tooltip showed: its offset from the viewer's top left and the names of the
 * categories it listed.
 */
public class PointerTooltipVisualData implements IVisualData
{
	private double _offsetX;
	private double _offsetY;
	private List__1<String> _categoryNames;

	public double setOffsetX(double value)
	{
		_offsetX = value;
		return value;
	}

	public double getOffsetX()
	{
		return _offsetX;
	}

	public double setOffsetY(double value)
	{
		_offsetY = value;
		return value;
	}

	public double getOffsetY()
	{
		return _offsetY;
	}

	public List__1<String> setCategoryNames(List__1<String> value)
	{
		_categoryNames = value;
		return value;
	}

	public List__1<String> getCategoryNames()
	{
		return _categoryNames;
	}

	/**
	 * Unset category names are written as the literal null.
	 */
	@Override
	public String serialize()
	{
		IGStringBuilder sb = new IGStringBuilder();
		sb.appendLine("{");
		sb.appendLine("offsetX: " + getOffsetX() + ", ");
		sb.appendLine("offsetY: " + getOffsetY() + ", ");
		if (getCategoryNames() != null)
		{
			sb.append("categoryNames: [");
			for (int i = 0; i < getCategoryNames().getCount(); i++)
			{
				if (i != 0)
				{
					sb.append(", ");
				}
				sb.append("\"" + getCategoryNames().inner[i] + "\"");
			}
			sb.appendLine("]");
		}
		else
		{
			sb.appendLine("categoryNames: null");
		}
		sb.appendLine("}");
		return sb.toString();
	}

	/**
	 * Maps the offset into viewport-relative units.
	 */
	public void scaleByViewport(Rect viewport)
	{
		setOffsetX((getOffsetX() - viewport._left) / viewport._width);
		setOffsetY((getOffsetY() - viewport._top) / viewport._height);
	}

	/**
	 * The offset is the only length held and scaleByViewport makes it relative, so nothing is
	 * converted here.
	 */
	public void scaleFromDevicePixels(VisualDataPixelScalingOptions options)
	{
	}
}
