/*
 * Keeps a fixed table of message texts in a static map that is filled once when the class loads.
 * The map is private and only the static block writes it, so every getString call reads the same
 * table.
 */
package com.lorvotor.controls;

import java.util.HashMap;
import java.util.Map;

/**
 * The library's message texts by key. {0}, {1} and {2} mark the places that callers fill.
 */
public class SR
{
	/**
	 * Keys are matched exactly and case-sensitively, as HashMap compares strings with equals.
	 */
	private static final Map<String, String> _strings = new HashMap<String, String>();

	static
	{
		_strings.put("ErrorMessageText", "Invalid data");
		_strings.put("WarningString", "Warning: ");
		_strings.put("EncodingError", "The data could not be encoded.");
		_strings.put("InvalidAI", "The data holds an invalid GS1 application identifier.");
		_strings.put("InvalidVersion", "The data is too long for the chosen size version.");
		_strings.put("InvalidDimension", "The barcode does not fit the control at the given dimensions.");
		// getString returns texts like this one with their placeholders still in them; filling in
		// the values is the caller's job.
		_strings.put("InvalidPropertyValue", "The value of {0} must lie in the range {1} - {2}.");
		_strings.put("InvalidHeight", "{0} rows do not fit into the height {1}.");
		_strings.put("InvalidWidth", "{0} columns do not fit into the width {1}.");
		_strings.put("SmallSize", "The barcode does not fit into {0} x {1}.");
		_strings.put("NotSupportedEncoding", "The {0} {1} names an encoding that is not supported.");
		_strings.put("WrongCompactionMode", "The data cannot be encoded in the {0} mode.");
	}

	/**
	 * The message for key; an unknown key gives the key itself.
	 */
	public static String getString(String key)
	{
		String value = _strings.get(key);
		// A null key also falls through: HashMap.get(null) finds no entry here, so null comes
		// back.
		return value == null ? key : value;
	}
}
