package com.lorvotor.controls;

/**
 * Represents 100 Stacked Columns Series.
 */
class Stacked100ColumnSeriesImplementation extends StackedColumnSeriesImplementation implements IStacked100Series {
	/**
	 * Initializes a new instance of a 100 Stacked Column Series.
	 */
	public Stacked100ColumnSeriesImplementation() {
		setDefaultStyleKey(Stacked100ColumnSeriesImplementation.class);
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
		return new Stacked100ColumnSeriesView(this);
	}

	/**
	 * Stores logical context for stacked column series.
	 */
	private Stacked100ColumnSeriesView _stacked100ColumnView;

	/**
	 * Stores logical context for stacked column series.
	 */
	public Stacked100ColumnSeriesView setStacked100ColumnView(Stacked100ColumnSeriesView value) {
		_stacked100ColumnView = value;
		return value;
	}

	/**
	 * Stores logical context for stacked column series.
	 */
	public Stacked100ColumnSeriesView getStacked100ColumnView() {
		return _stacked100ColumnView;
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
		setStacked100ColumnView((Stacked100ColumnSeriesView)view);
	}

	/**
	 * Gets the SeriesView associated with the Series.
	 * 
	 * @return
	 */
	@Override
	public CategorySeriesView getSeriesView() {
		// Returns null until onViewCreated has run.
		return getStacked100ColumnView();
	}

	@Override
	protected void prepareData() {
		super.prepareData();

		// Range is in percent of each point's total, where |low| + high is 100%. For low -50 and
		// high 50 the total is 100, giving -50 and 50.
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
