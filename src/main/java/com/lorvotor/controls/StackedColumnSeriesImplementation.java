/*
 * Drives the stacked column series: it holds the corner radius settings, creates its own view,
 * reports axis ranges and draws each fragment's buckets as rectangles. Radius changes are pushed
 * to every fragment before a redraw. The y-axis range is read only after prepareData has run.
 * renderFragment consumes buckets laid out as [x, top, bottom] by StackedColumnBucketCalculator.
 */
package com.lorvotor.controls;

class StackedColumnSeriesImplementation extends HorizontalStackedSeriesBaseImplementation
{
    public static final String RadiusXPropertyName = "RadiusX";
    public static final String RadiusYPropertyName = "RadiusY";
    
    /**
     * Both radius properties default to 2.0 and report old and new values through
     * raisePropertyChanged under the same name constants that propertyUpdatedOverride matches on.
     */
    public static DependencyProperty radiusXProperty = DependencyProperty.register(RadiusXPropertyName, Double.class, StackedColumnSeriesImplementation.class, new PropertyMetadata(2.0, new PropertyChangedCallback()
            {
				@Override
				public void invoke(DependencyObject sender,
						DependencyPropertyChangedEventArgs e) 
				{
					((StackedColumnSeriesImplementation)Caster.dynamicCast(sender, StackedColumnSeriesImplementation.class)).raisePropertyChanged(RadiusXPropertyName, e.getOldValue(), e.getNewValue());
				}
            }));
    
    public static DependencyProperty radiusYProperty = DependencyProperty.register(RadiusYPropertyName, Double.class, StackedColumnSeriesImplementation.class, new PropertyMetadata(2.0, new PropertyChangedCallback()
                {
					@Override
					public void invoke(DependencyObject sender,
							DependencyPropertyChangedEventArgs e) 
					{
						((StackedColumnSeriesImplementation)Caster.dynamicCast(sender, StackedColumnSeriesImplementation.class)).raisePropertyChanged(RadiusYPropertyName, e.getOldValue(), e.getNewValue());
					}
            }));
   
    public StackedColumnSeriesImplementation()
    {
    	this.setDefaultStyleKey(StackedColumnSeriesImplementation.class);
    }
    
	@Override 
	protected SeriesView createView()
	{
		return new StackedColumnSeriesView(this);
	}
	
    /**
     * Typed reference to the view, stored by onViewCreated from what createView built;
     * getSeriesView returns it, so it is null until the view exists.
     */
    private StackedColumnSeriesView _stackedColumnView;
    public StackedColumnSeriesView setStackedColumnView(StackedColumnSeriesView value) 
    { 
          _stackedColumnView = value;
          return value;
    }
    public StackedColumnSeriesView getStackedColumnView() 
    { 
          return _stackedColumnView;
    }
    @Override
    public void onViewCreated(SeriesView view) 
    {
          super.onViewCreated(view); 
          this.setStackedColumnView((StackedColumnSeriesView)view);
    }
    
    /**
     * Like the other setters here, returns the value passed in rather than reading the property
     * back.
     */
    public double setRadiusX(double value)
    {
        setValue(StackedColumnSeriesImplementation.radiusXProperty, value);
        return value;
    }
    public double getRadiusX()
    {
        return (Double)getValue(StackedColumnSeriesImplementation.radiusXProperty);
    }
    
    public double setRadiusY(double value)
    {
        setValue(StackedColumnSeriesImplementation.radiusYProperty, value);
        return value;
    }
    public double getRadiusY()
    {
        return (Double)getValue(StackedColumnSeriesImplementation.radiusYProperty);
    }
    	
	@Override 
	public CategorySeriesView getSeriesView()
	{
		return this.getStackedColumnView();
	}
    
    @Override
	public CategoryMode preferredCategoryMode(CategoryAxisBaseImplementation axis)
	{
		return CategoryMode.MODE2;
	}
    
	@Override
	public AxisRange getRange(AxisImplementation axis)
	{
		AxisRange range = null;
		if (this.getItemsSource() != null)
		{
			if (axis == this.getXAxis())
			{
				// The x range covers item indices, so 10 items give 0..9; with no items source the
				// method returns null for any axis.
				range = new AxisRange(0.0, (double)this.getFastItemsSource().getCount() - 1.0);
			}
			else if (axis == this.getYAxis())
			{
				// prepareData has to run first so getMinimum and getMaximum reflect the current
				// data.
				this.prepareData();
				range = new AxisRange(this.getMinimum(), this.getMaximum());
			}
		}
		return range;
	}
	
	@Override
	public void renderFragment(AnchoredCategorySeriesImplementation series, CategoryFrame frame, CategorySeriesView fragView)
	{
    	ColumnFragmentImplementation columnSeries = (ColumnFragmentImplementation)Caster.dynamicCast(series, ColumnFragmentImplementation.class);
    	ColumnFragmentView fragmentView = (ColumnFragmentView)Caster.dynamicCast(fragView, ColumnFragmentView.class);
		if (validateSeries(fragView.getViewport(), fragView.getWindowRect(), fragView) && columnSeries != null && fragmentView != null && columnSeries != null)
		{
			double groupWidth = this.getXAxis().getGroupSize(fragView.getWindowRect(), fragView.getViewport());
			
			// Without a finite group width no column can be sized, so every pooled rectangle is
			// dropped and nothing is drawn.
			if (Double.isNaN(groupWidth) || Double.isInfinite(groupWidth))
			{
				columnSeries.getColumnFragmentView().getColumns().setCount(0);
				return;
			}
			int counter = 0;
			IEnumerator__1<float[]> en = frame.buckets.getEnumerator();
			while (en.moveNext())
			{
				float[] bucket = (float[])en.getCurrent();
			
				// Buckets with any NaN or infinite coordinate, such as the all-NaN ones returned
				// for unlinked fragments, are skipped without advancing counter, so placed
				// rectangles stay packed at the front of the pool.
				if (!Double.isInfinite(bucket[0]) && !Double.isNaN(bucket[0]) && 
					!Double.isInfinite(bucket[1]) && !Double.isInfinite(bucket[2]) && 
					!Double.isNaN(bucket[1]) && !Double.isNaN(bucket[2]))
				{
						// Columns are centred on the bucket's x: x 200 with group width 40 gives
						// left 180.
						double left = bucket[0] - 0.5d * groupWidth;
						double top = bucket[1];						
						double bottom = bucket[2];
		
						// keep the column within a margin around the viewport
		                top = Math.max(top, -100);
		                bottom = Math.min(bottom, fragView.getViewport()._bottom + 100);
		
						// Rectangles are reused from the fragment view's pool by position rather
						// than created per bucket.
						Rectangle column = (Rectangle)fragmentView.getColumns().getItem(counter);
						{
							column.setWidth(groupWidth);
							// Taking the absolute height and positioning at the smaller y keeps
							// the rectangle valid whichever of top and bottom ends up larger after
							// scaling and clamping.
							column.setHeight(Math.abs(bottom - top));
		
							fragmentView.positionRectangle(column, left, Math.min(bottom, top));
						}
		        
						counter++;
				}
			}
				// Trims the pool to the number of columns placed in this pass, removing leftovers
				// from an earlier, larger frame.
				fragmentView.getColumns().setCount(counter);
		}
	
	}
	
	@Override
	protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)
	{
		super.propertyUpdatedOverride(sender, propertyName, oldValue, newValue);

		// A switch on a null string would throw, so nameless notifications stop after the base
		// handling.
		if (propertyName == null)
		{
			return;
		}

		switch (propertyName)
		{
			case StackedColumnSeriesImplementation.RadiusXPropertyName:
			case StackedColumnSeriesImplementation.RadiusYPropertyName:
				{

					IEnumerator__1<StackedFragmentSeriesImplementation> en = this.getActualSeries().getEnumerator();
					while (en.moveNext())
					{
						StackedFragmentSeriesImplementation series = en.getCurrent();
						// Every fragment refreshes both radii whichever one changed, and the whole
						// series is redrawn once afterwards.
						series.updateRadiusX();
						series.updateRadiusY();
					}
					this.renderSeries(false);
					break;
				}
			case "SyncLink":
			case "SeriesViewer":
				// Only the y axis range is refreshed for these two properties, and only when a y
				// axis is attached.
				if (this.getYAxis() != null)
				{
					this.getYAxis().updateRange();
				}
				break;
		}
	}
}
