package com.lorvotor.controls;

/** 
 * This is the base class for the representation of a barcode object.
 */
abstract class XamBarcodeImplementation extends Control
{
	private static final String RootGridName = "RootGrid";

	private static final String ErrorTextBlockName = "ErrorTextBlock";

//region Fields

	private XamBarcodeView _view;

	private boolean _suspendDataUpdates;
	//flag to prevent triggering data updates
	private boolean _isDataFake;
	//flag marking the data as fake; cleared once real data is set

	private String _propertyExceptionString;

	private boolean _isValid;

	private Rect _viewport;

	public static DependencyProperty backingBrushProperty =
		DependencyProperty.register("BackingBrush", Brush.class,
			XamBarcodeImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback() { @Override
				public void invoke(DependencyObject o, DependencyPropertyChangedEventArgs e) {
					((XamBarcodeImplementation)o).onPropertyChanged("BackingBrush", e.getOldValue(), e.getNewValue());
				}}));

	/** 
	 * Brush for the backing of the barcode.
	 */
	public final static String BackingBrushPropertyName = "BackingBrush";

	/** 
	 * Gets/Sets the background Brush of Barcode.
	 */
	public Brush setBackingBrush(Brush value)
	{
		this.setValue(backingBrushProperty, value);
		return value;
	}
	public Brush getBackingBrush()
	{
		return (Brush)this.getValue(backingBrushProperty);
	}

	public static DependencyProperty backingOutlineProperty =
		DependencyProperty.register("BackingOutline", Brush.class,
			XamBarcodeImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback() { @Override
				public void invoke(DependencyObject o, DependencyPropertyChangedEventArgs e) {
					((XamBarcodeImplementation)o).onPropertyChanged("BackingOutline", e.getOldValue(), e.getNewValue());
				}}));

	/** 
	 * Brush for the outline of the backing of the barcode.
	 */
	public final static String BackingOutlinePropertyName = "BackingOutline";

	/** 
	 * Gets/Sets outline Brush of backing of XamBarcode.
	 */
	public Brush setBackingOutline(Brush value)
	{
		this.setValue(backingOutlineProperty, value);
		return value;
	}
	public Brush getBackingOutline()
	{
		return (Brush)this.getValue(backingOutlineProperty);
	}

	public static DependencyProperty backingStrokeThicknessProperty =
		DependencyProperty.register("BackingStrokeThickness", Double.class,
			XamBarcodeImplementation.class, new PropertyMetadata(Double.valueOf(0), new PropertyChangedCallback() { @Override
				public void invoke(DependencyObject o, DependencyPropertyChangedEventArgs e) {
					((XamBarcodeImplementation)o).onPropertyChanged("BackingStrokeThickness", e.getOldValue(), e.getNewValue());
				}}));

	/** 
	 * Thickness of the outline around the backing.
	 */
	public final static String BackingStrokeThicknessPropertyName = "BackingStrokeThickness";

	/** 
	 * Gets/Sets the thickness of the outline of the backing of XamBarcode.
	 */
	public double setBackingStrokeThickness(double value)
	{
		this.setValue(backingStrokeThicknessProperty, value);
		return value;
	}
	public double getBackingStrokeThickness()
	{
		// This unboxes the stored Double, which is 0 by default.
		return (Double)this.getValue(backingStrokeThicknessProperty);
	}

	public static DependencyProperty barBrushProperty =
		DependencyProperty.register("BarBrush", Brush.class,
			XamBarcodeImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback() { @Override
				public void invoke(DependencyObject o, DependencyPropertyChangedEventArgs e) {
					((XamBarcodeImplementation)o).onPropertyChanged("BarBrush", e.getOldValue(), e.getNewValue());
				}}));

	/** 
	 * Brush for the bars.
	 */
	public final static String BarBrushPropertyName = "BarBrush";

	/** 
	 * Gets/Sets the Brush for the bars.
	 */
	public Brush setBarBrush(Brush value)
	{
		this.setValue(barBrushProperty, value);
		return value;
	}
	public Brush getBarBrush()
	{
		return (Brush)this.getValue(barBrushProperty);
	}

	public static DependencyProperty fontBrushProperty =
		DependencyProperty.register("FontBrush", Brush.class,
			XamBarcodeImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback() { @Override
				public void invoke(DependencyObject o, DependencyPropertyChangedEventArgs e) {
					((XamBarcodeImplementation)o).onPropertyChanged("FontBrush", e.getOldValue(), e.getNewValue());
				}}));

	/** 
	 * Brush for the font.
	 */
	public final static String FontBrushPropertyName = "FontBrush";

	/** 
	 * Gets/Sets the font Brush of XamBarcode.
	 */
	public Brush setFontBrush(Brush value)
	{
		this.setValue(fontBrushProperty, value);
		return value;
	}
	public Brush getFontBrush()
	{
		return (Brush)this.getValue(fontBrushProperty);
	}

	public static DependencyProperty fontProperty =
		DependencyProperty.register("Font", String.class,
			XamBarcodeImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback() { @Override
				public void invoke(DependencyObject o, DependencyPropertyChangedEventArgs e) {
					((XamBarcodeImplementation)o).onPropertyChanged("Font", e.getOldValue(), e.getNewValue());
				}}));

	/** 
	 * Font to use for displaying text in the barcode.
	 */
	public final static String FontPropertyName = "Font";

	/** 
	 * Gets/Sets the font of Text for XamBarcode.
	 */
	public String setFont(String value)
	{
		this.setValue(fontProperty, value);
		return value;
	}
	public String getFont()
	{
		return (String)this.getValue(fontProperty);
	}

	private boolean layoutUpdated = false;
	private boolean isDataChanged = false;

	private void onPropertyChanged(String propertyName, Object oldValue, Object newValue)
	{
	    // Only these brush-valued properties are forwarded to the view's brush handler. FontBrush
	    // and BackingStrokeThickness are not.
	    switch(propertyName)
	        {
	            case "BackingBrush":
	            case "BackingOutline":
	            case "BarBrush":
	
	                this.getView().onBrushChanged(propertyName, oldValue, newValue);
	            
	                break;
	        }
	
	    switch(propertyName)
	        {
	            case "BackingBrush":
	            case "BackingOutline":
	            case "BackingStrokeThickness":
	            case "BarBrush":
	
	                this.getView().scheduleArrange();

	                break;

	            case "FontBrush":
	            case "Font":
	
	                // The style is refreshed before the arrange is scheduled for font changes.
	                this.getView().updateStyle();
	                this.getView().scheduleArrange();
	
	                break;
	        }
	
	}

	public static DependencyProperty dataProperty =
		DependencyProperty.register("Data", String.class,
			XamBarcodeImplementation.class, new PropertyMetadata("", new PropertyChangedCallback() { @Override
				public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e) {
					onDataChanged(d, e);
				}}));

	/** 
	 * Gets/Sets the data to represent in the barcode.
	 */
	public String setData(String value)
	{
		this.setValue(dataProperty, value);
		return value;
	}
	public String getData()
	{
		return (String)this.getValue(dataProperty);
	}

	private static void onDataChanged(DependencyObject d, DependencyPropertyChangedEventArgs e) {
		((XamBarcodeImplementation)d).onDataChanged((String)e.getOldValue(), (String)e.getNewValue());
	}

	private void onDataChanged(String oldValue, String newValue) {
		//not fake any more
		if (!StringHelper.isNullOrEmpty(newValue))
		{
			setIsDataFake(false);
		}

		// While suspended, the change is stored but nothing is rearranged, the event is not
		// raised, and isDataChanged stays unchanged.
		if (!getSuspendDataUpdates())
		{
			this.getView().scheduleArrange();

			if (this.getDataChanged() != null)
			{
				this.getDataChanged().invoke(this, new DataChangedEventArgs(newValue));
			}
			isDataChanged = true;
		}
	}

	public static DependencyProperty errorMessageTextProperty =
		DependencyProperty.register("ErrorMessageText", String.class,
			XamBarcodeImplementation.class, new PropertyMetadata("", new PropertyChangedCallback() { @Override
				public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e) {
					onErrorMessageTextChanged(d, e);
				}}));

	/** 
	 * Gets/Sets the errormessege for the bar code.
	 */
	public String setErrorMessageText(String value)
	{
		this.setValue(errorMessageTextProperty, value);
		return value;
	}
	public String getErrorMessageText()
	{
		return (String)this.getValue(errorMessageTextProperty);
	}

	private static void onErrorMessageTextChanged(DependencyObject d, DependencyPropertyChangedEventArgs e) {
		((XamBarcodeImplementation)d).onErrorMessageTextChanged((String)e.getOldValue(), (String)e.getNewValue());
	}

	private void onErrorMessageTextChanged(String oldValue, String newValue) {
	}

	public static DependencyProperty stretchProperty =
		DependencyProperty.register("Stretch", Stretch.class,
			XamBarcodeImplementation.class, new PropertyMetadata(Stretch.UNIFORM, new PropertyChangedCallback() { @Override
				public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e) {
					onStretchChanged(d, e);
				}}));

	/** 
	 * Gets/Sets how the content should be stretched to fill the View.
	 */
	public Stretch setStretch(Stretch value)
	{
		this.setValue(stretchProperty, value);
		return value;
	}
	public Stretch getStretch()
	{
		return (Stretch)this.getValue(stretchProperty);
	}

	private static void onStretchChanged(DependencyObject d, DependencyPropertyChangedEventArgs e) {
		((XamBarcodeImplementation)d).onStretchChanged((Stretch)e.getOldValue(), (Stretch)e.getNewValue());
	}

	protected void onStretchChanged(Stretch oldValue, Stretch newValue)
	{
	    // Any stretch change, including one back to UNIFORM, triggers a rearrange.
	    this.getView().scheduleArrange();
	}

	public XamBarcodeView createView()
	{
		return new XamBarcodeView(this);
	}

	public void onViewCreated(XamBarcodeView view)
	{
		this.setView(view);
	}

	public XamBarcodeView setView(XamBarcodeView value)
	{
		_view = value;
		return value;
	}
	public XamBarcodeView getView()
	{
		return _view;
	}

//endregion

//region Events

	/** 
	 * Occurs when an error message is about to be displayed.
	 */
	public EventHandler__1<ErrorMessageDisplayingEventArgs> errorMessageDisplaying = null;

	/** 
	 * Allows users to provide another message to display in the case of an error or keep the one already generated.
	 */
	public void setErrorMessageDisplaying(EventHandler__1<ErrorMessageDisplayingEventArgs> handler) {
		// There is a single handler slot, so setting a handler replaces the previous one. Passing
		// null disables the event.
		this.errorMessageDisplaying = handler;
	}
	public EventHandler__1<ErrorMessageDisplayingEventArgs> getErrorMessageDisplaying() {
		return this.errorMessageDisplaying;
	}

	public EventHandler__1<DataChangedEventArgs> dataChanged = null;

	/** 
	 * Occurs when data has changed.
	 */
	public void setDataChanged(EventHandler__1<DataChangedEventArgs> handler) {
		// There is a single handler slot, so setting a handler replaces the previous one. Passing
		// null disables the event.
		this.dataChanged = handler;
	}
	public EventHandler__1<DataChangedEventArgs> getDataChanged() {
		return this.dataChanged;
	}

//endregion

//region Properties

	/** 
	 * Gets/Sets whether data change notifications are suspended.
	 */
	private boolean setSuspendDataUpdates(boolean value) {
		_suspendDataUpdates = value;
		return value;
	}
	private boolean getSuspendDataUpdates() {
		return _suspendDataUpdates;
	}

	/** 
	 * Gets/Sets whether the data is fake.
	 */
	private boolean setIsDataFake(boolean value) {
		_isDataFake = value;
		return value;
	}
	private boolean getIsDataFake() {
		return _isDataFake;
	}

	/** 
	 * Gets/Sets the exception message string related to the property
	 */
	public String setPropertyExceptionString(String value) {
		_propertyExceptionString = value;
		return value;
	}
	public String getPropertyExceptionString() {
		return _propertyExceptionString;
	}

	/** 
	 * Gets/Sets the flag for the validity of the data
	 */
	public boolean setIsValid(boolean value) {
		// Reading or assigning the flag has no side effects. It is only recorded here.
		if (value != _isValid)
		{
			_isValid = (boolean)value;
		}
		return value;
	}
	public boolean getIsValid() {
		return _isValid;
	}

	/** 
	 * viewport rect
	 */
	public Rect setViewport(Rect value) {
		Rect oldViewport = _viewport;
		_viewport = value;

		// The constructor starts the viewport as an empty rect rather than null, so this
		// comparison has a receiver on the first call. Setting an equal rect does not schedule a
		// rearrange.
		if (!oldViewport.equals(this._viewport))
		{
			this.onViewportChanged(oldViewport, this._viewport);
		}
		return value;
	}
	public Rect getViewport() {
		return _viewport;
	}
	private void onViewportChanged(Rect oldViewport, Rect newViewport)
	    {
	        // if viewport changes attempt to re-arrange since this means
	        // that the size/layout has changed
	        this.getView() .scheduleArrange();
	    }

//endregion

	protected XamBarcodeImplementation()
	{
		// The viewport must be set before the view is created, because setViewport and the view
		// may read it. The view is stored before onInit and before any property is set, because
		// every property callback goes through getView().
		this._viewport = Rect.getEmpty();
		XamBarcodeView view = this.createView();
		this.onViewCreated( view );

		view.onInit();
		// This is the last step, so the default error text is in place only once the view exists.
		this.setErrorMessageText(SR.getString("ErrorMessageText"));
	}

	/** 
	 * Validates the barcode parameters and shows or clears the error message.
	 */
	public void arrangeBarcode()
	{
		boolean isValid = this.validateParameters();
		if (!isValid)
		{
			RuntimeException ex;
			// A stored property exception message takes priority, but it is used for one failure
			// only. Clearing it means the next failure falls back to ErrorMessageText unless a new
			// message is stored.
			if (StringHelper.isNullOrEmpty(this.getPropertyExceptionString()))
			{
				ex = new RuntimeException(this.getErrorMessageText());
			}
			else
			{
				// Only the message of either exception type reaches the display path.
				ex = new ArgumentException(this.getPropertyExceptionString());
				this.setPropertyExceptionString("");
			}

			this.errorMessage(ex);
		}
		//clear any previous errormessages
		else
		{
			this.clearWarnings();
		}
	}

	//shows the error message, or stores it when there is no error text block
	public void errorMessage(String errorMessage)
	{
		// The control is marked invalid even when there is no text block to show the message.
		this.setIsValid(false);
		TextBlock errorTextBlock = getView().getErrorTextBlock();
		if (errorTextBlock != null)
		{
			errorTextBlock.setText( errorMessage );
			errorTextBlock.setVisibility(Visibility.VISIBLE);
		}
		else
		{
			// With no error text block, the message is kept so that the next failed arrangeBarcode
			// reports it once and then clears it.
			this.setPropertyExceptionString(errorMessage);
		}
	}

	/** 
	 * Clears any warning message.
	 */
	public void clearWarnings()
	{
		// Marking the control valid does not depend on whether a text block exists.
		this.setIsValid(true);
		TextBlock errorTextBlock = getView().getErrorTextBlock();
		if (errorTextBlock != null)
		{
			// The block is collapsed rather than cleared, so its old text stays until the next
			// error overwrites it.
			errorTextBlock.setVisibility(Visibility.COLLAPSED);
		}
	}

	/** 
	 * Validates the data for the barcode.
	 */
	protected boolean validateData(String data)
	{
		// Null and empty data are both invalid. Subclasses override this to add their own format
		// rules.
		boolean isEmpty = StringHelper.isNullOrEmpty(data);
		return !isEmpty;
	}

	/** 
	 * Validates the additional parameters for the barcode.
	 */
	protected boolean validateParameters()
	{
		// By default only the data is checked. Subclasses can add checks for other parameters.
		return this.validateData(this.getData());
	}

	/** 
	 * Event - notifies users when the ErrorMessage is being shown to the user by the control
	 */
	protected void onErrorMessageDisplaying(ErrorMessageDisplayingEventArgs args)
	{
		// tell users about the error
		if (this.getErrorMessageDisplaying() != null)
		{
			this.getErrorMessageDisplaying().invoke(this, args);
		}
	}

	/** 
	 * Sets the viewport of the given visual data.
	 */
	public void exportVisualDataInternal(BarcodeVisualData barcodeVisualData)
	{
		// This passes on the current viewport, which may still be the empty rect if no size has
		// been set.
		barcodeVisualData.setViewport( this.getViewport() );
	}

	public void errorMessage(RuntimeException e)
	{
		// The displayed text is the warning prefix followed by the exception message. Handlers see
		// this combined text and may replace it before it is shown.
		String warning = SR.getString("WarningString");
		String message = warning + e.getMessage();

		ErrorMessageDisplayingEventArgs args = new ErrorMessageDisplayingEventArgs(message);
		this.onErrorMessageDisplaying(args);

		// This reads the message back from args, so any replacement made by a handler is what gets
		// displayed.
		this.errorMessage(args.getErrorMessage());
	}

	public Point calculateOffset(Size finalSize, Size controlSize)
	{
		// The control is centred in finalSize. The result is negative when the control is larger
		// than finalSize.
		Point offset = new Point(0, 0);

		//get center for x
		offset.setX((finalSize.getWidth() - controlSize.getWidth()) / 2.0);
		//get center for y
		offset.setY((finalSize.getHeight() - controlSize.getHeight()) / 2.0);

		//use a 0.5 offset to get pixel aligned coordinates
		offset.setX(Math.round(offset.getX() - 0.5));
		// Subtracting 0.5 before rounding picks the lower pixel on exact halves. For example, 100
		// - 51 = 49, giving 24.5 - 0.5 = 24. For 100 - 50 = 50, 25 - 0.5 = 24.5 rounds up to 25.
		offset.setY(Math.round(offset.getY() - 0.5));
		return offset;
	}

	public void provideContainer(Object container)
	{
		this.getView().onContainerProvided(container);
	}

	public void containerResized()
	{
		this.getView().onContainerResized();
	}

	public void flush()
	{
		this.getView().flush();
	}
}
