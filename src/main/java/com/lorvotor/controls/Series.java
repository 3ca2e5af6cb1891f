package com.lorvotor.controls;

/**
 * A series is part of a dataset in the form of a numeric collection of values in which each value is represented in a similar fashion.
 * There can be multiple series in a dataset that can be compared by bars, columns, 
 * or other elements - e.g. Pie slices.
 */
public abstract class Series {
	
	/**
	 * Package-private access to the wrapped implementation, which every public member of this
	 * class delegates to.
	 */
	SeriesImplementation getImplementation() {
		return seriesImplementation;
	}

	/**
	 * Every method dereferences this implementation without a null check, so it must be non-null.
	 */
	Series(SeriesImplementation implementation)
	{
		seriesImplementation = implementation;
	}
	
	/**
	 * Returns the charting control that this Series is bound to.
	 */
	public SeriesViewerBaseView getSeriesViewer()
	{		
		// The cast assumes the viewer's external object is a SeriesViewerBaseView; any other type
		// throws ClassCastException.
		SeriesViewerImplementation impl = seriesImplementation.getSeriesViewer();
		return (SeriesViewerBaseView)impl.getExternalObject();
	}

	/**
	 * This property can be set to easily indentifying and
	 * differentiating between the various chart Series objects in your application.
	 */
	public String getName()
	{
		return seriesImplementation.getName();
	}

	public void setName(String value)
	{
		seriesImplementation.setName(value);
	}

	/**
	 * Gets or sets the tooltip to use for this series.  
	 */
	public ChartToolTipAdapter getTooltip()
	{
		// The cast holds because setToolTip only ever stores a ChartToolTipContent or null. A null
		// tooltip maps back to null.
		ChartToolTipContent innerValue = (ChartToolTipContent)seriesImplementation.getToolTip();
		return innerValue == null ? null : innerValue.getAdapter();
	}

	public void setToolTip(ChartToolTipAdapter value)
	{
		// Passing null clears the tooltip. Otherwise the adapter is wrapped with its own context,
		// and each call creates a new content object.
		ChartToolTipContent toolTipContent = null;
		if(value == null)
		{			
			seriesImplementation.setToolTip(null);
		}
		else
		{
			toolTipContent = new ChartToolTipContent(value, value.getContext());
			seriesImplementation.setToolTip(toolTipContent);
		}
		
	}

	/**
	 * The source of the data to use with the series.
	 */
	public Object getDataSource()
	{
		// The getter unwraps the collection, so callers get back the object they set, not the
		// wrapper.
		CollectionWrapper wrapper = (CollectionWrapper)seriesImplementation.getItemsSource();
		return wrapper == null ? null : wrapper.getInner();
	}

	public void setDataSource(Object value)
	{	
		// Passing null clears the items source. Any other value gets a fresh wrapper on every
		// call.
		CollectionWrapper wrapper = null;
		if(value == null)
		{			
			seriesImplementation.setItemsSource(null);
		}
		else
		{
			wrapper = new CollectionWrapper(value);
			seriesImplementation.setItemsSource(wrapper);
		}
		
	}

	/**
	 * Gets and sets the thickness of the series.
	 */
	public double getThickness()
	{
		return seriesImplementation.getThickness();
	}

	public void setThickness(double value)
	{
		// Uses unit code 1. The conversion is done by APIHelpers.toMarginPixelUnits, so the stored
		// thickness is the converted value.
		setThickness(1, value);
	}
	
	
	public void setThickness(int unit, double value)
	{		
		// getThickness returns this converted value, which need not equal the number passed in.
		double convertedValue = APIHelpers.toMarginPixelUnits(unit, value);

		seriesImplementation.setThickness(convertedValue);
	}
	/**
	 *  Gets and sets the resolution of the series.
	 */
	public double getResolution()
	{
		return seriesImplementation.getResolution();
	}

	public void setResolution(double value)
	{
		// Uses unit code 1, like setThickness. getResolution returns the converted value.
		setResolution(1, value);
	}
	
	public void setResolution(int unit, double value)
	{
		double convertedValue = APIHelpers.toMarginPixelUnits(unit, value);

		seriesImplementation.setResolution(convertedValue);
	}
	/**
	 * This property allows you to display a legend for this Series by assigning the desired legend item to this property.
	 */
	public LegendViewBase getLegend()
	{
		LegendBaseImplementation innerLegend = seriesImplementation.getLegend();
		
		// A missing legend yields null. Otherwise the cast assumes the external object is a
		// LegendViewBase.
		return innerLegend == null ? null : (LegendViewBase)innerLegend.getExternalObject();
	}

	public void setLegend(LegendViewBase value)
	{		
		// The early return keeps getImplementation from being called on a null legend.
		if(value == null)
		{
			seriesImplementation.setLegend(null);
			return;
		}
		
		LegendBaseImplementation innerLegend = value.getImplementation();
		seriesImplementation.setLegend(innerLegend);		
	}

	/**
	 * The caller's easing function is kept here because the implementation only receives an
	 * adapter. The getter therefore returns the original object.
	 */
	private IEasingFunction _transitionEasingFunction = null;

	public IEasingFunction getTransitionEasingFunction()
	{
		return _transitionEasingFunction;
	}

	public void setTransitionEasingFunction(IEasingFunction value)
	{
		// The field is set before the null check, so clearing also resets what the getter returns.
		_transitionEasingFunction = value;
		if(value == null)
		{
			seriesImplementation.setTransitionEasingFunction(null);
			return;
		}
		
		// Each call wraps the function in a new adapter.
		seriesImplementation.setTransitionEasingFunction(new EasingFunctionAdapter(value));
		
	}

	private IEasingFunction _transitionInEasingFunction = null;

	public IEasingFunction getTransitionInEasingFunction()
	{
		return _transitionInEasingFunction;
	}

	public void setTransitionInEasingFunction(IEasingFunction value)
	{
		// Same pattern as setTransitionEasingFunction: the field is cached first, and null clears
		// the implementation's value.
		_transitionInEasingFunction = value;
		if(value == null)
		{
			seriesImplementation.setTransitionInEasingFunction(null);
			return;
		}
		
		seriesImplementation.setTransitionInEasingFunction(new EasingFunctionAdapter(value));
	}
	

	
	/**
	 * Gets whether the Series is marked as an AnnotationLayer.
	 */
	public boolean getIsAnnotationLayer()
	{
		return seriesImplementation.getIsAnnotationLayer();
	}
	

	
	/**
	 * Gets whether the Series is a vertical type 
	 * where horizontal is value axis and vertical is category axis.
	 */
	public boolean getIsVertical()		
	{
		return seriesImplementation.getIsVertical();
	}

	/**
	 * Gets whether the Series is a polar type.
	 */
	public boolean getIsPolar()
	
	{
		return seriesImplementation.getIsPolar();
	}

	/**
	 * Gets whether the Series is a scatter type.
	 */
	public boolean getIsScatter()
	{
		return seriesImplementation.getIsScatter();
	}

	/**
	 * Gets whether the series uses a radial or polar axis for the category dimension.
	 */
	public boolean getIsRadial()
	{
		return seriesImplementation.getIsRadial();
	}

	/**
	 * Gets whether the series is a stacked type.
	 */
	public boolean getIsStacked()
	{
		return seriesImplementation.getIsStacked();
	}

	/**
	 * Gets whether the series is a financial type.
	 */
	public boolean getIsFinancial()
	{
		return seriesImplementation.getIsFinancial();
	}
	
	/**
	 * Gets whether the series is a range type.
	 */
	public boolean getIsRange()		 
	{
		return seriesImplementation.getIsRange();
	}	

	/**
	 * Gets whether the series uses an explicit category axis.
	 */
	public boolean getIsCategory()
	{
		return seriesImplementation.getIsCategory();
	}
	

	/**
	 * Gets whether the series disables the default crosshair behavior interactivity.
	 */
	public boolean getIsDefaultCrosshairBehaviorDisabled()
	{
		return seriesImplementation.getIsDefaultCrosshairBehaviorDisabled();
	}

	/**
	 * Gets whether the series disables the default tooltip interactivity.
	 */
	public boolean getIsDefaultTooltipBehaviorDisabled()
	{
		return seriesImplementation.getIsDefaultTooltipBehaviorDisabled();
	}

	
	/**
	 * Gets whether the series uses markers.
	 */
	public boolean getHasMarkers()
	{
		return seriesImplementation.getHasMarkers();
	}
	

	/**
	 * Gets whether this series is indexed.
	 */
	public boolean getIsIndexed()
	{
		return seriesImplementation.getIsIndexed();
	}	
	

	/**
	 * Gets whether the series is usable with legend.
	 */
	public boolean getIsUsableInLegend()
	{
		return seriesImplementation.getIsUsableInLegend();
	}
	
	
	/**
	 * Gets the legend that is used by the series.
	 */
	public LegendBaseImplementation getActualLegend()
	{
		return seriesImplementation.getActualLegend();
	}
	

	/**
	 * Gets or sets whether this series has a legend entry in the series legend.
	 */
	public Visibility getLegendItemVisibility()
	{
		return seriesImplementation.getLegendItemVisibility();
	}

	public void setLegendItemVisibility(Visibility value)
	{
		seriesImplementation.setLegendItemVisibility(value);
	}
	

	public CustomRenderTemplate getLegendItemBadgeTemplate()
	{
		// Templates are converted in both directions, so the getter may return a different object
		// than the one set.
		return DVAPIConverters.convertDataTemplate(seriesImplementation.getLegendItemBadgeTemplate());
	}

	public void setLegendItemBadgeTemplate(CustomRenderTemplate value)
	{
		seriesImplementation.setLegendItemBadgeTemplate(DVAPIConverters.convertDataTemplate(value));
	}


	/**
	 * Gets or sets the amount of time the transition animation lasts.
	 */
	public int getTransitionDuration()
	{
		return seriesImplementation.getTransitionDuration();
	}

	public void setTransitionDuration(int value)		{
		seriesImplementation.setTransitionDuration(value);
	}
	

	/**
	 * Gets the title of the legend for this series.
	 */

	public Object getTitle()
	{
		return seriesImplementation.getTitle();

	}

	public void setTitle(Object value)			{
		seriesImplementation.setTitle(value);
	}

	

	/**
	 * Gets or sets the brush used to fill area.
	 */
	public com.lorvotor.graphics.Brush getBrush()
	{
		// Brushes are converted between the graphics type and the internal type. The returned
		// brush is a converted object, not necessarily the instance passed to setBrush.
		return APIConverters.convertBrush(seriesImplementation.getBrush());
	}

	public void setBrush(com.lorvotor.graphics.Brush value)
	{
		seriesImplementation.setBrush(APIConverters.convertBrush(value));
	}

	

	/**
	 * Gets the brush used to fill area.
	 */	

	public com.lorvotor.graphics.Brush getActualBrush()		{
		return APIConverters.convertBrush(seriesImplementation.getActualBrush());
	}

	

	/**
	 * Gets or sets the brush used as the outline for the series marker from the individual styling.
	 */
	public com.lorvotor.graphics.Brush getOutline()		
	{
		return APIConverters.convertBrush(seriesImplementation.getOutline());
	}

	public void setOutline(com.lorvotor.graphics.Brush value)		{
		seriesImplementation.setOutline(APIConverters.convertBrush(value));
	}

	

	/**
	 * Gets the brush used as the outline for the series marker from the individual styling.
	 */
	public com.lorvotor.graphics.Brush getActualOutline()		
	{
		return APIConverters.convertBrush(seriesImplementation.getActualOutline());
	}

	

	/**
	 * Gets or sets if this series will participate in highlighting.
	 */
	public boolean getIsHighlightingEnabled()
	{
		return seriesImplementation.getIsHighlightingEnabled();
	}

	public void setIsHighlightingEnabled(boolean value)		{
		seriesImplementation.setIsHighlightingEnabled(value);
	}

	

	/**
	 * Gets or sets the value to fill the area.
	 */
	public double getAreaFillOpacity()		{
		return seriesImplementation.getAreaFillOpacity();
	}

	public void setAreaFillOpacity(double value)		{
		seriesImplementation.setAreaFillOpacity(value);
	}

	

	/**
	 * Gets the value to fill the area.
	 */
	public double getActualAreaFillOpacity()		{
		return seriesImplementation.getActualAreaFillOpacity();
	}

	

	/**
	 * Gets or sets the transition in animation duration.
	 */
	public int getTransitionInDuration()		{
		return seriesImplementation.getTransitionInDuration();
	}

	public void setTransitionInDuration(int value)		{
		seriesImplementation.setTransitionInDuration(value);
	}

	

	/**
	 * Gets or sets the speed of the transition in animation relative to the 
	 * duration of the animation.
	 */
	public TransitionInSpeedType getTransitionInSpeedType()		{
		return seriesImplementation.getTransitionInSpeedType();
	}

	public void setTransitionInSpeedType(TransitionInSpeedType value)		{
		seriesImplementation.setTransitionInSpeedType(value);
	}

	

	/**
	 * Gets or sets the tooltip template.
	 */
	public Object getTooltipTemplate()		{
		return seriesImplementation.getTooltipTemplate();
	}

	public void setTooltipTemplate(Object value)		{
		seriesImplementation.setTooltipTemplate(value);
	}

	

	/**
	 * Gets or sets whether to expect chart specific functions.
	 */
	public boolean getExpectFunctions()		
	{
		return seriesImplementation.getExpectFunctions();
	}

	public void setExpectFunctions(boolean value)		{
		seriesImplementation.setExpectFunctions(value);
		
	}

	

	/**
	 * Gets the exact item index on the series 
	 * calculated based on given the world position of the crosshair.
	 */
	public double getExactItemIndex(com.lorvotor.graphics.Point world)		
	{
		// Unlike getItemIndex, this returns a double, so the result can lie between item indices.
		return seriesImplementation.getExactItemIndex(APIConverters.convertPoint(world));
	}

	/**
	 * Gets the index of a point on the series 
	 * calculated based on given the world position of the crosshair.
	 */
	public int getItemIndex(com.lorvotor.graphics.Point world)		
	{
		return seriesImplementation.getItemIndex(APIConverters.convertPoint(world));
	}

	

	/**
	 * Gets a value on the series 
	 * calculated based on given the world position of the crosshair.
	 */
	public Object getItem(com.lorvotor.graphics.Point world)		{
		return seriesImplementation.getItem(APIConverters.convertPoint(world));
	}

	

	/**
	 * Seeks the item before the exact match of the axis 
	 * or before the given exact or interpolated match, based on rounding.
	 */
	public int getPreviousOrExactIndex(com.lorvotor.graphics.Point world, boolean skipUnknowns)		
	{
		// When skipUnknowns is true, the search steps over items whose values are unknown.
		return seriesImplementation.getPreviousOrExactIndex(APIConverters.convertPoint(world), skipUnknowns);
	}

	

	/**
	 * Seeks the item after the exact match of the axis 
	 * or after the given exact or interpolated match, based on rounding.
	 */
	public int getNextOrExactIndex(com.lorvotor.graphics.Point world, boolean skipUnknowns)	{
		return seriesImplementation.getNextOrExactIndex(APIConverters.convertPoint(world), skipUnknowns);
	}

	

	/**
	 * Gets the value of the series 
	 * calculated based on given the world position of the crosshair.
	 */
	public double getSeriesValue(com.lorvotor.graphics.Point world, boolean useInterpolation, boolean skipUnknowns)	
	{
		return seriesImplementation.getSeriesValue(APIConverters.convertPoint(world), useInterpolation, skipUnknowns);
	}

	/**
	 * Gets a point on the series 
	 * calculated based on given the world position of the crosshair.
	 * The point returned is of type Point in world coordinates.
	 */
	public com.lorvotor.graphics.Point getSeriesValuePosition(com.lorvotor.graphics.Point world, boolean useInterpolation, boolean skipUnknowns)	
	{
		// Both the input point and the resulting point are converted, so the caller works only in
		// graphics Points.
		return APIConverters.convertPoint(seriesImplementation.getSeriesValuePosition(
				APIConverters.convertPoint(world), useInterpolation, skipUnknowns));
	}

	/**
	 * Gets the high value of the series 
	 * calculated based on given the world position of the crosshair.
	 */
	public double getSeriesHighValue(com.lorvotor.graphics.Point world, boolean useInterpolation, boolean skipUnknowns)	
	{	
		return seriesImplementation.getSeriesHighValue(APIConverters.convertPoint(world), useInterpolation, skipUnknowns);
	}

	/**
	 * Gets a high point on the series 
	 * calculated based on given the world position of the crosshair.
	 * The point returned is of type Point in world coordinates.
	 */
	public com.lorvotor.graphics.Point getSeriesHighValuePosition(com.lorvotor.graphics.Point world, boolean useInterpolation, boolean skipUnknowns)	
	{
		return APIConverters.convertPoint(seriesImplementation.getSeriesHighValuePosition(
				APIConverters.convertPoint(world), useInterpolation, skipUnknowns));
	}

	/**
	 * Gets the low value of the series 
	 * calculated based on given the world position of the crosshair.
	 */
	public double getSeriesLowValue(com.lorvotor.graphics.Point world, boolean useInterpolation, boolean skipUnknowns)	
	{
		return seriesImplementation.getSeriesLowValue(APIConverters.convertPoint(world), useInterpolation, skipUnknowns);
	}

	/**
	 * Gets a low point on the series 
	 * calculated based on given the world position of the crosshair.
	 * The point returned is of type Point in world coordinates.
	 */
	public com.lorvotor.graphics.Point getSeriesLowValuePosition(com.lorvotor.graphics.Point world, boolean useInterpolation, boolean skipUnknowns)	
	{
		return APIConverters.convertPoint(seriesImplementation.getSeriesLowValuePosition(
				APIConverters.convertPoint(world), useInterpolation, skipUnknowns));
	}

	/**
	 * Get the position in world coordinates for the value 
	 * calculated based on a series pixel position, either interpolated or not
	 * and whether to skip unknowns
	 */
	public com.lorvotor.graphics.Point getSeriesValuePositionFromSeriesPixel(com.lorvotor.graphics.Point mouse, boolean useInterpolation, boolean skipUnknowns)	
	{
		return APIConverters.convertPoint(seriesImplementation.getSeriesValuePositionFromSeriesPixel(
				APIConverters.convertPoint(mouse), useInterpolation, skipUnknowns));
	}

	/**
	 * Get the value 
	 * calculated based on a series pixel position, either interpolated or not
	 * and whether to skip unknowns
	 */
	public double getSeriesValueFromSeriesPixel(com.lorvotor.graphics.Point mouse, boolean useInterpolation, boolean skipUnknowns)	
	{
		// Takes a series pixel position, while getSeriesValue takes a world position. Mixing the
		// two gives wrong results.
		return seriesImplementation.getSeriesValueFromSeriesPixel(APIConverters.convertPoint(mouse), useInterpolation, skipUnknowns);
	}

	/**
	 * Get the position in world coordinates for the high value 
	 * calculated based on a series pixel position, either interpolated or not
	 * and whether to skip unknowns
	 */
	public com.lorvotor.graphics.Point getSeriesHighValuePositionFromSeriesPixel(com.lorvotor.graphics.Point mouse, boolean useInterpolation, boolean skipUnknowns)	
	{
		return APIConverters.convertPoint(seriesImplementation.getSeriesHighValuePositionFromSeriesPixel(
				APIConverters.convertPoint(mouse), useInterpolation, skipUnknowns));
	}

	/**
	 * Get the high value 
	 * calculated based on a series pixel position, either interpolated or not
	 * and whether to skip unknowns
	 */
	public double getSeriesHighValueFromSeriesPixel(com.lorvotor.graphics.Point mouse, boolean useInterpolation, boolean skipUnknowns)	
	{
		return seriesImplementation.getSeriesHighValueFromSeriesPixel(APIConverters.convertPoint(mouse), useInterpolation, skipUnknowns);
	}

	/**
	 * Get the position in world coordinates for the low value 
	 * calculated based on a series pixel position, either interpolated or not
	 * and whether to skip unknowns
	 */
	public com.lorvotor.graphics.Point getSeriesLowValuePositionFromSeriesPixel(com.lorvotor.graphics.Point mouse, boolean useInterpolation, boolean skipUnknowns)	
	{
		return APIConverters.convertPoint(seriesImplementation.getSeriesLowValuePositionFromSeriesPixel(
				APIConverters.convertPoint(mouse), useInterpolation, skipUnknowns));
	}

	/**
	 * Get the low value 
	 * calculated based on a series pixel position, either interpolated or not
	 * and whether to skip unknowns
	 */
	public double getSeriesLowValueFromSeriesPixel(com.lorvotor.graphics.Point mouse, boolean useInterpolation, boolean skipUnknowns)	
	{
		return seriesImplementation.getSeriesLowValueFromSeriesPixel(APIConverters.convertPoint(mouse), useInterpolation, skipUnknowns);
	}

	/**
	 * Get the item index from series pixel.
	 */
	public int getItemIndexFromSeriesPixel(com.lorvotor.graphics.Point mouse)	
	{
		return seriesImplementation.getItemIndexFromSeriesPixel(APIConverters.convertPoint(mouse));
	}

	/**
	 * Get the exact item index from series pixel.
	 */
	public double getExactItemIndexFromSeriesPixel(com.lorvotor.graphics.Point mouse)	
	{
		return seriesImplementation.getExactItemIndexFromSeriesPixel(APIConverters.convertPoint(mouse));
	}

	/**
	 * Get the data item for series pixel.
	 */
	public Object getItemFromSeriesPixel(com.lorvotor.graphics.Point mouse)	
	{
		return seriesImplementation.getItemFromSeriesPixel(APIConverters.convertPoint(mouse));
	}


	/**
	 * Gets the brush for the marker used by the series.
	 */
	public com.lorvotor.graphics.Brush getActualMarkerBrush()  	
	{
		return APIConverters.convertBrush(seriesImplementation.getActualMarkerBrush());
	}

	/**
	 * Gets the outline brush for the marker used by series.
	 */
	public com.lorvotor.graphics.Brush getActualMarkerOutlineBrush() 	
	{
		return APIConverters.convertBrush(seriesImplementation.getActualMarkerOutlineBrush());
	}

	/**
	 * Maps a series point to world coordinates. fromWorldPosition performs the reverse mapping.
	 */
	public com.lorvotor.graphics.Point toWorldPosition(com.lorvotor.graphics.Point seriesPoint)
	{
		return APIConverters.convertPoint(seriesImplementation.toWorldPosition(APIConverters.convertPoint(seriesPoint)));
	}
	public com.lorvotor.graphics.Point fromWorldPosition(com.lorvotor.graphics.Point world)
	{
		return APIConverters.convertPoint(seriesImplementation.fromWorldPosition(APIConverters.convertPoint(world)));
	}

	/**
	 * Scroll the series into view, meaning that if useDataWindow 
	 * is used, the view is set to show the location of the provided 
	 * item.
	 * @param item The item, or object, to be focused in the view.
	 * @return Returns whether this call caused a change in the 
	 * effective viewport of the charting control.
	 */	
	public boolean scrollIntoView(Object item)	
	{
		// Returns whether the effective viewport changed, so callers can skip work when it did
		// not.
		return seriesImplementation.scrollIntoView(item);
	}

	/**
	 * Invokes SeriesViewer render series.
	 */
	public void renderSeries(boolean animate)	
	{
		seriesImplementation.renderSeries(animate);
	}

	/**
	 * Gets the effective viewport for the series view or chart.
	 */
	public com.lorvotor.graphics.Rect getEffectiveViewport(SeriesView view)
	{
		return APIConverters.convertRect(seriesImplementation.getEffectiveViewport(view));
	}
	

	/**
	 * Notifies the series that its visual properties have changed.
	 */
	public void notifyVisualPropertiesChanged()
	{
		seriesImplementation.notifyVisualPropertiesChanged();
	}
	

	/**
	 * Invokes a transition in animation on the series.
	 */
	public void replayTransitionIn()
	{
		seriesImplementation.replayTransitionIn();
	}
	

	/**
	 * Sets a simulated hover tooltip at a point for the purposes of showing a tooltip.
	 */
	public void simulateHover(com.lorvotor.graphics.Point point)
	{
		seriesImplementation.simulateHover(APIConverters.convertPoint(point));
	}

	/**
	 * The notify methods forward data-source changes. Whoever changes the bound collection must
	 * report each change here, with matching index and items, so the series stays in sync.
	 */
	public void handleCollectionChanged(NotifyCollectionChangedEventArgs args)
	{
		seriesImplementation.handleCollectionChanged(args);
	}	

	public void notifySetItem(int index, Object oldItem, Object newItem)
	{
		seriesImplementation.notifySetItem(index, oldItem, newItem);
	}
	

	/**
	 * Reports that every item was removed, as opposed to single removals through notifyRemoveItem.
	 */
	public void notifyClearItems()
	{
		seriesImplementation.notifyClearItems();
	}
	

	public void notifyInsertItem(int index, Object newItem)
	{
		seriesImplementation.notifyInsertItem(index, newItem);
	}
	

	public void notifyRemoveItem(int index, Object oldItem)
	{
		seriesImplementation.notifyRemoveItem(index, oldItem);
	}

	/**
	 * Called when the style has been updated, to calculate additional data as needed.
	 */
	public void styleUpdated()
{
		seriesImplementation.styleUpdated();
}

	/**
	 * Assigned only by the constructor.
	 */
	private SeriesImplementation seriesImplementation;

	

	/**
	 * Gets the current rendered visuals for this series.
	 */
	public SeriesVisualData exportVisualData()
	{
		return seriesImplementation.exportVisualData();
	}
}
