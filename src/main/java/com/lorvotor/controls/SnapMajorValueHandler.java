/*
 * Multicast delegate for snapping an axis major value. combineCore and removeCore each build a new
 * handler whose invoke calls every delegate in its list, in order and with the same arguments. The
 * inherited combineLists and removeLists fill that list.
 */
package com.lorvotor.controls;

abstract class SnapMajorValueHandler extends FunctionDelegate 
{
@Override
   public FunctionDelegate combineCore(FunctionDelegate del1, FunctionDelegate del2 )
   {
      SnapMajorValueHandler p1 = (SnapMajorValueHandler)del1;
      SnapMajorValueHandler p2 = (SnapMajorValueHandler)del2;
      SnapMajorValueHandler ret = 
        new SnapMajorValueHandler()
        {
          public double invoke(final AxisRenderingParametersBase p, final double value, final int absoluteIndex, final double interval)
          {
              // Only the last delegate's result is returned and earlier results are discarded; an
              // empty list yields 0.
              double last = 0;
              for (int i = 0; i < getDelegateList().size(); i++)
              {
                 SnapMajorValueHandler han = (SnapMajorValueHandler)getDelegateList().get(i);
                 // Each delegate receives the original value rather than the previous delegate's
                 // result, so the snaps do not chain.
                 last = han.invoke(p,value,absoluteIndex,interval);
              }
              return last;
          }
        };
        this.combineLists(ret, p1, p2);
        return ret;
   }

@Override
   public FunctionDelegate removeCore(FunctionDelegate del1, FunctionDelegate del2)
   {
      SnapMajorValueHandler p1 = (SnapMajorValueHandler)del1;
      SnapMajorValueHandler p2 = (SnapMajorValueHandler)del2;
      SnapMajorValueHandler ret = 
        new SnapMajorValueHandler()
        {
          public double invoke(final AxisRenderingParametersBase p, final double value, final int absoluteIndex, final double interval)
          {
              double last = 0;
              for (int i = 0; i < getDelegateList().size(); i++)
              {
                 SnapMajorValueHandler han = (SnapMajorValueHandler)getDelegateList().get(i);
                 last = han.invoke(p,value,absoluteIndex,interval);
              }
              return last;
          }
        };
        this.removeLists(ret, p1, p2);

        // Returns null instead of an empty handler when the result holds no delegates.
        if (ret.getDelegateList().size() < 1)
        {
            ret = null;
        }

        return ret;
   }

   /**
    * Takes the axis rendering parameters, a value, its absolute index and the interval, and
    * returns a double; in a combined handler this is the last delegate's result.
    */
   public abstract double invoke(final AxisRenderingParametersBase p, final double value, final int absoluteIndex, final double interval);
}
