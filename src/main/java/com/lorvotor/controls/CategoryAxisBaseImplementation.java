package com.lorvotor.controls;

/**
 * Base of the axes that place the items of their ItemsSource one category after the other. The
 * category mode and the number of side by side groups follow the registered category series.
 */
abstract class CategoryAxisBaseImplementation extends AxisImplementation implements ICategoryScaler
{
	public static final String ItemsSourcePropertyName = "ItemsSource";
	public static final String FastItemsSourcePropertyName = "FastItemsSource";

	public static DependencyProperty itemsSourceProperty = register(ItemsSourcePropertyName, IEnumerable.class, CategoryAxisBaseImplementation.class, null);
	public static DependencyProperty fastItemsSourceProperty = register(FastItemsSourcePropertyName, FastItemsSource.class, CategoryAxisBaseImplementation.class, null);
	public static DependencyProperty gapProperty = register("Gap", Double.class, CategoryAxisBaseImplementation.class, 1.0);
	public static DependencyProperty overlapProperty = register("Overlap", Double.class, CategoryAxisBaseImplementation.class, 0.0);

	/**
	 * The number of items, kept for scaling loops.
	 */
	protected int cachedItemsCount;

	private EventHandler__1<FastItemsSourceEventArgs> _fastItemsSourceEvent = new EventHandler__1<FastItemsSourceEventArgs>()
	{
		public void invoke(Object sender, FastItemsSourceEventArgs e)
		{
			CategoryAxisBaseImplementation.this.itemsChanged();
		}
	};

	@Override
	public boolean getIsCategory()
	{
		return true;
	}

	public IEnumerable setItemsSource(IEnumerable value)
	{
		this.setValue(itemsSourceProperty, value);
		return value;
	}

	public IEnumerable getItemsSource()
	{
		return (IEnumerable)this.getValue(itemsSourceProperty);
	}

	public FastItemsSource setFastItemsSource(FastItemsSource value)
	{
		this.setValue(fastItemsSourceProperty, value);
		return value;
	}

	public FastItemsSource getFastItemsSource()
	{
		return (FastItemsSource)this.getValue(fastItemsSourceProperty);
	}

	/**
	 * The part of each category left empty between the groups of neighbouring categories, from 0
	 * to 1; half of it is taken from each side.
	 */
	public double setGap(double value)
	{
		this.setValue(gapProperty, value);
		return value;
	}

	public double getGap()
	{
		return (Double)this.getValue(gapProperty);
	}

	/**
	 * How much the groups of one category overlap, up to 1 where they cover one another.
	 */
	public double setOverlap(double value)
	{
		this.setValue(overlapProperty, value);
		return value;
	}

	public double getOverlap()
	{
		return (Double)this.getValue(overlapProperty);
	}

	/**
	 * How many categories apart the lines and labels are drawn; NaN picks it from the space.
	 */
	public abstract double setInterval(double value);

	public abstract double getInterval();

	/**
	 * The number of categories, kept up to date from the items source; 1 until then.
	 */
	private int _actualMaximum = 1;
	public int setActualMaximum(int value)
	{
		_actualMaximum = value;
		return value;
	}

	public int getActualMaximum()
	{
		return _actualMaximum;
	}

	/**
	 * The most spread out mode the registered category series ask for.
	 */
	public CategoryMode getCategoryMode()
	{
		CategoryMode mode = CategoryMode.MODE0;
		IEnumerator__1<SeriesImplementation> en = this.getSeries().getEnumerator();
		while (en.moveNext())
		{
			CategorySeriesImplementation series = (CategorySeriesImplementation)Caster.dynamicCast(en.getCurrent(), CategorySeriesImplementation.class);
			if (series != null && series.preferredCategoryMode(this).ordinal() > mode.ordinal())
			{
				mode = series.preferredCategoryMode(this);
			}
		}
		return mode;
	}

	/**
	 * The number of registered category series that draw side by side in each category.
	 */
	public int getMode2GroupCount()
	{
		int count = 0;
		IEnumerator__1<SeriesImplementation> en = this.getSeries().getEnumerator();
		while (en.moveNext())
		{
			CategorySeriesImplementation series = (CategorySeriesImplementation)Caster.dynamicCast(en.getCurrent(), CategorySeriesImplementation.class);
			if (series != null && series.preferredCategoryMode(this) == CategoryMode.MODE2)
			{
				count++;
			}
		}
		return count;
	}

	/**
	 * The index position in the window and viewport, as getScaledValue's inverse for the given
	 * mode.
	 */
	public abstract double getUnscaledValue(double scaledValue, Rect windowRect, Rect viewportRect, CategoryMode categoryMode);

	/**
	 * Pixels per category.
	 */
	public abstract double getCategorySize(Rect windowRect, Rect viewportRect);

	/**
	 * The width of each group of a category. Gap is clamped to 0..1 and overlap capped at 1;
	 * NaN counts as 0.
	 */
	public double getGroupSize(Rect windowRect, Rect viewportRect)
	{
		double gap = Double.isNaN(getGap()) ? 0 : MathUtil.clamp(getGap(), 0, 1);
		double overlap = Double.isNaN(getOverlap()) ? 0 : Math.min(getOverlap(), 1);
		double categorySpace = 1 - 0.5d * gap;
		return getCategorySize(windowRect, viewportRect) * categorySpace / (getMode2GroupCount() - (getMode2GroupCount() - 1) * overlap);
	}

	/**
	 * How far the centre of a group is from the start of its category. A single group is
	 * centred.
	 */
	public double getGroupCenter(int groupIndex, Rect windowRect, Rect viewportRect)
	{
		double groupCenter = 0.5;
		if (getMode2GroupCount() > 1)
		{
			double gap = Double.isNaN(getGap()) ? 0 : MathUtil.clamp(getGap(), 0, 1);
			double overlap = Double.isNaN(getOverlap()) ? 0 : Math.min(getOverlap(), 1);
			double categorySpace = 1 - 0.5d * gap;
			double groupWidth = categorySpace / (getMode2GroupCount() - (getMode2GroupCount() - 1) * overlap);
			double groupSep = (categorySpace - groupWidth) / (getMode2GroupCount() - 1);
			groupCenter = 0.25d * gap + 0.5d * groupWidth + groupIndex * groupSep;
		}
		return getCategorySize(windowRect, viewportRect) * groupCenter;
	}

	/**
	 * The bounds, in window units, of the category at a point of the window.
	 */
	public abstract Rect getCategoryBoundingBox(Point point, boolean useInterpolation, double singularWidth);

	/**
	 * The category at the point spans one index, centred on its line in MODE0 and starting at it
	 * otherwise, across the whole window the other way. With interpolation the span is centred on
	 * the point instead. A category without width, as the one item of MODE0, gets singularWidth.
	 */
	protected Rect getCategoryBoundingBoxHelper(Point point, boolean useInterpolation, double singularWidth, boolean isVertical)
	{
		Rect unitRect = new Rect(0.0, 0.0, 1.0, 1.0);
		ScalerParamsImplementation unitParams = new ScalerParamsImplementation(unitRect, unitRect, getIsInverted());
		double position = isVertical ? point.getY() : point.getX();
		double offset = getCategoryMode() == CategoryMode.MODE0 ? 0.5 : 0;
		double start = useInterpolation ? getUnscaledValue(position, unitParams) - 0.5 : Math.floor(getUnscaledValue(position, unitParams) + offset) - offset;
		double from = getScaledValue(start, unitParams);
		double to = getScaledValue(start + 1, unitParams);
		double size = from == to ? singularWidth : Math.abs(to - from);
		double low = from == to ? position - singularWidth / 2 : Math.min(from, to);
		return isVertical ? new Rect(0, low, 1, size) : new Rect(low, 0, size, 1);
	}

	/**
	 * The range is the item count; it changes only when the count does.
	 */
	@Override
	protected boolean updateRangeOverride()
	{
		if (getFastItemsSource() == null)
		{
			return false;
		}
		int max = getFastItemsSource().getCount();
		if (max == getActualMaximum())
		{
			return false;
		}
		AxisRangeChangedEventArgs ea = new AxisRangeChangedEventArgs(1, 1, getActualMaximum(), max);
		setActualMaximum(max);
		raiseRangeChanged(ea);
		return true;
	}

	private void itemsChanged()
	{
		cachedItemsCount = getFastItemsSource() == null ? 0 : getFastItemsSource().getCount();
		updateRange();
		renderAxis(false);
	}

	/**
	 * A new ItemsSource gets its own FastItemsSource, which the axis then listens to.
	 */
	@Override
	protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)
	{
		switch (propertyName == null ? "" : propertyName)
		{
			case ItemsSourcePropertyName:
				FastItemsSource fastItemsSource = null;
				if (newValue != null)
				{
					fastItemsSource = new FastItemsSource();
					fastItemsSource.setItemsSource((IEnumerable)newValue);
				}
				setFastItemsSource(fastItemsSource);
				break;
			case FastItemsSourcePropertyName:
				if (oldValue != null)
				{
					((FastItemsSource)oldValue).setEvent(FunctionDelegate.remove(((FastItemsSource)oldValue).getEvent(), _fastItemsSourceEvent));
				}
				if (newValue != null)
				{
					((FastItemsSource)newValue).setEvent(FunctionDelegate.combine(((FastItemsSource)newValue).getEvent(), _fastItemsSourceEvent));
				}
				itemsChanged();
				break;
			case "Gap":
			case "Overlap":
				IEnumerator__1<SeriesImplementation> en = getSeries().getEnumerator();
				while (en.moveNext())
				{
					en.getCurrent().renderSeries(false);
				}
				renderAxis(false);
				break;
			default:
				super.propertyUpdatedOverride(sender, propertyName, oldValue, newValue);
				break;
		}
	}
}
