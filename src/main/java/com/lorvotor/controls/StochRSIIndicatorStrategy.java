package com.lorvotor.controls;

/**
 * Computes stochastic RSI: each RSI value is placed within the lowest-to-highest range of the
 * last period RSI values, itself included, which are held in a ring buffer.
 */
class StochRSIIndicatorStrategy extends IndicatorCalculationStrategy

	{
		private StreamingIndicatorCalculationStrategy _rSIStrategy;
		public StreamingIndicatorCalculationStrategy setRSIStrategy(StreamingIndicatorCalculationStrategy value)
		{
			this._rSIStrategy = value;
				return value;
		}
		public StreamingIndicatorCalculationStrategy getRSIStrategy()
		{
			return this._rSIStrategy;
		}

		public StochRSIIndicatorStrategy()
		{
			setRSIStrategy(new RelativeStrengthIndexIndicatorStrategy());
		}

		public IList__1<String> basedOn(FinancialCalculationDataSource dataSource, FinancialCalculationSupportingCalculations supportingCalculations)

		{
			List__1<String> list = new List__1<String>(new TypeInfo(String.class));
			// The inputs are exactly the columns the wrapped RSI strategy needs.
			list.addRange(this.getRSIStrategy().basedOn(dataSource, supportingCalculations));
			return list;
		}


		public boolean calculateIndicator(FinancialCalculationDataSource dataSource, FinancialCalculationSupportingCalculations supportingCalculations)

		{
			IEnumerator__1<Double> RSI = this.getRSIStrategy().provideStream(dataSource, supportingCalculations).getEnumerator();
			int period = dataSource.getPeriod();
			double[] buffer = new double[period];
			int i;
			for (i = 0; i < period; i++)
			{
				buffer[i] = 0;
			}
			i = 0;
			while (RSI.moveNext())
			{
				int ago = Math.min(period, i + 1);

				double highestHigh = -Double.MAX_VALUE;

				double lowestLow = Double.MAX_VALUE;
				int cursor = (i % period);
				int j;
				// The cursor wraps with i % period, so each new value overwrites the oldest one
				// once the buffer is full. The current value is stored before the range is
				// scanned, so the range holds it and the values stay within 0..1.
				buffer[cursor] = RSI.getCurrent();
				for (j = 0; j < ago; j++)
				{

					if (!(Double.isNaN(buffer[ago - j - 1])))
					{
						highestHigh = Math.max(highestHigh, buffer[ago - j - 1]);
					}

					if (!(Double.isNaN(buffer[ago - j - 1])))
					{
						lowestLow = Math.min(lowestLow, buffer[ago - j - 1]);
					}
				}

				// position of the current RSI within the range of the buffered RSI values
				double stochRSI = supportingCalculations.getMakeSafe().invoke((RSI.getCurrent() - lowestLow) / (highestHigh - lowestLow));
				dataSource.getIndicatorColumn().setItem(i, stochRSI);
				i++;
			}

			return true;
		}
	}
