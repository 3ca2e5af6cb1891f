package com.lorvotor.controls;

/**
 * When a window change made by the user is applied to the chart.
 */
public enum WindowResponse
{
	/**
	 * After the user gesture ends.
	 */
	DEFERRED,

	/**
	 * While the user gesture goes on.
	 */
	IMMEDIATE
}
