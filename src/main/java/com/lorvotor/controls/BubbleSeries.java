package com.lorvotor.controls;

/**
 * Public bubble series. Every property is forwarded to the BubbleSeriesImplementation it wraps.
 */
public class BubbleSeries extends ScatterBase
{
    private BubbleSeriesImplementation bubbleImplementation;

    /**
     * The same implementation goes to the base class and is also kept here under its bubble type,
     * so property calls need no cast.
     */
    BubbleSeries(BubbleSeriesImplementation implementation) {
        super(implementation);
        this.bubbleImplementation = implementation;
    }

    public BubbleSeries()
    {
        this(new BubbleSeriesImplementation());
    }

    /**
     * Gets the Fill Scale for the BubbleSeries.
     */
    public BrushScale getFillScale()
    {
        BrushScaleImplementation impl = bubbleImplementation.getFillScale();

        // A null scale implementation reads back as null; otherwise the public object it holds is
        // returned.
        return impl == null ? null : (BrushScale) impl.getExternalObject();
    }

    /**
     * Sets the Fill Scale for the BubbleSeries.
     */
    public void setFillScale(BrushScale value)
    {
        // Passing null clears the scale on the implementation.
        if(value == null)
            bubbleImplementation.setFillScale(null);
        else
            bubbleImplementation.setFillScale(value.getImplementation());

    }

    /**
     * Gets the Radius Scale for the BubbleSeries.
     */
    public SizeScale getRadiusScale()
    {
        SizeScaleImplementation impl = bubbleImplementation.getRadiusScale();

        return impl == null ? null : (SizeScale) impl.getExternalObject();
    }

    /**
     * Sets the Radius Scale for the BubbleSeries.
     */
    public void setRadiusScale(SizeScale value)
    {
        if(value == null)
            bubbleImplementation.setRadiusScale(null);
        else
            bubbleImplementation.setRadiusScale(value.getImplementation());
    }

    /**
     * Gets the property name or column on the data source for the radius value for the bubbles.
     */
    public String getRadiusMemberPath()
    {
        return bubbleImplementation.getRadiusMemberPath();
    }

    /**
     * Sets the property name or column on the data source for the radius value for the bubbles.
     */
    public void setRadiusMemberPath(String value)
    {
        bubbleImplementation.setRadiusMemberPath(value);
    }

    /**
     * Gets the property name or column on the data source for the bubble label.
     */
    public String getLabelMemberPath()
    {
        return bubbleImplementation.getLabelMemberPath();
    }

    /**
     * Sets the property name or column on the data source for the bubble label.
     */
    public void setLabelMemberPath(String value)
    {
        bubbleImplementation.setLabelMemberPath(value);
    }

    /**
     * Gets the property name or column on the data source for the color value for the bubbles.
     */
    public String getFillMemberPath()
    {
        return bubbleImplementation.getFillMemberPath();
    }

    /**
     * Sets the property name or column on the data source for the color value for the bubbles.
     */
    public void setFillMemberPath(String value)
    {
        bubbleImplementation.setFillMemberPath(value);
    }
}
