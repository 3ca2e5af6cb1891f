package com.lorvotor.controls;

import android.content.Context;

/**
 * The QRCodeBarcodeView control is a variation of the GridBarcodeView control
 * which uses a set of properties specific to encoding the QR specification.
 */
public class QRCodeBarcodeView extends GridBarcodeView
{
	// <summary>
	// Gets or sets XamQRCodeBarcodeImplementation control
	// </summary>
	private XamQRCodeBarcodeImplementation __XamQRCodeBarcodeImplementation;

	/**
	 * The proxy carries the view's size, drawing and invalidation to the implementation.
	 */
	private ComponentProxy _proxy;

	/**
	 * Constructor
	 */
	public QRCodeBarcodeView( Context context )
	{
		// The public constructor always builds its own implementation. Callers within the package
		// can pass one in instead.
		this ( context, new XamQRCodeBarcodeImplementation() );

	}

	// <summary>
	// Constructor
	// </summary>
	QRCodeBarcodeView( Context context, XamQRCodeBarcodeImplementation implementation )
	{
		super( context, implementation );
		__XamQRCodeBarcodeImplementation = implementation;

		// The proxy is created only after the implementation has been stored, because its handler
		// and its size come from this view.
		_proxy = new ComponentProxy( this );

		// During construction getWidth and getHeight are still zero. The real size arrives later
		// through onSizeChanged.
		_proxy.setWidth( getWidth( ) );
		_proxy.setHeight( getHeight( ) );
		// Invalidation requests raised by the implementation are routed to View.invalidate, so
		// onDraw runs again on the UI side.
		_proxy.NeedsInvalidate = new NeedsInvalidateEventHandler()
		{
			@Override
			public void invoke( )
			{
				QRCodeBarcodeView.this.invalidate();
			}
		};
		// The container is handed over last, once the proxy's size and NeedsInvalidate handler are
		// already set.
		implementation.provideContainer(_proxy);

	}

	@Override
	protected void onDraw( android.graphics.Canvas canvas )
	{
		super.onDraw( canvas );

		// The base view draws first, so whatever the proxy draws lands on top.
		_proxy.doInvalidate(canvas);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);

		// Arrange is scheduled and run before the proxy learns the new size. This keeps the layout
		// from running on stale bounds.
		__XamQRCodeBarcodeImplementation.getView().scheduleArrange();
		__XamQRCodeBarcodeImplementation.getView().arrange();

		_proxy.doSizeChanged(w, h);
	}

	/**
	 * Both release methods do the same thing. This class never calls either one, so the owner must
	 * call one.
	 */
	protected void onDestroy( )
	{
		_proxy.destroy( );
	}

	public void destroy( )
	{
		_proxy.destroy( );
	}

	// <summary>
	// Get ErrorCorrectionLevel
	// </summary>
	// <value>
	// One of the enumeration values that identifies the error correction
	// level.
	// </value>
	// <remarks>
	// Error Correction Level affects the payload capacity of the symbol.
	// </remarks>
	public QRCodeErrorCorrectionLevel getErrorCorrectionLevel( )
	{
		// Every QR property lives in the implementation. This view keeps no copy, so getters
		// always reflect the latest setter call.
		return __XamQRCodeBarcodeImplementation.getErrorCorrectionLevel( );
	}

	// <summary>
	// Set ErrorCorrectionLevel
	// </summary>
	// <value>
	// One of the enumeration values that identifies the error correction
	// level.
	// </value>
	// <remarks>
	// Error Correction Level affects the payload capacity of the symbol.
	// </remarks>
	public void setErrorCorrectionLevel( QRCodeErrorCorrectionLevel value )
	{
		__XamQRCodeBarcodeImplementation.setErrorCorrectionLevel( value );
	}

	// <summary>
	// Get SizeVersion
	// </summary>
	// <value>
	// One of Enumeration values that identifies the size version type.
	// </value>
	// <remarks>
	// Reserved for QR only.
	// </remarks>
	public SizeVersion getSizeVersion( )
	{
		return __XamQRCodeBarcodeImplementation.getSizeVersion( );
	}

	// <summary>
	// Set SizeVersion
	// </summary>
	// <value>
	// One of Enumeration values that identifies the size version type.
	// </value>
	// <remarks>
	// Reserved for QR only.
	// </remarks>
	public void setSizeVersion( SizeVersion value )
	{
		__XamQRCodeBarcodeImplementation.setSizeVersion( value );
	}

	// <summary>
	// Get EncodingMode
	// </summary>
	// <value>
	// One of Enumeration values that identifies the encoding mode type.
	// </value>
	// <remarks>
	// Reserved for QR only.
	// </remarks>
	public EncodingMode getEncodingMode( )
	{
		return __XamQRCodeBarcodeImplementation.getEncodingMode( );
	}

	// <summary>
	// Set EncodingMode
	// </summary>
	// <value>
	// One of Enumeration values that identifies the encoding mode type.
	// </value>
	// <remarks>
	// Reserved for QR only.
	// </remarks>
	public void setEncodingMode( EncodingMode value )
	{
		__XamQRCodeBarcodeImplementation.setEncodingMode( value );
	}

	// <summary>
	// Get EciNumber
	// </summary>
	// <value>
	// Gets or sets Eci number
	// </value>
	// <remarks>
	// Reserved for QR only.
	// </remarks>
	public int getEciNumber( )
	{
		// The ECI number is passed through as-is. No range check happens here.
		return __XamQRCodeBarcodeImplementation.getEciNumber( );
	}

	// <summary>
	// Set EciNumber
	// </summary>
	// <value>
	// Gets or sets Eci number
	// </value>
	// <remarks>
	// Reserved for QR only.
	// </remarks>
	public void setEciNumber( int value )
	{
		__XamQRCodeBarcodeImplementation.setEciNumber( value );
	}

	// <summary>
	// Get EciHeaderDisplayMode
	// </summary>
	// <value>
	// One of Enumeration values that identifies how the Extended Channel
	// Interpretation header will be displayed in the human readable text.
	// </value>
	// <remarks>
	// Reserved for QR only.
	// </remarks>
	public HeaderDisplayMode getEciHeaderDisplayMode( )
	{
		return __XamQRCodeBarcodeImplementation.getEciHeaderDisplayMode( );
	}

	// <summary>
	// Set EciHeaderDisplayMode
	// </summary>
	// <value>
	// One of Enumeration values that identifies how the Extended Channel
	// Interpretation header will be displayed in the human readable text.
	// </value>
	// <remarks>
	// Reserved for QR only.
	// </remarks>
	public void setEciHeaderDisplayMode( HeaderDisplayMode value )
	{
		__XamQRCodeBarcodeImplementation.setEciHeaderDisplayMode( value );
	}

	// <summary>
	// Get Fnc1Mode
	// </summary>
	// <value>
	// One of Enumeration values that identifies the FNC1 mode.
	// </value>
	// <remarks>
	// Reserved for QR only.
	// </remarks>
	public Fnc1Mode getFnc1Mode( )
	{
		return __XamQRCodeBarcodeImplementation.getFnc1Mode( );
	}

	// <summary>
	// Set Fnc1Mode
	// </summary>
	// <value>
	// One of Enumeration values that identifies the FNC1 mode.
	// </value>
	// <remarks>
	// Reserved for QR only.
	// </remarks>
	public void setFnc1Mode( Fnc1Mode value )
	{
		__XamQRCodeBarcodeImplementation.setFnc1Mode( value );
	}

	// <summary>
	// Get ApplicationIndicator
	// </summary>
	// <value>
	// The Fnc1 application indicator.
	// </value>
	// <remarks>
	// Reserved for QR only.
	// </remarks>
	public String getApplicationIndicator( )
	{
		return __XamQRCodeBarcodeImplementation.getApplicationIndicator( );
	}

	// <summary>
	// Set ApplicationIndicator
	// </summary>
	// <value>
	// The Fnc1 application indicator.
	// </value>
	// <remarks>
	// Reserved for QR only.
	// </remarks>
	public void setApplicationIndicator( String value )
	{
		__XamQRCodeBarcodeImplementation.setApplicationIndicator( value );
	}
}
