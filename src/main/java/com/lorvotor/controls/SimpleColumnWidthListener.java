package com.lorvotor.controls;

/// <summary>A simple implementation used as a default listener.</summary>

class SimpleColumnWidthListener implements IColumnWidthListener
{
    /// <summary>Returns the width that will be used for the column.</summary>
    /// <param name="viewer">Adapter for which the column width is requested.</param>
    /// <param name="index">Index of the column for which the column width is requested.</param>
    /// <returns>Returns the width that will be used for the column, or null if the index is out of range.</returns>
    
    public IGColumnWidth getWidthForColumn(BaseAdapter viewer, int index)
    {
        // An index at or past the column count yields null. The index must not be negative, since
        // only the upper bound is checked.
        return index >= viewer.getColumnCount() ? null :  viewer.getColumnAt(index).getWidth();
    }



    /// <summary>Returns the width for the fixed left column.</summary>
	/// <param name="viewer">Adapter for which the fixed left column width is requested.</param>
	/// <param name="index">Index of the fixed left column for which the column width is requested.</param>
	/// <returns>Returns the width that will be used for the fixed left column, or null if the index is out of range.</returns>
   
   public IGColumnWidth getWidthForFixedLeftColumn(BaseAdapter viewer, int index)
    {
        // Bounded by the fixed-left count, not the main column count. An index at or past it gives
        // null, and a negative index is not guarded.
        return index >= viewer.getFixedLeftColumnCount() ? null : viewer.getFixedLeftColumnAt(index).getWidth();
    }
    


   /// <summary>Returns the width for the fixed right column.</summary>
	/// <param name="viewer">Adapter for which the fixed right column width is requested.</param>
	/// <param name="index">Index of the fixed right column for which the column width is requested.</param>
	/// <returns>Returns the width that will be used for the fixed right column, or null if the index is out of range.</returns>

   public IGColumnWidth getWidthForFixedRightColumn(BaseAdapter viewer, int index)
    {
        // Bounded by the fixed-right count. An index at or past it returns null, and the index
        // must be non-negative.
        return index >= viewer.getFixedRightColumnCount() ? null : viewer.getFixedRightColumnAt(index).getWidth();
    }
    
}
