package com.lorvotor.controls;

/** 
 A specialized column definition.			
*/
public abstract class IGColumnDefinition extends ColumnDefinition
{
	/**
	 !EXCLUDE
	*/
	public IGColumnDefinition(String key)
	{
		super(key);
	}

	/**
	 !EXCLUDE
	*/
	protected String getDefaultStyleKey(IGCellPath path)
	{
		//cell styles can be optionally defined, but don't have to be.
		return "key";
	}

	/**
	 * Final so subclasses customize through getCell; the casts throw ClassCastException unless the
	 * grid is an IGGridView and the adapter an IGListAdapter.
	 */
	protected final IGridViewCell onRetrieveCell(IGridView gridView, BaseAdapter adapter, IGCellPath path)
	{
		//cast arguments and delegate to "getCell"
		return this.getCell((IGGridView)gridView, (IGListAdapter)adapter, path);
	}

	protected final IGridViewCell onRetrieveColumnHeaderCell(IGridView gridView, BaseAdapter adapter)
	{
		//cast arguments and delegate to "getHeaderCell"
		return this.getHeaderCell((IGGridView)gridView, (IGListAdapter)adapter);
	}

	/**
	 Called whenever a cell is retrieved for this column. Use this to provide the actual cell to return. Subclasses should override this for actual functionality.			
	*/
	protected abstract IGGridViewCell getCell(IGGridView gridView, IGListAdapter adapter, IGCellPath path);

	/**
	 If the header text is set in an IGColumnDefinition, this will use that text. Otherwise the key is used as the text. Subclasses may also wish to overwrite this method.			
	*/
	protected IGGridViewColumnHeaderCell getHeaderCell(IGGridView gridView, IGListAdapter adapter)
	{
		// A dequeued "header" cell is reused; a new one is created under the same id only when
		// none is available.
		IGGridViewColumnHeaderCell cell = (IGGridViewColumnHeaderCell)gridView.dequeueCellById("header");
		if (cell == null)
			cell = new IGGridViewColumnHeaderCell(adapter.getContext(), "header");

		// Only null falls back to the key; an empty header text is shown as empty.
		if (this.getHeaderText() != null)
			cell.getTextView().setText(this.getHeaderText());
		else
			cell.getTextView().setText(this.getKey());
		return cell;
	}

}
