package com.lorvotor.controls;

/**
 * Platform content that shows one data item, such as a legend row or a tooltip entry.
 */
public abstract class CustomContent extends BaseCustomContent
{
	/**
	 * Shows the given item. content is the public view of the item (a ChartDataContext for chart
	 * items); updateInfo carries extra named parts, such as the "Badge" view of a legend row.
	 */
	public abstract void updateContent(Object content, CustomContentUpdateInfo updateInfo);
}
