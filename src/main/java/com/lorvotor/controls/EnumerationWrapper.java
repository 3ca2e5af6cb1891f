/*
 * Adapts a java.util.Enumeration to the IEnumerator protocol: moveNext pulls the next element into
 * _currrent, and both getters return it.
 */
package com.lorvotor.controls;

import java.util.Enumeration;

class EnumerationWrapper implements IEnumerator
{

	private Enumeration _iterator;
	/**
	 * Stays null until the first successful moveNext, and keeps the last element once the
	 * enumeration is exhausted.
	 */
	private Object _currrent = null;


	public EnumerationWrapper(java.util.Enumeration iterator)
	{
		_iterator = iterator;

	}


	public Object getCurrent()
	{
		return _currrent;
	}

	public Object getCurrentObject()
	{
		return _currrent;
	}

	public boolean moveNext()
	{
		boolean result;

		if (!_iterator.hasMoreElements())
		{
			result = false;
		}
		else
		{
			_currrent = _iterator.nextElement();
			result = true;
		}

		return result;
	}

	public void reset() 
	{
		throw new NotImplementedException();
	}

}
