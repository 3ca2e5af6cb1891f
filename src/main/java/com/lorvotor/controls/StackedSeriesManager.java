package com.lorvotor.controls;

/**
 * Keeps the drawn fragments of a stacked series in step with its logical fragments. For every
 * StackedFragmentSeriesImplementation in SeriesLogical the manager holds, at the same position in
 * SeriesVisual, the fragment series that draws it (bar, column, area, spline area, spline or line,
 * by the kind of the parent), attached to the parent's viewer next to the parent.
 */
public class StackedSeriesManager
{
	private final StackedSeriesBaseImplementation _parent;

	public StackedSeriesManager(StackedSeriesBaseImplementation parent)
	{
		_parent = parent;
		_seriesLogical.setCollectionChanged(new NotifyCollectionChangedEventHandler()
		{
			@Override
			public void invoke(Object sender, NotifyCollectionChangedEventArgs e)
			{
				StackedSeriesManager.this.seriesLogical_CollectionChanged(e);
			}
		});
	}

	private final ObservableCollection__1<StackedFragmentSeriesImplementation> _seriesLogical = new ObservableCollection__1<StackedFragmentSeriesImplementation>(new TypeInfo(StackedFragmentSeriesImplementation.class));
	public ObservableCollection__1<StackedFragmentSeriesImplementation> getSeriesLogical()
	{
		return _seriesLogical;
	}

	private final ObservableCollection__1<AnchoredCategorySeriesImplementation> _seriesVisual = new ObservableCollection__1<AnchoredCategorySeriesImplementation>(new TypeInfo(AnchoredCategorySeriesImplementation.class));
	public ObservableCollection__1<AnchoredCategorySeriesImplementation> getSeriesVisual()
	{
		return _seriesVisual;
	}

	/**
	 * The drawn fragments whose values are all zero or above, in stacking order, as of the last
	 * renderSeries.
	 */
	private final ObservableCollection__1<AnchoredCategorySeriesImplementation> _positiveSeries = new ObservableCollection__1<AnchoredCategorySeriesImplementation>(new TypeInfo(AnchoredCategorySeriesImplementation.class));
	public ObservableCollection__1<AnchoredCategorySeriesImplementation> getPositiveSeries()
	{
		return _positiveSeries;
	}

	private final ObservableCollection__1<AnchoredCategorySeriesImplementation> _negativeSeries = new ObservableCollection__1<AnchoredCategorySeriesImplementation>(new TypeInfo(AnchoredCategorySeriesImplementation.class));
	public ObservableCollection__1<AnchoredCategorySeriesImplementation> getNegativeSeries()
	{
		return _negativeSeries;
	}

	/**
	 * The collection raises one item per change, and a clear as RESET.
	 */
	private void seriesLogical_CollectionChanged(NotifyCollectionChangedEventArgs e)
	{
		switch (e.getAction())
		{
			case ADD:
				this.insertVisual(e.getNewStartingIndex(), (StackedFragmentSeriesImplementation)e.getNewItems().getItemObject(0));
				break;
			case REMOVE:
				this.removeVisual(e.getOldStartingIndex());
				break;
			case REPLACE:
				this.removeVisual(e.getOldStartingIndex());
				this.insertVisual(e.getNewStartingIndex(), (StackedFragmentSeriesImplementation)e.getNewItems().getItemObject(0));
				break;
			case RESET:
				while (_seriesVisual.getCount() > 0)
				{
					this.removeVisual(_seriesVisual.getCount() - 1);
				}
				break;
		}
	}

	private void insertVisual(int index, StackedFragmentSeriesImplementation logical)
	{
		AnchoredCategorySeriesImplementation visual = this.createVisual(logical);
		visual.setItemsSource(_parent.getItemsSource());
		visual.setValueMemberPath(logical.getValueMemberPath());
		visual.setTitle(logical.getTitle());
		logical.setVisualSeriesLink(visual);
		_seriesVisual.insert(index, visual);
		// The parent resolved the settings before the link existed; resolving them again pushes
		// them to the new fragment.
		logical.updateIsDropShadowEnabled();
		logical.updateShadowBlur();
		logical.updateShadowColor();
		logical.updateUseSingleShadow();
		logical.updateShadowOffsetX();
		logical.updateShadowOffsetY();
		logical.updateBrush();
		logical.updateDashArray();
		logical.updateDashCap();
		logical.updateEndCap();
		logical.updateIsHitTestVisible();
		logical.updateLegendItemBadgeTemplate();
		logical.updateLegendItemTemplate();
		logical.updateLegendItemVisibility();
		logical.updateMarkerTemplate();
		logical.updateMarkerType();
		logical.updateMarkerBrush();
		logical.updateMarkerOutline();
		logical.updateMarkerStyle();
		logical.updateOpacity();
		logical.updateOpacityMask();
		logical.updateOutline();
		logical.updateAreaFillOpacity();
		logical.updateRadiusX();
		logical.updateRadiusY();
		logical.updateStartCap();
		logical.updateThickness();
		logical.updateToolTip();
		logical.updateCreateLegendItemContent();
		logical.updateUseLightweightMarkers();
		logical.updateVisibility();
		this.updateVisuals();
		_parent.renderSeries(false);
	}

	private AnchoredCategorySeriesImplementation createVisual(StackedFragmentSeriesImplementation logical)
	{
		if (_parent instanceof StackedSplineSeriesImplementation || _parent instanceof StackedSplineAreaSeriesImplementation)
		{
			SplineFragmentBaseImplementation spline = _parent instanceof StackedSplineAreaSeriesImplementation ? new SplineAreaFragmentImplementation() : new SplineFragmentImplementation();
			spline.setParentSeries(_parent);
			spline.setLogicalSeriesLink(logical);
			return spline;
		}
		FragmentBaseImplementation fragment;
		if (_parent instanceof StackedBarSeriesImplementation)
		{
			fragment = new BarFragmentImplementation();
		}
		else if (_parent instanceof StackedColumnSeriesImplementation)
		{
			fragment = new ColumnFragmentImplementation();
		}
		else if (_parent instanceof StackedAreaSeriesImplementation)
		{
			fragment = new AreaFragmentImplementation();
		}
		else
		{
			fragment = new LineFragmentImplementation();
		}
		fragment.setParentSeries(_parent);
		fragment.setLogicalSeriesLink(logical);
		return fragment;
	}

	private void removeVisual(int index)
	{
		AnchoredCategorySeriesImplementation visual = _seriesVisual.getItem(index);
		_seriesVisual.removeAt(index);
		_positiveSeries.remove(visual);
		_negativeSeries.remove(visual);
		if (visual.getSeriesViewer() != null)
		{
			visual.getSeriesViewer().removeSeries(visual);
		}
	}

	/**
	 * Moves every drawn fragment to the parent's current viewer, detaching it from any other, and
	 * gives it the palette index of its logical fragment.
	 */
	private void updateVisuals()
	{
		SeriesViewerImplementation viewer = _parent.getSeriesViewer();
		for (int i = 0; i < _seriesVisual.getCount(); i++)
		{
			AnchoredCategorySeriesImplementation visual = _seriesVisual.getItem(i);
			if (visual.getSeriesViewer() != viewer)
			{
				if (visual.getSeriesViewer() != null)
				{
					visual.getSeriesViewer().removeSeries(visual);
				}
				if (viewer != null)
				{
					viewer.attachSeries(visual);
				}
			}
			visual.setIndex(_parent.getFragmentSeriesIndex(_seriesLogical.getItem(i)));
		}
	}

	/**
	 * Attaches and indexes the drawn fragments, sorts them by the sign the parent's last
	 * prepareData gave each logical fragment, and renders each one.
	 */
	public void renderSeries()
	{
		this.updateVisuals();
		_positiveSeries.clear();
		_negativeSeries.clear();
		for (int i = 0; i < _seriesVisual.getCount(); i++)
		{
			if (_seriesLogical.getItem(i).getPositive())
			{
				_positiveSeries.add(_seriesVisual.getItem(i));
			}
			else
			{
				_negativeSeries.add(_seriesVisual.getItem(i));
			}
		}
		for (int i = 0; i < _seriesVisual.getCount(); i++)
		{
			_seriesVisual.getItem(i).renderSeries(false);
		}
	}
}
