package com.lorvotor.controls;

/**
 * The runs of a mixed-mode QR encoding: run k has the mode getEncodingType()[k] and covers
 * getBytesNumber()[k] characters of the data.
 */
public class EncodingSequence
{
	private final List__1<EncodingMode> _encodingType;

	private final IntList _bytesNumber;

	public EncodingSequence(List__1<EncodingMode> encodingType, IntList bytesNumber)
	{
		_encodingType = encodingType;
		_bytesNumber = bytesNumber;
	}

	public List__1<EncodingMode> getEncodingType()
	{
		return _encodingType;
	}

	public IntList getBytesNumber()
	{
		return _bytesNumber;
	}
}
