package com.lorvotor.controls;

abstract class StackedSeriesCreatedEventHandler extends FunctionDelegate
{
    /** <p>Invokes the delegate methods in the order in which they were added to a delegate object.
	 * <param name="sender">The source of the event. </param>
	 * <param name="e">The arguments that hold the event data. </param>
	 * 
	 */
	public abstract void invoke(Object sender, StackedSeriesCreatedEventArgs e);


    /**
     * Builds a delegate that runs every handler gathered from del1 and del2 by combineLists, in
     * list order.
     */
    public FunctionDelegate combineCore(FunctionDelegate del1, FunctionDelegate del2)
    {
        StackedSeriesCreatedEventHandler p1 = (StackedSeriesCreatedEventHandler)del1;
        StackedSeriesCreatedEventHandler p2 = (StackedSeriesCreatedEventHandler)del2;
        StackedSeriesCreatedEventHandler ret = new StackedSeriesCreatedEventHandler()
        {
        	public void invoke(Object sender, StackedSeriesCreatedEventArgs e)
            {
                // The list size is read on each pass, so the loop follows the list as it stands at
                // that moment.
                for (int i = 0; i < getDelegateList().size(); ++i)
                {

                    StackedSeriesCreatedEventHandler han = (StackedSeriesCreatedEventHandler)getDelegateList().get(i);
                    han.invoke(sender, e);
                }
            }
        };

        combineLists(ret, p1, p2);
        return ret;

    }


    /**
     * Builds a delegate whose list is del1's list without del2's handlers.
     */
    public FunctionDelegate removeCore(FunctionDelegate del1, FunctionDelegate del2)
    {
        StackedSeriesCreatedEventHandler p1 = (StackedSeriesCreatedEventHandler)del1;
        StackedSeriesCreatedEventHandler p2 = (StackedSeriesCreatedEventHandler)del2;
        StackedSeriesCreatedEventHandler ret = new StackedSeriesCreatedEventHandler()
        {
        public void invoke(Object sender, StackedSeriesCreatedEventArgs e)
        {
            for (int i = 0; i < getDelegateList().size(); ++i)
            {

                StackedSeriesCreatedEventHandler han = (StackedSeriesCreatedEventHandler)getDelegateList().get(i);
                han.invoke(sender, e);
            }
        }
    };


        removeLists(ret, p1, p2);
        // Returns null instead of the new delegate when the resulting delegate list is empty.
        if (ret.getDelegateList().size() < 1) ret = null;
        return ret;

    }


}
