/*
 * Holds the layout and selection state of one grid cell, along with its view and input manager.
 * The setters for position, size, model type, selection and selected status raise the matching
 * dirty flag only when the value changes. CellLayoutViewGroup clears the position and size flags
 * after layout and the content flag after refresh.
 */
package com.lorvotor.controls;

class CellModel
{
	private IGCellPath _path;
	public IGCellPath setPath(IGCellPath value)
	{
		this._path = value;
		return value;
	}
	public IGCellPath getPath()
	{
		return this._path;
	}
	
	private ICellInputManager _inputManager;
	public ICellInputManager setInputManager(ICellInputManager value)
	{
		this._inputManager = value;
		return value;
	}
	public ICellInputManager getInputManager()
	{
		return this._inputManager;
	}
	
	/**
	 * Puts the model back into its freshly created state: unselected, all three flags dirty, and
	 * no view attached, so the next refresh must fetch a cell.
	 */
	public void reset()
	{
		this.setSelectedStatus(0.0d);
		this.setIsContentDirty(true);
		this.setIsPositionDirty(true);
		this.setIsSizeDirty(true);
		this.setCell(null);
	}
	
	private int _x;
	public int setX(int value)
	{
		if (this._x != value)
		{
			this.setIsPositionDirty(true);
		}
		this._x = value;
		return value;
	}
	public int getX()
	{
		return this._x;
	}
	
	private int _y;
	public int setY(int value)
	{
		if (this._y != value)
		{
			this.setIsPositionDirty(true);
		}
		this._y = value;
		return value;
	}
	public int getY()
	{
		return this._y;
	}
	
	private boolean _isPositionDirty;
	public boolean setIsPositionDirty(boolean value)
	{
		this._isPositionDirty = value;
		return value;
	}
	public boolean getIsPositionDirty()
	{
		return this._isPositionDirty;
	}
	
	private int _height;
	public int setHeight(int value)
	{
		if (this._height != value)
		{
			this.setIsSizeDirty(true);
		}
		this._height = value;
		return value;
	}
	public int getHeight()
	{
		return this._height;
	}
	
	private int _width;
	public int setWidth(int value)
	{
		if (this._width != value)
		{
			this.setIsSizeDirty(true);
		}
		this._width = value;
		return value;
	}
	public int getWidth()
	{
		return this._width;
	}
	
	private boolean _isSizeDirty;
	public boolean setIsSizeDirty(boolean value)
	{
		this._isSizeDirty = value;
		return value;
	}
	public boolean getIsSizeDirty()
	{
		return this._isSizeDirty;
	}
	
	private boolean _isContentDirty;
	public boolean setIsContentDirty(boolean value)
	{
		this._isContentDirty = value;
		return value;
	}
	public boolean getIsContentDirty()
	{
		return this._isContentDirty;
	}
	
	private ModelTypes _modelType;
	public ModelTypes setModelType(ModelTypes value)
	{
		if (this._modelType != value)
		{
			this.setIsContentDirty(true);
		}
		this._modelType = value;
		return value;
	}
	public ModelTypes getModelType()
	{
		return this._modelType;
	}
	
	/**
	 * The view bound to this model; CellLayoutViewGroup casts it to View and IGGridViewCellBase.
	 */
	private IGridViewCell _cell;
	public IGridViewCell setCell(IGridViewCell value)
	{
		this._cell = value;
		return value;
	}
	public IGridViewCell getCell()
	{
		return this._cell;
	}
	
	/**
	 * Blends between the two brushes by selected status: 0 returns the default, 1 returns the
	 * selection brush, and a value such as 0.5 interpolates between them in RGB.
	 */
	public Brush computeBackgroundBrush(Brush defaultColor, Brush selectionColor)
	{
        if (this.getSelectedStatus() != 0)
        {
            if (this.getSelectedStatus() == 1)
            {
                defaultColor = selectionColor;
            }
            else
            {
            	Brush bg = BrushUtil.getInterpolation(defaultColor, this.getSelectedStatus(), selectionColor, InterpolationMode.RGB);
            	defaultColor = bg;
            }
        }
		return defaultColor;
	}
	
	private boolean _isSelected;
	public boolean setIsSelected(boolean value)
	{
		if (this._isSelected != value)
		{
			this.setIsContentDirty(true);
		}
		this._isSelected = value;
		return value;
	}
	public boolean getIsSelected()
	{
		return this._isSelected;
	}
	
	
	/**
	 * Selection fraction read by computeBackgroundBrush; 0 gives the default brush and 1 the
	 * selection brush.
	 */
	private double _selectedStatus;
	public double setSelectedStatus(double value)
	{
		// Unlike the other setters, this one assigns the field only on change, which has the same
		// outcome.
		if (_selectedStatus != value)
		{
			this._selectedStatus = value;
			this.setIsContentDirty(true);
		}
		return value;
	}
	public double getSelectedStatus()
	{
		return this._selectedStatus;
	}
	
	/**
	 * Construction runs reset, so a new model starts with every dirty flag set and no cell.
	 */
	public CellModel()
	{
		this.reset();
	}
}
