package com.lorvotor.controls;

/** 
 An internal interface for cell rendering engines.			
*/
interface ICellRenderingEngine
{
	void viewportChanged();

	void refresh();

	/**
	 * The cell is identified by its column, section and row path.
	 */
	void removeCell(IGCellPath cellPath);

}
