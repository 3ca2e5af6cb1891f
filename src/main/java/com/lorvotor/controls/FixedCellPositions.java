package com.lorvotor.controls;

/**
 * Where a column is pinned: NONE scrolls with the content, LEFT and RIGHT stay at that edge of the
 * viewport.
 */
public enum FixedCellPositions
{
	NONE,
	LEFT,
	RIGHT
}
