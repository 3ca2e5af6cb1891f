package com.lorvotor.controls;

/** 
 Used to control which cells are allowed to be clicked and how to style that click. Implement this if you want more control than what the XamDataGrid provides.		
*/
public interface ICellInputManager
{
	/** 
	 Called when a cell input is pressed down, for example when a cell is clicked.				
	 
	 @param cellPath The IGCellPath of the cell.			
	*/
	void cellInputDown(IGCellPath cellPath);

	/** 
	 Called when a cell input is released, for example when a cell is let go after being clicked.				
	 
	 @param cellPath The IGCellPath of the cell.			
	*/
	void cellInputUp(IGCellPath cellPath);

	/** 
	 Called to get the status of a cell. The status can be any number and can be mapped to anything in your CLT file and just needs to stay consistent through all selected cells.				
	 
	 @param cellPath A IGCellPath object.			
	*/
	double getSelectedStatus(IGCellPath cellPath);

	/** 
	 Resets the ICellInputManager.			
	*/
	void reset();
}
