/*
 * Adds to the trendline contract a category trendline preparer and a period count.
 */
package com.lorvotor.controls;

interface IHasCategoryTrendline extends IHasTrendline {
	IPreparesCategoryTrendline getTrendlinePreparer();
	int getTrendLinePeriod();	
}
