package com.lorvotor.controls;

/**
 * Gives each row its own height, in device independent pixels; without one every row has the
 * grid's row height.
 */
public interface IRowHeightListener
{
	int getHeightForRow(BaseAdapter sender, IGRowPath path);
}
