/*
 * Lays out a barcode as a grid of equal-width columns and rows in which filled cells, called
 * modules, form the bars, and holds the size and fill properties that control that layout.
 * Subclasses draw the symbol by overriding drawBarcode and calling the protected helpers that add
 * columns, rows, quiet zones, text and modules. arrangeBarcode drives each pass: it validates,
 * clears and redraws the grid, then has the view measure and arrange it. The grid is created by
 * the XamGridBarcodeView built in createView, and onViewCreated keeps that view; until then
 * getBarcodeGrid is null and arrangeBarcode and onStretchChanged do nothing.
 */
package com.lorvotor.controls;

/** 
 * Grid barcode implementation.
 */
abstract class XamGridBarcodeImplementation extends XamBarcodeImplementation
{
    //#region Constants

    /** 
     Name of the barcode grid.
    */
	public static final String BarcodeGridName = "BarcodeGrid";

    //#endregion //Constants

    //#region Variables

    /** 
     Field _barcodeGrid.
    */
    private BarcodeGrid _barcodeGrid;

    /** 
     Field _barcodeAlgorithm.
    */
    private BarcodeAlgorithm _barcodeAlgorithm;

    /** 
     Field _textBlock.
    */
    private TextBlock _textBlock;

    /** 
     Field _leftQuietZoneWidth.
    */
    private int _leftQuietZoneWidth;

    /** 
     Field _rightQuietZoneWidth.
    */
    private int _rightQuietZoneWidth;

    /** 
     Field _isSymbolGenerated.
    */
    private boolean _isSymbolGenerated = true;

    /** 
     Field _gridBarcodeView.
    */
    private XamGridBarcodeView _gridBarcodeView;


    /** 
     Gets or sets LeftQuietZoneWidth.
    */
    protected int setLeftQuietZoneWidth( int value )
	{
        // Only stores the width; nothing here schedules an arrange, so a change shows on the next
        // arrange pass.
        _leftQuietZoneWidth = value;
		return value;
	}
	protected int getLeftQuietZoneWidth( )
	{
		return _leftQuietZoneWidth;
	}


    /** 
     Gets or sets RightQuietZoneWidth.
    */
    protected int setRightQuietZoneWidth( int value )
	{
        _rightQuietZoneWidth = value;
		return value;
	}
	protected int getRightQuietZoneWidth( )
	{
		return _rightQuietZoneWidth;
	}

    //#endregion //Variables

    //#region Properties

    /** 
     Gets or sets BarcodeGrid.
    */
    public BarcodeGrid setBarcodeGrid( BarcodeGrid value )
	{
        // Set by the XamGridBarcodeView constructor, which also links the grid back to this
        // barcode; replacing it does not schedule an arrange.
        _barcodeGrid = value;
		return value;
	}
	public BarcodeGrid getBarcodeGrid( )
	{
		return _barcodeGrid;
	}


    /** 
     Gets or sets TextBlock.
    */
    public TextBlock setTextBlock( TextBlock value )
	{
        _textBlock = value;
		return value;
	}
	public TextBlock getTextBlock( )
	{
		return _textBlock;
	}


    //#endregion //Properties

    //#region Constructor

    protected XamGridBarcodeImplementation( )
    {
        this.setDefaultStyleKey(XamGridBarcodeImplementation.class);
        // Each instance gets its own BarcodeAlgorithm.
        this.setBarcodeAlgorithm(new BarcodeAlgorithm());
        // Make the X dimension at least 1 pixel wide
        double pixels = 1.0;
        // XDimension is in millimetres, so the loop starts at one pixel and tries one-pixel widths
        // converted to millimetres until the stored value converts back to at least one pixel.
        // Rounding to three decimals can leave the value just under one pixel, so each pass widens
        // the try by 0.01 pixel. If the default already measures one pixel or more, the loop does
        // not run.
        while (MeasureHelper.getXPixels(this.getXDimension()) < 1.0)
        {
            // Rounds to three decimal places, for example 0.26458 becomes 264.58, rounds to 265,
            // and is stored as 0.265.
            this.setXDimension(Math.round(MeasureHelper.getXMilimeters(pixels) * 1000) / 1000.0);
            pixels += 0.01;
        }
    }

    //#endregion //Constructor

    //#region private stuff

    /** 
     Gets or sets IsSymbolGenerated.
    */
    private boolean setIsSymbolGenerated( boolean value )
	{
        _isSymbolGenerated = value;
		return value;
	}
	private boolean getIsSymbolGenerated( )
	{
		return _isSymbolGenerated;
	}


    /** 
     Gets or sets BarcodeAlgorithm.
    */
    private BarcodeAlgorithm setBarcodeAlgorithm( BarcodeAlgorithm value )
	{
        _barcodeAlgorithm = value;
		return value;
	}
	private BarcodeAlgorithm getBarcodeAlgorithm( )
	{
		return _barcodeAlgorithm;
	}


    //#endregion private stuff

    //#region View

    /** 
     Create view.
    */
    @Override
    public XamBarcodeView createView( )
    {
        // The new view's constructor creates the BarcodeGrid for this barcode.
        return new XamGridBarcodeView(this);
    }


    /** 
     Call on create view completed.
    */
    @Override
    public void onViewCreated( XamBarcodeView view )
    {
        super.onViewCreated(view);
        // The cast needs a XamGridBarcodeView, which is what createView returns.
        this.setGridBarcodeView((XamGridBarcodeView)view);
    }


    /** 
     Gets or sets GridBarcodeView.
    */
    public XamGridBarcodeView setGridBarcodeView( XamGridBarcodeView value )
	{
        _gridBarcodeView = value;
		return value;
	}
	public XamGridBarcodeView getGridBarcodeView( )
	{
		return _gridBarcodeView;
	}


    //#endregion //View

    //#region Properties

    //#region BarsFillMode

    /**
	 * Identifies the "BarsFillMode" dependency property.
	 */
    /** 
     BarsFillMode Dependency Property
    */
    public static DependencyProperty barsFillModeProperty = DependencyProperty.register("BarsFillMode", BarsFillMode.class, XamGridBarcodeImplementation.class, new PropertyMetadata(BarsFillMode.FILLSPACE, new PropertyChangedCallback()
    {
        @Override
        public void invoke( DependencyObject d, DependencyPropertyChangedEventArgs e )
        {
            // Routes the change to the static handler, which casts the owner and calls the
            // instance handler with typed old and new values.
            XamGridBarcodeImplementation.onBarsFillModeChanged(d, e);
        }
    }));

    /** 
     Gets or sets BarsFillMode.
    */
    public BarsFillMode setBarsFillMode( BarsFillMode value )
    {
        this.setValue(barsFillModeProperty, value);
        return value;
    }
    public BarsFillMode getBarsFillMode( )
    {
        // Returns FILLSPACE until a value is set, as registered above.
        return (BarsFillMode) this.getValue(barsFillModeProperty);
    }


    /** 
     Invoked when the BarsFillMode dependency property has changed.
    */
    private static void onBarsFillModeChanged( DependencyObject d, DependencyPropertyChangedEventArgs e )
    {
        ((XamGridBarcodeImplementation)d).onBarsFillModeChanged((BarsFillMode) e.getOldValue(), (BarsFillMode) e.getNewValue());
    }


    /** 
     Invoked when the BarsFillMode dependency property has changed.
    */
    private void onBarsFillModeChanged( BarsFillMode oldValue, BarsFillMode newValue )
    {
        // Fill mode only changes layout, so a re-arrange is enough; the view must already exist.
        this.getView().scheduleArrange();
    }


    //#endregion //BarsFillMode

    //#region WidthToHeightRatio

    /**
	 * Identifies the "WidthToHeightRatio" dependency property.
	 */
    /** 
     WidthToHeightRatio Dependency Property
    */
    public static DependencyProperty widthToHeightRatioProperty = DependencyProperty.register("WidthToHeightRatio", Double.class, XamGridBarcodeImplementation.class, new PropertyMetadata(BarcodeAlgorithm.defaultWidthToHeightRatio, new PropertyChangedCallback()
    {
        @Override
        public void invoke( DependencyObject d, DependencyPropertyChangedEventArgs e )
        {
            XamGridBarcodeImplementation.onWidthToHeightRatioChanged(d, e);
        }
    }));

    /** 
     Gets or sets WidthToHeightRatio.
    */
    public double setWidthToHeightRatio( double value )
    {
        this.setValue(widthToHeightRatioProperty, value);
        return value;
    }
    public double getWidthToHeightRatio( )
    {
        return (Double) this.getValue(widthToHeightRatioProperty);
    }


    /** 
     Invoked when the WidthToHeightRatio dependency property has changed.
    */
    private static void onWidthToHeightRatioChanged( DependencyObject d, DependencyPropertyChangedEventArgs e )
    {
        ((XamGridBarcodeImplementation)d).onWidthToHeightRatioChanged(((Double) e.getOldValue()).doubleValue(), ((Double) e.getNewValue()).doubleValue());
    }


    /** 
     Invoked when the WidthToHeightRatio dependency property has changed.
    */
    public void onWidthToHeightRatioChanged( double oldValue, double newValue )
    {
        // Zero and negative ratios are reported through the view, which stores the message and
        // schedules an arrange. The handler does not revert the value, so validateParameters fails
        // on that arrange. The message fills {0} with the property name and {1} and {2} with the
        // algorithm's ratio bounds.
        if (newValue <= 0D)
        {
            String errorMsg = SR.getString("InvalidPropertyValue");
            errorMsg = errorMsg.replace("{0}", "WidthToHeightRatio");
            errorMsg = errorMsg.replace("{1}", NumberUtil.doubleToString(BarcodeAlgorithm.MinWidthToHeightRatio));
            errorMsg = errorMsg.replace("{2}", NumberUtil.doubleToString(BarcodeAlgorithm.MaxWidthToHeightRatio));
            this.getGridBarcodeView().errorMessage(errorMsg);
        }
        else
        {
            this.getView().scheduleArrange();
        }
    }


    //#endregion //WidthToHeightRatio

    //#region XDimension

    /**
	 * Identifies the "XDimension" dependency property.
	 */
    /** 
     XDimension Dependency Property
    */
    public static DependencyProperty xDimensionProperty = DependencyProperty.register("XDimension", Double.class, XamGridBarcodeImplementation.class, new PropertyMetadata(BarcodeAlgorithm.defaultXDimension, new PropertyChangedCallback()
    {
        @Override
        public void invoke( DependencyObject d, DependencyPropertyChangedEventArgs e )
        {
            XamGridBarcodeImplementation.onXDimensionChanged(d, e);
        }
    }));

    /** 
     Gets or sets XDimension.
    */
    public double setXDimension( double value )
    {
        this.setValue(xDimensionProperty, value);
        return value;
    }
    public double getXDimension( )
    {
        return (Double) this.getValue(xDimensionProperty);
    }


    /** 
     Invoked when the XDimension dependency property has changed.
    */
    private static void onXDimensionChanged( DependencyObject d, DependencyPropertyChangedEventArgs e )
    {
        ((XamGridBarcodeImplementation)d).onXDimensionChanged(((Double) e.getOldValue()).doubleValue(), ((Double) e.getNewValue()).doubleValue());
    }


    /** 
     Invoked when the XDimension dependency property has changed.
    */
    public void onXDimensionChanged( double oldValue, double newValue )
    {
        // Both bounds are inclusive; an out-of-range value is reported with the same message
        // pattern, filled with the XDimension bounds, and is left in place for validateParameters
        // to reject.
        if (newValue < BarcodeAlgorithm.MinXDimension || newValue > BarcodeAlgorithm.MaxXDimension)
        {
            String errorMsg = SR.getString("InvalidPropertyValue");
            errorMsg = errorMsg.replace("{0}", "XDimension");
            errorMsg = errorMsg.replace("{1}", NumberUtil.doubleToString(BarcodeAlgorithm.MinXDimension));
            errorMsg = errorMsg.replace("{2}", NumberUtil.doubleToString(BarcodeAlgorithm.MaxXDimension));
            this.getGridBarcodeView().errorMessage(errorMsg);
        }
        else
        {
            this.getView().scheduleArrange();
        }
    }


    //#endregion //XDimension

    //#region Validation

    /** 
     Validation properties
    */
    @Override
    protected boolean validateParameters( )
    {
        // The base checks run first; the ratio and XDimension rules match the two change handlers.
        return super.validateParameters() && this.getWidthToHeightRatio() > 0.0 && this.getXDimension() >= BarcodeAlgorithm.MinXDimension && this.getXDimension() <= BarcodeAlgorithm.MaxXDimension;
    }


    /** 
     Stretch changed occurs when the Stretch property has changed.
    */
    @Override
    protected void onStretchChanged( Stretch oldValue, Stretch newValue )
    {
        super.onStretchChanged(oldValue, newValue);
        // Without a grid there is nothing to lay out, so only the base reacts.
        if (this.getBarcodeGrid() != null)
        {
            this.getView().scheduleArrange();
        }
    }


    //#endregion //Validation

    //#region Drawing

    /** 
     Arrange barcode.
    */
    @Override
    public void arrangeBarcode( )
    {
        if (this.getBarcodeGrid() != null)
        {
            // The base arrangement runs before getIsValid is read below.
            super.arrangeBarcode();
            if (!this.getIsValid())
            {
                // An invalid barcode has its grid emptied so no stale modules are measured or
                // drawn.
                this.clearBarcodeGrid();
            }
            else if (!this.isDimensionValid())
            {
                // Reached only when isDimensionValid fails: the error goes through the base
                // errorMessage and the grid is emptied.
                String errorMsg = SR.getString("InvalidDimension");
                RuntimeException ex = new ArgumentException(errorMsg);
                this.errorMessage(ex);
                this.clearBarcodeGrid();
            }

            // The flag is false while drawing, so an arrangeBarcode reached during drawing takes
            // the else branch and only re-measures instead of drawing again.
            if (this.getIsValid() && this.getIsSymbolGenerated())
            {
                this.setIsSymbolGenerated(false);
                try
                {
                    // beginDrawBarcode empties the grid, drawBarcode lets the subclass rebuild it,
                    // and endDrawBarcode runs after.
                    this.beginDrawBarcode();
                    this.drawBarcode();
                    this.endDrawBarcode();
                }
                catch (ArgumentException e)
                {
                    // A drawing error is reported and the pass continues: the flag is restored and
                    // whatever was added to the grid is still measured.
                    this.errorMessage(e);
                }
                this.setIsSymbolGenerated(true);
                // Both branches finish by measuring and arranging the grid against the viewport
                // and then telling the view the arrange is done.
                this.getGridBarcodeView().measureBarcodeGrid();
                this.getView().arrangeComplete();
            }
            else
            {
                this.getGridBarcodeView().measureBarcodeGrid();
                this.getView().arrangeComplete();
            }
        }
    }


    /** 
     Begin draw barcode.
    */
    protected void beginDrawBarcode( )
    {
        // Gives drawBarcode an emptied grid to add columns, rows and modules to.
        this.clearBarcodeGrid();
    }


    /** 
     Draw barcode.
    */
    protected void drawBarcode( )
    {
    }


    /** 
     Calculate default size.
     
     @param aspectRatio
     @return 
    */
    public Size calculateDefaultSize( double aspectRatio )
    {
        // Used when the barcode is invalid and no explicit Width or Height is set; NaN means
        // unset.
        double width = 150D;
        double height = 100D;

        Size size = null;

        if (!this.getIsValid())
        {
            if (!Double.isNaN(this.getWidth()))
            { width = this.getWidth(); }

            if (!Double.isNaN(this.getHeight()))
            { height = this.getHeight(); }

            size = new Size(width, height);
        }
        else
        {
            // Width is column count times the pixel width of one module, for example 40 columns at
            // 2 pixels give 80. Height is the ratio times the module's pixel height.
            width = this.getBarcodeGrid().getColumnsDefinition().getCount() * MeasureHelper.getXPixels(this.getXDimension());
            height = this.getWidthToHeightRatio() * MeasureHelper.getYPixels(this.getXDimension());

            // A visible label adds its height. If it is wider than the bars, the width grows to
            // the label and the height is recomputed from aspectRatio, so a 120-pixel label with
            // aspectRatio 2 gives a height of 60 before the label height is added.
            if (this.getTextBlock() != null && this.getTextBlock().getVisibility() == Visibility.VISIBLE)
            {
                Size desiredTextSize = this.getView().getLabelSize(this.getTextBlock());
                if (desiredTextSize.getWidth() > width)
                {
                    width = desiredTextSize.getWidth();
                    height = width / aspectRatio;
                }

                height += desiredTextSize.getHeight();
            }
            // Math.round(x - 0.5) equals floor(x), so 80.7 becomes 80 and 80.0 stays 80.
            width = Math.round(width - 0.5);
            height = Math.round(height - 0.5);

            size = new Size(width, height);
        }

        return size;
    }


    /** 
     Calculate aspect ratio.
     
     @return 
    */
    public double calculateAspectRatio( )
    {
        double aspectRatio;

        if (!this.getIsValid())
        {
            // Invalid barcodes use 2 to 1 as the fallback ratio.
            aspectRatio = 2.0D;
        }
        else
        {
            // Columns divided by the ratio, so 40 columns with a ratio of 4 give 10.
            double widthModules = this.getBarcodeGrid().getColumnsDefinition().getCount();
            double heightModules = this.getWidthToHeightRatio();
            aspectRatio = widthModules / heightModules;
        }

        return aspectRatio;
    }


    //#endregion //Drawing

    //#region Visual Data Export

    /** 
     Exports the visual data of the barcode.
    */
    public GridBarcodeVisualData exportVisualData( )
    {
        GridBarcodeVisualData gridBarcodeVisualData = new GridBarcodeVisualData();
        // Fills the new object through the overridable internal method so subclasses can add their
        // own data.
        this.exportVisualDataInternal(gridBarcodeVisualData);
        return gridBarcodeVisualData;
    }


    /** 
     Fills the given visual data with the paths of the barcode grid.
    */
    @Override
    public void exportVisualDataInternal( BarcodeVisualData barcodeVisualData )
    {
        // The base fills the shared parts first. The cast needs a GridBarcodeVisualData, which
        // exportVisualData supplies.
        super.exportVisualDataInternal(barcodeVisualData);
        GridBarcodeVisualData gridBarcodeVisualData = (GridBarcodeVisualData)barcodeVisualData;
        gridBarcodeVisualData.setFiguresPath(new PathVisualData("Figures", this.getBarcodeGrid().getFiguresPath()));
        // Pairs the figures path with its bounding rectangle from the view.
        gridBarcodeVisualData.setFiguresPathRect(new PathVisualData("BarcodeGrid", this.getGridBarcodeView().exportFiguresPathRect()));
    }


    //#endregion //Visual Data Export

    //#region Methods

    /** 
     Clear barcode grid.
    */
    public void clearBarcodeGrid( )
    {
        if (this.getBarcodeGrid() != null)
        {
            this.getBarcodeGrid().clear();
        }
    }


    /** 
     Add text.
     
     @param text
     @param startColumn
     @param columnSpan
     @param startRow
     @param rowSpan
     @return 
    */
    protected TextBlock addText( String text, int startColumn, int columnSpan, int startRow, int rowSpan )
    {
        // Module takes row, column, rowSpan and columnSpan in that order, so the arguments are
        // reordered; the position and the label are added in the same call.
        TextBlock label = new TextBlock();
        label.setText(text);
        this.getBarcodeGrid().getTextPositions().add(new Module(startRow, startColumn, rowSpan, columnSpan));
        this.getBarcodeGrid().getChildren().add(label);

        return label;
    }


    /** 
     Add bars columns.
     
     @param bars
    */
    protected void addBarsColumns( byte[] bars )
    {
        // Each byte is a bar width in columns, and a zero entry ends the list, so {2, 1, 0, 3}
        // adds three columns. A null array adds nothing.
        if (bars != null)
        {
            for (int i = 0; i < bars.length; i++)
            {
                byte barWidth = bars[i];
                if (barWidth == 0)
                { break; }

                this.addColumns(barWidth);
            }
        }
    }


    /** 
     Add columns.
     
     @param number
    */
    protected void addColumns( double number )
    {
        // Every column is one star unit, so all columns share the width equally. Because k is
        // compared to a double, 2.5 adds three columns.
        for (int k = 0; k < number; k++)
        {
            BarcodeColumnDefinition column = new BarcodeColumnDefinition();
            column.setWidth(new GridLength(1, GridUnitType.STAR));
            this.getBarcodeGrid().getColumnsDefinition().add(column);
        }
    }


    /** 
     Add row.
     
     @param height
     @param unitType
    */
    protected void addRow( double height, GridUnitType unitType )
    {
        BarcodeRowDefinition row = new BarcodeRowDefinition();
        // The unit type lets rows be star-sized like columns, or use other GridLength units.
        row.setHeight(new GridLength(height, unitType));
        this.getBarcodeGrid().getRowsDefinition().add(row);
    }


    /** 
     Fill bars.
     
     @param bars
     @param isFirstBarPrinted
     @param startRow
     @param rowSpan
     @param startColumn
    */
    protected void fillBars( byte[] bars, boolean isFirstBarPrinted, int startRow, int rowSpan, int startColumn )
    {
        // Bars alternate between printed and gaps, starting from isFirstBarPrinted, and each takes
        // currentBar columns from startColumn. For example {2, 1, 3} printed first from column 0
        // gives modules at columns 0 to 1 and 3 to 5, with column 2 left empty.
        if (bars != null)
        {
            for (int i = 0; i < bars.length; i++)
            {
                byte currentBar = bars[i];
                // Stops once startColumn reaches the column count plus this bar's width, or
                // startRow reaches the row count plus that width.
                if (this.getBarcodeGrid().getColumnsDefinition().getCount() + currentBar <= startColumn || this.getBarcodeGrid().getRowsDefinition().getCount() + currentBar <= startRow)
                { break; }

                this.fillCell(startColumn, currentBar, startRow, rowSpan, isFirstBarPrinted);
                startColumn += currentBar;

                // Flips the state so the next width is drawn as the opposite of this one.
                if (!isFirstBarPrinted)
                {
                    isFirstBarPrinted = true;
                }
                else
                {
                    isFirstBarPrinted = false;
                }
            }
        }
    }


    /** 
     Fill cell.
     
     @param columnNumber
     @param colSpan
     @param rowNumber
     @param rowSpan
     @param isBarPrinted
    */
    protected void fillCell( int columnNumber, int colSpan, int rowNumber, int rowSpan, boolean isBarPrinted )
    {
        // Gaps add no module; only the caller's column offset moves past them.
        if (isBarPrinted)
        {
            Module module = new Module(rowNumber, columnNumber, rowSpan, colSpan);
            this.getBarcodeGrid().getModules().add(module);
        }
    }


    /** 
     Add horizontal quiet zone.
     
     @param modulesNumber
    */
    protected void addHorizontalQuietZone( int modulesNumber )
    {
        // One equal-width column per quiet-zone module.
        for (int k = 0; k < modulesNumber; k++)
        {
            this.addColumns(1);
        }
    }


    /** 
     Add vertical quiet zone.
     
     @param modulesNumber
    */
    protected void addVerticalQuietZone( int modulesNumber )
    {
        // One equal star-height row per quiet-zone module.
        for (int k = 0; k < modulesNumber; k++)
        {
            this.addRow(1, GridUnitType.STAR);
        }
    }


    //#endregion //Methods

    //#region IsDimensionValid

    /** 
     Call on end draw barcode.
    */
    private void endDrawBarcode( )
    {
        if (this.getActualWidth() != 0D && this.getActualHeight() == 0D)
        {
        }
    }


    /** 
     Is dimensions valid.
     
     @return 
    */
    private boolean isDimensionValid( )
    {
        // The dimension fails only when all three hold at once: EnsureEqualSize mode, Stretch NONE
        // and an XDimension under one pixel.
        return this.getBarsFillMode() != BarsFillMode.ENSUREEQUALSIZE || this.getStretch() != Stretch.NONE || MeasureHelper.getXPixels(this.getXDimension()) >= 1.0;
    }


    //#endregion //IsDimensionValid
}
