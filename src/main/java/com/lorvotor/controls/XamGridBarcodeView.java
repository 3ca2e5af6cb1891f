/*
 * Displays a grid barcode. Its constructor creates the BarcodeGrid for the barcode and links it
 * back to it. Each render draws the grid's figures path with the bar brush, then each text label.
 * The view also reports property errors, measures and arranges the grid to the viewport, and
 * computes the bounding rectangle of the figures for export.
 */
package com.lorvotor.controls;

/**
 View of XamGridBarcode.
*/
class XamGridBarcodeView extends XamBarcodeView
{
    //#region Variables

    /**
     Field _xamGridBarcode.
    */
    private XamGridBarcodeImplementation _xamGridBarcode;

    //#endregion //Variables

    //#region Properties

    /**
     Gets or sets XamGridBarcode.
    */
    XamGridBarcodeImplementation setXamGridBarcode(XamGridBarcodeImplementation value)
    {
        _xamGridBarcode = value;
        return value;
    }

    XamGridBarcodeImplementation getXamGridBarcode()
    {
        return _xamGridBarcode;
    }

    //#endregion //Properties

    //#region Constructor

    /**
     Initializes a new instance of the XamGridBarcodeView class.
     
     @param barcode
    */
    public XamGridBarcodeView(XamGridBarcodeImplementation barcode)
    {
        super(barcode);
        this.setXamGridBarcode(barcode);
        // The grid must exist before any arrange, because the barcode skips arranging while
        // getBarcodeGrid is null.
        this.getXamGridBarcode().setBarcodeGrid(new BarcodeGrid());
        this.getXamGridBarcode().getBarcodeGrid().setBarcode(this.getXamGridBarcode());
    }

    //#endregion //Constructor

    //#region Rendering

    /**
     Call Rendering method from context.
    */
    @Override
    protected void render()
    {
        super.render();

        // Render figures path.
        Path path = this.getXamGridBarcode().getBarcodeGrid().getFiguresPath();
        // The fill is taken from the bar brush on each render, so a brush change shows on the next
        // frame.
        path.setFill(this.getBarcode().getBarBrush());
        this.getContext().renderPath(path);

        // Only children the cast gives as a TextBlock are drawn, each with the font brush and
        // label font.
        IEnumerator__1<UIElement> en = this.getXamGridBarcode().getBarcodeGrid().getChildren().getEnumerator();
        while (en.moveNext())
        {
            UIElement element = en.getCurrent();
            TextBlock textBlock = (TextBlock)Caster.dynamicCast(element, TextBlock.class);
            if (textBlock != null)
            {
                // Draw text.
                setTextBrush(textBlock, this.getBarcode().getFontBrush());
                this.getContext().setFont((String)this.getLabelFont());
                this.getContext().renderTextBlock(textBlock);
            }
        }
    }

    //#endregion //Rendering

    //#region Methods

    /**
     Error.
     
     @param errorMessage
    */
    public void errorMessage(String errorMessage)
    {
        // The message is stored on the barcode and an arrange is scheduled so the error state is
        // laid out.
        this.getBarcode().setPropertyExceptionString(errorMessage);

        this.scheduleArrange();
    }


    /**
     Measure barcode grid.
    */
    public void measureBarcodeGrid()
    {
        // The viewport size serves as the available size for both the measure and the arrange.
        Size availableSize = new Size(this.getXamGridBarcode().getViewport()._width, this.getXamGridBarcode().getViewport()._height);
        this.getXamGridBarcode().getBarcodeGrid().measureBarcodeGrid(availableSize);
        this.getXamGridBarcode().getBarcodeGrid().arrangeBarcodeGrid(availableSize);
    }


    /**
     Export the bounding rectangle of the figures path.
     
     @return 
    */
    public Path exportFiguresPathRect()
    {
        // The figures data is read as a GeometryGroup whose children are all RectangleGeometry;
        // other geometry types would fail the casts.
        GeometryGroup geometryGroup = (GeometryGroup)this.getXamGridBarcode().getBarcodeGrid().getFiguresPath().getData();
        GeometryCollection geometries = geometryGroup.getChildren();

        // The extreme seeds let the first rectangle set all four bounds.
        double maxX = -Double.MAX_VALUE;
        double maxY = -Double.MAX_VALUE;
        double minX = Double.MAX_VALUE;
        double minY = Double.MAX_VALUE;
        IEnumerator__1<Geometry> en = geometries.getEnumerator();
        while (en.moveNext())
        {
            RectangleGeometry geometry = (RectangleGeometry)en.getCurrent();
            Rect rect = geometry.getRect();

            double currMinX = rect._left;
            double currMaxX = rect._right;
            double currMinY = rect._top;
            double currMaxY = rect._bottom;

            if (currMinX < minX)
            { minX = currMinX; }

            if (currMinY < minY)
            { minY = currMinY; }

            if (currMaxX > maxX)
            { maxX = currMaxX; }

            if (currMaxY > maxY)
            { maxY = currMaxY; }
        }

        // Rectangles spanning x 0 to 2 and x 3 to 5, both with y 0 to 10, give bounds at 0, 0 with
        // width 5 and height 10.
        Rect boundsRect = new Rect(minX, minY, maxX - minX, maxY - minY);
        Path path = new Path();
        RectangleGeometry rectangleGeometry = new RectangleGeometry();
        rectangleGeometry.setRect(boundsRect);
        path.setData(rectangleGeometry);
        return path;
    }

    //#endregion //Methods
}
