/*
 * Computes a force index, where each point is the volume times the change in close from the
 * previous point, optionally smoothed with the supporting EMA. fI produces the raw series lazily
 * through an enumerator state machine. calculateIndicator passes that series through the EMA when
 * the period is nonzero and writes each value into the data source's indicator column. basedOn
 * reports the close and volume columns plus the EMA's own inputs.
 */
package com.lorvotor.controls;

class ForceIndexIndicatorStrategy extends IndicatorCalculationStrategy
{

	public IList__1<String> basedOn(FinancialCalculationDataSource dataSource, FinancialCalculationSupportingCalculations supportingCalculations)
	{
		List__1<String> list;
		list = new List__1<String>(new TypeInfo(String.class));
		list.add("CloseColumn");
		list.add("VolumeColumn");

		// Appending the EMA's inputs makes the list cover everything the smoothed result reads.
		list.addRange(supportingCalculations.getEMA().getBasedOn());

		return list;
	}

	// Yields 0 for the first point, then volume times the change in close for each following point.
	protected IEnumerable__1<Double> fI(final FinancialCalculationDataSource dataSource)
	{
		class ForceIndexClosure
		{
		    public FinancialCalculationDataSource dataSource;
		     public IList__1<Double> closeColumn;
		     public IList__1<Double> volumeColumn;
		     public IList__1<Double> indicatorColumn;

		     public int count;
		     public int i;
		}
		EnumerableImpl__1<Double> enumerable = new EnumerableImpl__1<Double>(new TypeInfo(Double.class))
		{
			public IEnumerator getEnumeratorObject(){ return getEnumerator(); }

			public IEnumerator__1<Double> getEnumerator()
			{
				// A fresh closure per enumerator means each enumeration reads the columns again
				// and restarts at the first point.
				final ForceIndexClosure closure = new ForceIndexClosure();
				closure.dataSource = dataSource;
				EnumeratorImpl__1<Double> enumerator = new EnumeratorImpl__1<Double>(new TypeInfo(Double.class))
				{
					private Double current;

					public int state = 0;
					@Override
					public Object getCurrentObject(){ return current; }
					@Override
					public Double getCurrent(){ return current; }
					@Override
					public boolean moveNext()
					{
						boolean result = false;
						do
						{
							switch(state)
							{
								case -2:
									return result;
								case 0:
									// count stays 0 when either column is missing, so the sequence
									// is then empty.
									closure.count = 0;
		                            closure.closeColumn = closure.dataSource.getCloseColumn();
		                            closure.volumeColumn = closure.dataSource.getVolumeColumn();
		                            closure.indicatorColumn = closure.dataSource.getIndicatorColumn();
		                            state = 1;
									break;
								case 1:
		                            if (closure.closeColumn != null && closure.volumeColumn != null)
		                            {
		                                
									state = 2;
									break;
		                            }
									state = 3;
									break;
								case 2:
		                                // Taking the shorter column keeps every index below both
		                                // lengths.
		                                closure.count = Math.min(closure.closeColumn.getCount(), closure.volumeColumn.getCount());
									state = 3;
									break;
								case 3:
									state = 4;
									break;
								case 4:
		                            if (closure.count > 0)
		                            {
		                            	state = 5;
										break;
		                            }
									state = 7;
									break;
								case 5:
		                                // The first point has no previous close, so it is yielded
		                                // as 0.
		                                this.current = 0.0d;
									state = 6;
									return true;
								case 6:
									state = 7;
									break;
								case 7:
		                            
									state = 8;
									break;
								case 8:
									closure.i = 1;
									state = 12;
									break;
								case 9:
                                // Example with closes 10, 12, 11 and volumes 100, 50, 200: the
                                // sequence is 0, then 50 * (12 - 10) = 100, then 200 * (11 - 12) =
                                // -200.
                                this.current = closure.volumeColumn.getItem( closure.i) * (closure.closeColumn.getItem( closure.i) - closure.closeColumn.getItem( closure.i - 1));
									state = 10;
									return true;
								case 10:
									state = 11;
									break;
								case 11:
									closure.i ++;
									state = 12;
									break;
								case 12:
									if(closure.i < closure.count)
									{
										state = 9;
										break;
									}
									state = 13;
									break;
								case 13:

									state = -2;
									break;

							}
						}while(state > 0);
						// result stays false, so once state reaches -2 this call and every later
						// one report the end.
						return result;
					}
				};

				return enumerator;
			}
		};
		return enumerable;
	}

	public boolean calculateIndicator(FinancialCalculationDataSource dataSource,
			FinancialCalculationSupportingCalculations supportingCalculations)
	{
		IEnumerable__1<Double> fi = fI(dataSource);
		int period = dataSource.getPeriod();
		IList__1<Double> indicatorColumn = dataSource.getIndicatorColumn();
		// A period of 0 skips smoothing, and the raw series is written as it is.
		if (period != 0 && !Double.isNaN(period) && !Double.isInfinite(period))
		{
			// The EMA strategy wraps the raw sequence with the data source's period, and the
			// smoothed sequence takes its place.
			fi = ((SupportingCalculationStrategy)supportingCalculations.getEMA().getStrategy()).invoke(fi, dataSource.getPeriod());
		}

		int i = 0;
		for (IEnumerator__1<Double> en = fi.getEnumerator(); en.moveNext();)
		{
			double d = en.getCurrent();
			// The i-th value goes to position i of the indicator column, starting at 0, so the
			// column is filled in sequence order.
			indicatorColumn.setItem(i, d);
			i++;
		}

		// Returns true on every path that reaches here.
		return true;
	}
}
