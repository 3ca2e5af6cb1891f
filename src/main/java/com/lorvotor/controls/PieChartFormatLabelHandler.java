package com.lorvotor.controls;

/**
 * Gives the text of a pie chart label for a slice's data context. A combined handler calls each
 * delegate in order and returns the last result.
 */
public abstract class PieChartFormatLabelHandler extends FunctionDelegate
{
	@Override
	public FunctionDelegate combineCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		PieChartFormatLabelHandler ret = new PieChartFormatLabelHandler()
		{
			public String invoke(Object item)
			{
				return invokeAll(this, item);
			}
		};
		this.combineLists(ret, del1, del2);
		return ret;
	}

	@Override
	public FunctionDelegate removeCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		PieChartFormatLabelHandler ret = new PieChartFormatLabelHandler()
		{
			public String invoke(Object item)
			{
				return invokeAll(this, item);
			}
		};
		this.removeLists(ret, del1, del2);
		if (ret.getDelegateList().size() < 1)
		{
			ret = null;
		}
		return ret;
	}

	private static String invokeAll(PieChartFormatLabelHandler combined, Object item)
	{
		String last = null;
		for (int i = 0; i < combined.getDelegateList().size(); i++)
		{
			last = ((PieChartFormatLabelHandler)combined.getDelegateList().get(i)).invoke(item);
		}
		return last;
	}

	public abstract String invoke(Object item);
}
