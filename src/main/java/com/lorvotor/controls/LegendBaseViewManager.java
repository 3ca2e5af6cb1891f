/*
 * Keeps a map from each legend item object to the CustomContent visual built for it, and inserts
 * or removes those visuals in a composite container. The container comes from the
 * create-legend-container handler when onContainerProvided runs, so the handler must be set first,
 * and a container must exist before items are added or removed. To build a visual, getVisual reads
 * the item's DataContext, asks its series for a row (one row per item for a discrete legend, one
 * shared row per series otherwise), then runs the item's content template measure and render
 * passes on that row.
 */
package com.lorvotor.controls;

class LegendBaseViewManager {
    /**
     * Assigned only by onContainerProvided; addItemVisual and removeItemVisual dereference it
     * directly.
     */
    private CompositeCustomContent _container;
    private CreateCompositeContentHandler _createLegendContainer;
    /**
     * Lets removeItemVisual find the exact visual that addItemVisual inserted for an item.
     */
    private Dictionary__2<Object, CustomContent> _items;
    /**
     * Only getIsDiscrete is read, and it picks between per-item and shared row content.
     */
    private LegendBaseView _owner;

    public LegendBaseViewManager(LegendBaseView owner) {
        this._owner = owner;
        this.setItems(new Dictionary__2<Object, CustomContent>(new TypeInfo(
            Object.class), new TypeInfo(CustomContent.class)));
    }

    public void onContainerProvided(Object container) {
        // The container argument is ignored; a new container from the handler replaces any earlier
        // one.
        this.setContainer(this.getCreateLegendContainer().invoke());
    }

    public CreateCompositeContentHandler setCreateLegendContainer(
            CreateCompositeContentHandler value) {
        this._createLegendContainer = value;
        return value;
    }

    public CreateCompositeContentHandler getCreateLegendContainer() {
        return this._createLegendContainer;
    }

    protected CompositeCustomContent setContainer(CompositeCustomContent value) {
        this._container = value;
        return value;
    }

    protected CompositeCustomContent getContainer() {
        return this._container;
    }

    /**
     * For a continuous legend the series' content is created once with its create handler and
     * returned on every later call, so all items of that series share one visual.
     */
    protected CustomContent getRow(SeriesImplementation s, DataContext context) {
        CustomContent discreteLegendItem;
        if (this._owner.getIsDiscrete()) {
            discreteLegendItem = s.getDiscreteLegendItem(context);
        } else {
            if (s.getCurrentLegendItemContent() == null) {
                s.setCurrentLegendItemContent(s.getCreateLegendItemContent()
                    .invoke());
            }
            discreteLegendItem = s.getCurrentLegendItemContent();
        }
        return discreteLegendItem;
    }

    /**
     * Same selection as getRow, for pie charts, which getVisual tests as a separate type.
     */
    protected CustomContent getPieRow(PieChartBaseImplementation s,
            DataContext context) {
        CustomContent discreteLegendItem;
        if (this._owner.getIsDiscrete()) {
            discreteLegendItem = s.getDiscreteLegendItem(context);
        } else {
            if (s.getCurrentLegendItemContent() == null) {
                s.setCurrentLegendItemContent(s.getCreateLegendItemContent()
                    .invoke());
            }
            discreteLegendItem = s.getCurrentLegendItemContent();
        }
        return discreteLegendItem;
    }

    /**
     * Returns null when the item is not a ContentControl or its series is neither a
     * SeriesImplementation nor a PieChartBaseImplementation.
     */
    protected CustomContent getVisual(Object item,
            CompositeCustomContent container) {
        ContentControl legendItem = (ContentControl) com.lorvotor.controls.Caster
            .dynamicCast(item, ContentControl.class);
        CustomContent row = null;
        if (legendItem != null) {
            DataContext dc = (DataContext) com.lorvotor.controls.Caster
                .dynamicCast(legendItem.getContent(), DataContext.class);
            Control series = dc.getSeries();
            // SeriesImplementation is tested first, so a control that casts to both types goes
            // through getRow.
            if (com.lorvotor.controls.Caster.dynamicCast(series,
                SeriesImplementation.class) != null) {
                SeriesImplementation s = (SeriesImplementation) series;
                row = this.getRow(s, dc);
            } else if (com.lorvotor.controls.Caster.dynamicCast(series,
                PieChartBaseImplementation.class) != null) {
                PieChartBaseImplementation s1 = (PieChartBaseImplementation) series;
                row = this.getPieRow(s1, dc);
            }
            // Both passes share one passInfo, which tags the work with the pass ID and the row as
            // context.
            if (dc != null && legendItem.getContentTemplate() != null) {
                DataTemplatePassInfo passInfo = new DataTemplatePassInfo();
                passInfo.context = row;
                passInfo.passID = "LegendItem";
                DataTemplateMeasureInfo measureInfo = new DataTemplateMeasureInfo();
                measureInfo.passInfo = passInfo;
                // NaN leaves the size unconstrained; a measure callback may overwrite width and
                // height, and those values become render's available size, so without a measure
                // callback render receives NaN for both.
                measureInfo.width = Double.NaN;
                measureInfo.height = Double.NaN;
                measureInfo.data = dc;
                measureInfo.context = row;
                DataTemplateRenderInfo renderInfo = new DataTemplateRenderInfo();
                renderInfo.passInfo = passInfo;
                if (legendItem.getContentTemplate().getMeasure() != null) {
                    legendItem.getContentTemplate().getMeasure().invoke(
						measureInfo);
                }
                renderInfo.context = row;
                renderInfo.availableWidth = measureInfo.width;
                renderInfo.availableHeight = measureInfo.height;
                renderInfo.data = dc;
                renderInfo.xPosition = 0;
                renderInfo.yPosition = 0;
                // Render is invoked without a null check, so any template set here must supply
                // one.
                legendItem.getContentTemplate().getRender().invoke(renderInfo);
            }
        }
        return row;
    }

    protected Dictionary__2<Object, CustomContent> setItems(
            Dictionary__2<Object, CustomContent> value) {
        this._items = value;
        return value;
    }

    protected Dictionary__2<Object, CustomContent> getItems() {
        return this._items;
    }

    public void addItemVisual(Object item, int index) {
        CustomContent visual = this.getVisual(item, this.getContainer());
        // The item is recorded before insertion; the index comes from the item's position in the
        // model's children.
        this.getItems().add(item, visual);
        this.getContainer().insertChildContentAtIndex(visual, index);
    }

    public void refreshLegendItem(int index) {
    }

    public void removeItemVisual(Object item) {
        CustomContent toRemove = null;
        Dictionary__2<Object, CustomContent> items = this.getItems();
        ByRefParam<CustomContent> tempRef_toRemove = new ByRefParam<CustomContent>(
            toRemove);
        // Items never added are ignored; the visual leaves the container before its map entry is
        // dropped.
        boolean tempVar = items.tryGetValue(item, tempRef_toRemove);
        toRemove = tempRef_toRemove.value;
        if (tempVar) {
            this.getContainer().removeChildContent(toRemove);
            this.getItems().removeKey(item);
        }
    }

    public boolean containsContext(DataContext dataContext) {
        IEnumerator__1<Object> en = this.getItems().getKeys().getEnumerator();
        while (en.moveNext()) {
            Object element = en.getCurrent();
            ContentControl contentControl = (ContentControl) com.lorvotor.controls.Caster
                .dynamicCast(element, ContentControl.class);
            if (contentControl != null && contentControl.getContent() != null) {
                DataContext context = (DataContext) com.lorvotor.controls.Caster
                    .dynamicCast(contentControl.getContent(),
                        DataContext.class);
                // Label, series and brush are compared with ==, so they match only when they are
                // the same objects.
                if (context != null
                        && context.getItemLabel() == dataContext.getItemLabel()
                        && context.getSeries() == dataContext.getSeries()
                        && context.getItemBrush() == dataContext
                            .getItemBrush()) {
                    return true;
                }
            }
        }
        return false;
    }
}
