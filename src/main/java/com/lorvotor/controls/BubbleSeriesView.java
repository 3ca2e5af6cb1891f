/*
 * Supplies the view side of a bubble series. It sets marker and legend defaults and builds a
 * BubbleMarkerManager wired to this view's markers, items, locations and active indexes. The
 * manager's kept markers and radii are passed to the bubble model for sizing and coloring.
 * createMarkerSizes, setMarkerColors and clearMarkerBrushes cast the marker manager to
 * BubbleMarkerManager, so they rely on the manager built by createMarkerManager. The view also
 * builds the default HTML tooltip from the model's member paths.
 */
package com.lorvotor.controls;

class BubbleSeriesView extends ScatterBaseView {
    protected BubbleSeriesImplementation setBubbleModel(BubbleSeriesImplementation value) {
        _bubbleModel = value;
        return value;
    }

    protected BubbleSeriesImplementation getBubbleModel() {
        return _bubbleModel;
    }

    private BubbleSeriesImplementation _bubbleModel;

    public BubbleSeriesView(BubbleSeriesImplementation model) {
        super(model);

        // The typed model reference is kept so that bubble members such as sizeBubbles and
        // getRadiusMemberPath can be reached without a cast.
        this.setBubbleModel(model);

        this.setTrendLineManager(new ScatterTrendLineManager());
    }

    @Override
    public void onInit() {
        super.onInit();

        // Thumbnail views keep the inherited marker type and legend badge.
        if (!this.getIsThumbnailView()) {
            // use the automatic marker type
            this.getMarkerModel().setMarkerType(MarkerType.AUTOMATIC);

            // default legend item badge is a point badge
            DataTemplate legendItemBadgeTemplate = new DataTemplate();
            legendItemBadgeTemplate.setRender(new DataTemplateRenderHandler() {
                @Override
                public void invoke(DataTemplateRenderInfo info) {
                    LegendTemplates.pointBadgeTemplate(info);
                }
            });
            legendItemBadgeTemplate.setMeasure(new DataTemplateMeasureHandler() {
                @Override
                public void invoke(DataTemplateMeasureInfo info) {
                    LegendTemplates.legendItemBadgeMeasure(info);
                }
            });
            this.getModel().setLegendItemBadgeTemplate(legendItemBadgeTemplate);
        }
    }

    //region overrides
    @Override
    protected MarkerManagerBase createMarkerManager() {
        // The five callbacks let the manager look up a marker by item, fetch an item by index from
        // the fast items source, drop unused markers, read marker locations and get the active
        // indexes, all from this view's current state.
        return new BubbleMarkerManager(
                new Func__2<Object, Marker>() {
                    @Override
                    public Marker invoke(Object item) {
                        return (Marker) (BubbleSeriesView.this.getMarkers().getItem(item));
                    }
                }, 
                new Func__2<Integer, Object>() {
                    @Override
                    public Object invoke(Integer i) {
                        return BubbleSeriesView.this.getScatterModel().getAxisInfoCache().getFastItemsSource().getItem(i);
                    }
                }, 
                new Action__1<IDictionary__2<Object, OwnedPoint>>() {
                    @Override
                    public void invoke(IDictionary__2<Object, OwnedPoint> items) {
                        BubbleSeriesView.this.removeUnusedMarkers(items);
                    }
                }, 
                new Func__1<Point[]>() {
                    @Override
                    public Point[] invoke() {
                        return BubbleSeriesView.this.getMarkerLocations();
                    }
                },
                new Func__1<IList__1<Integer>>() {
                    @Override
                    public IList__1<Integer> invoke() {
                        return ArrayCaster.toIListInt(BubbleSeriesView.this.getActiveIndexes());
                    }
                });
    }

    public void createMarkerSizes() {
        BubbleMarkerManager bubbleManager = (BubbleMarkerManager)this.getMarkerManager();

        // The markers and radii are parallel lists filled by winnowMarkers, so sizing should
        // follow a winnowing pass. The last argument tells the model whether this view is the
        // thumbnail view.
        this.getBubbleModel().sizeBubbles(
                bubbleManager.getActualMarkers(), 
                bubbleManager.getActualRadiusColumn(), 
                this.getViewport(), this == getModel().getThumbnailView());

        // markers changed size, so they need to be redrawn
        this.makeDirty();
    }

    public void setMarkerColors() {
        BubbleMarkerManager bubbleManager = (BubbleMarkerManager)this.getMarkerManager();
        this.getBubbleModel().setMarkerColors(bubbleManager.getActualMarkers());
    }

    public void clearMarkerBrushes() {
        BubbleMarkerManager bubbleManager = (BubbleMarkerManager)this.getMarkerManager();

        for (IEnumerator__1<Marker> en = bubbleManager.getActualMarkers().getEnumerator(); en.moveNext();) {
            Marker marker = en.getCurrent();
            DataContext markerContext = (DataContext)Caster.dynamicCast(marker.getContent(), DataContext.class);
            // Markers whose content gives no DataContext are skipped.
            if (markerContext != null) {
                markerContext.setItemBrush(null);
            }
        }
    }
    //endregion

    @Override
    public String getDefaultTooltipTemplate() {
        String tooltipTemplate = "<div class='ui-chart-default-tooltip-content'><span";
        // The title span takes the outline fill as its color only when an outline with a color
        // exists.
        if (this.getModel().getActualOutline() != null && this.getModel().getActualOutline().getColor() != null)
        {
            tooltipTemplate += " style='color:" + this.getModel().getActualOutline().getFill() + "'";
        }
        // The ${item.path} placeholders stay literal in the string; member paths x and y yield
        // (${item.x}, ${item.y}).
        tooltipTemplate += ">" + this.getBubbleModel().getTitle() + "</span><br/><span>(${item." + this.getBubbleModel().getXMemberPath() + "}, ${item." + this.getBubbleModel().getYMemberPath() + "})</span>"; 
        // The radius part is added only when a radius member path is set; path r adds , Radius:
        // ${item.r}.
        if (!StringHelper.isNullOrEmpty(this.getBubbleModel().getRadiusMemberPath()))
        { 
            tooltipTemplate += "<span>, Radius: ${item." + this.getBubbleModel().getRadiusMemberPath() + "}</span>";
        }
        tooltipTemplate += "</div>";

        return tooltipTemplate;
    }
}
