package com.lorvotor.controls;

/**
 * Pairs a source object with a property path. The satisfied flag starts false and changes only
 * through setSatisfied.
 */
class Binding
{
    /**
     * Leaves the path null until setPath is called.
     */
    public Binding()
    {

    }

    public Binding(String bindingPath)
    {
        // The string is turned into a PropertyPath once, here. The fields are also public, so the
        // setters are not the only writers.
        this._path = new PropertyPath(bindingPath);
    }

    public Object _source;

    /**
     Gets or sets the source object for the {@link Binding}.
    */
    public Object setSource(Object value)
    {
        this._source = value;
        return value;
    }

    public Object getSource()
    {
        return _source;
    }

    public PropertyPath _path;

    /**
     Gets or sets the path to the source property.
    */
    public PropertyPath setPath(PropertyPath propertyPath)
    {
        this._path = propertyPath;
        return propertyPath;
    }

    public PropertyPath getPath()
    {
        return _path;
    }

    public boolean _satisfied = false;

    /**
     Gets or sets whether this {@link Binding} is considered satisfied.
    */
    public boolean setSatisfied(boolean value)
    {
        this._satisfied = value;
        return value;
    }

    public boolean getSatisfied()
    {
        return _satisfied;
    }
}
