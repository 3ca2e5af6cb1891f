package com.lorvotor.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

/**
 * Android view base of the grid barcodes. It gives the implementation black bars on a white
 * backing and draws the implementation's error message, centred, over what the subclass's proxy
 * composites in onDraw.
 */
public abstract class GridBarcodeView extends View
{
	private XamGridBarcodeImplementation _implementation;

	private DroidCanvasRenderer _errorRenderer = new DroidCanvasRenderer();

	GridBarcodeView( Context context, XamGridBarcodeImplementation implementation )
	{
		super( context );
		_implementation = implementation;

		Brush backing = new Brush();
		backing.setFill( "white" );
		implementation.setBackingBrush( backing );
		Brush bars = new Brush();
		bars.setFill( "black" );
		implementation.setBarBrush( bars );
	}

	XamGridBarcodeImplementation getImplementation( )
	{
		return _implementation;
	}

	/**
	 * Get Data, the text the barcode encodes.
	 */
	public String getData( )
	{
		return _implementation.getData( );
	}

	/**
	 * Set Data, the text the barcode encodes. An invalid text shows the error message instead of
	 * a symbol.
	 */
	public void setData( String value )
	{
		_implementation.setData( value );
	}

	/**
	 * The error text block is drawn after onDraw, so it lies over the backing. While no error is
	 * shown the block is collapsed or has no text, and nothing is drawn.
	 */
	@Override
	public void draw( Canvas canvas )
	{
		super.draw( canvas );

		XamBarcodeView view = _implementation.getView( );
		TextBlock error = view.getErrorTextBlock( );
		if ( error.getVisibility( ) == com.lorvotor.controls.Visibility.VISIBLE && error.getText( ) != null )
		{
			String font = (String)view.getLabelFont( );
			_errorRenderer.setData( canvas );
			double width = _errorRenderer.measureTextWidth( error.getText( ), font );
			double height = FontUtil.getFontInfo( null, font ).getFontSize( );
			view.positionLabel( error, Math.max( 0, ( getWidth( ) - width ) / 2 ), ( getHeight( ) - height ) / 2 );
			view.setTextBrush( error, _implementation.getFontBrush( ) );
			_errorRenderer.renderTextBlock( error, font );
		}
	}
}
