/*
 * Holds the drawn state of one chart series: name, type, viewport rectangle and opacity, three
 * lists of shapes, marker shapes and pointer tooltips, and an optional pixel buffer with its
 * width. The constructor creates the three lists empty, so name, type, viewport and pixels start
 * null while the lists are ready to fill. scaleByViewport and scaleFromDevicePixels walk all three
 * lists and pass each item either the viewport or the scaling options. serialize turns the whole
 * object into one JavaScript-like text block, and every setter returns the value it stored so a
 * call can sit inside an expression.
 */
package com.lorvotor.controls;

class SeriesVisualData {

	// <summary>
	// Series name
	// </summary>
	private String _name;
	public String setName(String value)	{
		this._name = value;
		return value;
	}
	public String getName()	{
		return this._name;
	}

	// <summary>
	// Series type
	// </summary>
	private String _type;
	public String setType(String value)	{
		this._type = value;
		return value;
	}
	public String getType()	{
		return this._type;
	}

	// <summary>
	// Visual data viewport
	// </summary>
	private Rect _viewport;
	public Rect setViewport(Rect value)	{
		this._viewport = value;
		return value;
	}
	public Rect getViewport()	{
		return this._viewport;
	}

	// <summary>
	// Opacity
	// </summary>
	private double _opacity;
	public double setOpacity(double value)	{
		this._opacity = value;
		return value;
	}
	public double getOpacity()	{
		return this._opacity;
	}

	// <summary>
	// Shapes
	// </summary>
	private PrimitiveVisualDataList _shapes;
	public PrimitiveVisualDataList setShapes(PrimitiveVisualDataList value)	{
		this._shapes = value;
		return value;
	}
	public PrimitiveVisualDataList getShapes()	{
		return this._shapes;
	}

	// <summary>
	// PointerTooltips
	// </summary>
	private PointerTooltipVisualDataList _pointerTooltips;
	public PointerTooltipVisualDataList setPointerTooltips(PointerTooltipVisualDataList value)	{
		this._pointerTooltips = value;
		return value;
	}
	public PointerTooltipVisualDataList getPointerTooltips()	{
		return this._pointerTooltips;
	}

	// <summary>
	// Marker shapes
	// </summary>
	private MarkerVisualDataList _markerShapes;
	public MarkerVisualDataList setMarkerShapes(MarkerVisualDataList value)	{
		this._markerShapes = value;
		return value;
	}
	public MarkerVisualDataList getMarkerShapes()	{
		return this._markerShapes;
	}

	// <summary>
	// Pixels
	// </summary>
	private int[] _pixels;
	/**
	 * The pixel buffer is optional: serialize writes the pixels and pixelWidth entries only when
	 * this array is non-null.
	 */
	public int[] setPixels(int[] value)	{
		this._pixels = value;
		return value;
	}
	public int[] getPixels()	{
		return this._pixels;
	}

	// <summary>
	// Pixel width
	// </summary>
	private int _pixelWidth;
	public int setPixelWidth(int value)	{
		this._pixelWidth = value;
		return value;
	}
	public int getPixelWidth()	{
		return this._pixelWidth;
	}

	// <summary>
	// Ctor
	// </summary>
	public SeriesVisualData() {
		
				// Creating the lists here lets scaleByViewport, serialize and
				// scaleFromDevicePixels enumerate them without null checks; setting one of them to
				// null later makes those methods fail.
				setShapes(new PrimitiveVisualDataList());
				setMarkerShapes(new MarkerVisualDataList());
				setPointerTooltips(new PointerTooltipVisualDataList());
	}

	// <summary>
	// Scales all shapes by viewport.
	// </summary>
	public void scaleByViewport() {
		// Each item is scaled by the viewport as it is at call time, so if scaleFromDevicePixels
		// ran first the items receive the converted viewport.
		IEnumerator__1<PrimitiveVisualData> PrimitiveVisualData_en = this.getShapes().getEnumerator();
		while (PrimitiveVisualData_en.moveNext()) {
			PrimitiveVisualData shape = PrimitiveVisualData_en.getCurrent();
			shape.scaleByViewport(this.getViewport());
		}

		IEnumerator__1<MarkerVisualData> MarkerVisualData_en = this.getMarkerShapes().getEnumerator();
		while (MarkerVisualData_en.moveNext()) {
			MarkerVisualData markerShape = MarkerVisualData_en.getCurrent();
			markerShape.scaleByViewport(this.getViewport());
		}

		IEnumerator__1<PointerTooltipVisualData> PointerTooltipVisualData_en = this.getPointerTooltips().getEnumerator();
		while (PointerTooltipVisualData_en.moveNext()) {
			PointerTooltipVisualData pointer = PointerTooltipVisualData_en.getCurrent();
			pointer.scaleByViewport(this.getViewport());
		}
	}

	// <summary>
	// A JavaScript-like serialization
	// </summary>
	public String serialize() {
		IGStringBuilder sb = new IGStringBuilder();
		sb.appendLine("{");
		// Values are concatenated as text without escaping, so a null name or type comes out as
		// the word null inside the quotes.
		sb.appendLine("name: \"" + this.getName() + "\",");
		sb.appendLine("type: \"" + this.getType() + "\", ");
		sb.appendLine("opacity: " + this.getOpacity() + ", ");
		// The viewport is read through its fields directly, so it must be set before serialize is
		// called; a null viewport throws NullPointerException here.
		sb.appendLine("viewport: { left: " + this._viewport._left + ", top: " + this._viewport._top + ", width: " + this._viewport._width + ", height: " + this._viewport._height + "}, ");

		// Shapes
		sb.appendLine("shapes: [");
		// Items are read from the list's inner array by index up to getCount, and a separator goes
		// before every item except the first, e.g. three shapes give "a, b, c" and an empty list
		// gives "[]".
		for (int i = 0; i < this.getShapes().getCount(); i++) {
			if (i != 0) {
				sb.append(", ");
			}

			sb.append(this.getShapes().inner[i].serialize());
		}

		sb.appendLine("],");

		// Pointers
		sb.appendLine("pointerTooltips: [");
		for (int i = 0; i < this.getPointerTooltips().getCount(); i++) {
			if (i != 0) {
				sb.append(", ");
			}

			sb.append(this.getPointerTooltips().inner[i].serialize());
		}

		sb.appendLine("],");

		// Marker shapes
		sb.appendLine("markerShapes: [");
		for (int i = 0; i < this.getMarkerShapes().getCount(); i++) {
			if (i != 0) {
				sb.append(", ");
			}

			sb.append(this.getMarkerShapes().inner[i].serialize());
		}

		// The marker list closes without a trailing comma because the optional pixels section
		// opens with its own leading comma.
		sb.appendLine("]");

		// Pixels
		if (this.getPixels() != null) {
			sb.appendLine(", pixels: [");
			for (int i = 0; i < this.getPixels().length; i++) {
				if (i != 0) {
					sb.append(", ");
				}

				sb.append(NumberUtil.intToString(this.getPixels()[i]));
			}

			sb.appendLine("], ");
			sb.appendLine("pixelWidth: " + this.getPixelWidth() + ", ");
		}

		sb.appendLine("}");
		return sb.toString();
	}

	// <summary>
	// Converts the viewport and all shapes from device pixel units
	// </summary>
	public void scaleFromDevicePixels(VisualDataPixelScalingOptions options) {
		// Only the viewport is converted with DeviceUtils.fromPixelUnits; every shape, pointer
		// tooltip and marker instead receives the options object and converts itself.
		this.setViewport(DeviceUtils.fromPixelUnits(this.getViewport()));
		// One index variable is shared by the three loops, each of which resets it to zero before
		// use.
		int i;
		for (i = 0; i < this.getShapes().getCount(); i++) {
			this.getShapes().inner[i].scaleFromDevicePixels(options);
		}

		for (i = 0; i < this.getPointerTooltips().getCount(); i++) {
			this.getPointerTooltips().inner[i].scaleFromDevicePixels(options);
		}

		for (i = 0; i < this.getMarkerShapes().getCount(); i++) {
			this.getMarkerShapes().inner[i].scaleFromDevicePixels(options);
		}
	}
}
