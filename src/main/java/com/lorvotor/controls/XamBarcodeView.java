/*
 * Draws a barcode model onto a container's rendering context and coordinates its layout and
 * brushes. onContainerProvided attaches the view: it stores the container, takes its rendering
 * context, adds size-changed and invalidated handlers, and sizes the model's viewport to the
 * container. Layout requests are deferred. scheduleArrange queues at most one arrange through the
 * container, and an invalidation flushes any pending arrange before render paints the backing
 * rectangle. Brushes set by the user are recorded through onBrushChanged and take precedence over
 * the themed brushes held in _actualBrushes, which updateBrushes pushes into the model only for
 * roles the user has left unset.
 */
package com.lorvotor.controls;

class XamBarcodeView {

    private XamBarcodeImplementation _barcode;
    private RenderingContext _context;
    private ComponentContainer _container;

    private Brush _userBackingBrush;
    private Brush _userBackingOutline;
    private Brush _userBarBrush;
    TextBlock _errorTextBlock = new TextBlock();
    /**
     * Brush role names in the order updateBrushes visits them, and the same keys updateBrush
     * switches on.
     */
    private String[] _brushNames = new String[] { "backing", "bar", "label" };
    /**
     * True only while updateBrushes pushes themed brushes into the model, so onBrushChanged does
     * not record those as user choices.
     */
    private boolean _ignoreBrushChanged = false;
    /**
     * True from scheduleArrange until the next arrange, so repeated requests collapse into one
     * pending call.
     */
    boolean _scheduled = false;
    /**
     * Fallback label fill for setTextBrush when it is given null, replaced by the "label" role's
     * fill whenever updateBrush handles that role.
     */
    private Brush _labelBrush = new Brush();
    private static final double TEXT_MARGIN = 0;
    /**
     * Maps a role name such as "backing" to its slot brushes keyed "fill" and "outline".
     */
    private Dictionary__2<String, Dictionary__2<String, Brush>> _actualBrushes;

    public XamBarcodeView(XamBarcodeImplementation barcode)
    {
        this.setBarcode(barcode);
        this._labelBrush.setFill("black");
        // The dictionary starts empty, so updateBrushes changes nothing until entries are added.
        _actualBrushes = new Dictionary__2<String, Dictionary__2<String, Brush>>(
            new TypeInfo(String.class),
            new TypeInfo(Dictionary__2.class, new TypeInfo[0]));
    }

    protected XamBarcodeImplementation setBarcode(XamBarcodeImplementation value)
    {
        this._barcode = value;
        return value;
    }

    protected XamBarcodeImplementation getBarcode()
    {
        return this._barcode;
    }

    public TextBlock getErrorTextBlock()
    {
        return this._errorTextBlock;
    }

    public boolean ready()
    {
        return true;
    }

    /**
     * Returns 0 unless the element is a TextBlock with text, and measures with the context set in
     * onContainerProvided, so it must not run before that call.
     */
    public double getDesiredWidth(Object element)
    {
        double intrinsicWidth = 0;
        TextBlock tb = (TextBlock) Caster.dynamicCast(element, TextBlock.class);
        if (tb != null && tb.getText() != null)
        {
            intrinsicWidth += this.getContext().measureTextWidth(tb.getText());
        }
        return intrinsicWidth;
    }

    private int _canvasWidth = -1;
    private int _canvasHeight = -1;

    private void updateBrushes()
    {
        // The flag is raised for the whole loop and lowered after it, so every model setter call
        // made here is ignored by onBrushChanged.
        this._ignoreBrushChanged = true;
        int namesCount = this._brushNames.length;
        for (int i = 0; i < namesCount; i++)
        {
            String name = this._brushNames[i];
            // Roles without an entry are skipped, leaving the model's current brushes in place.
            if (this._actualBrushes.containsKey(name))
            {
                this.updateBrush(name, this._actualBrushes.getItem(name));
            }
        }

        this._ignoreBrushChanged = false;
    }

    private void updateBrush(String name, Dictionary__2<String, Brush> dict)
    {
        Brush colorBrush = dict.getItem("fill");
        Brush outlineBrush = dict.getItem("outline");
        switch (name)
        {
            case "backing":
                // A themed brush is applied only where the user has not set one; the fill and the
                // outline are decided separately.
                if (this._userBackingBrush == null)
                {
                    getBarcode().setBackingBrush((colorBrush));
                }
                if (this._userBackingOutline == null)
                {
                    getBarcode().setBackingOutline(outlineBrush);
                }
                break;
            case "bar":
                if (this._userBarBrush == null)
                {
                    this.getBarcode().setBarBrush((colorBrush));
                }
                break;
            case "label":
                // The label role has no user override, so its themed fill always replaces the
                // fallback label brush.
                this._labelBrush = colorBrush;
                break;
        }
    }

    public void onInit()
    {
        this._ignoreBrushChanged = true;
        this._ignoreBrushChanged = false;
    }

    public void scheduleArrange()
    {
        if (!this._scheduled)
        {
            this._scheduled = true;
            // With no container nothing is queued, but _scheduled stays true, so a later flush or
            // arrange still runs the arrangement.
            if (this.getContainer() != null)
            {
                this.getContainer().makePending(new Action()
                {
                    public void invoke()
                    {
                        XamBarcodeView.this.arrange();
                    }
                });
            }
        }
    }

    public void arrange()
    {
        if (this._scheduled)
        {
            // The flag is cleared before arranging, so a scheduleArrange made during
            // arrangeBarcode can queue a new pass.
            this._scheduled = false;
            this.getBarcode().arrangeBarcode();
        }
    }

    /**
     * Runs a pending arrange synchronously. handleInvalidated calls it so the model is arranged
     * before render draws.
     */
    public void flush()
    {
        if (this._scheduled)
        {
            this.arrange();
        }
    }

    public void positionLabel(TextBlock tb, double x, double y)
    {
        tb.setCanvasLeft(x);
        tb.setCanvasTop(y);
    }
    
    protected RenderingContext setContext(RenderingContext value)
    {
        this._context = value;
        return value;
    }

    protected RenderingContext getContext()
    {
        return this._context;
    }
    
    private ComponentContainer setContainer(ComponentContainer value)
    {
        this._container = value;
        return value;
    }

    private ComponentContainer getContainer()
    {
        return this._container;
    }

    public void onContainerProvided(Object container)
    {
        // The container must be stored first, because the context lookup, the handler wiring and
        // onContainerResized all read it.
        this.setContainer((ComponentContainer)container);
        this.setContext(this.getContainer().getRenderingContext(false));
        // The handler is combined with any existing delegate, so earlier subscribers stay
        // attached.
        this.getContainer().setSizeChanged(FunctionDelegate.combine(this.getContainer().getSizeChanged(), new ContainerSizeChangedEventHandler()
        {
            public void invoke(double width, double height)
            {
                XamBarcodeView.this.handleSizeChanged(width, height);
            }
        }));
        this.getContainer().setInvalidated(FunctionDelegate.combine(this.getContainer().getInvalidated(), new ContainerInvalidatedEventHandler()
        {
            public void invoke(IRenderer renderContext)
            {
                XamBarcodeView.this.handleInvalidated(renderContext);
            }
        }));
        // Sets the viewport at once instead of waiting for the first size change.
        this.onContainerResized();
        this.updateStyle();
    }

    public void setTextBrush(TextBlock tb, Brush b)
    {
        if (b != null)
        {
            tb.setFill(b);
        }
        else
        {
            tb.setFill(this._labelBrush);
        }
    }
    
    void handleSizeChanged(double width, double height)
    {
        this.onContainerResized();
    }

    void handleInvalidated(IRenderer renderContext)
    {
        this.flush();
        this.render();
    }

    public void arrangeComplete()
    {
        this.render();
    }

    /**
     * Clears the model's viewport and repaints only the backing rectangle, using the model's
     * backing fill, outline and stroke thickness.
     */
    protected void render()
    {
        if (this._canvasWidth == this.getBarcode().getViewport()._width && this._canvasHeight != this.getBarcode().getViewport()._height)
        {
        }

        this.getContext().clearRectangle(this.getBarcode().getViewport()._left, this.getBarcode().getViewport()._top, this.getBarcode().getViewport()._width, this.getBarcode().getViewport()._height);

        Path backingPath = new Path();
        RectangleGeometry geometry = new RectangleGeometry();
        geometry.setRect(new Rect(this.getBarcode().getViewport()._left, this.getBarcode().getViewport()._top, this.getBarcode().getViewport()._width, this.getBarcode().getViewport()._height));
        backingPath.setData(geometry);
        backingPath.setFill(this.getBarcode().getBackingBrush());
        backingPath.setStroke(this.getBarcode().getBackingOutline());
        // The thickness is doubled. For example, a model thickness of 1.5 strokes at 3.
        backingPath.setStrokeThickness(this.getBarcode().getBackingStrokeThickness() * 2);
        this.getContext().renderPath(backingPath);
    }

    public void onContainerResized()
    {
        // Sizes are rounded to whole units, so a container of 200.4 by 99.6 gives a viewport of
        // 200 by 100.
        double width = Math.round(this.getContainer().getWidth());
        double height = Math.round(this.getContainer().getHeight());
        this.getBarcode().setViewport(new Rect(0.0D, 0.0D, width, height));
    }

    /**
     * Records a brush the user sets for a backing or bar role. A null new value marks that role as
     * unset again, and updateBrushes then restores the themed brushes.
     */
    public void onBrushChanged(String propertyName, Object oldValue, Object newValue)
    {
        Brush brush = (Brush)oldValue;
        Brush newBrush = (Brush)newValue;

        if (!this._ignoreBrushChanged)
        {
            switch (propertyName)
            {
                case "BackingBrush":
                    this._userBackingBrush = newBrush;
                    break;
                case "BackingOutline":
                    this._userBackingOutline = newBrush;
                    break;
                case "BarBrush":
                    this._userBarBrush = newBrush;
                    break;
            }

            if (newBrush == null)
            {
                this.updateBrushes();
            }

        }
    }

    public Size getLabelSize(TextBlock tb)
    {
        // The label font is set on the context first, so the width that getDesiredWidth measures
        // uses that font.
        this.getContext().setFont((String) getLabelFont());
        double width = this.getDesiredWidth(tb);
        double height = FontUtil.getCurrentFontHeight(this.getContainer(), (String) getLabelFont());
        return new Size(width, height);
    }

    public void updateStyle()
    {
    }

    /**
     * Uses the barcode's font unless it is null or empty, otherwise the default font.
     */
    public Object getLabelFont()
    {
        String font = getBarcode().getFont();
        String defFont = this.getDefaultFont();

        if (!StringHelper.isNullOrEmpty(font))
        {
            defFont = font;
        }

        return defFont;
    }

    /**
     * A font string built from the family name followed by 16 converted through DeviceUtils.
     */
    private String _defaultChartTitleFont = "Verdana;" + toFontPixelUnits(16);

    public String getDefaultFont()
    {
        return this._defaultChartTitleFont;
    }

    public static double toPixelUnits(double value)
    {
        return DeviceUtils.toPixelUnits(value);
    }

    public static double toFontPixelUnits(double value)
    {
        return DeviceUtils.toPixelUnits(value);
    }

}
