/*
 * Multicast slice-click handler. combineCore and removeCore each build a new handler whose invoke
 * calls every delegate in its list, in list order, with the same sender and arguments. The
 * inherited combineLists and removeLists fill that list from the two operands.
 */
package com.lorvotor.controls;

abstract class SliceClickEventHandler extends FunctionDelegate 
{
@Override
   public FunctionDelegate combineCore(FunctionDelegate del1, FunctionDelegate del2 )
   {
      SliceClickEventHandler p1 = (SliceClickEventHandler)del1;
      SliceClickEventHandler p2 = (SliceClickEventHandler)del2;
      SliceClickEventHandler ret = 
        new SliceClickEventHandler()
        {
          public void invoke(final Object sender, final SliceClickEventArgs e)
          {
              // The list size and entries are read on each call, so the handler uses its list as
              // it is at call time. An exception from one delegate stops the delegates after it.
              for (int i = 0; i < getDelegateList().size(); i++)
              {
                 SliceClickEventHandler han = (SliceClickEventHandler)getDelegateList().get(i);
                 han.invoke(sender, e);
              }
          }
        };
        this.combineLists(ret, p1, p2);
        return ret;
   }

@Override
   public FunctionDelegate removeCore(FunctionDelegate del1, FunctionDelegate del2)
   {
      SliceClickEventHandler p1 = (SliceClickEventHandler)del1;
      SliceClickEventHandler p2 = (SliceClickEventHandler)del2;
      SliceClickEventHandler ret = 
        new SliceClickEventHandler()
        {
          public void invoke(final Object sender, final SliceClickEventArgs e)
          {
              for (int i = 0; i < getDelegateList().size(); i++)
              {
                 SliceClickEventHandler han = (SliceClickEventHandler)getDelegateList().get(i);
                 han.invoke(sender, e);
              }
          }
        };
        this.removeLists(ret, p1, p2);

        // Returns null instead of an empty handler when no delegates remain, so callers test for
        // null before invoking.
        if (ret.getDelegateList().size() < 1)
        {
            ret = null;
        }

        return ret;
   }

   /**
    * Implemented by concrete handlers; in a combined handler it fans out to each delegate in the
    * list.
    */
   public abstract void invoke(final Object sender, final SliceClickEventArgs e);
}
