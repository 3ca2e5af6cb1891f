package com.lorvotor.controls;

/**
 * Geometry data of type "Path" that holds a list of figure data. Serializing, viewport scaling and
 * point gathering each walk the figures in order and delegate to the PathFigureData methods.
 */
class PathGeometryData extends GeometryData
{
	private List__1<PathFigureData> _figures;


	public PathGeometryData()
	{

		setFigures(new List__1<PathFigureData>(new TypeInfo(PathFigureData.class)));
	}

	@Override
	public String getType()
	{
		return "Path";
	}

	public List__1<PathFigureData> setFigures(List__1<PathFigureData> value)
	{
		_figures = value;
		return value;
	}

	public List__1<PathFigureData> getFigures()
	{
		return _figures;
	}

	@Override
	protected String serializeOverride()
	{
		IGStringBuilder sb = new IGStringBuilder();
		// Emits "figures: [", then each figure's text separated by ", ", then "]". An empty list
		// gives only the brackets.
		sb.appendLine("figures: [");
		for (int i = 0; i < getFigures().getCount(); i++)
		{
			if (i != 0)
			{
				sb.append(", ");
			}
			sb.append(getFigures().inner[i].serialize());
		}

		sb.appendLine("]");
		return sb.toString();
	}

	@Override
	public void scaleByViewport(Rect viewport)
	{
		IEnumerator__1<PathFigureData> en = this.getFigures().getEnumerator();
		while (en.moveNext())
		{
			PathFigureData figure = en.getCurrent();
			figure.scaleByViewport(viewport);
		}
	}

	@Override
	public void getPointsOverride(List__1<List__1<Point>> points, GetPointsSettings settings)
	{
		for (int i = 0; i < this.getFigures().getCount(); i++)
		{


			PathFigureData figure = this.getFigures().inner[i];
			// Each figure appends its own new point list to points, so the result gains one list
			// per figure, in figure order.
			figure.getPointsOverride(points, settings);
		}
	}
}
