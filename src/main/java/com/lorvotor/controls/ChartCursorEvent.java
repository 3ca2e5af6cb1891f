package com.lorvotor.controls;

/**
 * What a series cursor listener gets: the chart, the series under the cursor and its data item.
 */
public class ChartCursorEvent extends SeriesItemEvent
{
}
