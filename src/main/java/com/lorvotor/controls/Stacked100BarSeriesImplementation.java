package com.lorvotor.controls;

/**
 * Represents 100 Stacked Bars Series.
 */
class Stacked100BarSeriesImplementation extends StackedBarSeriesImplementation implements IStacked100Series {
	/**
	 * Initializes a new instance of a 100 Stacked Bar Series.
	 */
	public Stacked100BarSeriesImplementation() {
		setDefaultStyleKey(Stacked100BarSeriesImplementation.class);
	}

	/**
	 * Renders the series once the template has been applied.
	 */
	@Override
	public void onApplyTemplate() {
		super.onApplyTemplate();
		renderSeries(false);
	}

	/**
	 * When overridden in a derived class, creates a rendering view for the
	 * series.
	 * 
	 * @return
	 */
	@Override
	protected SeriesView createView() {
		// This view is stored by onViewCreated and returned by getSeriesView.
		return new Stacked100BarSeriesView(this);
	}

	/**
	 * Stores logical context for stacked bar series.
	 */
	private Stacked100BarSeriesView _stacked100BarView;

	/**
	 * Stores logical context for stacked bar series.
	 */
	public Stacked100BarSeriesView setStacked100BarView(Stacked100BarSeriesView value) {
		_stacked100BarView = value;
		return value;
	}

	/**
	 * Stores logical context for stacked bar series.
	 */
	public Stacked100BarSeriesView getStacked100BarView() {
		return _stacked100BarView;
	}

	/**
	 * Handler for when a view is created. Used to store a logical context.
	 * 
	 * @param view
	 */
	@Override
	public void onViewCreated(SeriesView view) {
		super.onViewCreated(view);
		// The cast relies on the view coming from createView above.
		setStacked100BarView((Stacked100BarSeriesView)view);
	}

	/**
	 * Gets the SeriesView associated with the Series.
	 * 
	 * @return
	 */
	@Override
	public CategorySeriesView getSeriesView() {
		// Returns null until onViewCreated has run.
		return getStacked100BarView();
	}

	@Override
	protected void prepareData() {
		super.prepareData();

		// Range is in percent of each point's total, where |low| + high is 100%. For low -30 and
		// high 10 the total is 40, giving -75 and 25.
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
