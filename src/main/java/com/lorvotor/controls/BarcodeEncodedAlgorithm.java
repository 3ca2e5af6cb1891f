package com.lorvotor.controls;

/**
 * Base of the encoders that turn a barcode's data into a symbol matrix; adds the text encodings
 * named in encodingNameByEci to the helpers of BarcodeAlgorithm.
 */
public abstract class BarcodeEncodedAlgorithm extends BarcodeAlgorithm
{
	/**
	 * The subclass keeps the barcode it encodes for and reads its properties on every encode.
	 */
	protected BarcodeEncodedAlgorithm(XamBarcodeImplementation barcode)
	{
	}

	protected static Encoding getEncoding(String name)
	{
		return new Encoding(name);
	}
}
