/*
 * Shows one pointer tooltip for a category tooltip layer whose content is a composite holding one
 * child per series. Children stay in the order their series are configured, and each series' child
 * from the previous pass is reused when it is still present. A pass is expected to run
 * clearTooltipContent, then configureTooltip once per series, then getTooltipSize, then
 * moveTooltip; getContainer must have run first because only it creates the composite.
 * _previousContent and _currentContent carry the series-to-child map from one pass to the next.
 * Positions are shifted by the viewer's container offsets, added in relativeToAbsolute and
 * subtracted in exportViewShapes.
 */
package com.lorvotor.controls;

class CategoryToolTipLayerView extends AnnotationLayerView
{
	public CategoryToolTipLayerView(CategoryToolTipLayerImplementation model)
	{
		super(model);
		this.setCategoryToolTipModel(model);
	}

	private CategoryToolTipLayerImplementation _categoryToolTipModel;
	protected CategoryToolTipLayerImplementation setCategoryToolTipModel(CategoryToolTipLayerImplementation value)
	{
		this._categoryToolTipModel = value;
		return value;
	}
	protected CategoryToolTipLayerImplementation getCategoryToolTipModel()
	{
		return this._categoryToolTipModel;
	}

	private PointerTooltip _container = null;
	private CompositeCustomContent _tooltips = null;
	private boolean _attachToContainer = false;

	/**
	 * Builds the pointer tooltip and its composite content on first call only. _tooltips is
	 * assigned only here, so configureTooltip and getTooltipSize depend on this having run.
	 */
	public Object getContainer()
	{
		if (this._container == null)
		{
			this._container = new PointerTooltip();
			this._container.getView().setCreateCustomRenderingContainer(this.getModel().getSeriesViewer().getView().getViewManager().getCreateCustomRenderingContainer());
			this._container.getView().setCreateRelativeToolTipContainer(this.getModel().getSeriesViewer().getView().getViewManager().getCreateRelativeToolTipContainer());
			this._container.setVisibility(com.lorvotor.controls.Visibility.COLLAPSED);
			this._container.setEventSink(this.getModel().getSeriesViewer().getView().getEventProxy());
			this._tooltips = getModel().getSeriesViewer().getView().getViewManager().getCreateCompositeToolTipContent().invoke();

			this._container.setContent(this._tooltips);
			this._container.setVisibility(com.lorvotor.controls.Visibility.VISIBLE);
		}

		return this._container;
	}

	@Override
	public void onInit()
	{
		super.onInit();
		// Collapses an already built tooltip so it stays hidden until moveTooltip shows it again.
		if (this._container != null)
		{
			this._container.setVisibility(com.lorvotor.controls.Visibility.COLLAPSED);
		}
	}
	@Override
	public void destroy()
	{
		super.destroy();
		if (this._container != null)
		{
			this._container.destroy();
			// Cleared so a later getContainer builds a fresh tooltip.
			this._container = null;
		}
	}

	/**
	 * One update-info instance is reused for every updateContent call rather than created per
	 * series.
	 */
	CustomContentUpdateInfo _updateInfo = new CustomContentUpdateInfo();

	/**
	 * _currentContent fills during a pass; _previousContent holds the last finished pass and is
	 * where configureTooltip looks for reusable content.
	 */
	private Dictionary__2<SeriesImplementation, CustomContent> _previousContent = new Dictionary__2<SeriesImplementation, CustomContent>(new TypeInfo(SeriesImplementation.class), new TypeInfo(CustomContent.class));
	private Dictionary__2<SeriesImplementation, CustomContent> _currentContent = new Dictionary__2<SeriesImplementation, CustomContent>(new TypeInfo(SeriesImplementation.class), new TypeInfo(CustomContent.class));
	public boolean configureTooltip(final SeriesImplementation series, final Object content, final DataContext context)
	{
		// The number of series configured so far this pass is the slot this series' child must
		// occupy. Example: previous children [A, B, C] belong to s1, s2 and s3, and this pass
		// configures s1 then s3. s1 at slot 0 finds A and updates it. s3 at slot 1 meets B,
		// removes it, then finds C, which leaves [A, C].
		int index = this._currentContent.getCount();
		CustomContent existingContent = null;

		CustomContent seriesContent = null;

		if (this._previousContent.containsKey(series))
		{
			seriesContent = this._previousContent.getItem(series);
		}

		// Removes children at the slot until the one this series used last pass moves into it; a
		// series with no previous content strips the children from the slot onward.
		while (index < this._tooltips.getChildContentCount())
		{
			existingContent = (CustomContent)this._tooltips.getChildContentAtIndex(index);

			if (existingContent == seriesContent)
			{
				break;
			}

			this._tooltips.removeChildContentAtIndex(index);
			existingContent = null;
		}



		// A match is updated in place. Otherwise the caller's content is updated and inserted at
		// the slot, so content must be a CustomContent or the cast throws.
		if (existingContent != null && existingContent == seriesContent)
		{
			existingContent.updateContent(context.toExternalContext(), this._updateInfo);
		}
		else
		{
			existingContent = (CustomContent)content;
			existingContent.updateContent(context.toExternalContext(), this._updateInfo);
			this._tooltips.insertChildContentAtIndex(existingContent, index);
		}


		this._currentContent.add(series, existingContent);

		return true;
	}

	public Size getTooltipSize(final Object container)
	{
		//Remove any children that may be in the visual tree that no longer
		//need to be there.
		IEnumerator__1<SeriesImplementation> previousKeys = this._previousContent.getKeys().getEnumerator();
		while (previousKeys.moveNext())
		{
			SeriesImplementation key = previousKeys.getCurrent();
			if (!this._currentContent.containsKey(key))
			{
				this._tooltips.removeChildContent(this._previousContent.getItem(key));
			}
		}

		// _currentContent is then copied into _previousContent for the next pass and is itself
		// left intact until clearTooltipContent runs.
		this._previousContent.clear();

		IEnumerator__1<SeriesImplementation> currentKeys = this._currentContent.getKeys().getEnumerator();
		while (currentKeys.moveNext())
		{
			SeriesImplementation k = currentKeys.getCurrent();
			this._previousContent.add(k, this._currentContent.getItem(k));
		}


		PointerTooltip p = (PointerTooltip)container;
		p.setContent(this._tooltips);

		Size constraintSize = new Size(Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY);
		// Measures with the pointer collapsed under an unbounded constraint, so the size is the
		// content's natural size without the pointer; the pointer is shown again afterwards.
		p.setPointerVisibility(com.lorvotor.controls.Visibility.COLLAPSED);

		Size size = p.measureCore(new Size(Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY));
		p.setPointerVisibility(com.lorvotor.controls.Visibility.VISIBLE);

		return size;
	}

	public Point relativeToAbsolute(final Point pt)
	{
		double containerOffsetX = 0.0;
		double containerOffsetY = 0.0;
		// Without a series viewer the point is returned unchanged.
		if (this.getModel().getSeriesViewer() != null)
		{
			Size offsets = this.getModel().getSeriesViewer().getContainerOffsets();
			containerOffsetX += offsets.getWidth();
			containerOffsetY += offsets.getHeight();
		}

		return new Point(pt.getX() + containerOffsetX, pt.getY() + containerOffsetY);
	}

	public void moveTooltip(final Object container, final double x, final double y, final double pointerPosX, final double pointerPosY)
	{
		PointerTooltip p = (PointerTooltip)container;
		// Also makes the tooltip visible, undoing the collapse from onInit or hideContainer.
		p.setPointerPosition(new Point(pointerPosX, pointerPosY));
		p.setVisibility(com.lorvotor.controls.Visibility.VISIBLE);
		p.setCanvasLeft(x);
		p.setCanvasTop(y);
	}

	public Size getValidAreaSize()
	{
		return this.getModel().getSeriesViewer().getView().getViewManager().getContainer().getValidAreaSize();
	}

	public void hideContainer(final Object container)
	{
		_container.setVisibility(com.lorvotor.controls.Visibility.COLLAPSED);
	}

	public void clearTooltipContent()
	{
		// Must run before a pass of configureTooltip calls, since they use this map's count as
		// their insertion slot.
		this._currentContent.clear();
	}

	public void onSeriesViewerChanged()
	{
		//Do nothing      
	}


	@Override
	protected void renderOverride(final RenderingContext context, final boolean isHitContext)
	{
		super.renderOverride(context, isHitContext);
		if (!isHitContext)
		{
			double outerOffsetX = 0.0;
			double outerOffsetY = 0.0;

			SeriesViewerImplementation seriesViewer = this.getModel().getSeriesViewer();
			if (seriesViewer != null)
			{
				Size offsets = seriesViewer.getView().getViewManager().getContainerOffsets();
				double offsetX = outerOffsetX + offsets.getWidth();
				double offsetY = outerOffsetY + offsets.getHeight();


			}

			// Only the tooltip is drawn here, at its stored canvas position; a tooltip that has
			// not been built is skipped.
			if (this._container != null)
			{
				this._container.render(this._container.getCanvasLeft(), this._container.getCanvasTop());
			}
		}
	}


	/**
	 * Nothing is exported for the tooltip until getContainer has built it.
	 */
	@Override
	public void exportViewShapes(final SeriesVisualData svd)
	{
		super.exportViewShapes(svd);
		PointerTooltip t = this._container;
		if (t == null)
		{
			return;
		}

		double containerOffsetX = 0.0;
		double containerOffsetY = 0.0;
		if (this.getModel().getSeriesViewer() != null)
		{
			Size offsets = this.getModel().getSeriesViewer().getContainerOffsets();
			containerOffsetX += offsets.getWidth();
			containerOffsetY += offsets.getHeight();
		}

		PointerTooltipVisualData vd = t.exportVisualData();
		// Subtracts the offsets that relativeToAbsolute adds, so exported positions are relative
		// to the container.
		vd.setOffsetX(t.getCanvasLeft() - containerOffsetX);
		vd.setOffsetY(t.getCanvasTop() - containerOffsetY);
		vd.setCategoryNames(new List__1<String>(new TypeInfo(String.class)));

		// Category names are the children's string forms, in display order.
		int length = this._tooltips.getChildContentCount();
		for (int index = 0; index < length; index++)
		{
			String index_s = NumberUtil.intToString(index);
			BaseCustomContent child = this._tooltips.getChildContentAtIndex(index);
			String name = ((Object)child).toString();

			vd.getCategoryNames().add(name);

		}

		svd.getPointerTooltips().add(vd);
	}

}
