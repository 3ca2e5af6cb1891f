/*
 * Computes the Chaikin oscillator as the gap between a fast and a slow EMA of the
 * accumulation/distribution line. calculateIndicator takes that line as a stream from the
 * accumulation/distribution strategy and passes it to the supporting EMA strategy twice, once per
 * period from the data source. It then writes the pairwise difference into the indicator column.
 * basedOn reports the inputs of both the accumulation/distribution strategy and the EMA.
 */
package com.lorvotor.controls;

class ChaikinOscillatorIndicatorStrategy extends IndicatorCalculationStrategy
	{
		private StreamingIndicatorCalculationStrategy _accumulationDistributionStrategy;
		public StreamingIndicatorCalculationStrategy setAccumulationDistributionStrategy(StreamingIndicatorCalculationStrategy value)
		{
			this._accumulationDistributionStrategy = value;
			return value;
		}
		public StreamingIndicatorCalculationStrategy getAccumulationDistributionStrategy()
		{
			return this._accumulationDistributionStrategy;
		}
	
		/**
		 * Installs the default accumulation/distribution source; a later
		 * setAccumulationDistributionStrategy call replaces it for both basedOn and
		 * calculateIndicator.
		 */
		public ChaikinOscillatorIndicatorStrategy()
		{
			this.setAccumulationDistributionStrategy(new AccumulationDistributionIndicatorStrategy());
		}
	
		@Override
		public IList__1<String> basedOn(FinancialCalculationDataSource dataSource, FinancialCalculationSupportingCalculations supportingCalculations)
		{
			List__1<String> result = new List__1<String>(new TypeInfo(String.class));
			result.addRange(this.getAccumulationDistributionStrategy().basedOn(dataSource, supportingCalculations));
			result.addRange(supportingCalculations.getEMA().getBasedOn());
			return result;
		}
	
		@Override
		public boolean calculateIndicator(FinancialCalculationDataSource dataSource, FinancialCalculationSupportingCalculations supportingCalculations)
		{
			IList__1<Double> indicatorColumn = dataSource.getIndicatorColumn();
	
			// The same stream object is given to both EMA calls below.
			IEnumerable__1<Double> accDist = this.getAccumulationDistributionStrategy().provideStream(dataSource, supportingCalculations);
	
			IEnumerator__1<Double> emaShort = ((SupportingCalculationStrategy)supportingCalculations.getEMA().getStrategy()).invoke(accDist, dataSource.getShortPeriod()).getEnumerator();
			IEnumerator__1<Double> emaLong = ((SupportingCalculationStrategy)supportingCalculations.getEMA().getStrategy()).invoke(accDist, dataSource.getLongPeriod()).getEnumerator();
			// Stops as soon as either sequence ends, and emaLong is not advanced once emaShort is
			// exhausted. If both yield 100 values, indices 0 to 99 are written and later rows of
			// the column are left as they were.
			for (int count = 0; emaShort.moveNext() && emaLong.moveNext(); ++count)
			{
				// A short EMA of 5.0 and a long EMA of 3.5 give 1.5; positive values mean the fast
				// average is above the slow one.
				double indicatorValue = (emaShort.getCurrent() - emaLong.getCurrent());
				indicatorColumn.setItem(count, indicatorValue);
			}
	
			return true;
		}
	}
