/*
 * Defines a delegate that answers whether axis content should be drawn at a given position,
 * together with how two such delegates are joined or taken apart. combineCore and removeCore each
 * build a fresh handler whose invoke replays that new handler's own delegate list.
 */
package com.lorvotor.controls;

abstract class ShouldRenderContentHandler extends FunctionDelegate  
{
	public abstract boolean invoke(AxisRenderingParametersBase p, double position) ;
	
	/**
	 * Both arguments are cast to this handler type, so a delegate of another type throws
	 * ClassCastException here.
	 */
	public FunctionDelegate combineCore(FunctionDelegate del1, FunctionDelegate del2) {
    	ShouldRenderContentHandler first = (ShouldRenderContentHandler)del1;
    	ShouldRenderContentHandler second = (ShouldRenderContentHandler)del2;
    	
		// Note: The delegatelist is used in the lambda.
        ShouldRenderContentHandler ret = new ShouldRenderContentHandler()  {
            // Calls every listed handler in order with the same arguments and keeps only the last
            // answer; an empty list yields false. For example, answers true then false return
            // false.
            public boolean invoke(AxisRenderingParametersBase p, double value) {
                boolean last = false;
                // The list is read from the new handler at call time, so it runs whatever
                // combineLists stored in it.
                for (int i = 0; i < this.getDelegateList().size(); i++) {
                	ShouldRenderContentHandler han = (ShouldRenderContentHandler)this.getDelegateList().get(i);
                    last = han.invoke(p, value);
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
    		ShouldRenderContentHandler first = (ShouldRenderContentHandler)del1;
        	ShouldRenderContentHandler second = (ShouldRenderContentHandler)del2;
        	
                // Note: The delegatelist is used in the lambda.
                ShouldRenderContentHandler ret = new ShouldRenderContentHandler()  {
                    public boolean invoke(AxisRenderingParametersBase p, double value) {
                        boolean last = false;
                        for (int i = 0; i < this.getDelegateList().size(); i++) {
                        	ShouldRenderContentHandler han = (ShouldRenderContentHandler)this.getDelegateList().get(i);
                            last = han.invoke(p, value);
                        }
                        return last;
                    }
                };

                removeLists(ret, first, second);

                // If no delegates are left, it's a null reference.
                
                if (ret.getDelegateList().size() < 1) {
        	        // An empty result is returned as null, so removing the last handler leaves no
        	        // delegate rather than one that always answers false.
        	        ret = null;
                }

                return ret;
        }
}
