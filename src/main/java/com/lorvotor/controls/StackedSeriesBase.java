/*
 * Keeps a public list of fragment wrappers in step with the implementation's
 * StackedSeriesCollection. Every add, insert and remove here changes both in the same order, so an
 * index names the same fragment in each. New fragments receive the parent's legend content setting
 * before they join the collection.
 */
package com.lorvotor.controls;

import java.util.ArrayList;
import java.util.List;

public abstract class StackedSeriesBase extends CategorySeries
{
	/**
	 * Mirrors the implementation collection by index; getSeriesCount and getSeriesAt read only
	 * this list, so changes made directly on the collection returned by getSeries do not show up
	 * there.
	 */
	private List<StackedFragmentSeries> _series = new ArrayList<StackedFragmentSeries>();
	
	private StackedSeriesBaseImplementation __StackedSeriesBaseImplementation;
	StackedSeriesBase(StackedSeriesBaseImplementation implementation)
	{
		super(implementation);
		this.__StackedSeriesBaseImplementation = implementation;
	}
			
	private void ensureSettings(StackedFragmentSeriesImplementation impl) 
	{
		// Copies the parent's legend content setting onto one fragment; ensureAllSettings repeats
		// this for every listed fragment.
		impl.setCreateLegendItemContent(this.__StackedSeriesBaseImplementation.getCreateLegendItemContent());
	}
	void ensureAllSettings()
	{
		for (int i = 0; i < this._series.size(); i++) 
		{
			StackedFragmentSeriesImplementation impl = this._series.get(i).getImplementation();
			ensureSettings(impl);
		}
	}
	
	public void addSeries(StackedFragmentSeries series)
	{
		this._series.add(series);
		StackedFragmentSeriesImplementation impl = series.getImplementation();
		impl.setExternalObject(series);
		this.ensureSettings(impl);
		this.__StackedSeriesBaseImplementation.getSeries().add(impl);
	}
	
	public void removeSeries(StackedFragmentSeries series)
	{
		// List.remove(Object) removes only the first equal entry and leaves the list unchanged
		// when the wrapper is absent.
		this._series.remove(series);
		StackedFragmentSeriesImplementation impl = series.getImplementation();
		this.__StackedSeriesBaseImplementation.getSeries().remove(impl);
	}
	
	public void insertSeries(int index, StackedFragmentSeries series)
	{
		// ArrayList.add with an index above the size throws before the implementation collection
		// is touched.
		this._series.add(index, series);
		StackedFragmentSeriesImplementation impl = series.getImplementation();
		impl.setExternalObject(series);
		this.ensureSettings(impl);
		
		this.__StackedSeriesBaseImplementation.getSeries().insert(index, impl);
	}
	
	public int getSeriesCount()
	{
		return this._series.size();
	}
	
	public StackedFragmentSeries getSeriesAt(int index)
	{
		return this._series.get(index);
	}
	
	public void clearSeries()
	{
		this._series.clear();
		this.__StackedSeriesBaseImplementation.getSeries().clear();
	}
	
	public void removeSeriesAt(int index)
	{
		// An int argument selects removal by position, and an index out of range throws before the
		// implementation collection changes.
		this._series.remove(index);
		this.__StackedSeriesBaseImplementation.getSeries().removeAt(index);
	}
	
public StackedSeriesCollection getSeries()
{
	return this.__StackedSeriesBaseImplementation.getSeries();
}
public boolean getAutoGenerateSeries()
{
	return this.__StackedSeriesBaseImplementation.getAutoGenerateSeries();
}
public void setAutoGenerateSeries(boolean value)
{
	this.__StackedSeriesBaseImplementation.setAutoGenerateSeries(value);
}
public boolean getReverseLegendOrder()
{
	return this.__StackedSeriesBaseImplementation.getReverseLegendOrder();
}
public void setReverseLegendOrder(boolean value)
{
	this.__StackedSeriesBaseImplementation.setReverseLegendOrder(value);
}
@Override
public boolean getIsStacked()
{
	return this.__StackedSeriesBaseImplementation.getIsStacked();
}
@Override
public boolean scrollIntoView(Object item)
{
	return this.__StackedSeriesBaseImplementation.scrollIntoView(item);
}
@Override
public SeriesVisualData exportVisualData()
{
	return this.__StackedSeriesBaseImplementation.exportVisualData();
}
}
