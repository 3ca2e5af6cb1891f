package com.lorvotor.controls;

/**
 * What one shape drew: its name, tags, appearance and, in subclasses, its coordinates. The
 * constructor creates the tags list and the appearance, so they are never null.
 */
public abstract class PrimitiveVisualData implements IVisualData
{
	private String _name;
	private List__1<String> _tags;
	private PrimitiveAppearanceData _appearance;

	public PrimitiveVisualData(String name)
	{
		_name = name;
		_tags = new List__1<String>(new TypeInfo(String.class));
		_appearance = new PrimitiveAppearanceData();
	}

	/**
	 * Gets the type of the shape.
	 */
	public abstract String getType();

	public String getName()
	{
		return _name;
	}

	/**
	 * Tags such as "Main" or "Fill" that tell the shapes of one series apart.
	 */
	public List__1<String> getTags()
	{
		return _tags;
	}

	public PrimitiveAppearanceData getAppearance()
	{
		return _appearance;
	}

	/**
	 * Writes type, name, tags and appearance, then the subclass's fields last.
	 */
	@Override
	public String serialize()
	{
		IGStringBuilder sb = new IGStringBuilder();
		sb.appendLine("{");
		sb.appendLine("type: \"" + getType() + "\", ");
		sb.appendLine("name: \"" + getName() + "\", ");
		sb.append("tags: [");
		for (int i = 0; i < getTags().getCount(); i++)
		{
			if (i != 0)
			{
				sb.append(", ");
			}
			sb.append("\"" + getTags().inner[i] + "\"");
		}
		sb.appendLine("], ");
		sb.appendLine("appearance: " + getAppearance().serialize() + ", ");
		sb.appendLine(serializeOverride());
		sb.appendLine("}");
		return sb.toString();
	}

	/**
	 * The default contributes an empty line.
	 */
	protected String serializeOverride()
	{
		return "";
	}

	/**
	 * Maps the shape's coordinates into viewport-relative units. The base holds no coordinates,
	 * so it changes nothing; subclasses call it first and then scale their own.
	 */
	public void scaleByViewport(Rect viewport)
	{
	}

	/**
	 * Converts the appearance's lengths; coordinates are left for scaleByViewport.
	 */
	public void scaleFromDevicePixels(VisualDataPixelScalingOptions options)
	{
		getAppearance().scaleFromDevicePixels(options);
	}

	/**
	 * Adds the shape's points to points, one list per figure or outline.
	 */
	public abstract void getPointsOverride(List__1<List__1<Point>> points, GetPointsSettings settings);
}
