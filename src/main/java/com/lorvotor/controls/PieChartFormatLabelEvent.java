package com.lorvotor.controls;

/**
 * Passed to an OnPieChartFormatLabelListener for each label; the item is the slice's data
 * context.
 */
public class PieChartFormatLabelEvent extends DataItemEvent
{
}
