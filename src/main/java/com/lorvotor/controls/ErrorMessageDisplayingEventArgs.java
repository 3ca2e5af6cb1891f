package com.lorvotor.controls;

/**
 * The arguments of a barcode's ErrorMessageDisplaying event. A handler may replace the message;
 * the barcode shows whatever message the arguments hold afterwards.
 */
public class ErrorMessageDisplayingEventArgs extends EventArgs
{
	private String _errorMessage;

	public ErrorMessageDisplayingEventArgs(String errorMessage)
	{
		_errorMessage = errorMessage;
	}

	public String getErrorMessage()
	{
		return _errorMessage;
	}

	public String setErrorMessage(String value)
	{
		_errorMessage = value;
		return value;
	}
}
