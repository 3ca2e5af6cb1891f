/*
 * Key-event delegate type whose combine and remove operations build a new handler that calls every
 * handler in its delegate list in order, passing each one the same key.
 */
package com.lorvotor.controls;

abstract class KeyHandler extends FunctionDelegate
{

  public FunctionDelegate combineCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		final KeyHandler p1 = (KeyHandler)del1;
		final KeyHandler p2 = (KeyHandler)del2;

		KeyHandler ret = new KeyHandler() 
		{
		    public boolean invoke(Key key) 
		    {
		        // The combined result is the last handler's return value; earlier results are
		        // dropped, and an empty list gives false.
		        boolean last = false;
		        for (int i = 0; i < getDelegateList().size(); i++) 
		        {
		            KeyHandler han = (KeyHandler) getDelegateList().get(i);
		            last = han.invoke(key);
		        }
		        return last;
		    }
		};
		combineLists(ret, p1, p2);
		return ret;
	}

  public FunctionDelegate removeCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		KeyHandler p1 = (KeyHandler)del1;
		KeyHandler p2 = (KeyHandler)del2;
		
		KeyHandler ret = new KeyHandler() 
		{
		    public boolean invoke(Key key) 
		    {
		        boolean last = false;
		        for (int i = 0; i < getDelegateList().size(); i++) 
		        {
		            KeyHandler han = (KeyHandler) getDelegateList().get(i);
		            last = han.invoke(key);
		        }
		        return last;
		    }
		};
		removeLists(ret, p1, p2);
		// An emptied list yields null instead of a handler that does nothing.
		if (ret.getDelegateList().size() < 1)
		{
			ret = null;
		}
		return ret;
	}

	public abstract boolean invoke(Key key);
}
