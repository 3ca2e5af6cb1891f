package com.lorvotor.controls;

/**
 * A scaler over category indexes, which also knows how wide a category is and where each group
 * of side by side series sits in it.
 */
interface ICategoryScaler extends IScaler
{
	double getCategorySize(Rect windowRect, Rect viewportRect);

	double getGroupSize(Rect windowRect, Rect viewportRect);

	double getGroupCenter(int groupIndex, Rect windowRect, Rect viewportRect);
}
