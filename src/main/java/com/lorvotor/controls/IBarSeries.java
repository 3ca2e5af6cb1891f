package com.lorvotor.controls;

/** 
 Defines a Bar series interface.			
*/
interface IBarSeries
{
	/**
	 * The axis roles are the reverse of the horizontal series: numeric X axis, category Y axis.
	 */
	public NumericXAxisImplementation getXAxis();

	public NumericXAxisImplementation setXAxis(NumericXAxisImplementation value);

	public CategoryYAxisImplementation getYAxis();

	public CategoryYAxisImplementation setYAxis(CategoryYAxisImplementation value);

	/** 
	 Returns the type of axis value supported by this series.			
	*/
	public CategoryMode getPreferredCategoryMode();

}
