package com.lorvotor.controls;

/**
 * Visual data of type "Path" wrapping a list of geometry data. The second constructor fills that
 * list from a Path's geometry through AppearanceHelper and copies the path's shape appearance into
 * this object's appearance. Serializing, viewport scaling and point gathering each run over the
 * list in order.
 */
class PathVisualData extends PrimitiveVisualData
{
	private List__1<GeometryData> _data;


	@Override
	public String getType()
	{
		return "Path";
	}


	public PathVisualData()
	{
		// The default name is "path1", and the geometry list starts empty.
		super("path1");

		setData(new List__1<GeometryData>(new TypeInfo(GeometryData.class)));
	}

	public PathVisualData(String name, Path path)
	{
		super(name);

		setData(AppearanceHelper.fromGeometry(path.getData()));

		AppearanceHelper.getShapeAppearance(getAppearance(), path);
	}

	public List__1<GeometryData> setData(List__1<GeometryData> value)
	{
		_data = value;
		return value;
	}

	public List__1<GeometryData> getData()
	{
		return _data;
	}

	@Override
	protected String serializeOverride()
	{
		IGStringBuilder sb = new IGStringBuilder();
		sb.appendLine("data: [");
		for (int i = 0; i < getData().getCount(); i++)
		{
			if (i != 0)
			{
				sb.append(", ");
			}
			// A null geometry entry is written as the literal null instead of being serialized.
			sb.append(getData().inner[i] != null ? getData().inner[i].serialize() : "null");
		}

		sb.appendLine("]");
		return sb.toString();
	}

	@Override
	public void scaleByViewport(Rect viewport)
	{
		// The base class scales its own state first, then each geometry entry is scaled with the
		// same viewport.
		super.scaleByViewport(viewport);
		IEnumerator__1<GeometryData> en = this.getData().getEnumerator();
		while (en.moveNext())
		{
			GeometryData data = en.getCurrent();
			data.scaleByViewport(viewport);
		}
	}

	@Override
	public void getPointsOverride(List__1<List__1<Point>> points, GetPointsSettings settings)
	{
		for (int i = 0; i < this.getData().getCount(); i++)
		{


			GeometryData data = this.getData().inner[i];
			// Each geometry appends its own point lists to points, in list order.
			data.getPointsOverride(points, settings);
		}
	}
}
