package com.lorvotor.controls;

/** 
Base class for CategorySeries that are anchored (against the value axis) such that they cannot overlap or fight for space.
*/
public abstract class AnchoredCategorySeries extends CategorySeries
{
	/**
	 * This is a typed reference to the same implementation that is passed to super, so the
	 * trendline and value members need no cast.
	 */
	private AnchoredCategorySeriesImplementation __AnchoredCategorySeriesImplementation;
	// do not call this constructor directly, it is just the base 
	// from which other wrapper objects inherit
	AnchoredCategorySeries(AnchoredCategorySeriesImplementation implementation)
	{
		super(implementation);
		__AnchoredCategorySeriesImplementation = implementation;
	}


	/** 
	The default thickness of the trendline for the series.
	*/
	public double getTrendLineThickness()
	{
		// The value returned is the one stored after unit conversion, not the unit and value given
		// to the setter.
		return __AnchoredCategorySeriesImplementation.getTrendLineThickness();
	}
	/** 
	The default thickness of the trendline for the series.
	*/
	public void setTrendLineThickness(double value)
	{
		// This overload delegates with unit code 1, so the value goes through the same conversion
		// as the two-argument overload.
		this.setTrendLineThickness(1, value);
	}
	/** 
	The default thickness of the trendline for the series.
	*/
	public void setTrendLineThickness(int unit, double value)
	{
		// The converted value is what gets stored, so getTrendLineThickness returns it rather than
		// the original unit and value.
		double toMarginPixelUnits = APIHelpers.toMarginPixelUnits(unit, value);
		__AnchoredCategorySeriesImplementation.setTrendLineThickness(toMarginPixelUnits);
	}

	/** 
	The ValueMemberPath is one of the properties that defines the value of the data points in the series.
	<p>For example, if your data item is 'Double' and you want to plot just the Double values,
	leave the ValueMemberPath property blank. However, if you have data items of type 'Customer',
	and the Customer object has a property called 'Age' which you want to plot, then you would
	set the ValueMemberPath property to 'Age'. This property is used only for
	XyDataChart, and not CategoryChart. For CategoryChart,
	ValueMemberPath should be used.</p> <p>Additionally, this property is
	not used if the DataSource object explicitly exposes ValueMemberPath
	for the given SeriesType (such as ScatterSeries). </p>
	<p>The term "path" in the name of this property indicates that this property
	can be set to a property path (such as Customer.Address) instead of just a
	property name, although a simple property name will work just fine for most scenarios.</p>
	<p>Refer to ItemsSource for more details on how this property applies to CategorySeries
	and FinancialSeries.</p>
	*/
	public String getValueMemberPath()
	{
		// The path is read straight from the implementation, and no value is cached in this
		// wrapper.
		return __AnchoredCategorySeriesImplementation.getValueMemberPath();
	}
	/** 
	The ValueMemberPath is one of the properties that defines the value of the data points in the series.
	<p>For example, if your data item is 'Double' and you want to plot just the Double values,
	leave the ValueMemberPath property blank. However, if you have data items of type 'Customer',
	and the Customer object has a property called 'Age' which you want to plot, then you would
	set the ValueMemberPath property to 'Age'. This property is used only for
	XyDataChart, and not CategoryChart. For CategoryChart,
	ValueMemberPath should be used.</p> <p>Additionally, this property is
	not used if the DataSource object explicitly exposes ValueMemberPath
	for the given SeriesType (such as ScatterSeries). </p>
	<p>The term "path" in the name of this property indicates that this property
	can be set to a property path (such as Customer.Address) instead of just a
	property name, although a simple property name will work just fine for most scenarios.</p>
	<p>Refer to ItemsSource for more details on how this property applies to CategorySeries
	and FinancialSeries.</p>
	*/
	public void setValueMemberPath(String value)
	{
		// The path is passed through unchanged, with no null or empty check of its own.
		__AnchoredCategorySeriesImplementation.setValueMemberPath(value);
	}



	/** 
	Gets/sets the default mode of the trendline.
	*/
	public TrendLineType getTrendLineType()
	{
		// The getter and setter read and write the implementation directly, so the wrapper holds
		// no trendline state of its own.
		return __AnchoredCategorySeriesImplementation.getTrendLineType();
	}
	/** 
	Gets/sets the default mode of the trendline.
	*/
	public void setTrendLineType(TrendLineType value)
	{
		__AnchoredCategorySeriesImplementation.setTrendLineType(value);
	}

	/** 
	Gets/sets the default color of the trendline.
	*/
	public com.lorvotor.graphics.Brush getTrendLineBrush()
	{
		// The implementation brush is converted to the public brush type on every call. The setter
		// converts the other way before storing.
		return APIConverters.convertBrush(__AnchoredCategorySeriesImplementation.getTrendLineBrush());
	}
	/** 
	Gets/sets the default color of the trendline.
	*/
	public void setTrendLineBrush(com.lorvotor.graphics.Brush value)
	{
		__AnchoredCategorySeriesImplementation.setTrendLineBrush(APIConverters.convertBrush(value));
	}

	/** 
	Gets the actual Trendline color which is determined by TrendLineBrush if set or Outline otherwise.
	*/
	public com.lorvotor.graphics.Brush getActualTrendLineBrush()
	{
		// This value is derived by the implementation, so there is no matching setter.
		return APIConverters.convertBrush(__AnchoredCategorySeriesImplementation.getActualTrendLineBrush());
	}

	/** 
	The default period of the trendline.
	*/
	public int getTrendLinePeriod()
	{
		return __AnchoredCategorySeriesImplementation.getTrendLinePeriod();
	}
	/** 
	The default period of the trendline.
	*/
	public void setTrendLinePeriod(int value)
	{
		// There is no range check here, and the period goes to the implementation as given.
		__AnchoredCategorySeriesImplementation.setTrendLinePeriod(value);
	}

	/** 
	Gets/sets the default zindex of the entire trendline "group" within the trendline layer (which is between the plot and labels layers).  A negative zindex will move the trendline behind the plot (lines, markers) elements of the series within the layer, and a positive zindex will move the trendline in front of the plot elements of the series.  This zindex is only used for rendering the trendline.  This has no bearing on the actual trendline properties (mode, color, thickness, period), which are still used to determine how the trendline will appear.  Setting the trendline properties will trigger updates/recalculation for the current visible sub-range within the current window (which is visible in the plot area and which is based on the current zoom/pan).  Only the part of the trendline within the current visible sub-range will be updated (and not the parts outside the visible sub-range) for performance reasons.
	*/
	public int getTrendLineZIndex()
	{
		return __AnchoredCategorySeriesImplementation.getTrendLineZIndex();
	}
	/** 
	Gets/sets the default zindex of the entire trendline "group" within the trendline layer (which is between the plot and labels layers).  A negative zindex will move the trendline behind the plot (lines, markers) elements of the series within the layer, and a positive zindex will move the trendline in front of the plot elements of the series.  This zindex is only used for rendering the trendline.  This has no bearing on the actual trendline properties (mode, color, thickness, period), which are still used to determine how the trendline will appear.  Setting the trendline properties will trigger updates/recalculation for the current visible sub-range within the current window (which is visible in the plot area and which is based on the current zoom/pan).  Only the part of the trendline within the current visible sub-range will be updated (and not the parts outside the visible sub-range) for performance reasons.
	*/
	public void setTrendLineZIndex(int value)
	{
		// The value is passed on without a range check, so negative values reach the
		// implementation unchanged.
		__AnchoredCategorySeriesImplementation.setTrendLineZIndex(value);
	}

	/** 
	Scrolls scrolling axis into view
	*/
	public boolean scrollIntoView(Object item)
	{
		// The result comes from the implementation, and this wrapper adds no handling of its own
		// for a null item.
		return __AnchoredCategorySeriesImplementation.scrollIntoView(item);
	}
}
