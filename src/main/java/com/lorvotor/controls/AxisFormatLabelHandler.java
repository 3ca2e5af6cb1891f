/*
 * Combining or removing handlers builds a new handler over the merged or reduced delegate list.
 * That handler calls every entry in list order and returns the last answer.
 */
package com.lorvotor.controls;

/**
 * Gives the label text for an item of an axis. A combined instance calls every handler and
 * returns the last result.
 */
abstract class AxisFormatLabelHandler extends FunctionDelegate
{
	public abstract String invoke(Object item);

	@Override
	public FunctionDelegate combineCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		AxisFormatLabelHandler ret = new AxisFormatLabelHandler()
		{
			public String invoke(Object item)
			{
				String last = null;
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					last = ((AxisFormatLabelHandler)getDelegateList().get(i)).invoke(item);
				}
				// Earlier answers are discarded: handlers that give "a" and then "b" return "b",
				// and an empty list gives null.
				return last;
			}
		};
		combineLists(ret, del1, del2);
		return ret;
	}

	@Override
	public FunctionDelegate removeCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		AxisFormatLabelHandler ret = new AxisFormatLabelHandler()
		{
			public String invoke(Object item)
			{
				String last = null;
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					last = ((AxisFormatLabelHandler)getDelegateList().get(i)).invoke(item);
				}
				return last;
			}
		};
		removeLists(ret, del1, del2);
		if (ret.getDelegateList().size() < 1)
		{
			// Removing the last handler gives null rather than an empty handler, so
			// AxisImplementation.getLabel falls back to the Label member or the plain text.
			ret = null;
		}
		return ret;
	}
}
