/*
 * Barcode visual data that adds two optional primitive paths, the figures and their rectangle.
 * scaleByViewport rescales whichever paths are set using the shared viewport, and serialize writes
 * them plus the viewport as an object-literal string.
 */
package com.lorvotor.controls;

class GridBarcodeVisualData extends BarcodeVisualData
{
	private PrimitiveVisualData _figuresPath;
	public PrimitiveVisualData setFiguresPath(PrimitiveVisualData value)
	{
		_figuresPath = value;
		return value;
	}
	public PrimitiveVisualData getFiguresPath()
	{
		return _figuresPath;
	}
	private PrimitiveVisualData _figuresPathRect;
	public PrimitiveVisualData setFiguresPathRect(PrimitiveVisualData value)
	{
		_figuresPathRect = value;
		return value;
	}
	public PrimitiveVisualData getFiguresPathRect()
	{
		return _figuresPathRect;
	}
		
	public void scaleByViewport()
	{
		if (getFiguresPath() != null)
        {
            getFiguresPath().scaleByViewport(getViewport());
        }
        if (getFiguresPathRect() != null)
        {
            getFiguresPathRect().scaleByViewport(getViewport());
        }
	}
	public String serialize()
    {
        IGStringBuilder sb = new IGStringBuilder();
        // Tracks whether any entry has been written yet, so ", " goes only before the second and
        // later entries.
        boolean first = true;

        sb.appendLine("{");

        if (getFiguresPath() != null)
        {
            if (first)
        	{
        		first = false;
        	}
        	else
        	{
        		sb.append(", ");
        	}        	
            sb.append("figuresPath: ");
            sb.appendLine(getFiguresPath().serialize());
        }

        if (getFiguresPathRect() != null)
        {
            if (first)
            {
            	first = false;
            }
            else
            {
            	sb.append(", ");
            }
            sb.append("figuresPathRect: ");
            sb.appendLine(getFiguresPathRect().serialize());
        }

        // The viewport entry is always written, so getViewport() must be non-null here; with only
        // figuresPath set the output is "{", the path line, then ", viewport: {left: ..., top:
        // ..., width: ..., height: ...}" and "}".
        if (!first)
		{
        	sb.append(", ");
		}
            sb.append("viewport: {");

            sb.append("left: " + getViewport()._left + ", " + "top: " + getViewport()._top + ", " + "width: " + getViewport()._width + ", " + "height: " + getViewport()._height);
            sb.appendLine("}");            

        sb.appendLine("}");

        return sb.toString();
    }
	
}
