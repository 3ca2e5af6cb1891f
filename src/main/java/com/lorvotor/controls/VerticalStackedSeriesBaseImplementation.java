/*
 * Holds the axes of a vertical stacked series as two dependency properties: a numeric X axis and a
 * category Y axis. A change to either property goes through its callback to raisePropertyChanged.
 * It then reaches propertyUpdatedOverride, which moves the axis registration from the old axis to
 * the new one, recalculates buckets and re-renders the series. The Y axis serves as the category
 * axis, so offset and category width are measured against it and the current window and viewport.
 */
package com.lorvotor.controls;

abstract class VerticalStackedSeriesBaseImplementation extends StackedSeriesBaseImplementation
{	
	/** 
Gets or sets a reference to the XAxis for the series.	 
*/
	
	public static final String XAxisPropertyName = "XAxis";        
    /**
     * Registered with default null. The callback casts the owner and raises a change under the
     * "XAxis" name with the old and new values.
     */
    public static DependencyProperty xAxisProperty = 
        DependencyProperty.register(XAxisPropertyName, 
        NumericXAxisImplementation.class, com.lorvotor.controls.VerticalStackedSeriesBaseImplementation.class, 
        new PropertyMetadata( 
			null,			
            new PropertyChangedCallback()
				{
					public void invoke(DependencyObject o, DependencyPropertyChangedEventArgs e)
					{					
						((VerticalStackedSeriesBaseImplementation)Caster.dynamicCast(o, VerticalStackedSeriesBaseImplementation.class)).raisePropertyChanged(com.lorvotor.controls.VerticalStackedSeriesBaseImplementation.XAxisPropertyName,e.getOldValue(),e.getNewValue());
    				}
    			})); public NumericXAxisImplementation setXAxis(NumericXAxisImplementation value)
    				{
    					// Storing through setValue fires the change callback. The same value is
    					// returned so the call can be chained.
    					this.setValue(com.lorvotor.controls.VerticalStackedSeriesBaseImplementation.xAxisProperty,value);
    					return value;
    					
				}
 public NumericXAxisImplementation getXAxis()
    				{
    					return (NumericXAxisImplementation)this.getValue(com.lorvotor.controls.VerticalStackedSeriesBaseImplementation.xAxisProperty);
    					}

		/** 
Gets or sets a reference to the YAxis for the series.	 
*/
	
	public static final String YAxisPropertyName = "YAxis";        
    /**
     * Same pattern as the X property, raised under the "YAxis" name.
     */
    public static DependencyProperty yAxisProperty = 
        DependencyProperty.register(YAxisPropertyName, 
        CategoryYAxisImplementation.class, com.lorvotor.controls.VerticalStackedSeriesBaseImplementation.class, 
        new PropertyMetadata( 
			null,			
            new PropertyChangedCallback()
				{
					public void invoke(DependencyObject o, DependencyPropertyChangedEventArgs e)
					{					
						((VerticalStackedSeriesBaseImplementation)Caster.dynamicCast(o, VerticalStackedSeriesBaseImplementation.class)).raisePropertyChanged(com.lorvotor.controls.VerticalStackedSeriesBaseImplementation.YAxisPropertyName,e.getOldValue(),e.getNewValue());
    				}
    			})); public CategoryYAxisImplementation setYAxis(CategoryYAxisImplementation value)
    				{
    					this.setValue(com.lorvotor.controls.VerticalStackedSeriesBaseImplementation.yAxisProperty,value);
    					return value;
    					
				}
 public CategoryYAxisImplementation getYAxis()
    				{
    					return (CategoryYAxisImplementation)this.getValue(com.lorvotor.controls.VerticalStackedSeriesBaseImplementation.yAxisProperty);
    					}

	 @Override
	protected CategoryAxisBaseImplementation getCategoryAxis()
	{	
		return this.getYAxis();
	}

	/** 
	Gets the offset value for a category.	 
	 @return The offset value for the category.	 
	*/
	@Override
	public double getOffsetValue()
	{	
		// The frame preparer computes the offset from the Y axis and the view's current window and
		// viewport.
		return this.getFramePreparer().getOffset(this.getYAxis(), this.getView().getWindowRect(), 
			this.getView().getViewport());
	}

	/** 
	Gets the width of a single category.	 
	 @return The width of a single category.	 
	*/
	@Override
	public double getCategoryWidth()
	{	
		// This assumes a Y axis is set, because there is no null check before getCategorySize.
		return this.getYAxis().getCategorySize(this.getView().getWindowRect(), this.getView().getViewport());
	}

	/** 
	Gets a value that determines whether the series is a vertical series.	 
	 @return Whether the series is a vertical series.	 
	*/
	@Override
	public boolean getIsVertical()
	{
		// Always true, because categories run along the Y axis in this series.
		return true;
	}

	@Override
	public AxisImplementation fetchXAxis()
	{
		return this.getXAxis();
	}

	@Override
	public AxisImplementation fetchYAxis()
	{
		return this.getYAxis();
	}

	@Override
	public boolean updateNumericAxisRange()
	{
		// Returns false when no X axis is set. Otherwise it returns whatever the axis's
		// updateRange reports.
		return this.getXAxis() != null ? this.getXAxis().updateRange() : false;
	}

	@Override
	protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)
	{
		// The base class handles its own properties first. The switch below only adds
		// axis-specific work.
		super.propertyUpdatedOverride(sender, propertyName, oldValue, newValue);
		// a null property name matches no case
		switch (propertyName == null ? "" : propertyName)
		{
			case com.lorvotor.controls.VerticalStackedSeriesBaseImplementation.XAxisPropertyName:
			{
				// This is a reference comparison, so setting the same axis again does no
				// re-registration or re-render.
				if (oldValue != newValue)
				{
					// A null old or new axis is passed on as is, for example on first assignment
					// or when an axis is cleared.
					this.deregisterForAxis((AxisImplementation)Caster.dynamicCast(oldValue, AxisImplementation.class));
					this.registerForAxis((AxisImplementation)Caster.dynamicCast(newValue, AxisImplementation.class));
					// Buckets depend on the axes, so they are rebuilt at the current resolution
					// before rendering.
					this.getCategoryView().getBucketCalculator().calculateBuckets(this.getResolution());
					this.renderSeries(false);
					this.notifyThumbnailAppearanceChanged();
				}
			}
			break;
			case com.lorvotor.controls.VerticalStackedSeriesBaseImplementation.YAxisPropertyName:
			{
				if (oldValue != newValue)
				{
					this.deregisterForAxis((AxisImplementation)Caster.dynamicCast(oldValue, AxisImplementation.class));
					this.registerForAxis((AxisImplementation)Caster.dynamicCast(newValue, AxisImplementation.class));
					this.getCategoryView().getBucketCalculator().calculateBuckets(this.getResolution());
					// Only the Y-axis case refreshes the numeric X range, because new categories
					// can change the values that range must cover.
					this.updateNumericAxisRange();
					this.renderSeries(false);
					this.notifyThumbnailAppearanceChanged();
				}
			}
			break;
		}
	}

}
