/*
 * Exposes one fragment of a stacked series as a public object whose every property reads or writes
 * through to a StackedFragmentSeriesImplementation. Brushes and templates are converted between
 * public and internal types on each call, and tooltips are wrapped in a ChartToolTipContent.
 * Thickness is converted to margin pixel units before it is stored. Properties named Actual have
 * only getters here and come straight from the implementation.
 */
package com.lorvotor.controls;

public class StackedFragmentSeries
{
	/**
	 * Set once in the constructor and never replaced; StackedSeriesBase reaches it through
	 * getImplementation to put the fragment into the implementation collection.
	 */
	private StackedFragmentSeriesImplementation __StackedFragmentSeriesImplementation;
	StackedFragmentSeriesImplementation getImplementation()
	{
		return __StackedFragmentSeriesImplementation;
	}
	StackedFragmentSeries(StackedFragmentSeriesImplementation implementation)
	{
		this.__StackedFragmentSeriesImplementation = implementation;
		// Linking back lets the implementation reach this wrapper; StackedSeriesBase sets the same
		// link again when the fragment is added or inserted.
		this.__StackedFragmentSeriesImplementation.setExternalObject(this);
	}
	public StackedFragmentSeries()
	{
		// The public constructor creates a fresh implementation, so each wrapper built this way
		// has its own.
		this(new StackedFragmentSeriesImplementation());
	}
			
	public ChartToolTipAdapter getTooltip()
	{
		// Returns null when no tooltip is set; otherwise it returns the adapter that setToolTip
		// wrapped, taken back out of its content object.
		ChartToolTipContent content = (ChartToolTipContent)this.__StackedFragmentSeriesImplementation.getToolTip();
		return content == null ? null : content.getAdapter();
	}
	public void setToolTip(ChartToolTipAdapter value)
	{
		// A null adapter clears the tooltip instead of being wrapped.
		if (value == null)
			this.__StackedFragmentSeriesImplementation.setToolTip(null);
		else
		{
			// Each call builds a new content object from the adapter and the adapter's own
			// context.
			ChartToolTipContent content = new ChartToolTipContent(value, value.getContext());
			this.__StackedFragmentSeriesImplementation.setToolTip(content);
		}
	}
public double getThickness()
{
	return this.__StackedFragmentSeriesImplementation.getThickness();
}
/**
 * A bare value is passed as unit 1 and goes through the same conversion as the two-argument
 * overload.
 */
public void setThickness( double value)
{
	this.setThickness( 1, value);
}
public void setThickness(int unit, double value)
{
	// Only the converted value reaches the implementation, so getThickness returns it in margin
	// pixel units rather than in the unit the caller used.
	double toMarginPixelUnits = APIHelpers.toMarginPixelUnits(unit, value);
	this.__StackedFragmentSeriesImplementation.setThickness(toMarginPixelUnits);
}
public com.lorvotor.graphics.Brush getBrush()
{
	// Every brush accessor, including marker brush, marker outline and outline, converts through
	// APIConverters on each call in both directions between the public brush type and the
	// implementation's.
	return APIConverters.convertBrush(this.__StackedFragmentSeriesImplementation.getBrush());
}
public void setBrush(com.lorvotor.graphics.Brush value)
{
	this.__StackedFragmentSeriesImplementation.setBrush(APIConverters.convertBrush(value));
}
public com.lorvotor.graphics.Brush getActualBrush()
{
	return APIConverters.convertBrush(this.__StackedFragmentSeriesImplementation.getActualBrush());
}
public DoubleCollection getDashArray()
{
	// Dash array, dash cap, end cap and start cap are handed over as they are, with no conversion.
	return this.__StackedFragmentSeriesImplementation.getDashArray();
}
public void setDashArray(DoubleCollection value)
{
	this.__StackedFragmentSeriesImplementation.setDashArray(value);
}
public DoubleCollection getActualDashArray()
{
	return this.__StackedFragmentSeriesImplementation.getActualDashArray();
}
public PenLineCap getDashCap()
{
	return this.__StackedFragmentSeriesImplementation.getDashCap();
}
public void setDashCap(PenLineCap value)
{
	this.__StackedFragmentSeriesImplementation.setDashCap(value);
}
public PenLineCap getActualDashCap()
{
	return this.__StackedFragmentSeriesImplementation.getActualDashCap();
}
/**
 * The shadow settings have only Actual getters in this wrapper, so they cannot be changed through
 * it.
 */
public boolean getActualIsDropShadowEnabled()
{
	return this.__StackedFragmentSeriesImplementation.getActualIsDropShadowEnabled();
}
public double getActualShadowBlur()
{
	return this.__StackedFragmentSeriesImplementation.getActualShadowBlur();
}
public Color getActualShadowColor()
{
	return this.__StackedFragmentSeriesImplementation.getActualShadowColor();
}
public boolean getActualUseSingleShadow()
{
	return this.__StackedFragmentSeriesImplementation.getActualUseSingleShadow();
}
public double getActualShadowOffsetX()
{
	return this.__StackedFragmentSeriesImplementation.getActualShadowOffsetX();
}
public double getActualShadowOffsetY()
{
	return this.__StackedFragmentSeriesImplementation.getActualShadowOffsetY();
}
public PenLineCap getEndCap()
{
	return this.__StackedFragmentSeriesImplementation.getEndCap();
}
public void setEndCap(PenLineCap value)
{
	this.__StackedFragmentSeriesImplementation.setEndCap(value);
}
public PenLineCap getActualEndCap()
{
	return this.__StackedFragmentSeriesImplementation.getActualEndCap();
}
public CustomRenderTemplate getLegendItemBadgeTemplate()
{
	// Legend badge and marker templates go through DVAPIConverters in both directions, just as
	// brushes go through APIConverters.
	return DVAPIConverters.convertDataTemplate(this.__StackedFragmentSeriesImplementation.getLegendItemBadgeTemplate());
}
public void setLegendItemBadgeTemplate(CustomRenderTemplate value)
{
	this.__StackedFragmentSeriesImplementation.setLegendItemBadgeTemplate(DVAPIConverters.convertDataTemplate(value));
}
public Visibility getLegendItemVisibility()
{
	return this.__StackedFragmentSeriesImplementation.getLegendItemVisibility();
}
public void setLegendItemVisibility(Visibility value)
{
	this.__StackedFragmentSeriesImplementation.setLegendItemVisibility(value);
}
public Visibility getActualLegendItemVisibility()
{
	return this.__StackedFragmentSeriesImplementation.getActualLegendItemVisibility();
}
public com.lorvotor.graphics.Brush getMarkerBrush()
{
	return APIConverters.convertBrush(this.__StackedFragmentSeriesImplementation.getMarkerBrush());
}
public void setMarkerBrush(com.lorvotor.graphics.Brush value)
{
	this.__StackedFragmentSeriesImplementation.setMarkerBrush(APIConverters.convertBrush(value));
}
public com.lorvotor.graphics.Brush getActualMarkerBrush()
{
	return APIConverters.convertBrush(this.__StackedFragmentSeriesImplementation.getActualMarkerBrush());
}
public com.lorvotor.graphics.Brush getMarkerOutline()
{
	return APIConverters.convertBrush(this.__StackedFragmentSeriesImplementation.getMarkerOutline());
}
public void setMarkerOutline(com.lorvotor.graphics.Brush value)
{
	this.__StackedFragmentSeriesImplementation.setMarkerOutline(APIConverters.convertBrush(value));
}
public com.lorvotor.graphics.Brush getActualMarkerOutline()
{
	return APIConverters.convertBrush(this.__StackedFragmentSeriesImplementation.getActualMarkerOutline());
}
public CustomRenderTemplate getMarkerTemplate()
{
	return DVAPIConverters.convertDataTemplate(this.__StackedFragmentSeriesImplementation.getMarkerTemplate());
}
public void setMarkerTemplate(CustomRenderTemplate value)
{
	this.__StackedFragmentSeriesImplementation.setMarkerTemplate(DVAPIConverters.convertDataTemplate(value));
}
public MarkerType getMarkerType()
{
	return this.__StackedFragmentSeriesImplementation.getMarkerType();
}
public void setMarkerType(MarkerType value)
{
	this.__StackedFragmentSeriesImplementation.setMarkerType(value);
}
public MarkerType getActualMarkerType()
{
	return this.__StackedFragmentSeriesImplementation.getActualMarkerType();
}
public String getName()
{
	return this.__StackedFragmentSeriesImplementation.getName();
}
public void setName(String value)
{
	this.__StackedFragmentSeriesImplementation.setName(value);
}
public double getOpacity()
{
	return this.__StackedFragmentSeriesImplementation.getOpacity();
}
public void setOpacity(double value)
{
	this.__StackedFragmentSeriesImplementation.setOpacity(value);
}
public double getActualOpacity()
{
	return this.__StackedFragmentSeriesImplementation.getActualOpacity();
}
public com.lorvotor.graphics.Brush getOutline()
{
	return APIConverters.convertBrush(this.__StackedFragmentSeriesImplementation.getOutline());
}
public void setOutline(com.lorvotor.graphics.Brush value)
{
	this.__StackedFragmentSeriesImplementation.setOutline(APIConverters.convertBrush(value));
}
public com.lorvotor.graphics.Brush getActualOutline()
{
	return APIConverters.convertBrush(this.__StackedFragmentSeriesImplementation.getActualOutline());
}
public double getAreaFillOpacity()
{
	return this.__StackedFragmentSeriesImplementation.getAreaFillOpacity();
}
public void setAreaFillOpacity(double value)
{
	this.__StackedFragmentSeriesImplementation.setAreaFillOpacity(value);
}
public double getActualAreaFillOpacity()
{
	return this.__StackedFragmentSeriesImplementation.getActualAreaFillOpacity();
}
public double getRadiusX()
{
	return this.__StackedFragmentSeriesImplementation.getRadiusX();
}
/**
 * The stacked column parent also reacts to its own radius changes by calling updateRadiusX and
 * updateRadiusY on every fragment's implementation.
 */
public void setRadiusX(double value)
{
	this.__StackedFragmentSeriesImplementation.setRadiusX(value);
}
public double getActualRadiusX()
{
	return this.__StackedFragmentSeriesImplementation.getActualRadiusX();
}
public double getRadiusY()
{
	return this.__StackedFragmentSeriesImplementation.getRadiusY();
}
public void setRadiusY(double value)
{
	this.__StackedFragmentSeriesImplementation.setRadiusY(value);
}
public double getActualRadiusY()
{
	return this.__StackedFragmentSeriesImplementation.getActualRadiusY();
}
public PenLineCap getStartCap()
{
	return this.__StackedFragmentSeriesImplementation.getStartCap();
}
public void setStartCap(PenLineCap value)
{
	this.__StackedFragmentSeriesImplementation.setStartCap(value);
}
public PenLineCap getActualStartCap()
{
	return this.__StackedFragmentSeriesImplementation.getActualStartCap();
}
public double getActualThickness()
{
	return this.__StackedFragmentSeriesImplementation.getActualThickness();
}
/**
 * The title is an untyped Object and is handed to the implementation as it is.
 */
public Object getTitle()
{
	return this.__StackedFragmentSeriesImplementation.getTitle();
}
public void setTitle(Object value)
{
	this.__StackedFragmentSeriesImplementation.setTitle(value);
}
public String getValueMemberPath()
{
	return this.__StackedFragmentSeriesImplementation.getValueMemberPath();
}
public void setValueMemberPath(String value)
{
	this.__StackedFragmentSeriesImplementation.setValueMemberPath(value);
}
public Visibility getVisibility()
{
	return this.__StackedFragmentSeriesImplementation.getVisibility();
}
public void setVisibility(Visibility value)
{
	this.__StackedFragmentSeriesImplementation.setVisibility(value);
}
public Visibility getActualVisibility()
{
	return this.__StackedFragmentSeriesImplementation.getActualVisibility();
}
}
