package com.lorvotor.controls;

/**
 * A series with one value per item (ValueMemberPath) round a category angle axis: each item takes
 * one step of the angle axis, and its value sets the distance from the centre along the radius
 * (value) axis. Each render groups the items into buckets in currentFrame, which the subclass
 * draws through _axes; an animated render blends from the frame before.
 */
public abstract class AnchoredRadialSeriesImplementation extends SeriesImplementation
{
	public static final String AngleAxisPropertyName = "AngleAxis";
	public static final String ValueAxisPropertyName = "ValueAxis";
	public static final String ValueMemberPathPropertyName = "ValueMemberPath";
	public static final String ValueColumnPropertyName = "ValueColumn";

	public static DependencyProperty angleAxisProperty = register(AngleAxisPropertyName, CategoryAngleAxisImplementation.class, AnchoredRadialSeriesImplementation.class, null);
	public static DependencyProperty valueAxisProperty = register(ValueAxisPropertyName, NumericRadiusAxisImplementation.class, AnchoredRadialSeriesImplementation.class, null);
	public static DependencyProperty valueMemberPathProperty = register(ValueMemberPathPropertyName, String.class, AnchoredRadialSeriesImplementation.class, null);

	public RadialFrame previousFrame = new RadialFrame();
	public RadialFrame currentFrame = new RadialFrame();
	public RadialFrame transitionFrame = new RadialFrame();

	/**
	 * The angle and value axes, which scale the frame's buckets.
	 */
	protected RadialAxes _axes = new RadialAxes(null, null);

	/**
	 * The centre, in pixels, where a polygon that is not closed is brought back to.
	 */
	protected Point terminationPoint;

	private AnchoredRadialSeriesView _anchoredRadialView;

	@Override
	public void onViewCreated(SeriesView view)
	{
		super.onViewCreated(view);
		_anchoredRadialView = (AnchoredRadialSeriesView)view;
	}

	public AnchoredRadialSeriesView getAnchoredRadialView()
	{
		return _anchoredRadialView;
	}

	@Override
	public boolean getIsRadial()
	{
		return true;
	}

	// region axes and values

	public CategoryAngleAxisImplementation setAngleAxis(CategoryAngleAxisImplementation value)
	{
		this.setValue(angleAxisProperty, value);
		return value;
	}

	public CategoryAngleAxisImplementation getAngleAxis()
	{
		return (CategoryAngleAxisImplementation)this.getValue(angleAxisProperty);
	}

	public NumericRadiusAxisImplementation setValueAxis(NumericRadiusAxisImplementation value)
	{
		this.setValue(valueAxisProperty, value);
		return value;
	}

	public NumericRadiusAxisImplementation getValueAxis()
	{
		return (NumericRadiusAxisImplementation)this.getValue(valueAxisProperty);
	}

	public String setValueMemberPath(String value)
	{
		this.setValue(valueMemberPathProperty, value);
		return value;
	}

	public String getValueMemberPath()
	{
		return (String)this.getValue(valueMemberPathProperty);
	}

	private IFastItemColumn__1<Double> _valueColumn;
	public IFastItemColumn__1<Double> setValueColumn(IFastItemColumn__1<Double> value)
	{
		IFastItemColumn__1<Double> oldValue = _valueColumn;
		_valueColumn = value;
		if (oldValue != value)
		{
			this.raisePropertyChanged(ValueColumnPropertyName, oldValue, value);
		}
		return value;
	}

	public IFastItemColumn__1<Double> getValueColumn()
	{
		return _valueColumn;
	}

	/**
	 * Updates the value axis range; true when the range changed, which re-renders the series.
	 */
	public boolean updateNumericAxisRange()
	{
		return this.getValueAxis() != null && this.getValueAxis().updateRange();
	}

	/**
	 * The values' range along the value axis.
	 */
	@Override
	public AxisRange getRange(AxisImplementation axis)
	{
		if (axis != null && axis == this.getValueAxis() && this.getValueColumn() != null && this.getValueColumn().getCount() > 0)
		{
			return new AxisRange(this.getValueColumn().getMinimum(), this.getValueColumn().getMaximum());
		}
		return null;
	}

	// endregion

	// region rendering

	private CategoryLineRasterizer _lineRasterizer = new CategoryLineRasterizer();
	public CategoryLineRasterizer getLineRasterizer()
	{
		return _lineRasterizer;
	}

	/**
	 * Whether the shape goes round the whole circle, the last item joined back to the first.
	 */
	protected boolean getIsClosed()
	{
		return false;
	}

	/**
	 * A closed shape gets its outlines joined back to their first points; any other has its area
	 * brought back to the centre.
	 */
	protected void terminatePolygon(PointCollection polygon0, PointCollection polyline0, PointCollection polygon1, PointCollection polyline1, Boolean closedPaths)
	{
		if (!this.getIsClosed())
		{
			polygon0.add(terminationPoint);
			return;
		}
		if (polyline0.getCount() > 0)
		{
			polyline0.add(polyline0.getItem(0));
		}
		if (polyline1.getCount() > 0)
		{
			polyline1.add(polyline1.getItem(0));
		}
	}

	/**
	 * Needs both axes with viewers and values to draw.
	 */
	@Override
	public boolean validateSeries(Rect viewportRect, Rect windowRect, SeriesView view)
	{
		return super.validateSeries(viewportRect, windowRect, view) && this.getAngleAxis() != null && this.getValueAxis() != null && this.getAngleAxis().getSeriesViewer() != null && this.getValueAxis().getSeriesViewer() != null && this.getValueColumn() != null && this.getValueColumn().getCount() > 0;
	}

	/**
	 * Fills the frame with the view's buckets, every one of them, as the whole circle is in view.
	 */
	public void prepareFrame(RadialFrame frame, AnchoredRadialSeriesView view)
	{
		frame.clearFrame();
		RadialBucketCalculator calculator = view.getBucketCalculator();
		for (int i = 0; i < calculator.getBucketCount(); i++)
		{
			frame.buckets.add(calculator.getBucket(i));
		}
	}

	/**
	 * Subclasses put the frame into the view's shapes; the base asks for the view to be drawn.
	 */
	public void renderFrame(RadialFrame frame, RadialBaseView view)
	{
		view.makeDirty();
	}

	@Override
	public void renderSeriesOverride(boolean animate)
	{
		super.renderSeriesOverride(animate);
		AnchoredRadialSeriesView view = this.getAnchoredRadialView();
		view.getBucketCalculator().calculateBuckets(this.getResolution());
		if (this.clearAndAbortIfInvalid(view))
		{
			return;
		}
		if (this.shouldAnimate(animate))
		{
			// Mid-animation the frame on screen becomes the start of the next animation.
			RadialFrame previous = previousFrame;
			if (this.animationActive())
			{
				if (this.getAnimator().getNeedsFlush())
				{
					this.getAnimator().flush();
				}
				previousFrame = transitionFrame;
				transitionFrame = previous;
			}
			else
			{
				previousFrame = currentFrame;
				currentFrame = previous;
			}
			this.prepareFrame(currentFrame, view);
			this.startAnimation();
		}
		else
		{
			this.prepareFrame(currentFrame, view);
			this.renderFrame(currentFrame, view);
		}
	}

	// endregion

	@Override
	protected void dataUpdatedOverride(FastItemsSourceEventAction action, int position, int count, String propertyName)
	{
		this.notifyThumbnailDataChanged();
		if (!this.updateNumericAxisRange())
		{
			this.renderSeries(true);
		}
	}

	@Override
	protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)
	{
		super.propertyUpdatedOverride(sender, propertyName, oldValue, newValue);
		switch (propertyName == null ? "" : propertyName)
		{
			case AngleAxisPropertyName:
			case ValueAxisPropertyName:
				if (oldValue != null)
				{
					((AxisImplementation)oldValue).deregisterSeries(this);
				}
				if (newValue != null)
				{
					((AxisImplementation)newValue).registerSeries(this);
				}
				_axes = new RadialAxes(this.getAngleAxis(), this.getValueAxis());
				// The axes cross each other: each one's labels stand along the other.
				if (this.getAngleAxis() != null && this.getValueAxis() != null)
				{
					this.getAngleAxis().setRadiusAxis(this.getValueAxis());
					this.getValueAxis().setAngleAxis(this.getAngleAxis());
				}
				this.updateNumericAxisRange();
				this.renderSeries(false);
				this.notifyThumbnailAppearanceChanged();
				break;
			case FastItemsSourcePropertyName:
				if (oldValue != null)
				{
					((FastItemsSource)oldValue).deregisterColumn(this.getValueColumn());
				}
				this.setValueColumn(newValue != null ? this.registerDoubleColumn(this.getValueMemberPath()) : null);
				break;
			case ValueMemberPathPropertyName:
				if (this.getFastItemsSource() != null)
				{
					this.getFastItemsSource().deregisterColumn(this.getValueColumn());
					this.setValueColumn(this.registerDoubleColumn(this.getValueMemberPath()));
				}
				break;
			case ValueColumnPropertyName:
				if (!this.updateNumericAxisRange())
				{
					this.renderSeries(false);
				}
				break;
			case TransitionProgressPropertyName:
				// At exactly 1 the prepared frame is drawn rather than a blended copy.
				transitionFrame.interpolate((float)this.getTransitionProgress(), previousFrame, currentFrame);
				if (!this.clearAndAbortIfInvalid(this.getAnchoredRadialView()))
				{
					this.renderFrame(this.getTransitionProgress() == 1.0 ? currentFrame : transitionFrame, this.getAnchoredRadialView());
				}
				break;
		}
	}
}
