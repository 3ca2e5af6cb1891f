/*
 * Keeps the object value of one named property for each item of a FastItemsSource, in a
 * List__1<Object> whose positions match the source's item indices, and serves it through a
 * read-only list interface. Setting the source runs reset, which discards the cache and rebuilds
 * it from every item. After that, the owner calls insertRange, replaceRange and removeRange with
 * the same position and count as each change to the source. Sorting treats every value as a
 * numeric string.
 */
package com.lorvotor.controls;

/**
     * Represents an object column
     
*/
/*package local*/class FastItemObjectColumn implements com.lorvotor.controls.IFastItemColumnInternal, com.lorvotor.controls.IFastItemColumn__1<java.lang.Object>
{
    /**
     * Builds a fresh type description on each call: this class plus the four generic interfaces it
     * is seen as, each parameterised with Object.
     */
    public TypeInfo getTypeInfo() 
    {
        TypeInfo baseType0 = new com.lorvotor.controls.TypeInfo(com.lorvotor.controls.IFastItemColumn__1.class, new com.lorvotor.controls.TypeInfo [] { new com.lorvotor.controls.TypeInfo(java.lang.Object.class)});
        TypeInfo baseType1 = new com.lorvotor.controls.TypeInfo(com.lorvotor.controls.IList__1.class, new com.lorvotor.controls.TypeInfo [] { new com.lorvotor.controls.TypeInfo(java.lang.Object.class)});
        TypeInfo baseType2 = new com.lorvotor.controls.TypeInfo(com.lorvotor.controls.ICollection__1.class, new com.lorvotor.controls.TypeInfo [] { new com.lorvotor.controls.TypeInfo(java.lang.Object.class)});
        TypeInfo baseType3 = new com.lorvotor.controls.TypeInfo(com.lorvotor.controls.IEnumerable__1.class, new com.lorvotor.controls.TypeInfo [] { new com.lorvotor.controls.TypeInfo(java.lang.Object.class)});
        TypeInfo ret = new com.lorvotor.controls.TypeInfo(FastItemObjectColumn.class);
        ret.baseTypeInfos = new com.lorvotor.controls.TypeInfo[] { baseType0, baseType1, baseType2, baseType3 };
        ret.typeParameters = new com.lorvotor.controls.TypeInfo[] { };
        return ret;
    }

    /**
     * The name must be set before the source, since the source setter runs reset, and toObject
     * builds the reflection helper from the name.
     */
    public FastItemObjectColumn(com.lorvotor.controls.FastItemsSource fastItemsSource, String propertyName)
    {
        this.setPropertyName(propertyName);
        this.setFastItemsSource(fastItemsSource);
    }

    private com.lorvotor.controls.FastItemsSource fastItemsSource;
    public com.lorvotor.controls.FastItemsSource setFastItemsSource(com.lorvotor.controls.FastItemsSource value) 
    {
        this.fastItemsSource = value;
        this.reset();
        return value;
    }
    /**
         * Returns the items source used to fill or update the column
         
    */
    public com.lorvotor.controls.FastItemsSource getFastItemsSource()
    {
        return fastItemsSource;
    }

    Object _maximum;
    Object _minimum;
    private String _propertyName;
    private String setPropertyName(String value) 
    {
        this._propertyName = value;
        return value;
    }

    /**
         * Returns the property name
         
    */
    public String getPropertyName() 
    {
        return _propertyName;
    }

    private Object setMinimum(Object value) 
    {
        this._minimum = value;
        return value;
    }

    public Object getMinimum() 
    {
        return this._minimum;
    }

    private Object setMaximum(Object value) 
    {
        this._maximum = value;
        return value;
    }

    public Object getMaximum() 
    {
        return this._maximum;
    }

    /**
     * Writes through the list interface throw; the cache changes through reset and the range
     * methods, which read from the source.
     */
    public Object setItem(int index, Object value) 
    {
        throw new com.lorvotor.controls.NotImplementedException();
    }

    public Object getItem(int index) 
    {
        // Returns the cached value as stored, which is null for a null item.
        return this.getValues().inner[index];
    }

    public IEnumerator__1<java.lang.Object> getEnumerator()
    {
        return getValues().getEnumerator();
    }

    public IEnumerator getEnumeratorObject()
    {
        return getValues().getEnumerator();
    }

    public boolean contains(Object item) 
    {
        return this.getValues().containsObject(item);
    }

    /**
     * Unlike the write methods, copying is passed straight to the value list.
     */
    public void copyTo(Object[] array, int arrayIndex) 
    {
        this.getValues().copyTo(array, arrayIndex);
    }

    public int getCount() 
    {
        return this.getValues().getCount();
    }

    public boolean getIsReadOnly() 
    {
        return true;
    }

    public int indexOf(Object item) 
    {
        return this.getValues().indexOfObject(item);
    }

    public void add(Object item) 
    {
        throw new com.lorvotor.controls.NotImplementedException();
    }

    public void clear() 
    {
        throw new com.lorvotor.controls.NotImplementedException();
    }

    public boolean remove(Object item) 
    {
        throw new com.lorvotor.controls.NotImplementedException();
    }

    public void insert(int index, Object item) 
    {
        throw new com.lorvotor.controls.NotImplementedException();
    }

    public void removeAt(int index) 
    {
        throw new com.lorvotor.controls.NotImplementedException();
    }

    /**
     * Created on the first non-null item with the property name and kept for every later item,
     * across reset and source changes.
     */
    private FastReflectionHelper fastReflectionHelper;
    public boolean reset() 
    {
        // With no source the values stay null, so getCount, getItem and the other readers throw
        // NullPointerException until a source is set.
        this.setValues(null);
        return this.getFastItemsSource() != null ? this.insertRange(0, this.getFastItemsSource().getCount()) : true;
    }

    public boolean insertRange(int position, int count) 
    {
        // New values are built in a separate list sized to count, then adopted on the first call
        // after reset or spliced in at position afterwards. The source must already hold items
        // position to position + count - 1.
        List__1<Object> newValues = new List__1<Object>(new com.lorvotor.controls.TypeInfo(java.lang.Object.class), count);
        {
            for (int i = position; i < position + count; i++)
            {
                Object newValue = this.toObject(this.getFastItemsSource().getItem(i));
                newValues.addObject(newValue);
            }
        }
        if (this.getValues() == null) 
        {
            this.setValues(newValues);
        }
        else 
        {
            this.getValues().insertRange(position, newValues);
        }
        return true;
    }

    /**
     * Compares old and new values by reference, so a property that returns a new but equal object
     * each time, such as a freshly built String, counts as a change and is written. Returns true
     * when any slot was replaced.
     */
    public boolean replaceRange(int position, int count) 
    {
        boolean ret = false;
        for (int i = 0; i < count; i++)
        {
            Object oldValue = this.getValues().inner[position + i];
            Object newValue = this.toObject(this.getFastItemsSource().getItem(position + i));
            if (oldValue != newValue) 
            {
                this.getValues().inner[position + i] = newValue;
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Drops the cached values for items already removed; it reads no items, so it can follow a
     * source that has shrunk.
     */
    public boolean removeRange(int position, int count) 
    {
        this.getValues().removeRange(position, count);
        return true;
    }

    /**
     * A null item gives null. Otherwise the named property is read, or the item itself is kept
     * when the helper reports itself invalid.
     */
    private Object toObject(Object item) 
    {
        Object o;
        if (item == null) 
        {
            o = null;
        }
        else 
        {
            if (this.fastReflectionHelper == null) 
            {
                this.fastReflectionHelper = new com.lorvotor.controls.FastReflectionHelper(false, this.getPropertyName());
            }
            if (!this.fastReflectionHelper.getInvalid()) 
            {
                o = this.fastReflectionHelper.getPropertyValue(item.getClass(), item);
            }
            else 
            {
                o = item;
            }
        }
        return o;
    }

    private List__1<Object> _values;
    private List__1<Object> setValues(List__1<Object> value) 
    {
        this._values = value;
        return value;
    }

    private List__1<Object> getValues() 
    {
        return this._values;
    }

    /**
     * Sorts by parsing each value as a double, so every value must be a String holding a number.
     * For example, "9" comes before "10", though as text they would sort the other way. A null
     * value throws NullPointerException and a non-String throws ClassCastException. The state
     * object holds the two parsed operands and is shared by every comparison in this call.
     */
    public IntList getSortedIndices() 
    {
        SortedIndicesState state = new FastItemObjectColumn.SortedIndicesState();
        IList list = this.getValues();
        return com.lorvotor.controls.FastItemColumn.getSortedIndices(list, new com.lorvotor.controls.Func__3<java.lang.Object,java.lang.Object,java.lang.Integer>()
        {
            public Integer invoke(Object o1, Object o2) 
            {
                state.d1 = Double.parseDouble((String)o1);
                state.d2 = Double.parseDouble((String)o2);
                return state.d1 < state.d2 ? -1 : state.d1 > state.d2 ? 1 : 0;
            }

        }
        );
    }
    class SortedIndicesState 
    {
        public double d1;
        public double d2;
    }

    public Object asArray() 
    {
        // Hands out the list's backing array itself, so writes through it change the cached
        // values.
        return this.getValues().inner;
    }

}
