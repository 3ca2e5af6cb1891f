/*
 * Holds one tile's x position, y position and zoom level in mutable fields; each setter returns
 * the value it stored.
 */
package com.lorvotor.controls;

class TileZoomTileInfo
{
	private int _xPosition;
	public int setXPosition(int value)
	{
		_xPosition = value;
		return value;
		}

	public int getXPosition()
	{
		return this._xPosition;
	}

	private int _yPosition;
	public int setYPosition(int value)
	{
		_yPosition = value;
		return value;
		}

	public int getYPosition()
	{
		return this._yPosition;
	}

	private int _zoomLevel;
	public int setZoomLevel(int value)
	{
		_zoomLevel = value;
		return value;
		}

	public int getZoomLevel()
	{
		return this._zoomLevel;
	}

	public String toString()
	{
		// The key puts zoom level first, then x, then y, joined by underscores; for example zoom
		// 3, x 5, y 7 gives "3_5_7".
		return this.getZoomLevel() + "_" + this.getXPosition() + "_" + this.getYPosition();
	}
}
