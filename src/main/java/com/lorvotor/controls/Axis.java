/*
 * Wraps an AxisImplementation and exposes its settings as public getters and setters, converting
 * public brushes, rects and listeners to the implementation's types through APIConverters and the
 * helper classes. Label and title styling lives in AxisLabelSettings and TitleSettings objects
 * held by the implementation. Getters read those objects and return fixed defaults while none
 * exists, and setters create and attach one on first use. Label, title and smart-axis fonts are
 * each one text-style string whose first ';'-separated part is the family and whose second is the
 * size, so the family and size setters each rebuild the string and keep the other part. The
 * listener setters adapt implementation callbacks into AxisRangeChangedEvent and
 * AxisFormatLabelEvent objects that report this wrapper as the axis.
 */
package com.lorvotor.controls;

/**
 * Subclasses supply the implementation through the package-private constructor. Every public
 * member reads or writes state on that implementation, apart from the crossing-axis wrapper and
 * the listener fields kept here.
 */
public abstract class Axis
{
	/**
	 * Assigned only by the constructor in this class and never changed afterwards. Every accessor
	 * dereferences it, so a null implementation makes each call throw NullPointerException.
	 */
	private AxisImplementation axisImplementation;

	/**
	 * Package-private so code in this package, such as setCrossingAxis on another Axis, can hand
	 * the underlying implementation to implementation-level calls.
	 */
	AxisImplementation getImplementation()
	{
		return this.axisImplementation;
	}

	Axis(AxisImplementation implementation)
	{
		this.axisImplementation = implementation;
	}

	/**
	 * Returns the object the implementation's series viewer holds as its external object. The cast
	 * throws ClassCastException if that object is not a SeriesViewerBaseView.
	 */
	public SeriesViewerBaseView getSeriesViewer()
	{
		SeriesViewerBaseView ret = (SeriesViewerBaseView)this.axisImplementation.getSeriesViewer().getExternalObject();
		return ret;
	}

	// region Axis
	private Axis _crossingAxis;
	/**
	 * Returns the wrapper last passed to setCrossingAxis, or null before any call. The wrapper is
	 * kept here because only its implementation is forwarded.
	 */
	public Axis getCrossingAxis()
	{
		return _crossingAxis;
	}

	/**
	 * Stores the wrapper first and then forwards its implementation, so a null argument throws
	 * NullPointerException after the field has already changed. It returns the argument, not this.
	 */
	public Axis setCrossingAxis(Axis crossingAxis)
	{
		_crossingAxis = crossingAxis;
		this.axisImplementation.setCrossingAxis(crossingAxis.getImplementation());
		
		return crossingAxis;
	}
	
	public String getName()
    {
        return this.axisImplementation.getName();
    }

    public void setName(String name)
    {
        this.axisImplementation.setName(name);
    }
	/**
	 * Returns null while no label settings exist, but returns "Verdana" when settings exist
	 * without a style. Otherwise it returns the text before the first ';'. Example: the style
	 * "Arial;14.0" gives "Arial", and a style without ';', such as "Arial", is returned whole.
	 */
	public String getLabelFontFamily()
	{
		String ret;
		AxisLabelSettings settings = this.axisImplementation.getLabelSettings();
		if (settings == null)
		{
			ret = null;
		}
		else
		{
			ret = settings.getTextStyle();
			if (ret == null)
			{
			    ret = "Verdana";
			}
			String[] parts = ret.split(";");
			ret = parts[0];
		}

		return ret;
	}

	/**
	 * Keeps only the second segment as the size and drops any later ones. Example: stored
	 * "Verdana;14.0" with value "Arial" becomes "Arial;14.0". With no stored style, the fallback
	 * "Verdana" has no size segment, so just "Arial" is stored. A null value is stored as null
	 * when there is no size, but string concatenation turns it into "null;14.0" when there is one.
	 */
	public void setLabelFontFamily(String value)
	{
		AxisLabelSettings settings = this.axisImplementation.getLabelSettings();
		if (settings == null)
		{
			settings = new AxisLabelSettings();
			this.axisImplementation.setLabelSettings(settings);
		}
		// the text style is stored as "family;size"
		String ret = settings.getTextStyle();
		if (ret == null)
		{
		    ret = "Verdana";
		}
		String[] parts = ret.split(";");
		String family = parts[0];
		String toSet = value;
		if (parts.length > 1)
			toSet += ";" + parts[1];

		settings.setTextStyle(toSet);
	}

	/**
	 * Falls back to APIHelpers.get12FontSize when there are no settings or no style. Otherwise the
	 * whole style string, family included, goes to APIHelpers.getFontSize. The result is that
	 * helper's value and is not converted back to the unit type the setter was given.
	 */
	public double getLabelTextSize()
	{
		double ret;
		AxisLabelSettings settings = this.axisImplementation.getLabelSettings();
		if (settings == null)
		{
			ret = APIHelpers.get12FontSize();
		}
		else
		{
			String retStyle = settings.getTextStyle();
			if (retStyle == null)
				ret = APIHelpers.get12FontSize();
			else
			{
				ret = APIHelpers.getFontSize(retStyle);
			}
		}

		return ret;
	}

	/**
	 * Forwards unit type 2 unchanged, so this call and setLabelTextSize(2, value) store the same
	 * style. All the font-size setters default to 2, while margin, extent and stroke setters
	 * default to 1.
	 */
	public void setLabelTextSize(double value)
	{
		this.setLabelTextSize(2, value);
	}

	/**
	 * Replaces the size segment and keeps the family. A missing style starts from "Verdana", so
	 * setting only a size also fixes the family. The size is written with Double.toString: if
	 * toPixelUnits returns 16 for the family "Arial", the style becomes "Arial;16.0". Any segments
	 * after the first are discarded.
	 */
	public void setLabelTextSize(int unitType, double value)
	{
		AxisLabelSettings settings = this.axisImplementation.getLabelSettings();
		if (settings == null)
		{
			settings = new AxisLabelSettings();
			this.axisImplementation.setLabelSettings(settings);
		}

		String ret = settings.getTextStyle();
		if (ret == null)
			ret = "Verdana";

		String[] parts = ret.split(";");
		String family = parts[0];
		String toSet = family;
	
		double size = APIHelpers.toPixelUnits(unitType, value);
		toSet += ";" + Double.toString(size);

		settings.setTextStyle(toSet);
	}

	/**
	 * Returns null without creating settings when none exist. Otherwise the stored color passes
	 * through APIConverters.convertBrush.
	 */
	public com.lorvotor.graphics.Brush getLabelTextColor()
	{
		com.lorvotor.graphics.Brush ret;
		AxisLabelSettings settings = this.axisImplementation.getLabelSettings();
		if (settings == null)
			ret = null;
		else
		{
			ret = APIConverters.convertBrush(settings.getTextColor());
		}

		return ret;
	}

	/**
	 * Like every label setter here, this creates and attaches label settings on first use. A later
	 * label getter then reads stored values instead of its hard-coded default.
	 */
	public void setLabelTextColor(com.lorvotor.graphics.Brush value)
	{
		AxisLabelSettings settings = this.axisImplementation.getLabelSettings();
		if (settings == null)
		{
			settings = new AxisLabelSettings();
			this.axisImplementation.setLabelSettings(settings);
		}
		settings.setTextColor(APIConverters.convertBrush(value));
	}

	/**
	 * Defaults to OUTSIDEBOTTOM only while no label settings exist. Once any label setter has
	 * created settings, the location comes from them even if it was never set directly.
	 */
	public AxisLabelsLocation getLabelLocation()
	{
		AxisLabelsLocation ret;
		AxisLabelSettings settings = this.axisImplementation.getLabelSettings();
		if (settings == null)
			ret = AxisLabelsLocation.OUTSIDEBOTTOM;
		else
		{
			ret = settings.getLocation();
		}

		return ret;
	}

	public void setLabelLocation(AxisLabelsLocation value)
	{
		AxisLabelSettings settings = this.axisImplementation.getLabelSettings();
		if (settings == null)
		{
			settings = new AxisLabelSettings();
			this.axisImplementation.setLabelSettings(settings);
		}
		settings.setLocation(value);
	}

	/**
	 * Returns true when no settings exist. Otherwise it returns true only for Visibility.VISIBLE,
	 * so COLLAPSED or any other value reads as false.
	 */
	public boolean getLabelsVisible()
	{
		boolean ret;
		AxisLabelSettings settings = this.axisImplementation.getLabelSettings();
		if (settings == null)
		{
			ret = true;
		}
		else
		{
			ret = settings.getVisibility() == Visibility.VISIBLE;
		}

		return ret;
	}

	/**
	 * Maps true to VISIBLE and false to COLLAPSED, so a value written here reads back unchanged
	 * through getLabelsVisible.
	 */
	public void setLabelsVisible(boolean value)
	{
		AxisLabelSettings settings = this.axisImplementation.getLabelSettings();
		if (settings == null)
		{
			settings = new AxisLabelSettings();
			this.axisImplementation.setLabelSettings(settings);
		}
		settings.setVisibility(value ? Visibility.VISIBLE : Visibility.COLLAPSED);
	}

	/**
	 * Defaults to true while no label settings exist, matching the visibility default.
	 */
	public boolean getShowFirstLabel()
	{
		boolean ret;
		AxisLabelSettings settings = this.axisImplementation.getLabelSettings();
		if (settings == null)
		{
			ret = true;
		}
		else
		{
			ret = settings.getShowFirstLabel();
		}

		return ret;
	}

	public void setShowFirstLabel(boolean value)
	{
		AxisLabelSettings settings = this.axisImplementation.getLabelSettings();
		if (settings == null)
		{
			settings = new AxisLabelSettings();
			this.axisImplementation.setLabelSettings(settings);
		}
		settings.setShowFirstLabel(value);
	}

	/**
	 * Returns 0.0 without settings. setLabelAngle stores its value unconverted, so angles read
	 * back exactly as written.
	 */
	public double getLabelAngle()
	{
		double ret;
		AxisLabelSettings settings = this.axisImplementation.getLabelSettings();
		if (settings == null)
		{
			ret = 0.0;
		}
		else
		{
			ret = settings.getAngle();
		}

		return ret;
	}

	public void setLabelAngle(double value)
	{
		AxisLabelSettings settings = this.axisImplementation.getLabelSettings();
		if (settings == null)
		{
			settings = new AxisLabelSettings();
			this.axisImplementation.setLabelSettings(settings);
		}
		settings.setAngle(value);
	}

	/**
	 * Returns NaN, not 0.0, while no label settings exist. After a set it returns the stored
	 * result of toMarginPixelUnits, not the value in the caller's unit.
	 */
	public double getLabelExtent()
	{
		double ret;
		AxisLabelSettings settings = this.axisImplementation.getLabelSettings();
		if (settings == null)
		{
			ret = Double.NaN;
		}
		else
		{
			ret = settings.getExtent();
		}

		return ret;
	}

	public void setLabelExtent(double value)
	{
		this.setLabelExtent(1, value);
	}

	/**
	 * Extent and margins share toMarginPixelUnits, while font sizes go through toPixelUnits.
	 * Changing one conversion does not affect the other.
	 */
	public void setLabelExtent(int unitType, double value)
	{
		AxisLabelSettings settings = this.axisImplementation.getLabelSettings();
		if (settings == null)
		{
			settings = new AxisLabelSettings();
			this.axisImplementation.setLabelSettings(settings);
		}
		settings.setExtent(APIHelpers.toMarginPixelUnits(unitType, value));
	}

	/**
	 * Writes one value through AxisLabelSettings.setMargin. The four side-specific margins have
	 * their own setters and getters below.
	 */
	public void setLabelMargin(double value)
	{
		this.setLabelMargin(1, value);
	}

	public void setLabelMargin(int unitType, double value)
	{
		AxisLabelSettings settings = this.axisImplementation.getLabelSettings();
		if (settings == null)
		{
			settings = new AxisLabelSettings();
			this.axisImplementation.setLabelSettings(settings);
		}
		settings.setMargin(APIHelpers.toMarginPixelUnits(unitType, value));
	}

	/**
	 * Like the top, right and bottom label margins, this returns NaN rather than 0.0 while no
	 * label settings exist.
	 */
	public double getLabelLeftMargin()
	{
		double ret;
		AxisLabelSettings settings = this.axisImplementation.getLabelSettings();
		if (settings == null)
		{
			ret = Double.NaN;
		}
		else
		{
			ret = settings.getLeftMargin();
		}

		return ret;
	}

	public void setLabelLeftMargin(double value)
	{
		this.setLabelLeftMargin(1, value);
	}

	public void setLabelLeftMargin(int unitType, double value)
	{
		AxisLabelSettings settings = this.axisImplementation.getLabelSettings();
		if (settings == null)
		{
			settings = new AxisLabelSettings();
			this.axisImplementation.setLabelSettings(settings);
		}
		settings.setLeftMargin(APIHelpers.toMarginPixelUnits(unitType, value));
	}

	public double getLabelTopMargin()
	{
		double ret;
		AxisLabelSettings settings = this.axisImplementation.getLabelSettings();
		if (settings == null)
		{
			ret = Double.NaN;
		}
		else
		{
			ret = settings.getTopMargin();
		}

		return ret;
	}

	public void setLabelTopMargin(double value)
	{
		this.setLabelTopMargin(1, value);
	}

	public void setLabelTopMargin(int unitType, double value)
	{
		AxisLabelSettings settings = this.axisImplementation.getLabelSettings();
		if (settings == null)
		{
			settings = new AxisLabelSettings();
			this.axisImplementation.setLabelSettings(settings);
		}
		settings.setTopMargin(APIHelpers.toMarginPixelUnits(unitType, value));
	}

	public double getLabelRightMargin()
	{
		double ret;
		AxisLabelSettings settings = this.axisImplementation.getLabelSettings();
		if (settings == null)
		{
			ret = Double.NaN;
		}
		else
		{
			ret = settings.getRightMargin();
		}

		return ret;
	}

	public void setLabelRightMargin(double value)
	{
		this.setLabelRightMargin(1, value);
	}

	public void setLabelRightMargin(int unitType, double value)
	{
		AxisLabelSettings settings = this.axisImplementation.getLabelSettings();
		if (settings == null)
		{
			settings = new AxisLabelSettings();
			this.axisImplementation.setLabelSettings(settings);
		}
		settings.setRightMargin(APIHelpers.toMarginPixelUnits(unitType, value));
	}

	public double getLabelBottomMargin()
	{
		double ret;
		AxisLabelSettings settings = this.axisImplementation.getLabelSettings();
		if (settings == null)
		{
			ret = Double.NaN;
		}
		else
		{
			ret = settings.getBottomMargin();
		}

		return ret;
	}

	public void setLabelBottomMargin(double value)
	{
		this.setLabelBottomMargin(1, value);
	}

	public void setLabelBottomMargin(int unitType, double value)
	{
		AxisLabelSettings settings = this.axisImplementation.getLabelSettings();
		if (settings == null)
		{
			settings = new AxisLabelSettings();
			this.axisImplementation.setLabelSettings(settings);
		}
		settings.setBottomMargin(APIHelpers.toMarginPixelUnits(unitType, value));
	}

	/**
	 * Defaults to CENTER while no label settings exist. The vertical alignment getter below does
	 * the same.
	 */
	public HorizontalAlignment getLabelHorizontalAlignment()
	{
		HorizontalAlignment ret;
		AxisLabelSettings settings = this.axisImplementation.getLabelSettings();

		if (settings == null)
			ret = HorizontalAlignment.CENTER;
		else
		{
			ret = settings.getHorizontalAlignment();
		}

		return ret;
	}

	public void setLabelHorizontalAlignment(HorizontalAlignment value)
	{
		AxisLabelSettings settings = this.axisImplementation.getLabelSettings();
		if (settings == null)
		{
			settings = new AxisLabelSettings();
			this.axisImplementation.setLabelSettings(settings);
		}
		settings.setHorizontalAlignment(value);
	}

	public VerticalAlignment getLabelVerticalAlignment()
	{
		VerticalAlignment ret;
		AxisLabelSettings settings = this.axisImplementation.getLabelSettings();

		if (settings == null)
			ret = VerticalAlignment.CENTER;
		else
		{
			ret = settings.getVerticalAlignment();
		}

		return ret;
	}

	public void setLabelVerticalAlignment(VerticalAlignment value)
	{
		AxisLabelSettings settings = this.axisImplementation.getLabelSettings();
		if (settings == null)
		{
			settings = new AxisLabelSettings();
			this.axisImplementation.setLabelSettings(settings);
		}
		settings.setVerticalAlignment(value);
	}

	/**
	 * Reads TitleSettings under the same rules as getLabelFontFamily: null without settings,
	 * "Verdana" when the style is unset, otherwise the part before the first ';'.
	 */
	public String getTitleFontFamily()
	{
		String ret;
		TitleSettings settings = this.axisImplementation.getTitleSettings();
		if (settings == null)
		{
			ret = null;
		}
		else
		{
			ret = settings.getTextStyle();
			if (ret == null)
			{
			    ret = "Verdana";
			}
			String[] parts = ret.split(";");
			ret = parts[0];
		}

		return ret;
	}

	/**
	 * Rebuilds the title style so only the family changes. Example: "Verdana;18.0" with value
	 * "Georgia" becomes "Georgia;18.0". As for labels, a stored style without a size segment keeps
	 * none.
	 */
	public void setTitleFontFamily(String value)
	{
		TitleSettings settings = this.axisImplementation.getTitleSettings();
		if (settings == null)
		{
			settings = new TitleSettings();
			this.axisImplementation.setTitleSettings(settings);
		}
		String ret = settings.getTextStyle();
		if (ret == null)
		{
		    ret = "Verdana";
		}
		String[] parts = ret.split(";");
		String family = parts[0];
		String toSet = value;
		if (parts.length > 1)
			toSet += ";" + parts[1];

		settings.setTextStyle(toSet);
	}

	/**
	 * Uses the get12FontSize fallback when there are no title settings or no style. Otherwise the
	 * full style string goes to APIHelpers.getFontSize.
	 */
	public double getTitleTextSize()
	{
		double ret;
		TitleSettings settings = this.axisImplementation.getTitleSettings();
		if (settings == null)
		{
			ret = APIHelpers.get12FontSize();
		}
		else
		{
			String retStyle = settings.getTextStyle();
			if (retStyle == null)
				ret = APIHelpers.get12FontSize();
			else
			{
				ret = APIHelpers.getFontSize(retStyle);
			}
		}

		return ret;
	}

	public void setTitleTextSize(double value)
	{
		this.setTitleTextSize(2, value);
	}

	/**
	 * Replaces the size segment and keeps the title family. With no stored style the family
	 * becomes "Verdana" and any segments past the first are dropped.
	 */
	public void setTitleTextSize(int unitType, double value)
	{
		TitleSettings settings = this.axisImplementation.getTitleSettings();
		if (settings == null)
		{
			settings = new TitleSettings();
			this.axisImplementation.setTitleSettings(settings);
		}

		String ret = settings.getTextStyle();
		if (ret == null)
			ret = "Verdana";

		String[] parts = ret.split(";");
		String family = parts[0];
		String toSet = family;
	
		double size = APIHelpers.toPixelUnits(unitType, value);
		toSet += ";" + Double.toString(size);

		settings.setTextStyle(toSet);
	}

	/**
	 * Returns null without creating title settings. Otherwise it converts the stored color.
	 */
	public com.lorvotor.graphics.Brush getTitleTextColor()
	{
		com.lorvotor.graphics.Brush ret;
		TitleSettings settings = this.axisImplementation.getTitleSettings();
		if (settings == null)
			ret = null;
		else
		{
			ret = APIConverters.convertBrush(settings.getTextColor());
		}

		return ret;
	}

	public void setTitleTextColor(com.lorvotor.graphics.Brush value)
	{
		TitleSettings settings = this.axisImplementation.getTitleSettings();
		if (settings == null)
		{
			settings = new TitleSettings();
			this.axisImplementation.setTitleSettings(settings);
		}
		settings.setTextColor(APIConverters.convertBrush(value));
	}

	/**
	 * Defaults to AUTO only while no title settings exist.
	 */
	public AxisTitlePosition getTitlePosition()
	{
		AxisTitlePosition ret;
		TitleSettings settings = this.axisImplementation.getTitleSettings();
		if (settings == null)
			ret = AxisTitlePosition.AUTO;
		else
		{
			ret = settings.getPosition();
		}

		return ret;
	}

	public void setTitlePosition(AxisTitlePosition value)
	{
		TitleSettings settings = this.axisImplementation.getTitleSettings();
		if (settings == null)
		{
			settings = new TitleSettings();
			this.axisImplementation.setTitleSettings(settings);
		}
		settings.setPosition(value);
	}

	/**
	 * Returns true without settings, and otherwise true only for VISIBLE. setTitleVisible writes
	 * COLLAPSED for false.
	 */
	public boolean getTitleVisible()
	{
		boolean ret;
		TitleSettings settings = this.axisImplementation.getTitleSettings();
		if (settings == null)
		{
			ret = true;
		}
		else
		{
			ret = settings.getVisibility() == Visibility.VISIBLE;
		}

		return ret;
	}

	public void setTitleVisible(boolean value)
	{
		TitleSettings settings = this.axisImplementation.getTitleSettings();
		if (settings == null)
		{
			settings = new TitleSettings();
			this.axisImplementation.setTitleSettings(settings);
		}
		settings.setVisibility(value ? Visibility.VISIBLE : Visibility.COLLAPSED);
	}

	/**
	 * Returns 0.0 while no title settings exist. The setter stores angles unconverted.
	 */
	public double getTitleAngle()
	{
		double ret;
		TitleSettings settings = this.axisImplementation.getTitleSettings();
		if (settings == null)
		{
			ret = 0.0;
		}
		else
		{
			ret = settings.getAngle();
		}

		return ret;
	}

	public void setTitleAngle(double value)
	{
		TitleSettings settings = this.axisImplementation.getTitleSettings();
		if (settings == null)
		{
			settings = new TitleSettings();
			this.axisImplementation.setTitleSettings(settings);
		}
		settings.setAngle(value);
	}

	/**
	 * Uses unit type 1 like the label margin setter. The side-specific title margins below read
	 * back NaN until title settings exist.
	 */
	public void setTitleMargin(double value)
	{
		this.setTitleMargin(1, value);
	}

	public void setTitleMargin(int unitType, double value)
	{
		TitleSettings settings = this.axisImplementation.getTitleSettings();
		if (settings == null)
		{
			settings = new TitleSettings();
			this.axisImplementation.setTitleSettings(settings);
		}
		settings.setMargin(APIHelpers.toMarginPixelUnits(unitType, value));
	}

	public double getTitleLeftMargin()
	{
		double ret;
		TitleSettings settings = this.axisImplementation.getTitleSettings();
		if (settings == null)
		{
			ret = Double.NaN;
		}
		else
		{
			ret = settings.getLeftMargin();
		}

		return ret;
	}

	public void setTitleLeftMargin(double value)
	{
		this.setTitleLeftMargin(1, value);
	}

	public void setTitleLeftMargin(int unitType, double value)
	{
		TitleSettings settings = this.axisImplementation.getTitleSettings();
		if (settings == null)
		{
			settings = new TitleSettings();
			this.axisImplementation.setTitleSettings(settings);
		}
		settings.setLeftMargin(APIHelpers.toMarginPixelUnits(unitType, value));
	}

	public double getTitleTopMargin()
	{
		double ret;
		TitleSettings settings = this.axisImplementation.getTitleSettings();
		if (settings == null)
		{
			ret = Double.NaN;
		}
		else
		{
			ret = settings.getTopMargin();
		}

		return ret;
	}

	public void setTitleTopMargin(double value)
	{
		this.setTitleTopMargin(1, value);
	}

	public void setTitleTopMargin(int unitType, double value)
	{
		TitleSettings settings = this.axisImplementation.getTitleSettings();
		if (settings == null)
		{
			settings = new TitleSettings();
			this.axisImplementation.setTitleSettings(settings);
		}
		settings.setTopMargin(APIHelpers.toMarginPixelUnits(unitType, value));
	}

	public double getTitleRightMargin()
	{
		double ret;
		TitleSettings settings = this.axisImplementation.getTitleSettings();
		if (settings == null)
		{
			ret = Double.NaN;
		}
		else
		{
			ret = settings.getRightMargin();
		}

		return ret;
	}

	public void setTitleRightMargin(double value)
	{
		this.setTitleRightMargin(1, value);
	}

	public void setTitleRightMargin(int unitType, double value)
	{
		TitleSettings settings = this.axisImplementation.getTitleSettings();
		if (settings == null)
		{
			settings = new TitleSettings();
			this.axisImplementation.setTitleSettings(settings);
		}
		settings.setRightMargin(APIHelpers.toMarginPixelUnits(unitType, value));
	}

	public double getTitleBottomMargin()
	{
		double ret;
		TitleSettings settings = this.axisImplementation.getTitleSettings();
		if (settings == null)
		{
			ret = Double.NaN;
		}
		else
		{
			ret = settings.getBottomMargin();
		}

		return ret;
	}

	public void setTitleBottomMargin(double value)
	{
		this.setTitleBottomMargin(1, value);
	}

	public void setTitleBottomMargin(int unitType, double value)
	{
		TitleSettings settings = this.axisImplementation.getTitleSettings();
		if (settings == null)
		{
			settings = new TitleSettings();
			this.axisImplementation.setTitleSettings(settings);
		}
		settings.setBottomMargin(APIHelpers.toMarginPixelUnits(unitType, value));
	}

	/**
	 * Both title alignments default to CENTER while no title settings exist.
	 */
	public HorizontalAlignment getTitleHorizontalAlignment()
	{
		HorizontalAlignment ret;
		TitleSettings settings = this.axisImplementation.getTitleSettings();

		if (settings == null)
			ret = HorizontalAlignment.CENTER;
		else
		{
			ret = settings.getHorizontalAlignment();
		}

		return ret;
	}

	public void setTitleHorizontalAlignment(HorizontalAlignment value)
	{
		TitleSettings settings = this.axisImplementation.getTitleSettings();
		if (settings == null)
		{
			settings = new TitleSettings();
			this.axisImplementation.setTitleSettings(settings);
		}
		settings.setHorizontalAlignment(value);
	}

	public VerticalAlignment getTitleVerticalAlignment()
	{
		VerticalAlignment ret;
		TitleSettings settings = this.axisImplementation.getTitleSettings();

		if (settings == null)
			ret = VerticalAlignment.CENTER;
		else
		{
			ret = settings.getVerticalAlignment();
		}

		return ret;
	}

	public void setTitleVerticalAlignment(VerticalAlignment value)
	{
		TitleSettings settings = this.axisImplementation.getTitleSettings();
		if (settings == null)
		{
			settings = new TitleSettings();
			this.axisImplementation.setTitleSettings(settings);
		}
		settings.setVerticalAlignment(value);
	}

	public String getSmartAxisFontFamily()
	{
		String ret;
		ret = this.axisImplementation.getSmartAxisFont();
		if (ret == null)
		{
		    ret = "Verdana";
		}
		String[] parts = ret.split(";");
		ret = parts[0];

		return ret;
	}

	/**
	 * Keeps the stored size segment and swaps the family. Example: "Verdana;12.0" with "Arial"
	 * becomes "Arial;12.0". No settings object is created because the string is written straight
	 * to the implementation.
	 */
	public void setSmartAxisFontFamily(String value)
	{
		String ret = this.axisImplementation.getSmartAxisFont();
		if (ret == null)
		{
		    ret = "Verdana";
		}
		String[] parts = ret.split(";");
		String family = parts[0];
		String toSet = value;
		if (parts.length > 1)
			toSet += ";" + parts[1];

		this.axisImplementation.setSmartAxisFont(toSet);
	}

	/**
	 * Uses the get12FontSize fallback when the smart-axis font is unset. Otherwise the whole
	 * string goes to APIHelpers.getFontSize.
	 */
	public double getSmartAxisFontSize()
	{
		double ret;
		String retStyle = this.axisImplementation.getSmartAxisFont();
		if (retStyle == null)
			ret = APIHelpers.get12FontSize();
		else
		{
			ret = APIHelpers.getFontSize(retStyle);
		}

		return ret;
	}

	public void setSmartAxisFontSize(double value)
	{
		this.setSmartAxisFontSize(2, value);
	}

	/**
	 * Writes "family;size" straight back to the implementation. Example: stored "Verdana;12.0" and
	 * a converted size of 20 give "Verdana;20.0".
	 */
	public void setSmartAxisFontSize(int unitType, double value)
	{
		String ret = this.axisImplementation.getSmartAxisFont();
		if (ret == null)
			ret = "Verdana";

		String[] parts = ret.split(";");
		String family = parts[0];
		String toSet = family;
	
		double size = APIHelpers.toPixelUnits(unitType, value);
		toSet += ";" + Double.toString(size);

		this.axisImplementation.setSmartAxisFont(toSet);
	}

	/**
	 * Returns the value stored on the implementation. The setter stores the toPixelUnits result,
	 * so this reads back the converted number, not the caller's original.
	 */
	public double getSmartAxisMinimumFontSize()
	{
		return this.axisImplementation.getSmartAxisMinimumFontSize();
	}

	public void setSmartAxisMinimumFontSize(double value)
	{
		this.setSmartAxisMinimumFontSize(2, value);
	}

	public void setSmartAxisMinimumFontSize(int unitType, double value)
	{
		this.axisImplementation.setSmartAxisMinimumFontSize(APIHelpers.toPixelUnits(unitType, value));
	}

	public double getSmartAxisMaximumFontSize()
	{
		return this.axisImplementation.getSmartAxisMaximumFontSize();
	}

	public void setSmartAxisMaximumFontSize(double value)
	{
		this.setSmartAxisMaximumFontSize(2, value);
	}

	/**
	 * Converts with toPixelUnits and default unit type 2, the same as the minimum font size
	 * setter.
	 */
	public void setSmartAxisMaximumFontSize(int unitType, double value)
	{
		this.axisImplementation.setSmartAxisMaximumFontSize(APIHelpers.toPixelUnits(unitType, value));
	}

	/**
	 * Holds the public listener that the adapter calls. _innerOnRangeChangedHandler is the adapter
	 * currently combined into the implementation's RangeChanged delegate, and it is kept so the
	 * next call can remove it.
	 */
	private OnAxisRangeChangedListener _onRangeChangedListener = null;
	private AxisRangeChangedEventHandler _innerOnRangeChangedHandler = null;

	/**
	 * Each call removes the previous adapter before combining a new one, so repeated calls leave
	 * at most one adapter from this wrapper attached. Passing null only detaches.
	 */
	public void setOnRangeChangedListener(final OnAxisRangeChangedListener listener)
	{
		_onRangeChangedListener = listener;

		// detach the handler registered by an earlier call
		if (_innerOnRangeChangedHandler != null)
			this.axisImplementation.setRangeChanged(FunctionDelegate.remove(this.axisImplementation.getRangeChanged(), _innerOnRangeChangedHandler));
		// Cleared before the null check, so after a null listener the field no longer refers to an
		// adapter that was already removed.
		_innerOnRangeChangedHandler = null;

		if (listener == null)
			return;

		final Axis axis = this;
		// The adapter copies the old and new minimum and maximum from the implementation's event
		// args into a new AxisRangeChangedEvent. It reports this wrapper, not the sender, as the
		// axis.
		_innerOnRangeChangedHandler = new AxisRangeChangedEventHandler()
		{
			@Override
			public void invoke(Object sender, AxisRangeChangedEventArgs e)
			{
				AxisRangeChangedEvent event = new AxisRangeChangedEvent();
				event.setOldMinimumValue(e.getOldMinimumValue());
				event.setOldMaximumValue(e.getOldMaximumValue());
				event.setMinimumValue(e.getMinimumValue());
				event.setMaximumValue(e.getMaximumValue());

				// Reads the listener field at call time instead of the captured parameter. Each
				// call to the setter replaces both the field and the adapter, so an attached
				// adapter always sees the listener it was built for.
				Axis.this._onRangeChangedListener.onRangeChanged(axis, event);
			}
		};

		this.axisImplementation.setRangeChanged(FunctionDelegate.combine(this.axisImplementation.getRangeChanged(), _innerOnRangeChangedHandler));
	}

	private OnAxisFormatLabelListener _onFormatLabelListener = null;

	/**
	 * The format-label hook is a single handler set with setFormatLabel, not a combined delegate.
	 * A new listener replaces the old one outright, and null clears it.
	 */
	public void setOnFormatLabelListener(final OnAxisFormatLabelListener listener)
	{
		_onFormatLabelListener = listener;

		if (listener != null)
		{
			final Axis axis = this;

			this.axisImplementation.setFormatLabel(new AxisFormatLabelHandler()
			{
				@Override
				public String invoke(Object item)
				{
					// Wraps each item in a new AxisFormatLabelEvent and returns the listener's
					// string to the implementation unchanged.
					AxisFormatLabelEvent event = new AxisFormatLabelEvent();
					event.setItem(item);

					return Axis.this._onFormatLabelListener.onFormatLabel(axis, event);
				}
			});
		}
		else
		{
			this.axisImplementation.setFormatLabel(null);
		}
	}

	public double getStrokeThickness()
	{
		double ret = this.axisImplementation.getStrokeThickness();
		return ret;
	}

	public void setStrokeThickness(double value)
	{
		this.setStrokeThickness(1, value);
	}

	/**
	 * Converts with toMarginPixelUnits, the margin conversion, and getStrokeThickness returns the
	 * converted value. A write of v with unit type 1 therefore reads back as whatever
	 * toMarginPixelUnits(1, v) returned.
	 */
	public void setStrokeThickness(int unitType, double value)
	{
		double pixels = APIHelpers.toMarginPixelUnits(unitType, value);
		this.axisImplementation.setStrokeThickness(pixels);
	}

	public double getMajorStrokeThickness()
	{
		double ret = this.axisImplementation.getMajorStrokeThickness();
		return ret;
	}

	public void setMajorStrokeThickness(double value)
	{
		this.setMajorStrokeThickness(1, value);
	}

	/**
	 * Same conversion and default unit as setStrokeThickness. The minor stroke, tick stroke and
	 * tick length pairs below follow it as well.
	 */
	public void setMajorStrokeThickness(int unitType, double value)
	{
		double pixels = APIHelpers.toMarginPixelUnits(unitType, value);
		this.axisImplementation.setMajorStrokeThickness(pixels);
	}

	public double getMinorStrokeThickness()
	{
		double ret = this.axisImplementation.getMinorStrokeThickness();
		return ret;
	}

	public void setMinorStrokeThickness(double value)
	{
		this.setMinorStrokeThickness(1, value);
	}

	public void setMinorStrokeThickness(int unitType, double value)
	{
		double pixels = APIHelpers.toMarginPixelUnits(unitType, value);
		this.axisImplementation.setMinorStrokeThickness(pixels);
	}

	public double getTickStrokeThickness()
	{
		double ret = this.axisImplementation.getTickStrokeThickness();
		return ret;
	}

	public void setTickStrokeThickness(double value)
	{
		this.setTickStrokeThickness(1, value);
	}

	public void setTickStrokeThickness(int unitType, double value)
	{
		double pixels = APIHelpers.toMarginPixelUnits(unitType, value);
		this.axisImplementation.setTickStrokeThickness(pixels);
	}

	public double getTickLength()
	{
		double ret = this.axisImplementation.getTickLength();
		return ret;
	}

	public void setTickLength(double value)
	{
		this.setTickLength(1, value);
	}

	public void setTickLength(int unitType, double value)
	{
		double pixels = APIHelpers.toMarginPixelUnits(unitType, value);
		this.axisImplementation.setTickLength(pixels);
	}

	/**
	 * Returns nothing. The caller's array is wrapped in IListDoubleArrayProxy and passed with
	 * startIndex, count and the ScalerParams' implementation, so p must not be null.
	 */
	public void getScaledValueList(double[] unscaledValues, int startIndex, int count, ScalerParams p)
	{
	    this.axisImplementation.getScaledValueList(new IListDoubleArrayProxy(unscaledValues), startIndex, count, p.getImplementation());
	}

	/**
	 * Mirrors getScaledValueList for the reverse direction, with the same array wrapping and the
	 * same non-null requirement on p.
	 */
	public void getUnscaledValueList(double[] scaledValues, int startIndex, int count, ScalerParams p)
	{
		this.axisImplementation.getUnscaledValueList(new IListDoubleArrayProxy(scaledValues), startIndex, count, p.getImplementation());
	}

	/**
	 * p must not be null, because its implementation is fetched before the call.
	 */
	public double getScaledValue(double unscaledValue, ScalerParams p)
	{
	    double val = this.axisImplementation.getScaledValue(unscaledValue, p.getImplementation());
	    return val;
	}

	public double getUnscaledValue(double scaledValue, ScalerParams p)
	{
	    double val = this.axisImplementation.getUnscaledValue(scaledValue, p.getImplementation());
	    return val;
	}

	/**
	 * The type flags from here through getIsDateTime are read from the implementation on every
	 * call. None of them has a setter in this class.
	 */
	public boolean getIsCategory()
	{
		boolean ret = this.axisImplementation.getIsCategory();
		return ret;
	}

	public boolean getIsNumeric()
	{
		boolean ret = this.axisImplementation.getIsNumeric();
		return ret;
	}

	public boolean getIsAngular()
	{
		boolean ret = this.axisImplementation.getIsAngular();
		return ret;
	}

	public boolean getIsRadial()
	{
		boolean ret = this.axisImplementation.getIsRadial();
		return ret;
	}

	public boolean getIsVertical()
	{
		boolean ret = this.axisImplementation.getIsVertical();
		return ret;
	}

	public boolean getIsSorting()
	{
		boolean ret = this.axisImplementation.getIsSorting();
		return ret;
	}

	public boolean getIsDateTime()
	{
		boolean ret = this.axisImplementation.getIsDateTime();
		return ret;
	}

	/**
	 * Unlike the smart-axis font sizes, the extent, angle, stagger-level and margin values below
	 * are forwarded without unit conversion.
	 */
	public boolean getUseSmartAxis()
	{
		boolean ret = this.axisImplementation.getUseSmartAxis();
		return ret;
	}

	public void setUseSmartAxis(boolean value)
	{
		this.axisImplementation.setUseSmartAxis(value);
	}

	public double getSmartAxisExtent()
	{
		double ret = this.axisImplementation.getSmartAxisExtent();
		return ret;
	}

	public void setSmartAxisExtent(double value)
	{
		this.axisImplementation.setSmartAxisExtent(value);
	}

	/**
	 * The getActual values for extent, angle, font size and stagger levels have getters only. They
	 * come straight from the implementation, apart from the values the matching setters write.
	 */
	public double getActualSmartAxisExtent()
	{
		double ret = this.axisImplementation.getActualSmartAxisExtent();
		return ret;
	}

	public double getSmartAxisMinimumExtent()
	{
		double ret = this.axisImplementation.getSmartAxisMinimumExtent();
		return ret;
	}

	public void setSmartAxisMinimumExtent(double value)
	{
		this.axisImplementation.setSmartAxisMinimumExtent(value);
	}

	public double getSmartAxisMaximumExtent()
	{
		double ret = this.axisImplementation.getSmartAxisMaximumExtent();
		return ret;
	}

	public void setSmartAxisMaximumExtent(double value)
	{
		this.axisImplementation.setSmartAxisMaximumExtent(value);
	}

	public AxisExtentType getSmartAxisExtentType()
	{
		AxisExtentType ret = this.axisImplementation.getSmartAxisExtentType();
		return ret;
	}

	public void setSmartAxisExtentType(AxisExtentType value)
	{
		this.axisImplementation.setSmartAxisExtentType(value);
	}

	public double getSmartAxisAngle()
	{
		double ret = this.axisImplementation.getSmartAxisAngle();
		return ret;
	}

	public void setSmartAxisAngle(double value)
	{
		this.axisImplementation.setSmartAxisAngle(value);
	}

	public double getActualSmartAxisAngle()
	{
		double ret = this.axisImplementation.getActualSmartAxisAngle();
		return ret;
	}

	public double getSmartAxisMinimumAngle()
	{
		double ret = this.axisImplementation.getSmartAxisMinimumAngle();
		return ret;
	}

	public void setSmartAxisMinimumAngle(double value)
	{
		this.axisImplementation.setSmartAxisMinimumAngle(value);
	}

	public double getSmartAxisMaximumAngle()
	{
		double ret = this.axisImplementation.getSmartAxisMaximumAngle();
		return ret;
	}

	public void setSmartAxisMaximumAngle(double value)
	{
		this.axisImplementation.setSmartAxisMaximumAngle(value);
	}

	public double getActualSmartAxisFontSize()
	{
		double ret = this.axisImplementation.getActualSmartAxisFontSize();
		return ret;
	}

	public int getSmartAxisNumberOfStaggerLevels()
	{
		int ret = this.axisImplementation.getSmartAxisNumberOfStaggerLevels();
		return ret;
	}

	public void setSmartAxisNumberOfStaggerLevels(int value)
	{
		this.axisImplementation.setSmartAxisNumberOfStaggerLevels(value);
	}

	public int getSmartAxisMinimumStaggerLevels()
	{
		int ret = this.axisImplementation.getSmartAxisMinimumStaggerLevels();
		return ret;
	}

	public void setSmartAxisMinimumStaggerLevels(int value)
	{
		this.axisImplementation.setSmartAxisMinimumStaggerLevels(value);
	}

	public int getSmartAxisMaximumStaggerLevels()
	{
		int ret = this.axisImplementation.getSmartAxisMaximumStaggerLevels();
		return ret;
	}

	public void setSmartAxisMaximumStaggerLevels(int value)
	{
		this.axisImplementation.setSmartAxisMaximumStaggerLevels(value);
	}

	public int getActualSmartAxisNumberOfStaggerLevels()
	{
		int ret = this.axisImplementation.getActualSmartAxisNumberOfStaggerLevels();
		return ret;
	}

	public VerticalAlignment getSmartAxisVerticalAlignment()
	{
		VerticalAlignment ret = this.axisImplementation.getSmartAxisVerticalAlignment();
		return ret;
    }

	public void setSmartAxisVerticalAlignment(VerticalAlignment value)
	{
		this.axisImplementation.setSmartAxisVerticalAlignment(value);
	}

	public double getSmartAxisTopMargin()
	{
		double ret = this.axisImplementation.getSmartAxisTopMargin();
		return ret;
	}

	public void setSmartAxisTopMargin(double value)
	{
		this.axisImplementation.setSmartAxisTopMargin(value);
	}

	public double getSmartAxisProximityMargin()
	{
		double ret = this.axisImplementation.getSmartAxisProximityMargin();
		return ret;
	}

	public void setSmartAxisProximityMargin(double value)
	{
		this.axisImplementation.setSmartAxisProximityMargin(value);
	}

	/**
	 * The title text is stored on the implementation itself, apart from TitleSettings, so setting
	 * it creates no title settings object.
	 */
	public String getTitle()
	{
		String ret = this.axisImplementation.getTitle();
		return ret;
	}

	public void setTitle(String value)
	{
		this.axisImplementation.setTitle(value);
	}

	/**
	 * Every brush crosses through APIConverters.convertBrush in both directions. getActualStroke
	 * has no setter, while the actual major and minor strokes have one.
	 */
	public com.lorvotor.graphics.Brush getStroke()
	{
		com.lorvotor.graphics.Brush ret = APIConverters.convertBrush(this.axisImplementation.getStroke());
		return ret;
	}

	public void setStroke(com.lorvotor.graphics.Brush value)
	{
		this.axisImplementation.setStroke(APIConverters.convertBrush(value));
	}

	public com.lorvotor.graphics.Brush getActualStroke()
	{
		com.lorvotor.graphics.Brush ret = APIConverters.convertBrush(this.axisImplementation.getActualStroke());
		return ret;
	}

	public com.lorvotor.graphics.Brush getStrip()
	{
		com.lorvotor.graphics.Brush ret = APIConverters.convertBrush(this.axisImplementation.getStrip());
		return ret;
	}

	public void setStrip(com.lorvotor.graphics.Brush value)
	{
		this.axisImplementation.setStrip(APIConverters.convertBrush(value));
	}

	public com.lorvotor.graphics.Brush getMajorStroke()
	{
		com.lorvotor.graphics.Brush ret = APIConverters.convertBrush(this.axisImplementation.getMajorStroke());
		return ret;
	}

	public void setMajorStroke(com.lorvotor.graphics.Brush value)
	{
		this.axisImplementation.setMajorStroke(APIConverters.convertBrush(value));
	}

	public com.lorvotor.graphics.Brush getActualMajorStroke()
	{
		com.lorvotor.graphics.Brush ret = APIConverters.convertBrush(this.axisImplementation.getActualMajorStroke());
		return ret;
	}

	public void setActualMajorStroke(com.lorvotor.graphics.Brush value)
	{
		this.axisImplementation.setActualMajorStroke(APIConverters.convertBrush(value));
	}

	public com.lorvotor.graphics.Brush getMinorStroke()
	{
		com.lorvotor.graphics.Brush ret = APIConverters.convertBrush(this.axisImplementation.getMinorStroke());
		return ret;
	}

	public void setMinorStroke(com.lorvotor.graphics.Brush value)
	{
		this.axisImplementation.setMinorStroke(APIConverters.convertBrush(value));
	}

	public com.lorvotor.graphics.Brush getActualMinorStroke()
	{
		com.lorvotor.graphics.Brush ret = APIConverters.convertBrush(this.axisImplementation.getActualMinorStroke());
		return ret;
	}

	public void setActualMinorStroke(com.lorvotor.graphics.Brush value)
	{
		this.axisImplementation.setActualMinorStroke(APIConverters.convertBrush(value));
	}

	public com.lorvotor.graphics.Brush getTickStroke()
	{
		com.lorvotor.graphics.Brush ret = APIConverters.convertBrush(this.axisImplementation.getTickStroke());
		return ret;
	}

	public void setTickStroke(com.lorvotor.graphics.Brush value)
	{
		this.axisImplementation.setTickStroke(APIConverters.convertBrush(value));
	}

	public boolean getIsDisabled()
	{
		boolean ret = this.axisImplementation.getIsDisabled();
		return ret;
	}

	public void setIsDisabled(boolean value)
	{
		this.axisImplementation.setIsDisabled(value);
	}

	public boolean getIsInverted()
	{
		boolean ret = this.axisImplementation.getIsInverted();
		return ret;
	}

	public void setIsInverted(boolean value)
	{
		this.axisImplementation.setIsInverted(value);
	}

	/**
	 * The crossing value is an untyped Object passed through unchanged, with no conversion in this
	 * class.
	 */
	public Object getCrossingValue()
	{
		Object ret = this.axisImplementation.getCrossingValue();
		return ret;
	}

	public void setCrossingValue(Object value)
	{
		this.axisImplementation.setCrossingValue(value);
	}

	public boolean getExpectFunctions()
	{
		boolean ret = this.axisImplementation.getExpectFunctions();
		return ret;
	}

	public void setExpectFunctions(boolean value)
	{
		this.axisImplementation.setExpectFunctions(value);
	}

	/**
	 * The label object is forwarded unchanged, apart from the label settings used by the styling
	 * accessors above.
	 */
	public Object getLabel()
	{
		Object ret = this.axisImplementation.getLabel();
		return ret;
	}

	public void setLabel(Object value)
	{
		this.axisImplementation.setLabel(value);
	}

	public void renderAxis()
	{
		this.axisImplementation.renderAxis();
	}

	public boolean updateRange()
	{
		boolean ret = this.axisImplementation.updateRange();
		return ret;
	}

	/**
	 * Passes immediate straight through, and the result is the implementation's boolean. The
	 * no-argument overload leaves the choice to the implementation.
	 */
	public boolean updateRange(boolean immediate)
	{
		boolean ret = this.axisImplementation.updateRange(immediate);
		return ret;
	}

	/**
	 * Takes a SeriesImplementation rather than a public series wrapper and forwards it unchanged.
	 * Deregistration below works the same way.
	 */
	public boolean registerSeries(SeriesImplementation series)
	{
		boolean ret = this.axisImplementation.registerSeries(series);
		return ret;
	}

	public boolean deregisterSeries(SeriesImplementation series)
	{
		boolean ret = this.axisImplementation.deregisterSeries(series);
		return ret;
	}

	/**
	 * Converts both public rects with APIConverters.convertRect instead of taking ScalerParams.
	 * The unscaled overload below does the same.
	 */
	public double getScaledValue(double unscaledValue, com.lorvotor.graphics.Rect windowRect, com.lorvotor.graphics.Rect viewportRect)
	{
		double ret = this.axisImplementation.getScaledValue(unscaledValue, APIConverters.convertRect(windowRect), APIConverters.convertRect(viewportRect));
		return ret;
	}

	public double getUnscaledValue(double scaledValue, com.lorvotor.graphics.Rect windowRect, com.lorvotor.graphics.Rect viewportRect)
	{
		double ret = this.axisImplementation.getUnscaledValue(scaledValue, APIConverters.convertRect(windowRect), APIConverters.convertRect(viewportRect));
		return ret;
	}

	public double scaleValue(double unscaledValue)
	{
		double ret = this.axisImplementation.scaleValue(unscaledValue);
		return ret;
	}

	/**
	 * Returns the implementation's AxisVisualData directly, without converting it to a public
	 * type.
	 */
	public AxisVisualData exportVisualData()
	{
		AxisVisualData ret = this.axisImplementation.exportVisualData();
		return ret;
	}

	//endregion
}
