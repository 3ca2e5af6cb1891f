package com.lorvotor.controls;

/**
 * Represents 100 Stacked Line Series.
 */
class Stacked100LineSeriesImplementation extends StackedLineSeriesImplementation implements IStacked100Series {
	/**
	 * Initializes a new instance of a 100 Stacked Line Series.
	 */
	public Stacked100LineSeriesImplementation() {
		setDefaultStyleKey(Stacked100LineSeriesImplementation.class);
	}

	/**
	 * Renders the series once the template has been applied.
	 */
	@Override
	public void onApplyTemplate() {
		super.onApplyTemplate();
		renderSeries(false);
	}

	@Override
	protected void prepareData() {
		super.prepareData();

		// Range is in percent of each point's total, where |low| + high is 100%. For low 0 and
		// high 40 the total is 40, giving 0 and 100.
		if (getFastItemsSource() != null) {
			double min = Double.POSITIVE_INFINITY;
			double max = Double.NEGATIVE_INFINITY;

			for (int i = 0; i < getFastItemsSource().getCount(); i++) {
				// get sum of abs single values to get 100% of data point
				double dataPoint100p = Math.abs(getLows()[i]) + getHighs()[i];
				// A zero total would divide by zero, so the point only pulls the range to include
				// 0.
				if (dataPoint100p == 0) {
					min = Math.min(min, 0.0);
					max = Math.max(max, 0.0);
				} else {
					// get percentage of pos and neg values (they already add up
					// to
					// 100%
					min = Math.min(min, getLows()[i] / dataPoint100p * 100.0);
					max = Math.max(max, getHighs()[i] / dataPoint100p * 100.0);
				}
			}
			// With no items this stores +Infinity as minimum and -Infinity as maximum.
			setMinimum(min);
			setMaximum(max);
		}
	}
}
