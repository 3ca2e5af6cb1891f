package com.lorvotor.controls;

/**
 * Supplies the text of a pie chart label.
 */
public interface OnPieChartFormatLabelListener
{
	String onFormatLabel(BasePieChartView view, PieChartFormatLabelEvent event);
}
