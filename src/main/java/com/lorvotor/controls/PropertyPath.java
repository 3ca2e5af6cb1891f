package com.lorvotor.controls;

/**
 * The path from a binding's source object to the property it reads.
 */
public class PropertyPath
{
	private final String _path;

	public PropertyPath(String path)
	{
		_path = path;
	}
}
