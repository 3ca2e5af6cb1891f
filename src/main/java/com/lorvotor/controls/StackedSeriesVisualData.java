package com.lorvotor.controls;

/**
 * The rendered output of a stacked series: its own shapes plus the visual data of each fragment.
 */
public class StackedSeriesVisualData extends SeriesVisualData
{
	private final List__1<SeriesVisualData> _fragmentSeries = new List__1<SeriesVisualData>(new TypeInfo(SeriesVisualData.class));
	public List__1<SeriesVisualData> getFragmentSeries()
	{
		return _fragmentSeries;
	}
}
