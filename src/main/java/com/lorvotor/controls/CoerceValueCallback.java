/*
 * combineCore and removeCore each return a new callback that runs every callback in its own
 * delegate list in order, passing the same object and value. That new callback returns the last
 * result, or null when its list is empty. Its list is set up by combineLists or removeLists on the
 * new instance.
 */
package com.lorvotor.controls;

abstract class CoerceValueCallback extends FunctionDelegate
{

    @Override
    public FunctionDelegate combineCore(final FunctionDelegate del1, final FunctionDelegate del2)
    {
        // Both operands must be CoerceValueCallback instances, otherwise these casts throw
        // ClassCastException.
        final com.lorvotor.controls.CoerceValueCallback p1 = (com.lorvotor.controls.CoerceValueCallback)del1;
        final com.lorvotor.controls.CoerceValueCallback p2 = (com.lorvotor.controls.CoerceValueCallback)del2;
        com.lorvotor.controls.CoerceValueCallback ret = new com.lorvotor.controls.CoerceValueCallback()
        {
            // Here p1 is the value argument, which hides the outer p1 operand.
            @Override
            public java.lang.Object invoke(com.lorvotor.controls.DependencyObject p0, java.lang.Object p1)
            {
                java.lang.Object last = null;
                for (int i = 0; i < getDelegateList().size(); i++)
                {
                    com.lorvotor.controls.CoerceValueCallback han = (com.lorvotor.controls.CoerceValueCallback)getDelegateList().get(i);
                    last = han.invoke(p0, p1);
                }
                return last;
            }
        };
        combineLists(ret, p1, p2);
        return ret;
    }

    @Override
    public FunctionDelegate removeCore(final FunctionDelegate del1, final FunctionDelegate del2)
    {
        final com.lorvotor.controls.CoerceValueCallback p1 = (com.lorvotor.controls.CoerceValueCallback)del1;
        final com.lorvotor.controls.CoerceValueCallback p2 = (com.lorvotor.controls.CoerceValueCallback)del2;
        com.lorvotor.controls.CoerceValueCallback ret = new com.lorvotor.controls.CoerceValueCallback()
        {
            @Override
            public java.lang.Object invoke(com.lorvotor.controls.DependencyObject p0, java.lang.Object p1)
            {
                java.lang.Object last = null;
                for (int i = 0; i < getDelegateList().size(); i++)
                {
                    com.lorvotor.controls.CoerceValueCallback han = (com.lorvotor.controls.CoerceValueCallback)getDelegateList().get(i);
                    last = han.invoke(p0, p1);
                }
                return last;
            }
        };
        removeLists(ret, p1, p2);
        // The result becomes null when its own delegate list is empty.
        if (ret.getDelegateList().size() < 1)
        {
            ret = null;
        }
        return ret;
    }

    /**
     * Each concrete callback implements this; in a combined callback only the last handler's
     * result is returned.
     */
    public abstract Object invoke(DependencyObject DependencyObject, Object object);
}
