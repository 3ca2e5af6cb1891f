package com.lorvotor.controls;

/**
 * View for a legend model. Adding and removing item visuals is handed to a LegendBaseViewManager,
 * and styles are plain strings kept for the manager and derived views.
 */
class LegendBaseView {
    private String _legendItemBadgeStyle;
    private String _legendItemStyle;
    private String _legendItemTextStyle;
    private String _legendItemsListStyle;
    private LegendBaseImplementation _model;
    private LegendBaseViewManager _viewManager;
    private boolean mouseOver = false;

    /** This is the constructor for the view class.
     @param model The model associated with this view.
     */
    public LegendBaseView(LegendBaseImplementation model) {
        // The model is set before the view manager is built, so the manager's owner already has a
        // model when it is created.
        this.setModel(model);
        this.setViewManager(new LegendBaseViewManager(this));
    }

    /**
     * Gets/Sets view manager for this instance of LegendBaseView.
     */
    public LegendBaseViewManager setViewManager(LegendBaseViewManager value) {
        this._viewManager = value;
        return value;
    }

    public LegendBaseViewManager getViewManager() {
        return this._viewManager;
    }

    /**
     * Gets/Sets model for this instance of LegendBaseView.
     */
    public LegendBaseImplementation setModel(LegendBaseImplementation value) {
        this._model = value;
        return value;
    }

    public LegendBaseImplementation getModel() {
        return this._model;
    }

    /**
     * This is the function that is called as part
     *             of the construction pipeline.
     */
    public void onInit() {
    }

    /**
     * This property is always false since its non-derived
     *             base class' view is always for continuous legend.
     */
    public boolean getIsDiscrete() {
        // The view manager reads this flag. When it is false, one legend content per series is
        // reused for every item instead of one per data context.
        return false;
    }

    /**
     * Packs up a description of the detail of the event for
     *             upcoming positioning, and general information for downstream processing.
     * @param legendItem The legend item the event concerns.
     * @return The data that summarizes the legend item event.
     */
    protected DataChartLegendMouseButtonEventArgs createMouseButtonArgs(
			Object legendItem) {
        // The ByRefParam wrappers act as out parameters, and their values are copied back after
        // fetchLegendEnvironment fills them.
        SeriesViewerImplementation chart = null; SeriesImplementation series = null; Object item = null;
        ByRefParam<SeriesViewerImplementation> tempRef_chart = new ByRefParam<SeriesViewerImplementation>(
			chart);
        ByRefParam<SeriesImplementation> tempRef_series = new ByRefParam<SeriesImplementation>(
			series);
        ByRefParam<Object> tempRef_item = new ByRefParam<Object>(item);
        this.fetchLegendEnvironment(legendItem, tempRef_chart, tempRef_series,
			tempRef_item);
        chart = tempRef_chart.value;
        series = tempRef_series.value;
        item = tempRef_item.value;
        // The nested mouse event args are freshly created and carry no button or position details.
        MouseButtonEventArgs be = new MouseButtonEventArgs();
        DataChartLegendMouseButtonEventArgs args = new DataChartLegendMouseButtonEventArgs(
			chart, series, item, be, legendItem);
        return args;
    }

    /**
     * Packs up a description of the detail of the event for
     *             upcoming positioning, and general information for downstream processing.
     * @param legendItem The legend item the event concerns.
     * @return The data that summarizes the legend item event.
     */
    protected ChartLegendMouseEventArgs createMouseArgs(Object legendItem) {
        SeriesViewerImplementation chart = null; SeriesImplementation series = null; Object item = null;
        ByRefParam<SeriesViewerImplementation> tempRef_chart = new ByRefParam<SeriesViewerImplementation>(
			chart);
        ByRefParam<SeriesImplementation> tempRef_series = new ByRefParam<SeriesImplementation>(
			series);
        ByRefParam<Object> tempRef_item = new ByRefParam<Object>(item);
        this.fetchLegendEnvironment(legendItem, tempRef_chart, tempRef_series,
			tempRef_item);
        chart = tempRef_chart.value;
        series = tempRef_series.value;
        item = tempRef_item.value;
        // The nested mouse event args are freshly created and carry no position details.
        MouseEventArgs be = new MouseEventArgs();
        ChartLegendMouseEventArgs args = new ChartLegendMouseEventArgs(chart,
			series, item, be, legendItem);
        return args;
    }

    /**
     * Gets the separate items that comprise the job done fetching legend item information.
     * @param legendItem The input data.
     * @param chart The result data.
     * @param series The result data.
     * @param item The result data.
     */
    public void fetchLegendEnvironment(Object legendItem,
			ByRefParam<SeriesViewerImplementation> chart,
			ByRefParam<SeriesImplementation> series, ByRefParam<Object> item) {
        // The chart defaults to the model's owner viewed as a SeriesViewerImplementation. It is
        // replaced only when a series is found below.
        chart.value = com.lorvotor.controls.Caster.dynamicCast(this
			.getModel().getOwner(), SeriesViewerImplementation.class);
        // Outputs are reset first, so a null legend item or one without DataContext content yields
        // a null series and a null item.
        series.value = null;
        item.value = null;
        if (legendItem != null) {
			ContentControl contentControl = (ContentControl) com.lorvotor.controls.Caster
				.dynamicCast(legendItem, ContentControl.class);
            if (contentControl != null && contentControl.getContent() != null
					&& com.lorvotor.controls.Caster.dynamicCast(
						contentControl.getContent(), DataContext.class) != null) {
				DataContext dc = (DataContext) com.lorvotor.controls.Caster
					.dynamicCast(contentControl.getContent(), DataContext.class);
                // The item is still read from the context when the series is not a
                // SeriesImplementation. In that case the chart keeps its default.
                series.value = com.lorvotor.controls.Caster.dynamicCast(dc
					.getSeries(), SeriesImplementation.class);
                if (series.value != null) {
                    chart.value = series.value.getSeriesViewer();
                }
                item.value = dc.getItem();
            }
        }
    }

    /**
     * Clears all accumulated content.
     */
    public void detachContent() {
    }

    /**
     * Gets whether the underlying model is in the desired state for this object.
     */
    public boolean ready() {
        return true;
    }

    /**
     * Attaches events to an individual chart item.
     * @param uiElement
     */
    public void attachItemEvents(UIElement uiElement) {
    }

    /**
     * Removes events from an individual chart item.
     * @param uiElement
     */
    public void removeItemEvents(UIElement uiElement) {
    }

    /**
     * Called when the container content changes.
     * @param container
     */
    public void onContainerProvided(Object container) {
        // The manager ignores the passed container and builds its own through its handler.
        this.getViewManager().onContainerProvided(container);
    }

    public void removeItemVisual(Object item) {
        this.getViewManager().removeItemVisual(item);
    }

    public void addItemVisual(Object item) {
        // The visual is inserted at the item's position among the model's children, so the
        // container keeps the same order.
        int index = this.getModel().getChildren().indexOf((UIElement) item);
        this.getViewManager().addItemVisual(item, index);
    }

    /**
     * Gets/Sets the style for the legend items list for this instance of LegendBaseView.
     */
    public String setLegendItemsListStyle(String value) {
        this._legendItemsListStyle = value;
        return value;
    }

    public String getLegendItemsListStyle() {
        return this._legendItemsListStyle;
    }

    /**
     * Sets the style for the legend item in this instance of LegendBaseView.
     */
    public String setLegendItemStyle(String value) {
        this._legendItemStyle = value;
        return value;
    }

    public String getLegendItemStyle() {
        return this._legendItemStyle;
    }

    /**
     * Sets the style for the legend item badge for this instance of LegendBaseView.
     */
    public String setLegendItemBadgeStyle(String value) {
        this._legendItemBadgeStyle = value;
        return value;
    }

    public String getLegendItemBadgeStyle() {
        return this._legendItemBadgeStyle;
    }

    /**
     * Sets the style for the legend item text for this instance of LegendBaseView.
     */
    public String setLegendItemTextStyle(String value) {
        this._legendItemTextStyle = value;
        return value;
    }

    public String getLegendItemTextStyle() {
        return this._legendItemTextStyle;
    }
}
