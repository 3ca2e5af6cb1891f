package com.lorvotor.controls;

/**
 * What a series pointer down or up listener gets: the chart, the series and the data item pressed.
 */
public class DataChartMouseButtonEvent extends SeriesItemEvent
{
}
