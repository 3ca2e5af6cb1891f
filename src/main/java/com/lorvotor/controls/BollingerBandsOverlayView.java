/*
 * Draws a Bollinger Bands overlay as a filled band plus three lines, and supplies matching shapes
 * for hit testing and export. renderBands fills the point lists from per-index accessor functions,
 * and clearRendering empties them; both mark the view dirty so it redraws.
 * setupHitAppearanceOverride gives separate hit shapes the current points and paints them with the
 * hit brush. renderOverride draws either the hit set or the visible set, depending on the context,
 * and exportViewShapes reports the four visible shapes with tags.
 */
package com.lorvotor.controls;

class BollingerBandsOverlayView extends FinancialSeriesView
{
    /**
     * Fill area between the outer bands, built from the y0 points followed by the y2 points.
     */
    private Polygon polygon = new Polygon();
    private Polyline polyline0 = new Polyline();
    private Polyline polyline1 = new Polyline();
    private Polyline polyline2 = new Polyline();
    /**
     * Hit-test counterparts of the visible shapes, drawn only in hit contexts and painted with the
     * hit brush.
     */
    private Polygon _hitPolygon0;
    private Polyline _hitPolyline0;
    private Polyline _hitPolyline1;
    private Polyline _hitPolyline2;

    public BollingerBandsOverlayView(final BollingerBandsOverlayImplementation model)
    {
        super(model);
        _hitPolygon0 = new Polygon();
        _hitPolyline0 = new Polyline();
        _hitPolyline1 = new Polyline();
        _hitPolyline2 = new Polyline();
        // The model goes to the base view and is also kept here in the typed field.
        setBollingerBandsOverlayModel(model);
    }

    public void onInit()
    {
        super.onInit();
        // Thumbnail views skip the legend badge setup.
        if (!this.getIsThumbnailView())
        {
            // The anonymous object only builds the template and is invoked at once; the template
            // draws a rectangular badge and sizes it with the shared legend measure.
            this.getModel().setLegendItemBadgeTemplate(
    
                new Object()
                {
                    public DataTemplate invoke()
                    {
                        DataTemplate res = new DataTemplate();
                        res.setRender(new DataTemplateRenderHandler()
                        {
                            @Override
                            public void invoke(DataTemplateRenderInfo renderInfo)
                            {
                                LegendTemplates.rectBadgeTemplate(renderInfo);
                            }
                        });
                        res.setMeasure(new DataTemplateMeasureHandler()
                        {
                            @Override
                            public void invoke(DataTemplateMeasureInfo measureInfo)
                            {
                                LegendTemplates.legendItemBadgeMeasure(measureInfo);
                            }
                        });
                        return res;
                    }
                }.invoke());
        }
    }

    protected FinancialBucketCalculator createBucketCalculator()
    {
        // Bucketing for this overlay uses a calculator bound to this view.
        return new BollingerBandsBucketCalculator(this);
    }
    
    //#region BollingerBandsOverlayModel Property

    private BollingerBandsOverlayImplementation _bollingerBandsOverlayModel;

    public BollingerBandsOverlayImplementation setBollingerBandsOverlayModel(BollingerBandsOverlayImplementation value)
    {
        this._bollingerBandsOverlayModel = value;
        return value;
    }

    public BollingerBandsOverlayImplementation getBollingerBandsOverlayModel()
    {
        return _bollingerBandsOverlayModel;
    }

    //#endregion BollingerBandsOverlayModel Property

    public void renderBands(int length, Func__2<Integer, Double> px, Func__2<Integer, Double> nx, Func__2<Integer, Double> y0, Func__2<Integer, Double> y1, Func__2<Integer, Double> y2)
    {
        // Each pass walks only the indices the flattener keeps at the model's resolution, so long
        // series give fewer points; px pairs with y0 and y1, and nx pairs with y2.
        IEnumerator__1<Integer> en0 = Flattener.flatten(length, px, y0, this.getModel().getResolution()).getEnumerator();
        while (en0.moveNext())
        {
            int i = en0.getCurrent();
            // Points are appended, never replaced, so clearRendering has to run before a new pass
            // or the old outline stays in the lists.
            polygon.getPoints().add(new Point(px.invoke(i), y0.invoke(i)));
            polyline0.getPoints().add(new Point(px.invoke(i), y0.invoke(i)));
        }

        IEnumerator__1<Integer> en1 = Flattener.flatten(length, px, y1, this.getModel().getResolution()).getEnumerator();
        while (en1.moveNext())
        {
            int i = en1.getCurrent();
            polyline1.getPoints().add(new Point(px.invoke(i), y1.invoke(i)));
        }

        // The upper trace uses nx for its x positions and continues the same polygon, so the fill
        // outline runs through the y0 points and then the y2 points, in the order the flattener
        // yields them.
        IEnumerator__1<Integer> en2 = Flattener.flatten(length, nx, y2, this.getModel().getResolution()).getEnumerator();
        while (en2.moveNext())
        {
            int i = en2.getCurrent();
            polygon.getPoints().add(new Point(nx.invoke(i), y2.invoke(i)));
            polyline2.getPoints().add(new Point(nx.invoke(i), y2.invoke(i)));
        }

        // Marking the view dirty schedules a redraw with the new points.
        this.makeDirty();
    }

    public void clearRendering()
    {
        polygon.getPoints().clear();
        polyline0.getPoints().clear();
        polyline1.getPoints().clear();
        polyline2.getPoints().clear();

        this.makeDirty();
    }

    public Polygon getFillArea()
    {
        return this.polygon;
    }

    public Polyline getLine0()
    {
        return this.polyline0;
    }

    public Polyline getLine1()
    {
        return this.polyline1;
    }

    public Polyline getLine2()
    {
        return this.polyline2;
    }

    //region hit-test
    protected void setupHitAppearanceOverride()
    {
        super.setupHitAppearanceOverride();
        // Hit shapes take the current points of the visible shapes, so hit testing follows the
        // last rendered outline.
        this._hitPolygon0.setPoints(polygon.getPoints());
        this._hitPolyline0.setPoints(polyline0.getPoints());
        this._hitPolyline1.setPoints(polyline1.getPoints());
        this._hitPolyline2.setPoints(polyline2.getPoints());

        Brush hitBrush = this.getHitBrush();

        this._hitPolygon0.setFill(hitBrush);
        this._hitPolygon0.setOpacity(1);

        this._hitPolyline0.setStroke(hitBrush);
        // Hit strokes are 3 wider than the drawn lines, so a thickness of 2 gives a 5-wide hit
        // target around each line.
        this._hitPolyline0.setStrokeThickness(this.getModel().getThickness() + 3);

        this._hitPolyline1.setStroke(hitBrush);
        this._hitPolyline1.setStrokeThickness(this.getModel().getThickness() + 3);

        this._hitPolyline2.setStroke(hitBrush);
        this._hitPolyline2.setStrokeThickness(this.getModel().getThickness() + 3);
    }

    protected void renderOverride(RenderingContext context, boolean isHitContext)
    {
        super.renderOverride(context, isHitContext);
        // Nothing is drawn when the context says rendering is off.
        if (context.getShouldRender())
        {
            if (isHitContext)
            {
                // The polygon goes first in both branches, so the three lines are drawn over the
                // fill.
                context.renderPolygon(_hitPolygon0);
                context.renderPolyline(_hitPolyline0);
                context.renderPolyline(_hitPolyline1);
                context.renderPolyline(_hitPolyline2);
            }
            else
            {
                context.renderPolygon(this.polygon);
                context.renderPolyline(this.polyline0);
                context.renderPolyline(this.polyline1);
                context.renderPolyline(this.polyline2);
            }
        }
    }
    //endregion hit-test

    
    //#region exportViewShapes method
    
    public void exportViewShapes(SeriesVisualData svd)
    {
        // The base shapes are exported first, and the band shapes are appended after them.
        super.exportViewShapes(svd);
    
        
        PolygonVisualData fill = new PolygonVisualData("FillShape", polygon);
        fill.getTags().add("Fill");
        
    
        // polyline0 holds the y0 points and is exported as the lower band, tagged both Main and
        // Lower.
        PolyLineVisualData bottom = new PolyLineVisualData("BottomLine", polyline0);
        bottom.getTags().add("Main");
        bottom.getTags().add("Lower");
    

        PolyLineVisualData center = new PolyLineVisualData("CentralLine", polyline1);
        center.getTags().add("Central");
    
        
        
        PolyLineVisualData top = new PolyLineVisualData("TopLine", polyline2);
        top.getTags().add("Upper");
    
        

        // Shapes are added fill first, then the lower, central and upper lines.
        svd.getShapes().add(fill);
        svd.getShapes().add(bottom);
        svd.getShapes().add(center);
        svd.getShapes().add(top);
    }

    
    //#endregion exportViewShapes method
}
