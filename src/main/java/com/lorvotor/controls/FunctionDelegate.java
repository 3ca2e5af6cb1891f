package com.lorvotor.controls;

import java.util.ArrayList;
import java.util.List;

/**
 * The base class for all delegate types.
 */
public class FunctionDelegate
{
	/**
	 * An empty list means this delegate is one handler. A non-empty list marks a combined delegate
	 * whose entries are the handlers.
	 */
	private List<FunctionDelegate>	_delegateList;

	/**
	 * Initializes a new instance of the {@link FunctionDelegate} class.
	 */
	public FunctionDelegate()
	{
		// Every delegate starts as a single handler.
		_delegateList = new ArrayList<FunctionDelegate>();
	}

	/**
	 * Concatenates the invocation lists of two delegates. 
	 * 
	 * @param del1		The first delegate to concatenate.
	 * @param del2		The second delegate to concatenate.
	 * @param <T>		The type of the function or handler to concatenate.
	 * 
	 * @return	A new delegate with an invocation list that concatenates
     *			the invocation lists of <paramref name="del1"/> and <paramref name="del2"/> 
     *			in that order.
	 */
	public static <T extends FunctionDelegate> T combine(T del1, T del2)
	{				
		T	ret;
		
		// If only one side is null, the other is returned as is and no new delegate is made.
		if (del1 == null && del2 == null)
		{
			ret = null;
		}
		else if (del1 != null)
		{
			if (del2 == null)
			{
				ret = del1;
			}
			else
			{
				// Dispatch goes to del1's type. The base combineCore returns null, so a type that
				// does not override it combines to null.
				ret = (T)del1.combineCore(del1, del2);
			}
		}
		else
		{
			ret = del2;
		}
		return ret;
	}

    /**
     * Removes the delegates of <c>del2</c> from the invocation list of <c>del1</c>.
     * 
     *                  
     * @param del1		The delegate to remove from.
     * @param del2		The delegate to remove.
     * @param <T>		The type of the function or handler.
     * 
     * @return	A new delegate with the remaining invocation list, <c>del1</c> if
     *			<c>del2</c> is <c>null</c>, or <c>null</c>.
     */
    public static <T extends FunctionDelegate> T remove(T del1, T del2)
    {
        T ret;

        // Both null gives null. A null del1 gives null whatever del2 is. A null del2 returns del1
        // unchanged.
        if (del1 == null && del2 == null)
        {
            ret = del1;
            
        }
        else if (del1 == null)
        {
            ret = null;
        }
        else if (del2 == null)
        {
            ret = del1;            
        }
        else
        {
            // Dispatches to del1's type. The base removeCore returns null.
            ret = (T)del1.removeCore(del1, del2);
        }

        return ret;
    }

    /**
     * Used by concrete delegate types to implement their combine operation.
     * 
     * @param del1 The first delegate to concatenate.
     * @param del2 The second delegate to concatenate.
     * 
     * @return	A new delegate with an invocation list that concatenates
     *			the invocation lists of <paramref name="del1"/> and <paramref name="del2"/> 
     *			in that order.
     */
    public FunctionDelegate combineCore(FunctionDelegate del1, FunctionDelegate del2) 
    { 
    	return null; 
    }

    /**
     * Used by concrete delegate types to implement their remove operation.
     * 
     * @param del1 The delegate to remove from.
     * @param del2 The delegate to remove.
     * 
     * @return	A new delegate with the remaining invocation list, or <c>null</c>.
     * 
     */
    public FunctionDelegate removeCore(FunctionDelegate del1, FunctionDelegate del2) 
    { 
    	return null; 
    }
    
    /**
     * 
     * @return The delegates in the invocation list of this delegate.
     */
    public List<FunctionDelegate> getDelegateList()
    {
    	// Returns the live list, not a copy. combineLists and removeLists add to and remove from
    	// it directly.
    	return _delegateList;
    }
    
    /**
     * 
     * @param target    The multicast delegate to contain the delegate list of {@code source1} delegate and {@code source2} delegate.
     * @param source1   The first multicast delegate to contain in the delegate list of {@code target} delegate.
     * @param source2   The second multicast delegate to contain in the delegate list of {@code target} delegate.
     */
    protected static void combineLists(
    		FunctionDelegate target, 
    		FunctionDelegate source1, 
    		FunctionDelegate source2)
    {     
        // Handlers are copied by reference. target shares handler objects with its sources but
        // never their lists.
        if (source1.getDelegateList().size() > 0)
        {
            for (int i = 0; i < source1.getDelegateList().size(); i++)
            {
                target.getDelegateList().add(source1.getDelegateList().get(i));
            }
        }
        else
        {
            // A source that is itself a single handler goes in as one entry.
            target.getDelegateList().add(source1);
        }

        if (source2.getDelegateList().size() > 0)
        {
            for (int i = 0; i < source2.getDelegateList().size(); i++)
            {
                target.getDelegateList().add(source2.getDelegateList().get(i));
            }
        }
        else
        {
            target.getDelegateList().add(source2);
        }        
    }

    /**
     * 
     * @param target    The multicast delegate to contain the delegate list of {@code source1} delegate after {@code source2} delegate is removed from {@code source1} delegate.
     * @param source1   The multicast delegate from which {@code source2} delegate would be removed.
     * @param source2   The multicast delegate whose delegates are removed, matched by class.
     */
    protected static void removeLists(
    		FunctionDelegate target, 
    		FunctionDelegate source1, 
    		FunctionDelegate source2)
    {   	
        // target first receives all of source1's handlers, the same way combineLists adds them.
        if (source1.getDelegateList().size() > 0)
        {
            for (int i = 0; i < source1.getDelegateList().size(); i++)
            {
                target.getDelegateList().add(source1.getDelegateList().get(i));
            }
        }
        else
        {
            target.getDelegateList().add(source1);
        }

        if (source2.getDelegateList().size() > 0)
        {
            for (int i = 0; i < source2.getDelegateList().size(); i++)
            {
                for (int j = 0; j < target.getDelegateList().size(); j++)
                {
                    // Compares classes, not instances, so every listed handler of a matching class
                    // is a candidate for removal.
                    if ((target.getDelegateList().get(j)).getClass().equals((source2.getDelegateList().get(i)).getClass()))
                    {                    	
                        target.getDelegateList().remove(j);
                        j--;
                    }
                }
            }
        }
        else
        {
            // source2 is a single handler, so its own class is the key.
            for (int i = 0; i < target.getDelegateList().size(); i++)
            {
                if ((target.getDelegateList().get(i)).getClass().equals(source2.getClass()))
                {
                    target.getDelegateList().remove(i);                    
                    i--;
                }
            }
        }       
    }	
}
