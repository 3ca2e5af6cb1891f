package com.lorvotor.controls;

/**
 * Told when a slice of a pie chart is clicked; changes made to the event's selection and
 * explosion apply to the slice.
 */
public interface OnSliceClickListener
{
	void onSliceClick(PieChartView view, SliceClickEvent event);
}
