package com.lorvotor.controls;

abstract class SegmentData implements IVisualData
{
	/**
	 Gets type of segment
	*/
	public abstract String getType();

	/**
	 * Writes a brace-wrapped object with the type first, followed by the subclass's fields.
	 */
	@Override
	public String serialize()
	{
		IGStringBuilder sb = new IGStringBuilder();
		sb.appendLine("{");
		sb.appendLine("type: '" + this.getType() + "', ");
		sb.appendLine(this.serializeOverride());
		sb.appendLine("}");

		return sb.toString();
	}

	/**
	 * The default contributes an empty line, leaving only the type.
	 */
	protected String serializeOverride()
	{
		// to be implemented by derived class
		return "";
	}

	/**
	 Scales the segment by viewport
	*/
	public abstract void scaleByViewport(Rect viewport);

	/**
	 Returns points on segment path
	*/
	public abstract void getPointsOverride(List__1<Point> points, GetPointsSettings opt);
}
