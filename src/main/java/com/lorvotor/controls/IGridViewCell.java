package com.lorvotor.controls;

/**
 * A view the grid shows for one cell model. Cells are reused: the grid moves them between the
 * NEW, INVIEW and RECYCLED states and rebinds them to other models.
 */
public interface IGridViewCell
{
	CellModel setModel(CellModel value);

	CellModel getModel();

	ICellInputManager getInputManager();

	IGCellPath getPath();

	/**
	 * The id the cell is recycled under and dequeued by.
	 */
	String getStyleKey();

	CellStates setState(CellStates value);

	CellStates getState();

	void refreshContent();

	/**
	 * x and y are the cell centre as fractions of the visible region.
	 */
	void onLocationInViewportChanged(float x, float y);

	void cellAttached();

	void cellDetached();

	BaseVisualInfo getVisualInformation(BaseVisualInfo info);
}
