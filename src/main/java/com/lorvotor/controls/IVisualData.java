package com.lorvotor.controls;

/**
 * Part of the visual data a control exports: it writes itself as JavaScript-like text.
 */
public interface IVisualData
{
	String serialize();

	/**
	 * Writes "{ items: [...] }" with each item's serialize output in list order, separated by
	 * ", ". Shared by the visual data lists.
	 */
	static String serializeItems(List__1<? extends IVisualData> items)
	{
		IGStringBuilder sb = new IGStringBuilder();
		sb.append("{ items: [");
		for (int i = 0; i < items.getCount(); i++)
		{
			if (i != 0)
			{
				sb.append(", ");
			}
			sb.append(items.inner[i].serialize());
		}
		sb.append("] }");
		return sb.toString();
	}
}
