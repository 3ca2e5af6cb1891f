package com.lorvotor.controls;

/** 
 Represents a path to a single cell.			
*/
public class IGCellPath extends IGRowPath
{
	/** 
	 Gets or sets the column integer of a cell path.			
	*/
	public int setColumn(int value)
	{
		_column = value;
		
		// The hash is cached, so every column change must recompute it or hashCode goes stale.
		this.calculateCellHashCode();
		
		return value;
	}

	private int _column;
	public int getColumn()
	{
		return _column;
	}

	/**
	 * -1 holds only until a constructor computes the real hash.
	 */
	private int _cellHashCode = -1;
	/** 
	 Initializes a new instance of the IGCellPath class with a column, section (by default 0), and row index.			
	 
	 @param column An integer representing a column.			
	 
	 @param section An integer representing a section. Defaults to 0.			
	 
	 @param row An integer representing a row.			
	*/
	public IGCellPath(int column, int section, int row)
	{
		super(section, row);
		_column = column;
		
		// Example: column 3 with a base hash of 7 gives 300000007; from column 22 on the product
		// exceeds int range and wraps.
		this.calculateCellHashCode();
	}

	/**
	 !EXCLUDE
	*/
	private void calculateCellHashCode()
	{
		//note arbitrary 100,000,000 multiplier on column number. It is to prevent collisions for any realistic # of columns.
		this._cellHashCode = this.getColumn() * 100000000 + super.hashCode();
	}

	/**
	 !EXCLUDE
	*/
	public IGCellPath(FixedCellPositions position, int column, int section, int row)
	{
		this(column, section, row);
		this.setFixedPosition(position);
		// Recomputed after setFixedPosition so the cached hash reflects the final base state.
		this.calculateCellHashCode();
	}

	/** 
	 Gets the hash code for this instance.			
	 
	 @return a 32-bit signed integer hash code.			
	*/
	public int hashCode()
	{
		return _cellHashCode;
	}

	/** 
	 Compares two IGCellPath objects in order to determine whether they are the same object.			
	 
	 @param obj A IGCellPath to compare with this IGCellPath.			
	 
	 @return Returns true if the cellPaths are equal, and false otherwise.			
	*/
	public boolean equals(Object obj)
	{
		// The cast relies on super.equals returning true only for an IGCellPath; otherwise it
		// throws ClassCastException.
		if (super.equals(obj))
		{
			IGCellPath other = (IGCellPath)obj;
			return obj != null && _column == other._column;
		}
		return false;
	}

	/** 
	 Returns this IGCellPath as a string.			
	 
	 @return A string containing the column, section and row representation of the cell.			
	*/
	public String toString()
	{
		// Example: column 4 yields "4." followed by the base path text.
		return _column + "." + super.toString();
	}

	/** 
	 Returns a newly created IGCellPath with the same column, section and row as this IGCellPath.			
	 
	 @return A new IGCellPath.			
	*/
	public IGCellPath clone()
	{
		// The copy keeps the fixed position by using the four-argument constructor.
		return new IGCellPath(this.getFixedPosition(), this._column, this.getSection(), this.getRow());
	}

}
