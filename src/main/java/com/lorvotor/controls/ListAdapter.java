package com.lorvotor.controls;

/**
* Base adapter that supplies list data to a grid.
<p>
It builds the columns from the column definitions (and, optionally, from the properties of the data items),
keeps the fixed left and right columns, and groups the rows into sections when a grouping key is set.
*/
public abstract class ListAdapter extends BaseAdapter {
	/**
	* Stores the value of the _sectionKeys property. 
	*/
	private Object[] _sectionKeys;
	/**
	* Gets or sets the ListAdapter section keys. 
	*/
	public Object[] setSectionKeys(Object[] value) {
		_sectionKeys = value;
		return value;
	}
	public Object[] getSectionKeys() {
		return _sectionKeys;
	}
	/**
	* Stores the value of the _sections property. 
	*/
	private Dictionary__2<Object, List__1<Object>> _sections;
	/**
	* Gets or sets the ListAdapter sections. 
	*/
	protected Dictionary__2<Object, List__1<Object>> setSections(Dictionary__2<Object, List__1<Object>> value) {
		_sections = value;
		return value;
	}
	protected Dictionary__2<Object, List__1<Object>> getSections() {
		return _sections;
	}
	/**
	* Stores the value of the _autoGenerateColumns property. 
	*/
	private boolean _autoGenerateColumns;
	/**
	* Gets or sets a boolean indicating whether the ListAdapter generates columns for the properties of the data items. 
	*/
	public boolean setAutoGenerateColumns(boolean value) {
		_autoGenerateColumns = value;
		return value;
	}
	public boolean getAutoGenerateColumns() {
		return _autoGenerateColumns;
	}
	/**
	* Simply instantiates listeners and lists.
	*/
	public ListAdapter() {
		// Auto-generation is on by default. No rebuild runs here, so there are no columns until a
		// later change calls underlyingDataChanged().
		setAutoGenerateColumns( true );
		_columnDefinitions = new List__1<ColumnDefinition>(new TypeInfo(ColumnDefinition.class));
		setGridColumnWidthListener(new SimpleColumnWidthListener());
		_fixedLeftColumns = new List__1<ColumnDefinition>(new TypeInfo(ColumnDefinition.class));
		_fixedRightColumns = new List__1<ColumnDefinition>(new TypeInfo(ColumnDefinition.class));
	}
	/**
	* Inherited. 
	*/
	@Override
	public int getFixedLeftColumnCount() {
		return _fixedLeftColumns.getCount();
	}
	/**
	* Adds a column fixed to the left side of the grid (it does not scroll).
	*/
	public void addFixedLeftColumn(ColumnDefinition column) {
		// Unlike the ...DefinitionAt methods, this does not trigger a rebuild. The column gets its
		// getter only at the next rebuild.
		_fixedLeftColumns.add(column);
	}
	/**
	* Removes a fixed left column. 
	*/
	public void removeFixedLeftColumn(ColumnDefinition column) {
		_fixedLeftColumns.remove(column);
	}
	/**
	* Gets the fixed left column definition at index 
	*/
	@Override
	public ColumnDefinition getFixedLeftColumnAt(int index) {
		// This reads the backing array directly, so index must be below getFixedLeftColumnCount().
		return _fixedLeftColumns.inner[index];
	}
	/**
	* Clears all fixed left columns. 
	*/
	public void clearFixedLeftColumnDefinitions() {
		_fixedLeftColumns.clear();
		underlyingDataChanged();
	}
	/**
	* Removes the fixed left column definition at index. 
	*/
	public void removeFixedLeftColumnDefinitionAt(int i) {
		_fixedLeftColumns.removeAt(i);
		underlyingDataChanged();
	}
	/**
	* Sets the fixed left column definition at index to definition. 
	*/
	public void setFixedLeftColumnDefinitionAt(int i, ColumnDefinition definition) {
		_fixedLeftColumns.inner[i] = definition;
		underlyingDataChanged();
	}
	/**
	* Adds an fixed left column definition to the set at index. 
	*/
	public void insertFixedLeftColumnDefinitionAt(int i, ColumnDefinition definition) {
		_fixedLeftColumns.insert(i, definition);
		underlyingDataChanged();
	}
	/**
	* Inherited. 
	*/
	@Override
	public int getFixedRightColumnCount() {
		return _fixedRightColumns.getCount();
	}
	/**
	* Adds a column fixed to the right side of the grid (it does not scroll).
	*/
	public void addFixedRightColumn(ColumnDefinition column) {
		// Like addFixedLeftColumn, this does not trigger a rebuild.
		_fixedRightColumns.add(column);
	}
	/**
	* Removes a fixed right column. 
	*/
	public void removeFixedRightColumn(ColumnDefinition column) {
		_fixedRightColumns.remove(column);
	}
	/**
	* Gets the fixed right column definition at index. 
	*/
	@Override
	public ColumnDefinition getFixedRightColumnAt(int index) {
		// index must be below getFixedRightColumnCount().
		return _fixedRightColumns.inner[index];
	}
	/**
	* Clears all FixedRightColumns . 
	*/
	public void clearFixedRightColumnDefinitions()	{
		_fixedRightColumns.clear();
		underlyingDataChanged();
	}
	/**
	* Removes the FixedRightColumn at index. 
	*/
	public void removeFixedRightColumnDefinitionAt(int i)	{
		_fixedRightColumns.removeAt(i);
		underlyingDataChanged();
	}
	/**
	* Sets the FixedRightColumn at index to definition. 
	*/
	public void setFixedRightColumnDefinitionAt(int i, ColumnDefinition definition) {
		_fixedRightColumns.inner[i] = definition;
		underlyingDataChanged();
	}
	/**
	* Adds an FixedRightColumn definition to the set at index. 
	*/
	public void insertFixedRightColumnDefinitionAt(int i, ColumnDefinition definition)	{
		_fixedRightColumns.insert(i, definition);
		underlyingDataChanged();
	}
	/**
	* Adds a columnDefintion to the list. 
	*/
	public void addColumnDefinition(ColumnDefinition columnDefinition) {
		_columnDefinitions.add(columnDefinition);
		underlyingDataChanged();
	}
	/**
	* Removes the column definition from the list.
	*/
	public void removeColumnDefinition(ColumnDefinition column) {
		_columnDefinitions.remove(column);
		underlyingDataChanged();
	}
	/**
	* Clears the column definitions.
	*/
	public void clearColumnDefinitions() {
		_columnDefinitions.clear();
		underlyingDataChanged();
	}
	/**
	* removes the column definition at index from the set. 
	*/
	public void removeColumnDefinitionAt(int i) {
		_columnDefinitions.removeAt(i);
		underlyingDataChanged();
	}
	/**
	* Sets the column definition. 
	*/
	public void setColumnDefinitionAt(int i, ColumnDefinition definition) {
		_columnDefinitions.inner[i] = definition;
		underlyingDataChanged();
	}
	/**
	* Inserts the column definition at index. 
	*/
	public void insertColumnDefinitionAt(int i, ColumnDefinition definition) {
		_columnDefinitions.insert(i, definition);
		underlyingDataChanged();
	}
	/**
	* Gets the number of column definitions associated with the list.
	*/
	public int columnDefinitionCount() {
		return _columnDefinitions.getCount();
	}
	/**
	* Gets the columnDefintion at the index or null if the index is past the end.
*/
	public ColumnDefinition columnDefinitionAt(int index) {
		// Only an index at or past the count yields null.
		return index < _columnDefinitions.getCount()? _columnDefinitions.inner[index]: null;
	}
	/**
	* Stores the value of the _groupingKey property. 
	*/
	private String _groupingKey;
	/**
	* Gets or sets the key for the ListAdapter GroupingKey. 
	*/
	public String setGroupingKey(String value) {
		// Strings are compared by reference, so only a different instance triggers a rebuild.
		if ( _groupingKey != value )		{
			_groupingKey = value;
			underlyingDataChanged();
		}
		return value;
	}
	public String getGroupingKey() {
		return _groupingKey;
	}
	/**
	* Stores the value of the _data property. 
	*/
	private IList _data;
	/**
	* Gets or sets the backing data list for the ListAdapter. 
	*/
	protected IList setData(IList value) {
		// Only a different list triggers a rebuild. Changes made inside the same list show only
		// after underlyingDataChanged() is called.
		if ( _data != value )		{
			_data = value;
			underlyingDataChanged();
		}
		return value;
	}
	protected IList getData() {
		return _data;
	}
	/**
	* Stores the value of the _isInvalidating property. 
	*/
	private boolean _isInvalidating = false;
	/**
	* Rebuilds the data after a change, ignoring calls made while a rebuild is in progress. 
	*/
	public void underlyingDataChanged() {
		// This guard stops a nested rebuild when a property setter is called during
		// onUnderlyingDataChanged() or invalidateData().
		if ( !_isInvalidating )		{
			_isInvalidating = true;
			// Subclasses hook in here before the final rebuild. The base version already rebuilds
			// once, so by default invalidateData() runs twice.
			onUnderlyingDataChanged();
			invalidateData();
			_isInvalidating = false;
		}
	}
	/**
	* Used to trigger logic related to changing the underlying data. 
	*/
	protected void onUnderlyingDataChanged() {
		invalidateData();
	}
	private List__1<ColumnDefinition> _columnDefinitions;
	private List__1<ColumnDefinition> _columns;
	//remembers which fields are where in the data object
	private Dictionary__2<String,PropertyInfo> _getters;
	private List__1<ColumnDefinition> _fixedLeftColumns;
	private List__1<ColumnDefinition> _fixedRightColumns;
	/**
	* Inherited. 
	*/
	@Override
	public int getColumnCount() {
		// There are no columns before the first rebuild.
		return _columns == null ? 0 : _columns.getCount();
	}
	@Override
	public ColumnDefinition getColumnAt(int index) {
		return _columns.inner[index];
	}
	/**
	* Inherited. 
	*/
	@Override
	public int getSectionCount() {
		// Without grouping, the whole list is one section.
		return getSectionKeys() == null? 1 : getSectionKeys().length;
	}
	@Override
	public int getRowCountForSection(int section) {
		int i;
		if ( _data == null )		{
			i = 0;
		}
		else if ( getSectionKeys() == null )
		{
			i =  _data.getCount();
		}
		else			{
			// section must be within getSectionKeys(). invalidateData() builds each key together
			// with its list in the sections dictionary.
			Object key = getSectionKeys()[section];
			i = ((List__1)getSections().getItem(key)).getCount();
		}
		return i;
	}
	/**
	* Inherited. 
	*/
	@Override
	public Object resolveValue(IGCellPath path) {
		Object o = null;
		Object obj = resolveValueForRow(path);
		path = normalizePath(path);
		if ( path != null && obj != null )
		{
			ColumnDefinition col = null;
			if ( path.getFixedPosition() == FixedCellPositions.NONE )
			{
				col = getColumnAt(path.getColumn());
			}
			else if ( path.getFixedPosition() == FixedCellPositions.LEFT )
			{
				col = getFixedLeftColumnAt(path.getColumn());
			}
			else if ( path.getFixedPosition() == FixedCellPositions.RIGHT )
			{
				col = getFixedRightColumnAt(path.getColumn());
			}
			// A column whose key has no matching property, or whose getter throws, gives null.
			if ( col != null && _getters.containsKey(col.getKey()) )
			{
				PropertyInfo item = _getters.getItem(col.getKey());
				try{
					o = item.getValue(obj, null);
				}
				catch(RuntimeException re){
				} // do nothing
			}
		}
		return o;
	}
	@Override
	public Object resolveValueForRow(IGCellPath path) {
		path = normalizePath(path);
		Object obj = null;
		if ( path == null )
		{
			obj = null;
		}
		else if ( getSectionKeys() == null )
		{
			// A row past the end gives null rather than an error.
			if ( _data.getCount() > path.getRow() )
			{
				obj = _data.getItemObject(path.getRow());
			}
		}
		else			{
			Object key = getSectionKeys()[path.getSection()];
			List__1<Object> sectionData = ((List__1)getSections().getItem(key));
			if ( sectionData.getCount() > path.getRow() )
			{
				obj = sectionData.inner[path.getRow()];
			}
		}
		return obj;
	}
	/**
	* Rebuilds the columns and the property getters from the first data item and,
	* when a grouping key is set, groups the data into sections.
*/
	public void invalidateData() {
		// Everything is rebuilt from scratch. With null or empty data the adapter ends with no
		// columns, no getters and a single section.
		_columns = new List__1<ColumnDefinition>(new TypeInfo(ColumnDefinition.class));
		_getters = new Dictionary__2<String,PropertyInfo>(new TypeInfo(String.class), new TypeInfo(PropertyInfo.class));
		setSectionKeys(null);
		setSections(null);
		if ( _data != null && _data.getCount() > 0 )
		{
			// Getters are looked up on the class of the first item only, and that same getter is
			// used to read every row.
			Object item = _data.getItemObject(0);
			for (IEnumerator__1<ColumnDefinition> en = _columnDefinitions.getEnumerator();en.moveNext();)
			{
				ColumnDefinition columnDefinition = en.getCurrent();
				// Every definition becomes a column even when its key names no property. Cells in
				// such a column resolve to null.
				_columns.add(columnDefinition);
				try{
					PropertyInfo field = ReflectionHelper.getProperty(item.getClass(), columnDefinition.getKey());
					if ( field != null )
					{
						_getters.add(columnDefinition.getKey(), field);
					}
				}
				catch(RuntimeException re){
				} // do nothing
			}
			// Fixed columns only get getters here. They are not added to _columns, which holds the
			// scrolling columns only.
			for (IEnumerator__1<ColumnDefinition> en1 = _fixedLeftColumns.getEnumerator();en1.moveNext();)
			{
				ColumnDefinition columnDefinition1 = en1.getCurrent();
				try{
					if ( !_getters.containsKey(columnDefinition1.getKey()) )
					{
						PropertyInfo field1 = ReflectionHelper.getProperty(item.getClass(), columnDefinition1.getKey());
						if ( field1 != null )
						{
							_getters.add(columnDefinition1.getKey(), field1);
						}
					}
				}
				catch(RuntimeException re1){
				} // do nothing
			}
			for (IEnumerator__1<ColumnDefinition> en2 = _fixedRightColumns.getEnumerator();en2.moveNext();)
			{
				ColumnDefinition columnDefinition2 = en2.getCurrent();
				try{
					if ( !_getters.containsKey(columnDefinition2.getKey()) )
					{
						PropertyInfo field2 = ReflectionHelper.getProperty(item.getClass(), columnDefinition2.getKey());
						if ( field2 != null )
						{
							_getters.add(columnDefinition2.getKey(), field2);
						}
					}
				}
				catch(RuntimeException re2){
				} // do nothing
			}
			// This runs after the definitions and fixed columns, so a property they already cover
			// gets no extra generated column. For example, a definition for "Name" and an item
			// with Name and Age add only an Age column.
			if ( getAutoGenerateColumns() )
			{
				IEnumerable__1<PropertyInfo> fields = ReflectionHelper.getProperties(item.getClass());
				for (IEnumerator__1<PropertyInfo> en3 = fields.getEnumerator();en3.moveNext();)
				{
					PropertyInfo field3 = en3.getCurrent();
					String name = field3.getName();
					if ( !_getters.containsKey(name) )
					{
						_getters.add(name, field3);
						ColumnDefinition col = getDefaultColumn(name);
						_columns.add(col);
					}
				}
			}
			if ( _groupingKey != null )
			{
				int length = _groupingKey.length();
				try{
					// An empty key, or one that names no property on the first item, leaves the
					// data as one ungrouped section.
					if ( length > 0 )
					{
						PropertyInfo field4 = ReflectionHelper.getProperty(item.getClass(), _groupingKey);
						if ( field4 != null )
						{
							setSections(new Dictionary__2<Object,List__1<Object>>(new TypeInfo(Object.class), new TypeInfo(List__1.class, new TypeInfo[0])));
							// Items are put into one list per distinct property value, and keep
							// their data order within each section.
							for (IEnumerator en4 = _data.getEnumeratorObject();en4.moveNext();)
							{
								Object obj = en4.getCurrentObject();
								Object value;
								try{
									value = field4.getValue(obj, null);
								}
								catch(RuntimeException re){
									// An item whose grouping value can't be read is left out of
									// every section.
									continue;
								}
								if ( !getSections().containsKey(value) )
								{
									getSections().add(value, new List__1<Object>(new TypeInfo(Object.class)));
								}
								List__1<Object> data = (List__1<Object>)getSections().getItem(value);
								data.addObject(obj);
							}
							// Section order follows the key order of the sections dictionary.
							setSectionKeys(Enumerable.toArray(new TypeInfo(Object.class), getSections().getKeys()));
						}
					}
				}
				catch(RuntimeException re3){
				} // do nothing
			}
		}
	}
	/*
	 * Creates the column used for an auto-generated property.
	 */
	public abstract ColumnDefinition getDefaultColumn(String columnName);
}
