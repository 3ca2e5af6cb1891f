/*
 * Multicast delegate that turns a FinancialCalculationDataSource into a sequence of Double values.
 * combineCore and removeCore each build a new anonymous instance, pass it with both operands to
 * combineLists or removeLists, and return it. Both casts throw ClassCastException if an operand is
 * another FunctionDelegate type.
 */
package com.lorvotor.controls;

abstract class ProvideColumnValuesStrategy extends FunctionDelegate
{
	@Override
	public FunctionDelegate combineCore(FunctionDelegate del1, FunctionDelegate del2)
	 {
	     ProvideColumnValuesStrategy p1 = (ProvideColumnValuesStrategy)del1;
	     ProvideColumnValuesStrategy p2 = (ProvideColumnValuesStrategy)del2;
	
	     ProvideColumnValuesStrategy ret = new ProvideColumnValuesStrategy()
	 	{
	 		// Calls each delegate in the list in order with the same data source and returns only
	 		// the last result, so earlier results are discarded and an empty list yields null.
	 		public IEnumerable__1<Double> invoke(FinancialCalculationDataSource dataSource)
			 {
			     IEnumerable__1<Double> last = null;
			     for (int i = 0; i < this.getDelegateList().size(); i++)
				 {
				     ProvideColumnValuesStrategy han = (ProvideColumnValuesStrategy)this.getDelegateList().get(i);
				
				     last = han.invoke(dataSource);
				 }
			
				     return last;
			 }
	 	};
	
	     ProvideColumnValuesStrategy.combineLists(ret, p1, p2);
	
	     return ret;
	 }
	 public FunctionDelegate removeCore(FunctionDelegate del1, FunctionDelegate del2)
	 {
	    ProvideColumnValuesStrategy p1 = (ProvideColumnValuesStrategy)del1;
	    ProvideColumnValuesStrategy p2 = (ProvideColumnValuesStrategy)del2;
	
	    // Same last-result invoke as in combineCore; only the list-building step differs.
	    ProvideColumnValuesStrategy ret = new ProvideColumnValuesStrategy()
	{
		public IEnumerable__1<Double> invoke(FinancialCalculationDataSource dataSource)
		 {
		     IEnumerable__1<Double> last = null;
		     for (int i = 0; i < this.getDelegateList().size(); i++)
			 {
			     ProvideColumnValuesStrategy han = (ProvideColumnValuesStrategy)this.getDelegateList().get(i);
			
			     last = han.invoke(dataSource);
			 }
			
			return last;
		 }
	};
	
	    ProvideColumnValuesStrategy.removeLists(ret, p1, p2);
	
	    // This returns null rather than an empty delegate when the result holds no delegates after
	    // removal.
	    if (ret.getDelegateList().size() < 1)
	        ret = null;
	
	    return ret;
	}
	 public abstract IEnumerable__1<Double> invoke( FinancialCalculationDataSource dataSource);
}
