/*
 * Holds the look of a text label (text, alignment, wrapping, brush, angle, opacity, visibility,
 * font and margins) and writes it out as object-literal text through serialize. Every property is
 * a plain field with a setter that returns the stored value and a getter; nothing checks ranges or
 * combinations. scaleFromDevicePixels rescales the margins and font size in place, so it changes
 * what later serialize calls emit.
 */
package com.lorvotor.controls;

class LabelAppearanceData
 implements IVisualData {

  public String setText(String value) {
    _text = value;
    return _text;
  }

  public String getText() {
    return _text;
  }

  public String setHorizontalAlignment(String value) {
    _horizontalAlignment = value;
    return _horizontalAlignment;
  }

  public String getHorizontalAlignment() {
    return _horizontalAlignment;
  }

  public String setVerticalAlignment(String value) {
    _verticalAlignment = value;
    return _verticalAlignment;
  }

  public String getVerticalAlignment() {
    return _verticalAlignment;
  }

  public String setTextAlignment(String value) {
    _textAlignment = value;
    return _textAlignment;
  }

  public String getTextAlignment() {
    return _textAlignment;
  }

  public String setTextWrapping(String value) {
    _textWrapping = value;
    return _textWrapping;
  }

  public String getTextWrapping() {
    return _textWrapping;
  }

  public String setTextPosition(String value) {
    _textPosition = value;
    return _textPosition;
  }

  public String getTextPosition() {
    return _textPosition;
  }

  public Color setLabelBrush(Color value) {
    _labelBrush = value;
    return _labelBrush;
  }

  public Color getLabelBrush() {
    return _labelBrush;
  }

  public BrushAppearanceData setLabelBrushExtended(BrushAppearanceData value) {
    _labelBrushExtended = value;
    return _labelBrushExtended;
  }

  public BrushAppearanceData getLabelBrushExtended() {
    return _labelBrushExtended;
  }

  public double setAngle(double value) {
    _angle = value;
    return _angle;
  }

  public double getAngle() {
    return _angle;
  }

  public double setOpacity(double value) {
    _opacity = value;
    return _opacity;
  }

  public double getOpacity() {
    return _opacity;
  }

  public boolean setVisibility(boolean value) {
    _visibility = value;
    return _visibility;
  }

  public boolean getVisibility() {
    return _visibility;
  }

  public String setFont(String value) {
    _font = value;
    return _font;
  }

  public String getFont() {
    return _font;
  }

  public String setFontFamily(String value) {
    _fontFamily = value;
    return _fontFamily;
  }

  public String getFontFamily() {
    return _fontFamily;
  }

  public double setFontSize(double value) {
    _fontSize = value;
    return _fontSize;
  }

  public double getFontSize() {
    return _fontSize;
  }

  public String setFontWeight(String value) {
    _fontWeight = value;
    return _fontWeight;
  }

  public String getFontWeight() {
    return _fontWeight;
  }

  public String setFontStyle(String value) {
    _fontStyle = value;
    return _fontStyle;
  }

  public String getFontStyle() {
    return _fontStyle;
  }

  public String setFontStretch(String value) {
    _fontStretch = value;
    return _fontStretch;
  }

  public String getFontStretch() {
    return _fontStretch;
  }

  public double setMarginLeft(double value) {
    _marginLeft = value;
    return _marginLeft;
  }

  public double getMarginLeft() {
    return _marginLeft;
  }

  public double setMarginRight(double value) {
    _marginRight = value;
    return _marginRight;
  }

  public double getMarginRight() {
    return _marginRight;
  }

  public double setMarginTop(double value) {
    _marginTop = value;
    return _marginTop;
  }

  public double getMarginTop() {
    return _marginTop;
  }

  public double setMarginBottom(double value) {
    _marginBottom = value;
    return _marginBottom;
  }

  public double getMarginBottom() {
    return _marginBottom;
  }

  public String serialize() {
    IGStringBuilder sb = new IGStringBuilder();

    sb.appendLine("{");
    // Text is always written, in single quotes, with null turned into an empty string; for text Hi
    // the line is text: 'Hi', .
    sb.appendLine("text: '" + (getText() != null ? getText() : "") + "', ");
    // Optional string properties are left out entirely while null, unlike the brushes, which are
    // written as null.
    if (getTextAlignment() != null)
      sb.appendLine("textAlignment: " + "\"" + getTextAlignment() + "\"" + ", ");
    if (getTextWrapping() != null)
      sb.appendLine("textWrapping: " + "\"" + getTextWrapping() + "\"" + ", ");
    // A color goes through AppearanceHelper.serializeColor and the extended brush through its own
    // serialize, so nested brush output is embedded as is.
    sb.appendLine("labelBrush: " + (getLabelBrush() != null ? AppearanceHelper.serializeColor(getLabelBrush()) : "null") + ", ");
    sb.appendLine("labelBrushExtended: " + (getLabelBrushExtended() != null ? getLabelBrushExtended().serialize() : "null") + ", ");
    // Numbers go through Java string concatenation, so an unset angle prints as 0.0 and the line
    // reads angle: 0.0, .
    sb.appendLine("angle: " + getAngle() + ", ");
    sb.appendLine("marginLeft: " + getMarginLeft() + ", ");
    sb.appendLine("marginRight: " + getMarginRight() + ", ");
    sb.appendLine("marginTop: " + getMarginTop() + ", ");
    sb.appendLine("marginBottom: " + getMarginBottom() + ", ");
    sb.appendLine("opacity: " + getOpacity() + ", ");
    // Visibility is written as a bare true or false; since a boolean field starts false, an unset
    // label serializes as not visible.
    sb.appendLine("visibility: " + (getVisibility() ? "true" : "false") + ", ");
    if (getHorizontalAlignment() != null)
      sb.appendLine("horizontalAlignment: " + "\"" + getHorizontalAlignment() + "\"" + ", ");
    if (getVerticalAlignment() != null)
      sb.appendLine("verticalAlignment: " + "\"" + getVerticalAlignment() + "\"" + ", ");
    if (getFont() != null)
      sb.appendLine("font: " + "\"" + getFont() + "\"" + ",");
    if (getFontFamily() != null)
      sb.appendLine("fontFamily: " + "\"" + getFontFamily() + "\"" + ",");
    // These three are written without a null check, so a null weight becomes the quoted word null,
    // because string concatenation renders null as that text.
    sb.appendLine("fontWeight: " + "\"" + getFontWeight() + "\"" + ",");
    sb.appendLine("fontStyle: " + "\"" + getFontStyle() + "\"" + ",");
    sb.appendLine("fontStretch: " + "\"" + getFontStretch() + "\"" + ",");
    // fontSize comes last and has no trailing comma, so the closing brace follows the final entry
    // directly.
    sb.appendLine("fontSize: " + getFontSize());
    sb.appendLine("}");
    return sb.toString();
  }

  /**
   * Converts the four margins with DeviceUtils.fromPixelUnits and the font size with
   * fromFontPixelUnits, each read and written back in place; other fields, including angle and
   * opacity, are left unchanged.
   */
  public void scaleFromDevicePixels(VisualDataPixelScalingOptions options) {
    setMarginLeft(DeviceUtils.fromPixelUnits(getMarginLeft()));
    setMarginTop(DeviceUtils.fromPixelUnits(getMarginTop()));
    setMarginRight(DeviceUtils.fromPixelUnits(getMarginRight()));
    setMarginBottom(DeviceUtils.fromPixelUnits(getMarginBottom()));
    setFontSize(DeviceUtils.fromFontPixelUnits(getFontSize()));
  }

  /**
   * Reference fields start null and serialize handles that by omission, by an empty string, or by
   * a literal null, depending on the property.
   */
  private String _text;
  private String _horizontalAlignment;
  private String _verticalAlignment;
  private String _textAlignment;
  private String _textWrapping;
  private String _textPosition;
  /**
   * A plain color; labelBrushExtended below is serialized separately, and both may be set at once.
   */
  private Color _labelBrush;
  private BrushAppearanceData _labelBrushExtended;
  private double _angle;
  /**
   * Opacity starts at 0.0, like every double field here, until a setter runs.
   */
  private double _opacity;
  private boolean _visibility;
  private String _font;
  private String _fontFamily;
  private double _fontSize;
  private String _fontWeight;
  private String _fontStyle;
  private String _fontStretch;
  private double _marginLeft;
  private double _marginRight;
  private double _marginTop;
  private double _marginBottom;
}
