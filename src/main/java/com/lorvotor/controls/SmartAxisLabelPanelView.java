/*
 * Draws the labels of a smart axis label panel onto a canvas context and measures label widths.
 * render scales for the viewer's pixel ratio, applies the panel font and label brush, then draws
 * each TextBlock label, applying the label's own transform when it has one.
 */
package com.lorvotor.controls;

   class SmartAxisLabelPanelView extends AxisLabelPanelBaseView
{
    private SmartAxisLabelPanel _horizontalModel;
    protected SmartAxisLabelPanel setHorizontalModel(SmartAxisLabelPanel value)
    {
        _horizontalModel = value;
        return value;
    }
    protected SmartAxisLabelPanel getHorizontalModel()
    {
        return _horizontalModel;
    }
    public SmartAxisLabelPanelView(SmartAxisLabelPanel model)
{
    super(model);
    setHorizontalModel(model);
}    

@Override
public void render()
{
    
    // Nothing is drawn when there is no context or when the context says not to render.
    if (getContext() != null && getContext().getShouldRender())
    {
        if (getModel().getAxis().getSeriesViewer() != null &&
             getModel().getAxis().getSeriesViewer().getActualPixelScalingRatio() != 1.0)
        {
            // The context is saved here and restored after the loop under the same ratio test, so
            // the scale does not carry over into later drawing.
            getContext().save();
            getContext().scale(getModel().getAxis().getSeriesViewer().getActualPixelScalingRatio(), getModel().getAxis().getSeriesViewer().getActualPixelScalingRatio());
        }
        getContext().setFont(FontUtil.getFontWithNewFontSize(getHorizontalModel().getFont(), getHorizontalModel().getActualFontSize()));

        Brush labelBrush = getModel().getAxis().getChart().getFontBrush();

        // When the label settings provide a text colour, it overrides the chart's font brush.
        if (getModel().getLabelSettings() != null && getModel().getLabelSettings().getTextColor() != null)
        {
            labelBrush = getModel().getLabelSettings().getTextColor();
        }


        IEnumerator__1<Object> en = getLabels().getEnumerator();
        
        while(en.moveNext())
        {
            Object child = en.getCurrent();
            TextBlock tb = (TextBlock)Caster.dynamicCast(child, TextBlock.class);
            if (tb != null)
            {
                tb.setFill(labelBrush);

                if (tb.getRenderTransform() != null)
                {
                    getContext().save();
                    // Zeroing the canvas offsets leaves the placement to the render transform. The
                    // save just before lets restore undo the transform before the next label.
                    tb.setCanvasLeft(0);
                    tb.setCanvasTop(0);
                    getContext().applyTransform(tb.getRenderTransform());
                }

                getContext().renderTextBlock(tb);

                if (tb.getRenderTransform() != null)
                {
                    getContext().restore();
                }

            }
        }
        if (getModel().getAxis().getSeriesViewer() != null &&
            getModel().getAxis().getSeriesViewer().getActualPixelScalingRatio() != 1.0)
        {
            getContext().restore();
        }

    }

}

public double measureStringWidth(String label)
{
    
// Measures with whatever font the context last received, such as the font that render sets.
return getContext().measureTextWidth(label);
}

public double measureStringWidth(String label, double fontSize)
{
    // Builds the panel font at the given size and measures it through FontUtil, so the result does
    // not depend on the context's current font.
    String font = FontUtil.getFontWithNewFontSize(getHorizontalModel().getFont(), fontSize);
    return FontUtil.measureString(label, font)._width;
}
}
