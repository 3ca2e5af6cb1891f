package com.lorvotor.controls;

class SingleValuesHolder extends ValuesHolder
{
    /// <summary>
    /// List of values.
    /// </summary>
	private IList__1<Double> _values;
    public IList__1<Double> setValues(IList__1<Double> value)    {
    	this._values = value;
    	return value;
    }
    public IList__1<Double> getValues()    {
    	return this._values;
    }

    /// <summary>
    /// Count of values in holder.
    /// </summary>
    
    public int getCount()
    {
        // With no list set, the count is zero rather than an exception, so loops can be sized from
        // getCount alone.
        return this.getValues() != null ? this.getValues().getCount() : 0;
    }
}
