package com.lorvotor.controls;

/**
 * QR code barcode. The encoder's bit matrix becomes filled cells in the barcode grid, with a quiet
 * zone of 4 around it.
 */
class XamQRCodeBarcodeImplementation extends XamGridBarcodeImplementation {
	static {
		// Runs once, when this class loads. defaultXDimension is a static field on
		// BarcodeAlgorithm, so the 0.7 applies to everything that reads it from then on, not just
		// to QR instances.
		BarcodeAlgorithm.defaultXDimension = 0.7;
	}

	/**
	 * Identifies the ErrorCorrectionLevel dependency property.
	 */
	public static DependencyProperty errorCorrectionLevelProperty = DependencyProperty
			.register("ErrorCorrectionLevel", QRCodeErrorCorrectionLevel.class,
					XamQRCodeBarcodeImplementation.class, new PropertyMetadata(
							QRCodeErrorCorrectionLevel.MEDIUM,
							new PropertyChangedCallback() {
								@Override
								public void invoke(DependencyObject d,
										DependencyPropertyChangedEventArgs e) {
									onErrorCorrectionLevelChanged(d, e);
								}
							}));
	/**
	 * Identifies the SizeVersion dependency property.
	 */
	public static DependencyProperty sizeVersionProperty = DependencyProperty
			.register("SizeVersion", SizeVersion.class,
					XamQRCodeBarcodeImplementation.class, new PropertyMetadata(
							SizeVersion.UNDEFINED,
							new PropertyChangedCallback() {
								@Override
								public void invoke(DependencyObject d,
										DependencyPropertyChangedEventArgs e) {
									onSizeVersionChanged(d, e);
								}
							}));
	/**
	 * Identifies the EncodingMode dependency property.
	 */
	public static DependencyProperty encodingModeProperty = DependencyProperty
			.register("EncodingMode", EncodingMode.class,
					XamQRCodeBarcodeImplementation.class, new PropertyMetadata(
							EncodingMode.UNDEFINED,
							new PropertyChangedCallback() {
								@Override
								public void invoke(DependencyObject d,
										DependencyPropertyChangedEventArgs e) {
									onEncodingModeChanged(d, e);
								}
							}));
	/**
	 * Identifies the EciNumber dependency property.
	 */
	public static DependencyProperty eciNumberProperty = DependencyProperty
			.register("EciNumber", Integer.class,
					XamQRCodeBarcodeImplementation.class, new PropertyMetadata(
							Integer.valueOf(3),
							new PropertyChangedCallback() {
								// Out-of-range values are not rejected here. The change callback
								// reports them, and validateParameters checks the range again
								// through isEciInRange.
								@Override
								public void invoke(DependencyObject d,
										DependencyPropertyChangedEventArgs e) {
									onEciNumberChanged(d, e);
								}
							}));
	/**
	 * Identifies the EciHeaderDisplayMode dependency property.
	 */
	public static DependencyProperty eciHeaderDisplayModeProperty = DependencyProperty
			.register("EciHeaderDisplayMode", HeaderDisplayMode.class,
					XamQRCodeBarcodeImplementation.class, new PropertyMetadata(
							HeaderDisplayMode.HIDE,
							new PropertyChangedCallback() {
								@Override
								public void invoke(DependencyObject d,
										DependencyPropertyChangedEventArgs e) {
									onEciHeaderDisplayModeChanged(d, e);
								}
							}));
	/**
	 * Identifies the Fnc1Mode dependency property.
	 */
	public static DependencyProperty fnc1ModeProperty = DependencyProperty
			.register("Fnc1Mode", Fnc1Mode.class,
					XamQRCodeBarcodeImplementation.class, new PropertyMetadata(
							Fnc1Mode.NONE, new PropertyChangedCallback() {
								@Override
								public void invoke(DependencyObject d,
										DependencyPropertyChangedEventArgs e) {
									onFnc1ModeChanged(d, e);
								}
							}));
	/**
	 * Identifies the ApplicationIndicator dependency property.
	 */
	public static DependencyProperty applicationIndicatorProperty = DependencyProperty
			.register("ApplicationIndicator", String.class,
					XamQRCodeBarcodeImplementation.class, new PropertyMetadata(
							"",
							new PropertyChangedCallback() {
								@Override
								public void invoke(DependencyObject d,
										DependencyPropertyChangedEventArgs e) {
									onApplicationIndicatorChanged(d, e);
								}
							}));
	private QRCodeEncoder _encoder;

	private QRCodeEncoder setEncoder(QRCodeEncoder value) {
		return (_encoder = value);
	}

	private QRCodeEncoder getEncoder() {
		return (_encoder);
	}

	public XamQRCodeBarcodeImplementation() {
		this.setDefaultStyleKey(XamQRCodeBarcodeImplementation.class);
		// The encoder receives this instance, so it is created once and reads the current property
		// values each time it encodes.
		setEncoder(new QRCodeEncoder(this));
	}

	/**
	 * The length limit applies only after the base check passes and only when an encoding mode is
	 * set. With UNDEFINED, any length the base accepts passes. String.length counts UTF-16 units,
	 * not bytes.
	 */
	protected boolean validateData(String data) {
		boolean isValid = super.validateData(data);
		if (isValid) {
			// The table is indexed by mode and error-correction level through getValue(), so both
			// must be non-null and inside the table's bounds. The 0 is never compared.
			int i = getEncodingMode() != EncodingMode.UNDEFINED
					? QRCodeAlgorithm.maxDataLength[getEncodingMode()
							.getValue()][getErrorCorrectionLevel().getValue()]
					: 0;
			if (getEncodingMode() != EncodingMode.UNDEFINED) {
				if (data.length() > i)
					isValid = false;
			}

		}
		return isValid;
	}

	/**
	 * The application indicator is checked only in INDUSTRY FNC1 mode. Because of the &&, the ECI
	 * range is tested only when every earlier check passed.
	 */
	protected boolean validateParameters() {
		boolean isValid = super.validateParameters();
		if (getFnc1Mode() == Fnc1Mode.INDUSTRY && isValid)
			isValid = QRCodeEncoder.isApplicationIndicatorValid(getApplicationIndicator());
		return isValid && QRCodeEncoder.isEciInRange(getEciNumber());
	}

	/**
	 * Draws nothing without an encoder. Quiet zones of 4 are added before and after the matrix.
	 * transformBitsIntoBars places cells at offset 4 to match the leading zones.
	 */
	protected void drawBarcode() {
		if (getEncoder() != null) {
			// Create quiet zone.
			addVerticalQuietZone(4);
			addHorizontalQuietZone(4);

			// Generate appropriate bar pattern
			try {
				// If encodeData throws ArgumentException, the error is shown and the grid is
				// cleared. The early return also skips the trailing quiet zones.
				int[][] bitStream = getEncoder().encodeData();
				transformBitsIntoBars(bitStream);
			} catch (ArgumentException ex) {
				errorMessage(ex);
				clearBarcodeGrid();
				return;
			}

			// Create quiet zone.
			addHorizontalQuietZone(4);
			addVerticalQuietZone(4);
		}
	}

	/**
	 * Invalid data falls back to the base size. Otherwise both dimensions scale by XDimension. For
	 * example, a grid of 29 columns with getXPixels returning 3.5 gives a width of 101.5, floored
	 * to 101.
	 */
	public Size calculateDefaultSize(double aspectRatio) {
		Size size;
		if (!getIsValid())
			size = super.calculateDefaultSize(aspectRatio);
		else {
			double width = getBarcodeGrid().getColumnsDefinition().getCount()
					* MeasureHelper.getXPixels(getXDimension());
			double height = getBarcodeGrid().getRowsDefinition().getCount()
					* MeasureHelper.getYPixels(getXDimension());
			size = new Size(Math.floor(width), Math.floor(height));
		}
		return size;
	}

	/**
	 * A QR symbol is square, so the ratio is always 1.0.
	 */
	public double calculateAspectRatio() {
		return 1.0;
	}

	/**
	 * Assumes a square matrix. bitStream.length sets the count of both rows and columns, so a row
	 * shorter than that would throw. Columns are added only once, during the first row. An empty
	 * matrix adds nothing.
	 */
	private void transformBitsIntoBars(int[][] bitStream) {
		boolean areColumnsAdded = false;
		for (int i = 0; i < bitStream.length; i++) {
			addRow(1.0, GridUnitType.STAR);
			if (!areColumnsAdded) {
				for (int j = 0; j < bitStream.length; j++) {
					addColumns(1.0);
				}
				areColumnsAdded = true;
			}
		}
		// Only non-zero bits are filled. The +4 skips the leading quiet-zone rows and columns.
		for (int column = 0; column < bitStream.length; column++)

			for (int row = 0; row < bitStream.length; row++)
				if (bitStream[row][column] != 0)
					fillCell(row + 4, 1, column + 4, 1, true);

	}

	/**
	 * Gets or sets the value for the <b>ErrorCorrectionLevel</b> property.
	 * <p>
	 * ErrorCorrectionLevel
	 * </p>
	 * <p>
	 * Gets or sets how much readability is maintained even if the QR code is
	 * damaged or dirty. Default is <b>Medium</b>.
	 * </p>
	 */
	public QRCodeErrorCorrectionLevel setErrorCorrectionLevel(
			QRCodeErrorCorrectionLevel value) {
		setValue(errorCorrectionLevelProperty, value);
		return (value);
	}

	/**
	 * Gets or sets the value for the <b>ErrorCorrectionLevel</b> property.
	 * <p>
	 * ErrorCorrectionLevel
	 * </p>
	 * <p>
	 * Gets or sets how much readability is maintained even if the QR code is
	 * damaged or dirty. Default is <b>Medium</b>.
	 * </p>
	 */
	public QRCodeErrorCorrectionLevel getErrorCorrectionLevel() {
		return (QRCodeErrorCorrectionLevel) (getValue(errorCorrectionLevelProperty));
	}

	private static void onErrorCorrectionLevelChanged(DependencyObject d,
			DependencyPropertyChangedEventArgs e) {
		((XamQRCodeBarcodeImplementation) d).onErrorCorrectionLevelChanged(
				(QRCodeErrorCorrectionLevel) e.getOldValue(),
				(QRCodeErrorCorrectionLevel) e.getNewValue());
	}

	private void onErrorCorrectionLevelChanged(
			QRCodeErrorCorrectionLevel oldValue,
			QRCodeErrorCorrectionLevel newValue) {
		// The level indexes maxDataLength and affects encoding, so any change schedules a new
		// arrange.
		getView().scheduleArrange();
	}

	/**
	 * Gets or sets the value for the <b>SizeVersion</b> property.
	 * <p>
	 * SizeVersion
	 * </p>
	 * <p>
	 * Gets or sets the maximum number of bytes that can be encoded in a QR code
	 * for the given error correction level. Default is
	 * <b>SizeVersion.Undefined</b>.
	 * </p>
	 */
	public SizeVersion setSizeVersion(SizeVersion value) {
		setValue(sizeVersionProperty, value);
		return (value);
	}

	/**
	 * Gets or sets the value for the <b>SizeVersion</b> property.
	 * <p>
	 * SizeVersion
	 * </p>
	 * <p>
	 * Gets or sets the maximum number of bytes that can be encoded in a QR code
	 * for the given error correction level. Default is
	 * <b>SizeVersion.Undefined</b>.
	 * </p>
	 */
	public SizeVersion getSizeVersion() {
		return (SizeVersion) (getValue(sizeVersionProperty));
	}

	private static void onSizeVersionChanged(DependencyObject d,
			DependencyPropertyChangedEventArgs e) {
		((XamQRCodeBarcodeImplementation) d).onSizeVersionChanged(
				(SizeVersion) e.getOldValue(), (SizeVersion) e.getNewValue());
	}

	private void onSizeVersionChanged(SizeVersion oldValue,
			SizeVersion newValue) {
		getView().scheduleArrange();
	}

	/**
	 * Gets or sets the value for the <b>EncodingMode</b> property.
	 * <p>
	 * EncodingMode
	 * </p>
	 * <p>
	 * Gets or sets the mode the bar code should be encoded in. Default is
	 * <b>EncodingMode.Undefined</b>.
	 * </p>
	 */
	public EncodingMode setEncodingMode(EncodingMode value) {
		setValue(encodingModeProperty, value);
		return (value);
	}

	/**
	 * Gets or sets the value for the <b>EncodingMode</b> property.
	 * <p>
	 * EncodingMode
	 * </p>
	 * <p>
	 * Gets or sets the mode the bar code should be encoded in. Default is
	 * <b>EncodingMode.Undefined</b>.
	 * </p>
	 */
	public EncodingMode getEncodingMode() {
		return (EncodingMode) (getValue(encodingModeProperty));
	}

	private static void onEncodingModeChanged(DependencyObject d,
			DependencyPropertyChangedEventArgs e) {
		((XamQRCodeBarcodeImplementation) d).onEncodingModeChanged(
				(EncodingMode) e.getOldValue(), (EncodingMode) e.getNewValue());
	}

	private void onEncodingModeChanged(EncodingMode oldValue,
			EncodingMode newValue) {
		getView().scheduleArrange();
	}

	/**
	 * Gets or sets the value for the <b>EciNumber</b> property.
	 * <p>
	 * EciNumber
	 * </p>
	 * <p>
	 * Gets or sets the number used for encoding to ECI. Default is
	 * <b>3</b>.
	 * </p>
	 */
	public int setEciNumber(int value) {
		setValue(eciNumberProperty, value);
		return (value);
	}

	/**
	 * Gets or sets the value for the <b>EciNumber</b> property.
	 * <p>
	 * EciNumber
	 * </p>
	 * <p>
	 * Gets or sets the number used for encoding to ECI. Default is
	 * <b>3</b>.
	 * </p>
	 */
	public int getEciNumber() {
		return (int) (getValue(eciNumberProperty));
	}

	private static void onEciNumberChanged(DependencyObject d,
			DependencyPropertyChangedEventArgs e) {
		((XamQRCodeBarcodeImplementation) d).onEciNumberChanged((int) e
				.getOldValue(), (int) e.getNewValue());
	}

	/**
	 * An unchanged value does nothing. An out-of-range value is reported through the grid view
	 * without arranging, but the callback does not revert the stored value.
	 */
	private void onEciNumberChanged(int oldValue, int newValue) {
		if (newValue != oldValue)
			if (!QRCodeEncoder.isEciInRange(newValue)) {
				// Fills the {0}, {1} and {2} placeholders of the resource string with the property
				// name and two bounds.
				String errorMsg = SR
						.getString("InvalidPropertyValue")
						.replace("{0}", "EciNumber")
						.replace(
								"{1}",
								StringHelper.padLeft(
										NumberUtil.intToString(0), 6,
										'0'))
						.replace("{2}", NumberUtil.intToString(999999));
				getGridBarcodeView().errorMessage(errorMsg);
			} else {
				getView().scheduleArrange();
			}
	}

	/**
	 * Gets or sets the value for the <b>EciHeaderDisplayMode</b> property.
	 * <p>
	 * EciHeaderDisplayMode
	 * </p>
	 * <p>
	 * Gets or sets how the ECI header is displayed. Default is
	 * <b>HeaderDisplayMode.hide</b>.
	 * </p>
	 */
	public HeaderDisplayMode setEciHeaderDisplayMode(HeaderDisplayMode value) {
		setValue(eciHeaderDisplayModeProperty, value);
		return (value);
	}

	/**
	 * Gets or sets the value for the <b>EciHeaderDisplayMode</b> property.
	 * <p>
	 * EciHeaderDisplayMode
	 * </p>
	 * <p>
	 * Gets or sets how the ECI header is displayed. Default is
	 * <b>HeaderDisplayMode.hide</b>.
	 * </p>
	 */
	public HeaderDisplayMode getEciHeaderDisplayMode() {
		return (HeaderDisplayMode) (getValue(eciHeaderDisplayModeProperty));
	}

	private static void onEciHeaderDisplayModeChanged(DependencyObject d,
			DependencyPropertyChangedEventArgs e) {
		((XamQRCodeBarcodeImplementation) d).onEciHeaderDisplayModeChanged(
				(HeaderDisplayMode) e.getOldValue(), (HeaderDisplayMode) e
						.getNewValue());

	}

	private void onEciHeaderDisplayModeChanged(HeaderDisplayMode oldValue,
			HeaderDisplayMode newValue) {
		// Arranges only when the mode actually changes.
		if (newValue != oldValue) {

			getView().scheduleArrange();
		}
	}

	/**
	 * Gets or sets the value for the <b>Fnc1Mode</b> property.
	 * <p>
	 * Fnc1Mode
	 * </p>
	 * <p>
	 * Gets or sets the FNC1 mode. Default is <b>None</b>.
	 * </p>
	 */
	public Fnc1Mode setFnc1Mode(Fnc1Mode value) {
		setValue(fnc1ModeProperty, value);
		return (value);
	}

	/**
	 * Gets or sets the value for the <b>Fnc1Mode</b> property.
	 * <p>
	 * Fnc1Mode
	 * </p>
	 * <p>
	 * Gets or sets the FNC1 mode. Default is <b>None</b>.
	 * </p>
	 */
	public Fnc1Mode getFnc1Mode() {
		return (Fnc1Mode) (getValue(fnc1ModeProperty));
	}

	private static void onFnc1ModeChanged(DependencyObject d,
			DependencyPropertyChangedEventArgs e) {
		((XamQRCodeBarcodeImplementation) d).onFnc1ModeChanged(
				(Fnc1Mode) e.getOldValue(), (Fnc1Mode) e.getNewValue());
	}

	/**
	 * validateParameters depends on the FNC1 mode, so every change arranges again.
	 */
	private void onFnc1ModeChanged(Fnc1Mode oldValue, Fnc1Mode newValue) {
		getView().scheduleArrange();
	}

	/**
	 * Gets or sets the value for the <b>ApplicationIndicator</b> property.
	 * <p>
	 * ApplicationIndicator
	 * </p>
	 * <p>
	 * Gets or sets Application Indicator string. Default is ''.
	 * </p>
	 */
	public String setApplicationIndicator(String value) {
		setValue(applicationIndicatorProperty, value);
		return (value);
	}

	/**
	 * Gets or sets the value for the <b>ApplicationIndicator</b> property.
	 * <p>
	 * ApplicationIndicator
	 * </p>
	 * <p>
	 * Gets or sets Application Indicator string. Default is ''.
	 * </p>
	 */
	public String getApplicationIndicator() {
		return (String) (getValue(applicationIndicatorProperty));
	}

	private static void onApplicationIndicatorChanged(DependencyObject d,
			DependencyPropertyChangedEventArgs e) {
		((XamQRCodeBarcodeImplementation) d).onApplicationIndicatorChanged(
				(String) e.getOldValue(), (String) e.getNewValue());
	}

	private void onApplicationIndicatorChanged(String oldValue, String newValue) {
		if (!StringHelper.isNullOrEmpty(newValue) && !QRCodeEncoder.isApplicationIndicatorValid(newValue)) {
			String errorMsg = SR
					.getString("InvalidPropertyValue")
					.replace("{0}", "ApplicationIndicator")
					.replace("{1}", "{a-z, A-Z, 00")
					.replace("{2}", "99}");
			getGridBarcodeView().errorMessage(errorMsg);
		} else {
			getView().scheduleArrange();
		}
	}
}
