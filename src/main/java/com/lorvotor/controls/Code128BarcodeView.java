package com.lorvotor.controls;

import android.content.Context;

/**
 * The Code128BarcodeView control is a variation of the GridBarcodeView control which draws a
 * Code 128 symbol, with its text below the bars while ShowText is on.
 */
public class Code128BarcodeView extends GridBarcodeView
{
	private XamCode128BarcodeImplementation __XamCode128BarcodeImplementation;

	/**
	 * The proxy carries the view's size, drawing and invalidation to the implementation.
	 */
	private ComponentProxy _proxy;

	/**
	 * Constructor
	 */
	public Code128BarcodeView( Context context )
	{
		this ( context, new XamCode128BarcodeImplementation()
		{
			/**
			 * The implementation draws the text row always: ShowText decides here whether its
			 * label is shown. A text it cannot convert leaves the symbol invalid without a
			 * message, so ErrorMessageText is shown through errorMessage.
			 */
			@Override
			protected void drawBarcode( )
			{
				super.drawBarcode( );
				if ( getTextBlock( ) != null )
				{
					getTextBlock( ).setVisibility( getShowText( ) ? com.lorvotor.controls.Visibility.VISIBLE : com.lorvotor.controls.Visibility.COLLAPSED );
				}
				if ( !getIsValid( ) )
				{
					errorMessage( new RuntimeException( getErrorMessageText( ) ) );
				}
			}
		} );
	}

	Code128BarcodeView( Context context, XamCode128BarcodeImplementation implementation )
	{
		super( context, implementation );
		__XamCode128BarcodeImplementation = implementation;
		// The WidthToHeightRatio default was read when XamGridBarcodeImplementation loaded, before
		// the Code 128 class could set its own default of 30 bar-module widths.
		implementation.setWidthToHeightRatio( BarcodeAlgorithm.defaultWidthToHeightRatio );

		_proxy = new ComponentProxy( this );
		// getWidth and getHeight are still zero here; onSizeChanged brings the real size.
		_proxy.setWidth( getWidth( ) );
		_proxy.setHeight( getHeight( ) );
		_proxy.NeedsInvalidate = new NeedsInvalidateEventHandler()
		{
			@Override
			public void invoke( )
			{
				Code128BarcodeView.this.invalidate();
			}
		};
		implementation.provideContainer(_proxy);
	}

	@Override
	protected void onDraw( android.graphics.Canvas canvas )
	{
		super.onDraw( canvas );
		_proxy.doInvalidate(canvas);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);

		__XamCode128BarcodeImplementation.getView().scheduleArrange();
		__XamCode128BarcodeImplementation.getView().arrange();

		_proxy.doSizeChanged(w, h);
	}

	public void destroy( )
	{
		_proxy.destroy( );
	}

	/**
	 * Set ShowText, whether the text is drawn below the bars.
	 */
	public void setShowText( boolean value )
	{
		__XamCode128BarcodeImplementation.setShowText( value );
		// ShowText has no change callback of its own, so the symbol is arranged again here.
		__XamCode128BarcodeImplementation.getView().scheduleArrange();
	}
}
