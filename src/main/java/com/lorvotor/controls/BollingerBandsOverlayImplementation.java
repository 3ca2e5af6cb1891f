package com.lorvotor.controls;

/**
 * Bollinger bands over the typical prices ((high + low + close) / 3): the simple moving average of
 * the last Period prices (fewer at the start), and a band Multiplier standard deviations of those
 * prices above and below it, filled between them.
 */
public class BollingerBandsOverlayImplementation extends FinancialSeriesImplementation
{
	public static final String PeriodPropertyName = "Period";
	public static final String MultiplierPropertyName = "Multiplier";
	public static DependencyProperty periodProperty = register(PeriodPropertyName, Integer.class, BollingerBandsOverlayImplementation.class, 20);
	public static DependencyProperty multiplierProperty = register(MultiplierPropertyName, Double.class, BollingerBandsOverlayImplementation.class, 2.0);

	private DoubleList _lowerBand = new DoubleList();
	private DoubleList _average = new DoubleList();
	private DoubleList _upperBand = new DoubleList();

	@Override
	protected SeriesView createView()
	{
		return new BollingerBandsOverlayView(this);
	}

	public int setPeriod(int value)
	{
		this.setValue(periodProperty, value);
		return value;
	}

	public int getPeriod()
	{
		return (Integer)this.getValue(periodProperty);
	}

	public double setMultiplier(double value)
	{
		this.setValue(multiplierProperty, value);
		return value;
	}

	public double getMultiplier()
	{
		return (Double)this.getValue(multiplierProperty);
	}

	public DoubleList getLowerBand()
	{
		return _lowerBand;
	}

	public DoubleList getAverage()
	{
		return _average;
	}

	public DoubleList getUpperBand()
	{
		return _upperBand;
	}

	/**
	 * Works out the bands for every item, from the population standard deviation of each
	 * average's prices; no bands without the high, low and close columns.
	 */
	protected void calculateBands()
	{
		_lowerBand.clear();
		_average.clear();
		_upperBand.clear();
		FinancialCalculationDataSource dataSource = this.provideDataSource(0, this.getFastItemsSource() != null ? this.getFastItemsSource().getCount() : 0);
		if (!this.validateBasedOn(dataSource.getTypicalColumn().getBasedOn()))
		{
			return;
		}
		DoubleList prices = new DoubleList(dataSource.getTypicalColumn());
		int period = Math.max(1, this.getPeriod());
		for (int i = 0; i < prices.getCount(); i++)
		{
			int first = Math.max(0, i - period + 1);
			double sum = 0;
			for (int j = first; j <= i; j++)
			{
				sum += prices.inner[j];
			}
			double mean = sum / (i - first + 1);
			double squares = 0;
			for (int j = first; j <= i; j++)
			{
				squares += (prices.inner[j] - mean) * (prices.inner[j] - mean);
			}
			double band = this.getMultiplier() * Math.sqrt(squares / (i - first + 1));
			_lowerBand.add(mean - band);
			_average.add(mean);
			_upperBand.add(mean + band);
		}
	}

	/**
	 * From the lowest lower band to the highest upper band, along the y axis; null while no band
	 * is known.
	 */
	@Override
	public AxisRange getRange(AxisImplementation axis)
	{
		if (axis == null || axis != this.getYAxis())
		{
			return null;
		}
		double minimum = Double.POSITIVE_INFINITY;
		double maximum = Double.NEGATIVE_INFINITY;
		for (int i = 0; i < _average.getCount(); i++)
		{
			if (!Double.isNaN(_average.inner[i]))
			{
				minimum = Math.min(minimum, _lowerBand.inner[i]);
				maximum = Math.max(maximum, _upperBand.inner[i]);
			}
		}
		return minimum <= maximum ? new AxisRange(minimum, maximum) : null;
	}

	/**
	 * The fill takes the series brush at the area fill opacity, the three lines the outline.
	 */
	@Override
	protected void renderFrame(FinancialSeriesView view)
	{
		BollingerBandsOverlayView bandsView = (BollingerBandsOverlayView)view;
		final List__1<float[]> buckets = this.getScaledBuckets(view);
		final int n = buckets.getCount();
		bandsView.getFillArea().setFill(this.getActualBrush());
		bandsView.getFillArea().setOpacity(this.getActualAreaFillOpacity());
		for (Polyline line : new Polyline[] { bandsView.getLine0(), bandsView.getLine1(), bandsView.getLine2() })
		{
			line.setStroke(this.getActualOutline());
			line.setStrokeThickness(this.getThickness());
		}
		bandsView.clearRendering();
		bandsView.renderBands(n, new Func__2<Integer, Double>()
		{
			public Double invoke(Integer i)
			{
				return (double)buckets.inner[i][0];
			}
		}, new Func__2<Integer, Double>()
		{
			public Double invoke(Integer i)
			{
				return (double)buckets.inner[n - 1 - i][0];
			}
		}, new Func__2<Integer, Double>()
		{
			public Double invoke(Integer i)
			{
				return (double)buckets.inner[i][1];
			}
		}, new Func__2<Integer, Double>()
		{
			public Double invoke(Integer i)
			{
				return (double)buckets.inner[i][2];
			}
		}, new Func__2<Integer, Double>()
		{
			public Double invoke(Integer i)
			{
				return (double)buckets.inner[n - 1 - i][3];
			}
		});
	}

	@Override
	public void clearRendering(boolean wipeClean, SeriesView view)
	{
		super.clearRendering(wipeClean, view);
		((BollingerBandsOverlayView)view).clearRendering();
	}

	/**
	 * New data or a new period or multiplier: the bands are worked out again, the y axis fitted
	 * to them and the series rendered.
	 */
	@Override
	protected void dataUpdatedOverride(FastItemsSourceEventAction action, int position, int count, String propertyName)
	{
		this.notifyThumbnailDataChanged();
		this.calculateBands();
		if (this.getYAxis() != null)
		{
			this.getYAxis().updateRange();
		}
		this.renderSeries(false);
	}

	@Override
	protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)
	{
		super.propertyUpdatedOverride(sender, propertyName, oldValue, newValue);
		if (PeriodPropertyName.equals(propertyName) || MultiplierPropertyName.equals(propertyName))
		{
			this.dataUpdatedOverride(FastItemsSourceEventAction.RESET, 0, this.getFastItemsSource() != null ? this.getFastItemsSource().getCount() : 0, propertyName);
		}
	}
}
