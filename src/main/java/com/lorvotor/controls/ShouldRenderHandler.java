/*
 * Defines a delegate that, given a viewport rectangle and a window rectangle, answers whether
 * something should be rendered, and supplies the join and removal steps for such delegates. Both
 * core methods return a new handler that replays its own delegate list.
 */
package com.lorvotor.controls;

abstract class ShouldRenderHandler extends FunctionDelegate  
{
	public abstract boolean invoke(Rect viewportRect, Rect windowRect);

	
	/**
	 * del1 and del2 are cast to ShouldRenderHandler, so any other delegate type throws
	 * ClassCastException.
	 */
	public FunctionDelegate combineCore(FunctionDelegate del1, FunctionDelegate del2) {
    	ShouldRenderHandler first = (ShouldRenderHandler)del1;
    	ShouldRenderHandler second = (ShouldRenderHandler)del2;
    	
		// Note: The delegatelist is used in the lambda.
        ShouldRenderHandler ret = new ShouldRenderHandler()  {
            // The same two rectangles go to every listed handler in order; the result is the last
            // handler's answer, or false when the list is empty.
            public boolean invoke(Rect viewportRect, Rect windowRect) {
                boolean last = false;
                for (int i = 0; i < this.getDelegateList().size(); i++) {
                    ShouldRenderHandler han = (ShouldRenderHandler)this.getDelegateList().get(i);
                    last = han.invoke(viewportRect, windowRect);
                }
                return last;
            }
        };

                // Combine both delegate lists into the new delegate.
                combineLists(ret, first, second);

                return ret;
	}
	
	public FunctionDelegate removeCore(FunctionDelegate del1, FunctionDelegate del2)
        {
    		ShouldRenderHandler first = (ShouldRenderHandler)del1;
        	ShouldRenderHandler second = (ShouldRenderHandler)del2;
        	
                // Note: The delegatelist is used in the lambda.
                ShouldRenderHandler ret = new ShouldRenderHandler()  {
                    public boolean invoke(Rect viewportRect, Rect windowRect) {
                        boolean last = false;
                        for (int i = 0; i < this.getDelegateList().size(); i++) {
                        	ShouldRenderHandler han = (ShouldRenderHandler)this.getDelegateList().get(i);
                            last = han.invoke(viewportRect, windowRect);
                        }
                        return last;
                    }
                };

                removeLists(ret, first, second);

                // If no delegates are left, it's a null reference.
                
                if (ret.getDelegateList().size() < 1) {
        	        // When removal empties the list, null is returned instead of a handler that
        	        // would always answer false.
        	        ret = null;
                }

                return ret;
        }

}
