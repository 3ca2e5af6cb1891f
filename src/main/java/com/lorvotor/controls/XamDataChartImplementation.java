package com.lorvotor.controls;

import java.util.Set;

/**
 * Model of the data chart: a series viewer with axes. Axes added to getAxes get this chart and
 * join the render pass; their label panels are laid out around the grid area, which is what is
 * left of the plot area.
 */
class XamDataChartImplementation extends SeriesViewerImplementation
{
	public XamDataChartImplementation()
	{
		_axes.setCollectionChanged(FunctionDelegate.combine(_axes.getCollectionChanged(), new NotifyCollectionChangedEventHandler()
		{
			public void invoke(Object sender, NotifyCollectionChangedEventArgs e)
			{
				XamDataChartImplementation.this.axesCollectionChanged(e);
			}
		}));
		_axes.setCollectionResetting(new EventHandler__1<EventArgs>()
		{
			public void invoke(Object sender, EventArgs e)
			{
				IEnumerator__1<AxisImplementation> en = _axes.getEnumerator();
				while (en.moveNext())
				{
					XamDataChartImplementation.this.detachAxis(en.getCurrent());
				}
			}
		});
	}

	@Override
	protected SeriesViewerView createView()
	{
		return new XamDataChartView(this);
	}

	public XamDataChartView getChartView()
	{
		return (XamDataChartView)this.getView();
	}

	/**
	 * The index a series takes the palette's brushes by: the number of places the indexed series
	 * before it in its chart take, where a stacked series takes one place per fragment. A series
	 * without a chart gets 0.
	 */
	public static int findSeriesIndex(SeriesImplementation series)
	{
		int index = 0;
		if (series.getSeriesViewer() == null)
		{
			return index;
		}

		IEnumerator__1<SeriesImplementation> en = series.getSeriesViewer().getSeries().getEnumerator();
		while (en.moveNext())
		{
			SeriesImplementation current = en.getCurrent();
			if (current == series)
			{
				break;
			}

			if (current.getIsIndexed())
			{
				StackedSeriesBaseImplementation stacked = (StackedSeriesBaseImplementation)Caster.dynamicCast(current, StackedSeriesBaseImplementation.class);
				index += stacked == null ? 1 : Math.max(1, stacked.getActualSeries().getCount());
			}
		}

		return index;
	}

	// region Axes

	private AxisCollection _axes = new AxisCollection();

	public AxisCollection getAxes()
	{
		return _axes;
	}

	private void axesCollectionChanged(NotifyCollectionChangedEventArgs e)
	{
		if (e.getOldItems() != null)
		{
			IEnumerator en = e.getOldItems().getEnumeratorObject();
			while (en.moveNext())
			{
				this.detachAxis((AxisImplementation)en.getCurrentObject());
			}
		}

		if (e.getNewItems() != null)
		{
			IEnumerator en = e.getNewItems().getEnumeratorObject();
			while (en.moveNext())
			{
				this.attachAxis((AxisImplementation)en.getCurrentObject());
			}
		}
	}

	/**
	 * The axis gets this chart, its view joins the render pass and the grid area is laid out
	 * again for its labels.
	 */
	private void attachAxis(AxisImplementation axis)
	{
		axis.setSeriesViewer(this);
		this.getView().attachAxis(axis);
		axis.renderAxis(false);
		this.invalidatePanels();
	}

	private void detachAxis(AxisImplementation axis)
	{
		this.getView().detachAxis(axis);
		axis.setSeriesViewer(null);
		this.invalidatePanels();
	}

	private void renderAxes()
	{
		IEnumerator__1<AxisImplementation> en = this.getAxes().getEnumerator();
		while (en.moveNext())
		{
			en.getCurrent().renderAxis(false);
		}
	}

	/**
	 * The label panels of the axes take their extents from the plot area's edges, the grid area
	 * is what is left, and each panel is then given its bounds (its label viewport) along the grid
	 * area.
	 */
	@Override
	protected Rect arrangeGridArea(Rect plotArea)
	{
		List__1<AxisLabelPanelBase> panels = new List__1<AxisLabelPanelBase>(new TypeInfo(AxisLabelPanelBase.class));
		IEnumerator__1<AxisImplementation> en = this.getAxes().getEnumerator();
		while (en.moveNext())
		{
			AxisLabelPanelBase panel = en.getCurrent().getLabelPanel();
			if (panel != null)
			{
				panels.add(panel);
			}
		}

		Rect gridArea = LabelPanelArranger.preparePanels(panels, new Rect(plotArea._left, plotArea._top, plotArea._width, plotArea._height));
		// Every cursor starts at the plot area's edge; the outside panels move both cursors of
		// their side, so the inside ones end at the grid area's edge.
		LabelPanelsArrangeState state = new LabelPanelsArrangeState();
		state.setLeft(plotArea._left);
		state.setTop(plotArea._top);
		state.setRight(plotArea._right);
		state.setBottom(plotArea._bottom);
		state.setInsideLeft(plotArea._left);
		state.setInsideTop(plotArea._top);
		state.setInsideRight(plotArea._right);
		state.setInsideBottom(plotArea._bottom);
		LabelPanelArranger.arrangePanels(panels, state, gridArea, new Action__2<AxisLabelPanelBase, Rect>()
		{
			public void invoke(AxisLabelPanelBase panel, Rect bounds)
			{
				panel.setLabelViewport(bounds);
			}
		});
		return gridArea;
	}

	@Override
	protected void onViewportChanged(Rect oldRect, Rect newRect)
	{
		this.renderAxes();
		super.onViewportChanged(oldRect, newRect);
	}

	@Override
	protected void onWindowChanged()
	{
		this.renderAxes();
		super.onWindowChanged();
	}

	/**
	 * Category axes read items too.
	 */
	@Override
	protected void collectFastItemsSources(CollectionWrapper source, Set<FastItemsSource> sources)
	{
		super.collectFastItemsSources(source, sources);
		IEnumerator__1<AxisImplementation> en = this.getAxes().getEnumerator();
		while (en.moveNext())
		{
			CategoryAxisBaseImplementation axis = (CategoryAxisBaseImplementation)Caster.dynamicCast(en.getCurrent(), CategoryAxisBaseImplementation.class);
			if (axis != null && source.equals(axis.getItemsSource()) && axis.getFastItemsSource() != null)
			{
				sources.add(axis.getFastItemsSource());
			}
		}
	}

	// end region Axes

	// region Axis defaults

	/**
	 * The brush axis labels are drawn with, from the chart view's palette.
	 */
	public Brush getFontBrush()
	{
		return this.getChartView().getFontBrush();
	}

	private Brush _defaultAxisStroke;

	/**
	 * The stroke of an axis line that has none set.
	 */
	public Brush setDefaultAxisStroke(Brush value)
	{
		_defaultAxisStroke = value;
		this.renderAxes();
		return value;
	}

	public Brush getDefaultAxisStroke()
	{
		return _defaultAxisStroke;
	}

	private Brush _defaultAxisMajorStroke;

	public Brush setDefaultAxisMajorStroke(Brush value)
	{
		_defaultAxisMajorStroke = value;
		this.renderAxes();
		return value;
	}

	public Brush getDefaultAxisMajorStroke()
	{
		return _defaultAxisMajorStroke;
	}

	private Brush _defaultAxisMinorStroke;

	public Brush setDefaultAxisMinorStroke(Brush value)
	{
		_defaultAxisMinorStroke = value;
		this.renderAxes();
		return value;
	}

	public Brush getDefaultAxisMinorStroke()
	{
		return _defaultAxisMinorStroke;
	}

	private boolean _alignsGridLinesToPixels;

	/**
	 * Whether axes snap their lines to whole pixels.
	 */
	public boolean setAlignsGridLinesToPixels(boolean value)
	{
		_alignsGridLinesToPixels = value;
		this.renderAxes();
		return value;
	}

	public boolean getAlignsGridLinesToPixels()
	{
		return _alignsGridLinesToPixels;
	}

	// end region Axis defaults
}
