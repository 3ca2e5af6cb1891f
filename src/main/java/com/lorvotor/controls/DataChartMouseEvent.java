package com.lorvotor.controls;

/**
 * What a series pointer move, enter or leave listener gets: the chart, the series and the data item.
 */
public class DataChartMouseEvent extends SeriesItemEvent
{
}
