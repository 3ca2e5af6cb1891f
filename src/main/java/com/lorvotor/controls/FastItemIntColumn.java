/*
 * Keeps an int for each item of a FastItemsSource, read from the named property through a
 * FastReflectionHelper, in an IntList whose positions match the source's item indices, along with
 * the lowest and highest readable value. Setting the source calls reset, which discards the cached
 * values and rebuilds them from every item. After that, the owner calls insertRange, replaceRange
 * and removeRange with the same position and count as each change to the source, and each of these
 * recomputes the bounds when values changed. Reads go through the IntList, while list-style writes
 * throw.
 */
package com.lorvotor.controls;

/*package local*/class FastItemIntColumn implements com.lorvotor.controls.IFastItemColumnInternal, com.lorvotor.controls.IFastItemColumn__1<java.lang.Integer>
{
    /**
     * Builds a new type description on every call: this class, with no type parameters of its own,
     * plus the four generic interfaces it is seen as, each parameterised with Integer.
     */
    public TypeInfo getTypeInfo() 
    {
        TypeInfo baseType0 = new com.lorvotor.controls.TypeInfo(com.lorvotor.controls.IFastItemColumn__1.class, new com.lorvotor.controls.TypeInfo [] { new com.lorvotor.controls.TypeInfo(java.lang.Integer.class)});
        TypeInfo baseType1 = new com.lorvotor.controls.TypeInfo(com.lorvotor.controls.IList__1.class, new com.lorvotor.controls.TypeInfo [] { new com.lorvotor.controls.TypeInfo(java.lang.Integer.class)});
        TypeInfo baseType2 = new com.lorvotor.controls.TypeInfo(com.lorvotor.controls.ICollection__1.class, new com.lorvotor.controls.TypeInfo [] { new com.lorvotor.controls.TypeInfo(java.lang.Integer.class)});
        TypeInfo baseType3 = new com.lorvotor.controls.TypeInfo(com.lorvotor.controls.IEnumerable__1.class, new com.lorvotor.controls.TypeInfo [] { new com.lorvotor.controls.TypeInfo(java.lang.Integer.class)});
        TypeInfo ret = new com.lorvotor.controls.TypeInfo(FastItemIntColumn.class);
        ret.baseTypeInfos = new com.lorvotor.controls.TypeInfo[] { baseType0, baseType1, baseType2, baseType3 };
        ret.typeParameters = new com.lorvotor.controls.TypeInfo[] { };
        return ret;
    }

    /**
     * Stands for an item whose integer value can't be read.
     */
    private static final int NoValue = -2147483647;

    /**
     * The property name is set first because setFastItemsSource runs reset, which reads every item
     * through toInt, and toInt builds the reflection helper from the property name.
     */
    public FastItemIntColumn(com.lorvotor.controls.FastItemsSource fastItemsSource, java.lang.String propertyName)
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
    public com.lorvotor.controls.FastItemsSource getFastItemsSource()
    {
        return fastItemsSource;
    }

    int _maximum;
    int _minimum;
    private String _propertyName = null;
    private String setPropertyName(String value) 
    {
        this._propertyName = value;
        return value;
    }

    public String getPropertyName() 
    {
        return _propertyName;
    }

    private Integer setMinimum(int value) 
    {
        this._minimum = value;
        return value;
    }

    public Integer getMinimum() 
    {
        return this._minimum;
    }

    private Integer setMaximum(int value) 
    {
        this._maximum = value;
        return value;
    }

    public Integer getMaximum() 
    {
        return this._maximum;
    }

    /**
     * The column is filled from the source through reset and the range methods, so list-style
     * writes such as this one throw.
     */
    public Integer setItem(int index, Integer value) 
    {
        throw new com.lorvotor.controls.NotImplementedException();
    }

    public Integer getItem(int index) 
    {
        // Reads straight from the IntList's backing array, so an unreadable item comes back as
        // NoValue rather than null.
        return this.getValues().inner[index];
    }

    public IEnumerator__1<java.lang.Integer> getEnumerator()
    {
        return getValues().getEnumerator();
    }

    public IEnumerator getEnumeratorObject()
    {
        return getValues().getEnumerator();
    }

    public boolean contains(Integer item) 
    {
        return this.getValues().contains(item);
    }

    public void copyTo(Integer[] array, int arrayIndex) 
    {
        throw new com.lorvotor.controls.NotSupportedException();
    }

    public int getCount() 
    {
        return this.getValues().getCount();
    }

    public boolean getIsReadOnly() 
    {
        return true;
    }

    public int indexOf(Integer item) 
    {
        return this.getValues().indexOf(item);
    }

    public void add(Integer item) 
    {
        throw new com.lorvotor.controls.NotImplementedException();
    }

    public void clear() 
    {
        throw new com.lorvotor.controls.NotImplementedException();
    }

    public boolean remove(Integer item) 
    {
        throw new com.lorvotor.controls.NotImplementedException();
    }

    public void insert(int index, Integer item) 
    {
        throw new com.lorvotor.controls.NotImplementedException();
    }

    public void removeAt(int index) 
    {
        throw new com.lorvotor.controls.NotImplementedException();
    }

    /**
     * Created by toInt on the first non-null item with the property name, then reused for every
     * later item; reset and a new source keep the same helper.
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
        // Converts the new items into a separate list first, so the cache is touched once. The
        // first call after reset adopts that list, and later calls splice it in. The source must
        // already hold items position to position + count - 1.
        IntList newValues = new IntList(count);
        com.lorvotor.controls.FastItemsSource source = this.fastItemsSource;
        int minimum = this.getMinimum();
        int maximum = this.getMaximum();
        {
            for (int i = position; i < position + count; i++)
            {
                int newValue = this.toInt(source.getItem(i));
                newValues.add(newValue);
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
        this.updateRange();
        return true;
    }

    /**
     * Reconverts each item in the range and writes only those that differ, returning true when at
     * least one changed; only then are the bounds recomputed. For cached [3, 5] and source values
     * [3, 7], replaceRange(0, 2) writes 7 at index 1, returns true and raises the maximum to 7.
     */
    public boolean replaceRange(int position, int count) 
    {
        boolean ret = false;
        for (int i = 0; i < count; i++)
        {
            int oldValue = this.getValues().inner[position + i];
            int newValue = this.toInt(this.getFastItemsSource().getItem(position + i));
            if (oldValue != newValue) 
            {
                this.getValues().inner[position + i] = newValue;
                ret = true;
            }
        }
        if (ret) 
        {
            this.updateRange();
        }
        return ret;
    }

    /**
     * Drops the cached values for items already removed from the source; it reads no items, so it
     * can run after the source has shrunk.
     */
    public boolean removeRange(int position, int count) 
    {
        this.getValues().removeRange(position, count);
        this.updateRange();
        return true;
    }

    /**
     * NoValue takes no part; with no values both stay 0.
     */
    private void updateRange() 
    {
        // Tracks whether a readable value has been seen, so the first one seeds both bounds. For
        // [NoValue, 4, -1], the 4 sets both to 4, then -1 lowers the minimum, giving -1 and 4.
        boolean any = false;
        int minimum = 0;
        int maximum = 0;
        for (int i = 0; i < this.getValues().getCount(); i++)
        {
            int value = this.getValues().inner[i];
            if (value != NoValue) 
            {
                minimum = any ? Math.min(minimum, value) : value;
                maximum = any ? Math.max(maximum, value) : value;
                any = true;
            }
        }
        this.setMinimum(minimum);
        this.setMaximum(maximum);
    }

    /**
     * Null items, and items whose property reads null, become NoValue. When the helper
     * reports itself invalid, the item is converted as it stands instead of through a property.
     */
    private int toInt(Object item) 
    {
        int i = NoValue;
        if (item != null) 
        {
            if (this.fastReflectionHelper == null) 
            {
                this.fastReflectionHelper = new com.lorvotor.controls.FastReflectionHelper(false, this.getPropertyName());
            }
            if (!this.fastReflectionHelper.getInvalid()) 
            {
                item = this.fastReflectionHelper.getPropertyValue(item.getClass(), item);
                if (item == null) 
                {
                    return i;
                }
            }
            // Integers are used as they are and other Numbers are narrowed with intValue, so 3.9
            // gives 3; values of any other type leave NoValue.
            if ((item instanceof java.lang.Integer)) 
            {
                i = ((java.lang.Integer)((item instanceof java.lang.Integer) ? item : null)).intValue();
            }
            else if ((item instanceof java.lang.Number)) 
            {
                i = ((java.lang.Number)item).intValue();
            }
            else if ((item instanceof java.util.Calendar)) 
            {
                java.util.Calendar d = (java.util.Calendar)((item instanceof java.util.Calendar) ? item : null);
                java.lang.Long.valueOf(d.getTimeInMillis());
            }
        }
        return i;
    }

    private IntList _values;
    private IntList setValues(IntList value) 
    {
        this._values = value;
        return value;
    }

    private IntList getValues() 
    {
        return this._values;
    }

    /**
     * Wraps the cached ints as an IList and hands FastItemColumn an ascending comparator. The
     * state object holds the two unboxed operands and is shared by every comparison in this call.
     * NoValue gets no special case and compares as its plain number.
     */
    public IntList getSortedIndices() 
    {
        SortedIndicesState state = new FastItemIntColumn.SortedIndicesState();
        IList list = (com.lorvotor.controls.IList)com.lorvotor.controls.ListCaster.toIListInt(this.getValues());
        return com.lorvotor.controls.FastItemColumn.getSortedIndices(list, new com.lorvotor.controls.Func__3<java.lang.Object,java.lang.Object,java.lang.Integer>()
        {
            public Integer invoke(Object o1, Object o2) 
            {
                state.d1 = (java.lang.Integer)o1;
                state.d2 = (java.lang.Integer)o2;
                return state.d1 < state.d2 ? -1 : state.d1 > state.d2 ? 1 : 0;
            }

        }
        );
    }
    class SortedIndicesState 
    {
        public int d1;
        public int d2;
    }

    /**
     * Returns the IntList's backing array itself, so writes through it change the column without
     * recomputing the minimum and maximum.
     */
    public Object asArray() 
    {
        return this.getValues().inner;
    }

}
