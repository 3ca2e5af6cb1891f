/*
 * Base for financial indicators whose arithmetic lives in an IndicatorCalculationStrategy chosen
 * by the subclass at construction. indicatorOverride builds a data source with the indicator
 * column, sanitized periods and the multiplier, checks the strategy's basedOn columns, runs the
 * strategy, sets the leading ignored values to NaN and refreshes the indicator range, telling the
 * Y axis when it changed. The period and multiplier dependency properties are registered through
 * helpers that add their names to the shared invalidatesSeries list. propertyUpdatedOverride uses
 * that list to decide when a property change must recalculate and re-render the series.
 */
package com.lorvotor.controls;

abstract class StrategyBasedIndicatorImplementation extends FinancialIndicatorImplementation

	{
		public static final String LongPeriodPropertyName = "LongPeriod";
		private static final String MultiplerPropertyName = "Multiplier";
		public static final String PeriodPropertyName = "Period";
		public static final String ShortPeriodPropertyName = "ShortPeriod";
		/**
		 * Static and shared by every subclass; each registration appends its name, so one name can
		 * appear several times, which is harmless because only contains is used.
		 */
		public static List__1<String> invalidatesSeries = new List__1<String>(new TypeInfo(String.class));

		private IndicatorCalculationStrategy _actualCalculationStrategy;

		public StrategyBasedIndicatorImplementation()
		{
			// These abstract methods run before subclass field initializers, so overrides must not
			// rely on subclass instance fields.
			this.setActualCalculationStrategy(this.getCalculationStrategy());
			this.setDefaultStyleKey(this.getStyleKeyType());
		}


		protected IndicatorCalculationStrategy setActualCalculationStrategy(IndicatorCalculationStrategy value)
		{
			this._actualCalculationStrategy = value;
				return value;
		}
		protected IndicatorCalculationStrategy getActualCalculationStrategy()
		{
			return this._actualCalculationStrategy;
		}

		protected abstract IndicatorCalculationStrategy getCalculationStrategy();

		protected abstract Class<?> getStyleKeyType();

		/**
		 * -Integer.MAX_VALUE means the indicator has no such period; sanitizePeriod turns it into
		 * 0.
		 */
		protected int periodOverride()
		{
			return -Integer.MAX_VALUE;
		}

		protected int shortPeriodOverride()
		{
			return -Integer.MAX_VALUE;
		}

		protected int longPeriodOverride()
		{
			return -Integer.MAX_VALUE;
		}

		public static DependencyProperty createPeriodPropertyHelper(int defaultValue, Class<?> ownerType, String propertyName)

		{
			// The change is re-raised under the registered name, and because that name is in
			// invalidatesSeries, propertyUpdatedOverride recalculates the series.
			DependencyProperty prop = DependencyProperty.register(propertyName, Integer.class, ownerType, new PropertyMetadata(defaultValue, new PropertyChangedCallback()
			{

				@Override
				public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e)

				{
					((StrategyBasedIndicatorImplementation)Caster.dynamicCast(sender, StrategyBasedIndicatorImplementation.class)).raisePropertyChanged(propertyName, e.getOldValue(), e.getNewValue());
				}
			}));
			invalidatesSeries.add(propertyName);
				return prop;
		}

		protected static DependencyProperty createPeriodProperty(int defaultValue, Class<?> ownerType)

		{
			return StrategyBasedIndicatorImplementation.createPeriodPropertyHelper(defaultValue, ownerType, PeriodPropertyName);
		}

		protected static DependencyProperty createLongPeriodProperty(int defaultValue, Class<?> ownerType)

		{
			return StrategyBasedIndicatorImplementation.createPeriodPropertyHelper(defaultValue, ownerType, LongPeriodPropertyName);
		}

		protected static DependencyProperty createShortPeriodProperty(int defaultValue, Class<?> ownerType)

		{
			return StrategyBasedIndicatorImplementation.createPeriodPropertyHelper(defaultValue, ownerType, ShortPeriodPropertyName);
		}

		protected IList__1<String> basedOn(int position, int count)

		{
			// Builds its own data source and supporting calculations, separate from the ones
			// indicatorOverride builds.
			FinancialCalculationDataSource dataSource = this.provideDataSource(position, count);
			FinancialCalculationSupportingCalculations supportingCalculations = this.provideSupportingCalculations(dataSource);
			return this.getActualCalculationStrategy().basedOn(dataSource, supportingCalculations);
		}

		protected boolean indicatorOverride(int position, int count)

		{
			boolean result = false;
			FinancialCalculationDataSource dataSource = this.provideDataSource(position, count);

			// With count 0 nothing runs and false is returned; the short-circuit also keeps
			// basedOn from being evaluated in that case.
			if (count != 0 && validateBasedOn(this.basedOn(position, count)))
			{
				FinancialCalculationSupportingCalculations supportingCalculations = this.provideSupportingCalculations(dataSource);
				// The previous indicator range is passed in as the data source bounds; updateRange
				// keeps them unless either is NaN or getSpecifiesRange is false.
				if (this.getIndicatorRange() != null)
				{
					dataSource.setMinimumValue(this.getIndicatorRange().getMinimum());
					dataSource.setMaximumValue(this.getIndicatorRange().getMaximum());
				}

				result = this.getActualCalculationStrategy().calculateIndicator(dataSource, supportingCalculations);

				// Both bounds apply: with getIgnoreFirst 14 and a 10-value column, all 10 values
				// become NaN.
				for (int i = 0; i < getIgnoreFirst() && i < dataSource.getIndicatorColumn().getCount(); i += 1)
					dataSource.getIndicatorColumn().setItem(i, Double.NaN);

				if (this.getYAxis() != null)
				{
					if (this.updateRange(dataSource))
					{
						this.getYAxis().updateRange();
					}
				}
			}

			return result;
		}

		protected boolean updateRange(FinancialCalculationDataSource dataSource)
		{
			boolean rangesDiffer;
			// The range is scanned from the column, skipping NaN; if every value is NaN it ends up
			// as (Double.MAX_VALUE, -Double.MAX_VALUE).
			if (Double.isNaN(dataSource.getMinimumValue()) || Double.isNaN(dataSource.getMaximumValue()) || !dataSource.getSpecifiesRange())
			{
				double minimum = Double.MAX_VALUE;
				double maximum = -Double.MAX_VALUE;
				double value;
				IEnumerator__1<Double> en = dataSource.getIndicatorColumn().getEnumerator();
				while (en.moveNext())
				{
					value = en.getCurrent();
					if (!Double.isNaN(value))
					{
						minimum = Math.min(minimum, value);
						maximum = Math.max(maximum, value);
					}
				}
				AxisRange prevRange = this.getIndicatorRange();
				this.setIndicatorRange(new AxisRange(minimum, maximum));
				rangesDiffer = rangesDiffer(prevRange, this.getIndicatorRange());
			}
			else
			{
				AxisRange pRange = this.getIndicatorRange();
				this.setIndicatorRange(new AxisRange(dataSource.getMinimumValue(), dataSource.getMaximumValue()));
				rangesDiffer = rangesDiffer(pRange, this.getIndicatorRange());
			}
			return rangesDiffer;
		}

		private boolean rangesDiffer(AxisRange prevRange, AxisRange indicatorRange)

		{
				// A null on either side counts as different; bounds are compared as exact doubles.
				return prevRange == null || indicatorRange == null || prevRange.getMinimum() != indicatorRange.getMinimum() || prevRange.getMaximum() != indicatorRange.getMaximum();
		}


		/**
		 * Worked cases: the sentinel gives 0; 30 with a 20-value column gives 19; 0 or a negative
		 * value gives 1; with an empty column, 5 stays 5.
		 */
		protected int sanitizePeriod(int periodValue)
		{
			int i = 1;
			if (periodValue == -Integer.MAX_VALUE)

			{
				i = 0;
			}
			else

			{
				if (periodValue >= this.getIndicatorColumn().getCount() && this.getIndicatorColumn().getCount() > 0)
				{
					periodValue = this.getIndicatorColumn().getCount() - 1;
				}
				i = (periodValue >= 1) ? periodValue : 1;
			}

			return i;
		}

		protected FinancialCalculationDataSource provideDataSource(int position, int count)


		{
			FinancialCalculationDataSource dataSource = super.provideDataSource(position, count);

			dataSource.setIndicatorColumn(ListCaster.toIListDouble(this.getIndicatorColumn()));
			dataSource.setPeriod(sanitizePeriod(this.periodOverride()));
			dataSource.setShortPeriod(sanitizePeriod(this.shortPeriodOverride()));
			dataSource.setLongPeriod(sanitizePeriod(this.longPeriodOverride()));
			// The multiplier is 1 unless a subclass overrides multiplierOverride.
			dataSource.setMultiplier(this.multiplierOverride());

			return dataSource;
		}

		/**
			Overrides the Multiplier property.
		*/
		protected double multiplierOverride()
		{
			return 1;
		}

		protected static DependencyProperty createMultiplierProperty(double defaultValue, Class<?> ownerType)

		{
			// Same pattern as the period properties, registered under "Multiplier".
			DependencyProperty prop = DependencyProperty.register(MultiplerPropertyName, Double.class, ownerType, new PropertyMetadata(defaultValue, new PropertyChangedCallback()
			{

				@Override
				public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e)

				{
					((StrategyBasedIndicatorImplementation)Caster.dynamicCast(sender, StrategyBasedIndicatorImplementation.class)).raisePropertyChanged(MultiplerPropertyName, e.getOldValue(), e.getNewValue());
				}
			}));
			invalidatesSeries.add(MultiplerPropertyName);
				return prop;
		}

		protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)

		{
			super.propertyUpdatedOverride(sender, propertyName, oldValue, newValue);
			// Recalculation runs only when a Y axis exists and its updateRange returns false. It
			// rebuilds buckets at the current resolution, recomputes the whole column from
			// position 0, resets the trend line state and re-renders.
			if (invalidatesSeries.contains(propertyName))
			{
				if (this.getYAxis() != null)
				{
					if (!this.getYAxis().updateRange())
					{
						this.getFinancialView().getBucketCalculator().calculateBuckets(this.getResolution());

						this.indicatorOverride(0, this.getIndicatorColumn().getCount());

						// reset renderer state
						this.getIndicatorView().getTrendLineManager().reset();

						this.renderSeries(false);
					}
				}
			}
		}
	}
