package com.lorvotor.controls;

/** 
 A GridBarcode implementation that displays a Code128 barcode.
 */
class XamCode128BarcodeImplementation extends XamGridBarcodeImplementation
{
    /** 
 Overrides the default X dimension and width to height ratio.
 */
    static
    {
        BarcodeAlgorithm.defaultXDimension = 1.016;
        BarcodeAlgorithm.defaultWidthToHeightRatio = 30;
    }

    private Code128Algorithm getCode128Algorithm()
    {
        return _code128Algorithm;
    }

    private Code128Algorithm setCode128Algorithm(Code128Algorithm value)
    {
        _code128Algorithm = value;
        return value;
    }
    private Code128Algorithm _code128Algorithm;

    /** 
 Initializes a new instance of the XamCode128BarcodeImplementation class.
 */
    public XamCode128BarcodeImplementation()
    {
        setCode128Algorithm(new Code128Algorithm());
        this.setDefaultStyleKey(XamCode128BarcodeImplementation.class);
        this.setLeftQuietZoneWidth(10);
        this.setRightQuietZoneWidth(10);
    }

    /** 
 Validates the passed data for barcode creating.
 
 @param data The data to validate.
 @return True if data is valid, otherwise false.
 */
    @Override
    protected boolean validateData(String data)
    {
        return super.validateData(data)
            && areAllAscii(data)
            && !(getCodeType() == Code128CodeType.UCC && Code128Encoder.verifyUccValue(data, getCodeType()).length() == 0)
            && data.length() <= 48;
    }

    private static boolean areAllAscii(String data)
    {
        for (int i = 0; i < data.length(); i++)
        {
            char c = data.charAt(i);
            if (c < '\u0000' || c > '\u00ff')
            {
                return false;
            }
        }

        return true;
    }

    /** 
 Draws the barcode: adds the bar and text rows, the quiet zones, the bars of every encoded
 character including the check digit and the stop character, and the human readable text.
 */
    @Override
    protected void drawBarcode()
    {
        this.addRow(this.getWidthToHeightRatio(), GridUnitType.STAR);
        this.addRow(12.0D + 2.0D * this.getXDimension(), GridUnitType.AUTO);
        String code;
        String textCode;
        String encodedData;
        code = Code128Encoder.verifyUccValue(this.getData(), this.getCodeType());

        if (StringHelper.isNullOrEmpty(code))
        {
            String errorMsg = SR.getString("InvalidAI");
            this.errorMessage(errorMsg);
            this.clearBarcodeGrid();
        }
        else
        {
            if (getCodeType() == Code128CodeType.UCC)
            {
                textCode = Code128Encoder.getHumanReadableUccEan(code);
            }
            else
            {
                textCode = Code128Encoder.removeFnc1(code);
            }

            encodedData = Code128Encoder.convertCode(code, getCodeType() == Code128CodeType.UCC);

            if (encodedData.length() == 0)
            {
                this.setIsValid(false);
            }
            else
            {
                encodedData = encodedData + Code128Algorithm.generateCheckDigit(encodedData);

                int startColumn;

                this.addHorizontalQuietZone(this.getLeftQuietZoneWidth());

                String barCodeChars;
                barCodeChars = encodedData;

                startColumn = this.getBarcodeGrid().getColumnsDefinition().getCount();
                this.addBarsColumns(Code128Algorithm.code128Chars.getItem((int) barCodeChars.charAt(0)));
                this.fillBars(Code128Algorithm.code128Chars.getItem((int) barCodeChars.charAt(0)), true, 0, 1, startColumn);

                startColumn = this.getBarcodeGrid().getColumnsDefinition().getCount();
                this.addBarsColumns(Code128Algorithm.code128Chars.getItem((int) barCodeChars.charAt(1)));
                this.fillBars(Code128Algorithm.code128Chars.getItem((int) barCodeChars.charAt(1)), true, 0, 1, startColumn);

                for (int i = 2; i < barCodeChars.length() - 1; i++)
                {
                    int c = (int) barCodeChars.charAt(i);
                    startColumn = this.getBarcodeGrid().getColumnsDefinition().getCount();
                    this.addBarsColumns(Code128Algorithm.code128Chars.getItem(c));
                    this.fillBars(Code128Algorithm.code128Chars.getItem(c), true, 0, 1, startColumn);
                }

                startColumn = this.getBarcodeGrid().getColumnsDefinition().getCount();
                this.addBarsColumns(Code128Algorithm.code128Chars.getItem((int) barCodeChars.charAt(barCodeChars.length() - 1)));
                this.fillBars(Code128Algorithm.code128Chars.getItem((int) barCodeChars.charAt(barCodeChars.length() - 1)), true, 0, 1, startColumn);

                startColumn = this.getBarcodeGrid().getColumnsDefinition().getCount();
                this.addBarsColumns(Code128Algorithm.stopChar);
                this.fillBars(Code128Algorithm.stopChar, true, 0, 1, startColumn);

                this.addHorizontalQuietZone(this.getRightQuietZoneWidth());

                startColumn = this.getBarcodeGrid().getColumnsDefinition().getCount() - this.getLeftQuietZoneWidth() - this.getRightQuietZoneWidth();
                this.setTextBlock(this.addText(textCode, this.getLeftQuietZoneWidth(), startColumn, 1, 1));
            }
        }
    }

    /** 
 Identifies the ShowText dependency property.
 */
    public static DependencyProperty showTextProperty = DependencyProperty.register("ShowText", Boolean.class, XamCode128BarcodeImplementation.class, new PropertyMetadata(true));

    /** 
 Determines whether the Code128 barcode displays text.
 */
    public boolean setShowText(boolean value)
    {
        this.setValue(showTextProperty, value);
        return value;
    }

    public boolean getShowText()
    {
        return (boolean)this.getValue(showTextProperty);
    }

    /** 
 Identifies the CodeType dependency property.
 */
    public static DependencyProperty codeTypeProperty = DependencyProperty.register("CodeType", Code128CodeType.class, XamCode128BarcodeImplementation.class, new PropertyMetadata(Code128CodeType.STANDARD, new PropertyChangedCallback()
        {
            public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
            {
                XamCode128BarcodeImplementation.onCodeTypeChanged(d, e);
            }
        }));

    /** 
 Gets or sets the CodeType for the barcode.
 */
    public Code128CodeType setCodeType(Code128CodeType value)
    {
        this.setValue(codeTypeProperty, value);
        return value;
    }

    public Code128CodeType getCodeType()
    {
        return (Code128CodeType)this.getValue(codeTypeProperty);
    }

    private static void onCodeTypeChanged(DependencyObject d, DependencyPropertyChangedEventArgs e)
    {
        ((XamCode128BarcodeImplementation)d).onCodeTypeChanged((Code128CodeType)e.getOldValue(), (Code128CodeType)e.getNewValue());
    }

    private void onCodeTypeChanged(Code128CodeType oldValue, Code128CodeType newValue)
    {
        this.arrangeBarcode();
    }

}
