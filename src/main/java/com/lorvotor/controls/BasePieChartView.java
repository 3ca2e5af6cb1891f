package com.lorvotor.controls;

import android.content.Context;
import android.view.View;

import com.lorvotor.graphics.BrushPalette;

/**
 Base view for pie charts.  Binds to a DataSource and shows values as slices with labels,
 an optional others slice, tooltips and an optional legend.
*/

public abstract class BasePieChartView extends View
{
    /**
     * Every chart property and collection below reads from or writes to this implementation. This
     * view adds only unit, style and wrapper conversions.
     */
    private PieChartBaseImplementation __PieChartBaseImplementation;
	private ComponentProxy _proxy;


    BasePieChartView(Context context, PieChartBaseImplementation implementation)
    {
        super(context);

        // The conversions are process-wide. A default is installed only when none exists, so one
        // installed earlier is kept.
        if (ChartExternalConversions.getImplementation() == null)
	  {
		ChartExternalConversions.setImplementation(new DefaultChartExternalConversions());
	  }



        __PieChartBaseImplementation = implementation;


		_proxy = new ComponentProxy(this);
		
		// Before layout the view's size is 0x0. onSizeChanged supplies the real size later.
		_proxy.setWidth( this.getWidth());
		_proxy.setHeight( this.getHeight());

		// A redraw request from the chart becomes invalidate(), which leads back to onDraw and
		// then to the proxy.
		_proxy.NeedsInvalidate = new NeedsInvalidateEventHandler()
		{
			public void invoke()
			{
				BasePieChartView.this.invalidate();
			}
		};

        // These factories must be in place before provideContainer below, which hands the
        // container to the implementation.
        implementation.getView().getViewManager().setCreateCustomRenderingContainer(new CreateCustomRenderingContainerHandler()
		{
			public CustomRenderingContainer invoke()
			{
				return new RenderingContainer(context);
			}
		});

		
		implementation.getView().getViewManager().setCreateLegendBadgeContainer(new CreateCustomRenderingContainerHandler()
		{
			public CustomRenderingContainer invoke()
			{
				return new RenderingContainer(context);
			}
		});

		
	    implementation.setCreateLegendItemContent(new CreateCustomContentHandler()
	    {
		    public CustomContent invoke()
		    {
			    return new DefaultLegendItemContent(new LegendItemAdapter(context),context);
		    }
	    });


        // This comes last so the implementation receives the container with all handlers already
        // wired.
        implementation.provideContainer(_proxy);
    }


    @Override
    protected void onDraw(android.graphics.Canvas canvas)
    {
        super.onDraw(canvas);

	  // The chart paints through the proxy onto this view's canvas.
	  _proxy.doInvalidate(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
	  _proxy.doSizeChanged(w,h);
    }

    /**
     This is called when the control is destroyed.
    */
    
    protected void onDestroy()
    {
        // The proxy is torn down before the implementation.
        _proxy.destroy();

        __PieChartBaseImplementation.destroy();
    }

    
    public void destroy()
    {
        this.onDestroy();
    }


    private OnPieChartFormatLabelListener _onPieChartFormatLabelListener = null;

    /**
     Gets or sets the DataSource setting for the chart.
    */
    public Object getDataSource()
    {
        // This cast relies on the items source having been set through setDataSource, which always
        // wraps non-null values. The caller gets back the object it passed in, not the wrapper.
        CollectionWrapper wrapper = (CollectionWrapper)__PieChartBaseImplementation.getItemsSource();
        return wrapper == null ? null : wrapper.getInner();
    }

    public void setDataSource(Object value)
    {
        if (value == null)
        {
            __PieChartBaseImplementation.setItemsSource(null);
        }
        else
        {
            CollectionWrapper wrapper = new CollectionWrapper(value);
            __PieChartBaseImplementation.setItemsSource(wrapper);
        }
    }

    /**
     Controls the pixel length of the line emanating from a slice to the center label of
     a slice when the LeaderLineVisibility is set to on.
    */
    
    public double getLeaderLineMargin()
    {
        return __PieChartBaseImplementation.getLeaderLineMargin();
    }

    /**
     Controls the length of the line emanating from a slice to the center label of
     a slice when the LeaderLineVisibility is set to on, in density-independent pixels.
    */
    
    public void setLeaderLineMargin(double value)
    {
        // The default unit is density-independent pixels. The value is converted to pixels before
        // it is stored.
        this.setLeaderLineMargin(android.util.TypedValue.COMPLEX_UNIT_DIP, value);
    }

    /**
     Controls the length of the line emanating from a slice to the center label of
     a slice when the LeaderLineVisibility is set to on, in the given unit.
    */
    
    public void setLeaderLineMargin(int unit, double value)
    {

        double toMarginPixelUnits = APIHelpers.toMarginPixelUnits(unit, value);
        __PieChartBaseImplementation.setLeaderLineMargin(toMarginPixelUnits);
    }

    /**
     Selects Slice specified
    */
    public void selectSlice(int index)
    {
        // Does nothing when the slice is already selected, so the index is never added twice.
        if (!__PieChartBaseImplementation.getSelectedSlices().contains(index))
        {
            __PieChartBaseImplementation.getSelectedSlices().add(index);
        }
    }
    
    public boolean isSliceSelected(int index)
    {
        return __PieChartBaseImplementation.getSelectedSlices().contains(index);
    }
    
    public void unselectSlice(int index)
    {
        // Does nothing when the index is not selected.
        if (__PieChartBaseImplementation.getSelectedSlices().contains(index))
        {
            __PieChartBaseImplementation.getSelectedSlices().remove(index);
        }
    }

    
    public int[] getSelectedSlices()
    {
        // Returns a copy. Later selection changes are not reflected in the returned array.
        int[] arr = new int[__PieChartBaseImplementation.getSelectedSlices().getCount()];
        for (int i = 0; i < __PieChartBaseImplementation.getSelectedSlices().getCount(); i++)
        {
            arr[i] = __PieChartBaseImplementation.getSelectedSlices().getItem(i);
        }
        return arr;
    }

    /**
     Explodes Slice specified
    */
    public void explodeSlice(int index)
    {
        // Does nothing when the slice is already exploded, so the index is never added twice.
        if (!__PieChartBaseImplementation.getExplodedSlices().contains(index))
        {
            __PieChartBaseImplementation.getExplodedSlices().add(index);
        }
    }

    
    public boolean isSliceExploded(int index)
    {
        return __PieChartBaseImplementation.getExplodedSlices().contains(index);
    }

    
    public int[] getExplodedSlices()
    {
        // Returns a copy. Later changes are not reflected in the returned array.
        int[] arr = new int[__PieChartBaseImplementation.getExplodedSlices().getCount()];
        for (int i = 0; i < __PieChartBaseImplementation.getExplodedSlices().getCount(); i++)
        {
            arr[i] = __PieChartBaseImplementation.getExplodedSlices().getItem(i);
        }
        return arr;
    }

    /**
     Returns a Slice from exploded state
    */
    public void unexplodeSlice(int index)
    {
        if (__PieChartBaseImplementation.getExplodedSlices().contains(index))
        {
            __PieChartBaseImplementation.getExplodedSlices().remove(index);
        }
    }

    /**
     Gets or sets the legend setting for the chart.
    */
    
    public LegendViewBase getLegend()
    {
        LegendBaseImplementation innerLegend = __PieChartBaseImplementation.getLegend();
        // Returns the public legend view that owns the inner legend, or null when no legend is
        // set.
        return innerLegend == null ? null : (LegendViewBase)innerLegend.getExternalObject();
    }

    public void setLegend(LegendViewBase value)
    {
        if (value == null)
        {
            __PieChartBaseImplementation.setLegend(null);
        }
        else
        {
            // Only the legend's implementation is kept by the chart.
            LegendBaseImplementation innerLegend = value.getImplementation();
            __PieChartBaseImplementation.setLegend(innerLegend);
        }
    }

    
    /**
     Sets the OnPieChartFormatLabelListener for the PieChart.
    */
    public void setOnFormatLabelListener(OnPieChartFormatLabelListener listener)
    {
        // The handler reads this field on each call, so the current listener is the one used. A
        // null listener clears the handler instead.
        _onPieChartFormatLabelListener = listener;

        if (listener != null)
        {
            final BasePieChartView view = this;
            __PieChartBaseImplementation.setFormatLabel(new PieChartFormatLabelHandler()
            {
                public String invoke(Object item)
                {
                    // A new event is created for every label.
                    PieChartFormatLabelEvent event = new PieChartFormatLabelEvent();
                    event.setItem(item);
                    return _onPieChartFormatLabelListener.onFormatLabel(view, event);
                }
            });
        }
        else
        {
            __PieChartBaseImplementation.setFormatLabel(null);
        }
    }

    
    /**
     Gets the font family used on labels and legend items.
    */
    public String getFontFamily()
    {
        String ret = __PieChartBaseImplementation.getTextStyle();
        // The text style has the form "family;size", and the family is the part before the first
        // ';'. With no style set, "Verdana" is reported.
        return ret == null ? "Verdana" : ret.split(";")[0];
    }

    
    /**
     Sets the font family used on labels and legend items, keeping the current size.
    */
    public void setFontFamily(String value)
    {
        String ret = __PieChartBaseImplementation.getTextStyle();
        if (ret == null)
        {
            ret = "Verdana";
        }
        // Keeps the size part when one exists. For example, "Verdana;14.0" becomes "Arial;14.0"
        // for the value "Arial". With no style set, the result is just the new family with no
        // size.
        String[] parts = ret.split(";");
        String part0 = parts[0];
        String toSet = value;

        if (parts.length > 1)
        {
            toSet = toSet + ";" + parts[1];
        }

        __PieChartBaseImplementation.setTextStyle(toSet);
    }

    /**
     Gets the text size used on labels and legend items.
    */
    
    public double getTextSize()
    {
        String ret = __PieChartBaseImplementation.getTextStyle();
        // With no style set, the fallback comes from APIHelpers.get12FontSize.
        return ret == null ? APIHelpers.get12FontSize() : APIHelpers.getFontSize(ret);
    }

    /**
     Sets the text size used on labels and legend items, in scaled pixels.
    */
    
    public void setTextSize(double value)
    {
        // The default unit is scaled pixels.
        this.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, value);
    }

    /**
     Sets the text size used on labels and legend items, in the given unit.
    */
    
    public void setTextSize(int unit, double value)
    {
        String ret = __PieChartBaseImplementation.getTextStyle();
        if (ret == null)
        {
            ret = "Verdana";
        }
        // Keeps the current family (or "Verdana") and replaces everything after it with the size
        // in pixels. For example, "Arial;14.0" with a size that converts to 28 px becomes
        // "Arial;28.0". Double.toString always adds the decimal part.
        String family = ret.split(";")[0];
        String toSet = family;
        toSet = toSet + ";" + Double.toString(APIHelpers.toPixelUnits(unit, value));
        __PieChartBaseImplementation.setTextStyle(toSet);
    }

    /**
     Gets the brush used for the text of the chart.
    */
    
    public com.lorvotor.graphics.Brush getTextColor()
    {
        // Brushes, styles and rects are converted between the public graphics types and the
        // implementation's types in both directions.
        return APIConverters.convertBrush(__PieChartBaseImplementation.getFontBrush());
    }

    /**
     Sets the brush used for the text of the chart.
    */
    
    public void setTextColor(com.lorvotor.graphics.Brush value)
    {
        __PieChartBaseImplementation.setFontBrush(APIConverters.convertBrush(value));
    }

    /**
     Gets or sets the layer % of the chart that the slices extend away from center to.
    */
    
    public double getInnerExtent()
    {
        return __PieChartBaseImplementation.getInnerExtent();
    }

    /**
     Gets or sets the layer % of the chart that the slices extend away from center to.
    */
    
    public void setInnerExtent(double value)
    {
        __PieChartBaseImplementation.setInnerExtent(value);
    }

    /**
     Gets or sets the member path of the model's data value from which the chart binds to its data from.
    */
    
    public String getValueMemberPath()
    {
        return __PieChartBaseImplementation.getValueMemberPath();
    }

    /**
     Gets or sets the member path of the model's data value from which the chart binds to its data from.
    */
    
    public void setValueMemberPath(String value)
    {
        __PieChartBaseImplementation.setValueMemberPath(value);
    }

    /**
     Gets or sets the member path of the model's Labels from which the chart binds to its labels from.
    */
    
    public String getLabelMemberPath()
    {
        return __PieChartBaseImplementation.getLabelMemberPath();
    }

    /**
     Gets or sets the member path of the model's Labels from which the chart binds to its labels from.
    */
    
    public void setLabelMemberPath(String value)
    {
        __PieChartBaseImplementation.setLabelMemberPath(value);
    }

    /**
     Gets or sets the position of the labels on slices for a pie chart.
    */
    
    public LabelsPosition getLabelsPosition()
    {
        return __PieChartBaseImplementation.getLabelsPosition();
    }

    /**
     Gets or sets the position of the labels on slices for a pie chart.
    */
    
    public void setLabelsPosition(LabelsPosition value)
    {
        __PieChartBaseImplementation.setLabelsPosition(value);
    }

    /**
     Controls the LeaderLineVisibility for a pie chart.
    */
    
    public com.lorvotor.controls.Visibility getLeaderLineVisibility()
    {
        return __PieChartBaseImplementation.getLeaderLineVisibility();
    }

    /**
     Controls the LeaderLineVisibility for a pie chart.
    */
    
    public void setLeaderLineVisibility(com.lorvotor.controls.Visibility value)
    {
        __PieChartBaseImplementation.setLeaderLineVisibility(value);
    }

    /**
     Gets or sets the style of the leader lines.
    */
    
    public com.lorvotor.graphics.Style getLeaderLineStyle()
    {
        return APIConverters.convertStyle(__PieChartBaseImplementation.getLeaderLineStyle());
    }

    /**
     Gets or sets the style of the leader lines.
    */
    
    public void setLeaderLineStyle(com.lorvotor.graphics.Style value)
    {
        __PieChartBaseImplementation.setLeaderLineStyle(APIConverters.convertStyle(value));
    }

    /**
     Gets or sets the type of the leader lines.
    */
    
    public LeaderLineType getLeaderLineType()
    {
        return __PieChartBaseImplementation.getLeaderLineType();
    }

    /**
     Gets or sets the type of the leader lines.
    */
    
    public void setLeaderLineType(LeaderLineType value)
    {
        __PieChartBaseImplementation.setLeaderLineType(value);
    }

    /**
     Gets or sets the content to show in the tool tip of the pie chart.
    */
    
    public Object getToolTip()
    {
        return __PieChartBaseImplementation.getToolTip();
    }

    /**
     Gets or sets the content to show in the tool tip of the pie chart.
    */
    
    public void setToolTip(Object value)
    {
        __PieChartBaseImplementation.setToolTip(value);
    }

    /**
     Gets or sets the threshold below which slices are grouped into the others slice.
    */
    
    public double getOthersCategoryThreshold()
    {
        return __PieChartBaseImplementation.getOthersCategoryThreshold();
    }

    /**
     Gets or sets the threshold below which slices are grouped into the others slice.
    */
    
    public void setOthersCategoryThreshold(double value)
    {
        __PieChartBaseImplementation.setOthersCategoryThreshold(value);
    }

    /**
     Gets or sets how the others category threshold is interpreted.
    */
    
    public OthersCategoryType getOthersCategoryType()
    {
        return __PieChartBaseImplementation.getOthersCategoryType();
    }

    /**
     Gets or sets how the others category threshold is interpreted.
    */
    
    public void setOthersCategoryType(OthersCategoryType value)
    {
        __PieChartBaseImplementation.setOthersCategoryType(value);
    }

    /**
     Gets or sets the label text of the others slice.
    */
    
    public String getOthersCategoryText()
    {
        return __PieChartBaseImplementation.getOthersCategoryText();
    }

    /**
     Gets or sets the label text of the others slice.
    */
    
    public void setOthersCategoryText(String value)
    {
        __PieChartBaseImplementation.setOthersCategoryText(value);
    }

    /**
     Spaces slices away from the center, the percent of the current radius that can be extended.
    */
    
    public double getExplodedRadius()
    {
        return __PieChartBaseImplementation.getExplodedRadius();
    }

    /**
     Spaces slices away from the center, the percent of the current radius that can be extended.
    */
    
    public void setExplodedRadius(double value)
    {
        __PieChartBaseImplementation.setExplodedRadius(value);
    }

    /**
     Changes the radius factor which is like a zoom in or out of the pie.
    */
    
    public double getRadiusFactor()
    {
        return __PieChartBaseImplementation.getRadiusFactor();
    }

    /**
     Changes the radius factor which is like a zoom in or out of the pie.
    */
    
    public void setRadiusFactor(double value)
    {
        __PieChartBaseImplementation.setRadiusFactor(value);
    }

    /**
     Allows slices to be selectable.
    */
    
    public boolean getAllowSliceSelection()
    {
        return __PieChartBaseImplementation.getAllowSliceSelection();
    }

    /**
     Allows slices to be selectable.
    */
    
    public void setAllowSliceSelection(boolean value)
    {
        __PieChartBaseImplementation.setAllowSliceSelection(value);
    }

    /**
     Allows slices to be explodable.
    */
    
    public boolean getAllowSliceExplosion()
    {
        return __PieChartBaseImplementation.getAllowSliceExplosion();
    }

    /**
     Allows slices to be explodable.
    */
    
    public void setAllowSliceExplosion(boolean value)
    {
        __PieChartBaseImplementation.setAllowSliceExplosion(value);
    }

    /**
     Gets or sets the layer % of the chart where the labels are shown inside or beyond the chart slices.
    */
    
    public double getLabelExtent()
    {
        return __PieChartBaseImplementation.getLabelExtent();
    }

    /**
     Gets or sets the layer % of the chart where the labels are shown inside or beyond the chart slices.
    */
    
    public void setLabelExtent(double value)
    {
        __PieChartBaseImplementation.setLabelExtent(value);
    }

    /**
     Gets or sets the start angle where slices start from.
    */
    
    public double getStartAngle()
    {
        return __PieChartBaseImplementation.getStartAngle();
    }

    /**
     Gets or sets the start angle where slices start from.
    */
    
    public void setStartAngle(double value)
    {
        __PieChartBaseImplementation.setStartAngle(value);
    }

    /**
     Gets or sets the direction in which the slices are drawn.
    */
    
    public SweepDirection getSweepDirection()
    {
        return __PieChartBaseImplementation.getSweepDirection();
    }

    /**
     Gets or sets the direction in which the slices are drawn.
    */
    
    public void setSweepDirection(SweepDirection value)
    {
        __PieChartBaseImplementation.setSweepDirection(value);
    }

    /**
     Gets or sets the style of the others slice.
    */
    
    public com.lorvotor.graphics.Style getOthersCategoryStyle()
    {
        return APIConverters.convertStyle(__PieChartBaseImplementation.getOthersCategoryStyle());
    }

    /**
     Gets or sets the style of the others slice.
    */
    
    public void setOthersCategoryStyle(com.lorvotor.graphics.Style value)
    {
        __PieChartBaseImplementation.setOthersCategoryStyle(APIConverters.convertStyle(value));
    }

    /**
     Gets or sets the style of selected slices.
    */
    
    public com.lorvotor.graphics.Style getSelectedStyle()
    {
        return APIConverters.convertStyle(__PieChartBaseImplementation.getSelectedStyle());
    }

    /**
     Gets or sets the style of selected slices.
    */
    
    public void setSelectedStyle(com.lorvotor.graphics.Style value)
    {
        __PieChartBaseImplementation.setSelectedStyle(APIConverters.convertStyle(value));
    }

    /**
     Brushes used to fill the slices.
    */
    
    public BrushPalette getBrushes()
    {
        // The brush palette is converted on every get and set, so edit the palette and then set it
        // back.
        return DVAPIConverters.convertBrushCollection(__PieChartBaseImplementation.getBrushes());
    }

    /**
     Brushes used to fill the slices.
    */
    
    public void setBrushes(BrushPalette value)
    {
        __PieChartBaseImplementation.setBrushes(DVAPIConverters.convertBrushCollection(value));
    }

    /**
     Brushes used for the outlines of the slices.
    */
    
    public BrushPalette getOutlines()
    {
        return DVAPIConverters.convertBrushCollection(__PieChartBaseImplementation.getOutlines());
    }

    /**
     Brushes used for the outlines of the slices.
    */
    
    public void setOutlines(BrushPalette value)
    {
        __PieChartBaseImplementation.setOutlines(DVAPIConverters.convertBrushCollection(value));
    }

    /**
     Template used to render the badges of the legend items for slices.
    */
    
    public CustomRenderTemplate getLegendItemBadgeTemplate()
    {
        return DVAPIConverters.convertDataTemplate(__PieChartBaseImplementation.getLegendItemBadgeTemplate());
    }

    /**
     Template used to render the badges of the legend items for slices.
    */
    
    public void setLegendItemBadgeTemplate(CustomRenderTemplate value)
    {
        __PieChartBaseImplementation.setLegendItemBadgeTemplate(DVAPIConverters.convertDataTemplate(value));
    }


    
    public boolean getIsSurfaceInteractionDisabled()
    {
        return __PieChartBaseImplementation.getIsSurfaceInteractionDisabled();
    }

    
    public void setIsSurfaceInteractionDisabled(boolean value)
    {
        __PieChartBaseImplementation.setIsSurfaceInteractionDisabled(value);
    }


    
    public PieChartVisualData exportVisualData()
    {
        return __PieChartBaseImplementation.exportVisualData();
    }

    
    public void notifyContainerResized()
    {
        __PieChartBaseImplementation.notifyContainerResized();
    }


    
    public com.lorvotor.graphics.Rect getContainerRect()
    {
        return APIConverters.convertRect(__PieChartBaseImplementation.getContainerRect());
    }


    
    public Size getContainerOffsets()
    {
        return __PieChartBaseImplementation.getContainerOffsets();
    }


    
    public void flush()
    {
        __PieChartBaseImplementation.flush();
    }


    
    /**
     * The data change notifications are passed to the implementation unchanged. Use them to report
     * edits to the data source's contents.
     */
    public void notifySetItem(Object source_, int index, Object oldItem, Object newItem)
    {
        __PieChartBaseImplementation.notifySetItem(source_, index, oldItem, newItem);
    }

    
    public void notifyClearItems(Object source_)
    {
        __PieChartBaseImplementation.notifyClearItems(source_);
    }

    
    public void notifyInsertItem(Object source_, int index, Object newItem)
    {
        __PieChartBaseImplementation.notifyInsertItem(source_, index, newItem);
    }

    
    public void notifyRemoveItem(Object source_, int index, Object oldItem)
    {
        __PieChartBaseImplementation.notifyRemoveItem(source_, index, oldItem);
    }

    
    public void styleUpdated()
    {
        __PieChartBaseImplementation.styleUpdated();
    }

}
