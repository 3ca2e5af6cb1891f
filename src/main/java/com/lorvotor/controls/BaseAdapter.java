/*
 * Describes a sectioned grid to a grid view: subclasses report section, row and column counts, and
 * column, section header, section footer and row separator definitions turn those into cells. Each
 * retrieve method finds the matching definition and calls its retrieveCell or
 * retrieveColumnHeaderCell with the grid view and this adapter, so the definition can read values
 * back through resolveValue. Fixed left and right columns sit beside the main columns, and there
 * are none by default. Path normalization is identity here, so subclasses can remap paths.
 */
package com.lorvotor.controls;

public abstract  class BaseAdapter
{

    public BaseAdapter()
    {
    }

    public abstract int getSectionCount();

    public abstract int getRowCountForSection(int section);

    /**
     * By default there are no fixed left columns. A subclass that returns a nonzero count must
     * also override getFixedLeftColumnAt, because the default returns null and retrieveCell's LEFT
     * branch and retrieveFixedLeftColumnHeaderCell call straight into the result.
     */
    public int getFixedLeftColumnCount()
    {
        return 0;
    }

    public ColumnDefinition getFixedLeftColumnAt(int index)
    {
        return null;
    }

    public int getFixedRightColumnCount()
    {
        return 0;
    }

    public ColumnDefinition getFixedRightColumnAt(int index)
    {
        return null;
    }

    public abstract ColumnDefinition getColumnAt(int index);

    public abstract int getColumnCount();

    /**
     * These definitions are optional; when one is null, the matching onRetrieve hook returns null
     * instead of a cell.
     */
    private SectionHeaderDefinition _sectionHeaderDefinition;

    public SectionHeaderDefinition setSectionHeaderDefinition(SectionHeaderDefinition value)
    {
        this._sectionHeaderDefinition = value;
        return value;
    }

    public SectionHeaderDefinition getSectionHeaderDefinition()
    {
        return _sectionHeaderDefinition;
    }

    private SectionFooterDefinition _sectionFooterDefinition;

    public SectionFooterDefinition setSectionFooterDefinition(SectionFooterDefinition value)
    {
        this._sectionFooterDefinition = value;
        return value;
    }

    public SectionFooterDefinition getSectionFooterDefinition()
    {
        return _sectionFooterDefinition;
    }

    private RowSeparatorDefinition _rowSeparatorDefinition;

    public RowSeparatorDefinition setRowSeparatorDefinition(RowSeparatorDefinition value)
    {
        this._rowSeparatorDefinition = value;
        return value;
    }

    public RowSeparatorDefinition getRowSeparatorDefinition()
    {
        return _rowSeparatorDefinition;
    }

    public abstract Object resolveValue(IGCellPath path);

    public abstract Object resolveValueForRow(IGCellPath sectionAndRowPath);

    public IGridViewCell retrieveCell(IGridView gridView, IGCellPath cellPath)
    {
		// The cell starts as null, so a path that normalizes to null, or a fixed position matching
		// none of the three branches, yields no cell.
		IGridViewCell cell = null;
        // The normalized path only decides whether a cell exists; the column index and the path
        // handed to the definition still come from cellPath.
        IGCellPath tempPath = this.normalizePath(cellPath);
        if(tempPath == null)
        {
			cell = null;
        }
        else
        {
            // The column index counts within its own group: with fixed position LEFT, column 0 is
            // the first fixed left column, not the first main column.
            if(cellPath.getFixedPosition() == FixedCellPositions.NONE)
            {
				cell = this.getColumnAt(cellPath.getColumn()).retrieveCell(gridView,this,cellPath);
            }
            else if(cellPath.getFixedPosition() == FixedCellPositions.LEFT)
            {
				cell = this.getFixedLeftColumnAt(cellPath.getColumn()).retrieveCell(gridView,this,cellPath);
            }
            else if(cellPath.getFixedPosition() == FixedCellPositions.RIGHT)
            {
				cell = this.getFixedRightColumnAt(cellPath.getColumn()).retrieveCell(gridView,this,cellPath);
            }
        }
		return cell;
    }

    public IGridViewCell retrieveColumnHeaderCell(IGridView gridView, int columnIndex)
    {
        // columnIndex goes straight to getColumnAt with no range or null check, so it must be a
        // valid main column index.
        IGridViewCell cell = this.getColumnAt(columnIndex).retrieveColumnHeaderCell(gridView,this);
		return cell;
    }

    public IGridViewCell retrieveFixedLeftColumnHeaderCell(IGridView gridView, int columnIndex)
    {
        IGridViewCell cell = this.getFixedLeftColumnAt(columnIndex).retrieveColumnHeaderCell(gridView,this);
		return cell;
    }

    public IGridViewCell retrieveFixedRightColumnHeaderCell(IGridView gridView, int columnIndex)
    {
        IGridViewCell cell = this.getFixedRightColumnAt(columnIndex).retrieveColumnHeaderCell(gridView,this);
		return cell;
    }

    public IGridViewCell retrieveSectionHeaderCell(IGridView gridView, int section)
    {
        // Delegating to the protected hook lets subclasses replace how section headers are built
        // without changing callers.
        IGridViewCell cell = this.onRetrieveSectionHeaderCell(gridView,section);
		return cell;
    }

    protected IGridViewCell onRetrieveSectionHeaderCell(IGridView gridView, int section)
    {
        // The header path carries the section index as its middle argument and zero in the other
        // two.
        return this.getSectionHeaderDefinition() != null ? this.getSectionHeaderDefinition().retrieveCell(gridView,this,new IGCellPath(0,section,0)) : null;
    }

    public IGridViewCell retrieveSectionFooterCell(IGridView gridView, int section)
    {
        IGridViewCell cell = this.onRetrieveSectionFooterCell(gridView,section);
		return cell;
    }

    protected IGridViewCell onRetrieveSectionFooterCell(IGridView gridView, int section)
    {
        return this.getSectionFooterDefinition() != null ? this.getSectionFooterDefinition().retrieveCell(gridView,this,new IGCellPath(0,section,0)) : null;
    }

    public IGridViewCell retrieveRowSeparatorCell(IGridView gridView, IGCellPath cellPath)
    {
		// Because of this check, onRetrieveRowSeparatorCell never receives a null path.
		return cellPath == null ? null : this.onRetrieveRowSeparatorCell(gridView,cellPath);
    }

    protected IGridViewCell onRetrieveRowSeparatorCell(IGridView gridView, IGCellPath cellPath)
    {
        return this.getRowSeparatorDefinition() != null ? this.getRowSeparatorDefinition().retrieveCell(gridView,this,cellPath) : null;
    }

    /**
     * Returns the path unchanged by default; an override that returns null makes retrieveCell
     * return no cell for that path.
     */
    public IGCellPath normalizePath(IGCellPath path)
    {
        return path;
    }

    public IGCellPath deNormalizePath(IGCellPath path)
    {
        return path;
    }

    /**
     * Both listeners are only stored and returned here; nothing in this class calls them.
     */
    private IRowHeightListener _gridRowHeightListener;

    public IRowHeightListener setGridRowHeightListener(IRowHeightListener value)
    {
        this._gridRowHeightListener = value;
        return value;
    }

    public IRowHeightListener getGridRowHeightListener()
    {
        return _gridRowHeightListener;
    }

    private IColumnWidthListener _gridColumnWidthListener;

    public IColumnWidthListener setGridColumnWidthListener(IColumnWidthListener value)
    {
        this._gridColumnWidthListener = value;
        return value;
    }

    public IColumnWidthListener getGridColumnWidthListener()
    {
        return _gridColumnWidthListener;
    }
}
