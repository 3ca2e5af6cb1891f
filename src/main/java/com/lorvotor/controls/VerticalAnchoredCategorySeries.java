/*
 * Public wrapper that forwards to a VerticalAnchoredCategorySeriesImplementation. The axis setters
 * keep the public axis object for the getter and pass its getImplementation() result, or null, to
 * the implementation. The query methods convert a graphics Point into the implementation's point
 * type with APIConverters, call the same-named implementation method and return its answer,
 * converting a returned point back.
 */
package com.lorvotor.controls;

/**
 * Base class for anchored category series with a category Y axis and a numeric X axis.
 */
public abstract class VerticalAnchoredCategorySeries extends AnchoredCategorySeries
{

    /**
     * The same object handed to the base constructor, held under its specific type so the
     * forwarding members can call it without casts.
     */
    private VerticalAnchoredCategorySeriesImplementation __VerticalAnchoredCategorySeriesImplementation;
    VerticalAnchoredCategorySeries (VerticalAnchoredCategorySeriesImplementation implementation)
    {
        super(implementation);
        __VerticalAnchoredCategorySeriesImplementation = implementation;
    }

    private CategoryAxisBase _yAxis;

    /**
     * The category axis used as the Y axis.
     */
    public CategoryAxisBase getYAxis()
    {
        return _yAxis;
    }
    public void setYAxis(CategoryAxisBase yAxis)
    {
        // The wrapper is stored first, so getYAxis returns it even though the implementation only
        // sees the unwrapped axis. Null clears both.
        _yAxis = yAxis;
        if (_yAxis == null)
            __VerticalAnchoredCategorySeriesImplementation.setYAxis(null);
        else
            __VerticalAnchoredCategorySeriesImplementation.setYAxis(yAxis.getImplementation());
    }
    

    private NumericXAxis _xAxis;

    /**
     * The numeric axis used as the X axis.
     */
    public NumericXAxis getXAxis()
    {
        return _xAxis;
    }
    public void setXAxis(NumericXAxis xAxis)
    {
        // Same pattern as setYAxis: the wrapper is kept here and its implementation, or null, is
        // passed on.
        _xAxis = xAxis;
        if (_xAxis == null)
            __VerticalAnchoredCategorySeriesImplementation.setXAxis(null);
        else
            __VerticalAnchoredCategorySeriesImplementation.setXAxis(xAxis.getImplementation());
    }
    
    public boolean getIsVertical() { return __VerticalAnchoredCategorySeriesImplementation.getIsVertical(); }

    public double getOffsetValue() { return __VerticalAnchoredCategorySeriesImplementation.getOffsetValue(); }

    public double getCategoryWidth() { return __VerticalAnchoredCategorySeriesImplementation.getCategoryWidth(); }

    /**
     * The skipUnknowns flag passes through unchanged, and the implementation decides how it
     * affects which index is returned.
     */
    public int getNextOrExactIndex(com.lorvotor.graphics.Point world, boolean skipUnknowns) { return __VerticalAnchoredCategorySeriesImplementation.getNextOrExactIndex(APIConverters.convertPoint(world), skipUnknowns); }

    public int getPreviousOrExactIndex(com.lorvotor.graphics.Point world, boolean skipUnknowns) { return __VerticalAnchoredCategorySeriesImplementation.getPreviousOrExactIndex(APIConverters.convertPoint(world), skipUnknowns); }

    public double getSeriesValue(com.lorvotor.graphics.Point world, boolean useInterpolation, boolean skipUnknowns) { return __VerticalAnchoredCategorySeriesImplementation.getSeriesValue(APIConverters.convertPoint(world), useInterpolation, skipUnknowns); }

    /**
     * Converts twice: the query point into the implementation's type, and the resulting position
     * back to a graphics Point.
     */
    public com.lorvotor.graphics.Point getSeriesValuePosition(com.lorvotor.graphics.Point world, boolean useInterpolation, boolean skipUnknowns) { return APIConverters.convertPoint(__VerticalAnchoredCategorySeriesImplementation.getSeriesValuePosition(APIConverters.convertPoint(world), useInterpolation, skipUnknowns)); }

    public double getExactItemIndex(com.lorvotor.graphics.Point world) { return __VerticalAnchoredCategorySeriesImplementation.getExactItemIndex(APIConverters.convertPoint(world)); }

    public int getItemIndex(com.lorvotor.graphics.Point world) { return __VerticalAnchoredCategorySeriesImplementation.getItemIndex(APIConverters.convertPoint(world)); }

    public Object getItem(com.lorvotor.graphics.Point world) { return __VerticalAnchoredCategorySeriesImplementation.getItem(APIConverters.convertPoint(world)); }

}
