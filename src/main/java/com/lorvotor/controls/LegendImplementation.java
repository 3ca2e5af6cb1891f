package com.lorvotor.controls;

/**
 * Legend that keeps its view in step with its children and inserts series items grouped by chart
 * and ordered by series index.
 */
class LegendImplementation extends LegendBaseImplementation {
	public static final String OrientationPropertyName = "Orientation";

	@Override
	public LegendBaseView createView() {
        return new LegendViewImplementation(this);
    }
	
	@Override
	public void onViewCreated(LegendBaseView view) {
		super.onViewCreated(view);
		// The cast relies on the view coming from createView; any other view type throws
		// ClassCastException.
		setLegendView((LegendViewImplementation)view);
	}
	
	// region LegendView
	public LegendViewImplementation setLegendView(LegendViewImplementation value) { return (_legendView = value); }
	private LegendViewImplementation _legendView;
	public LegendViewImplementation getLegendView() { return _legendView; }
	
	// end region LegendView
	
	// region constructor
	
	public LegendImplementation()
	{
		class InitCaptures{
			public Object oldItem;
			public Object newItem;
	    }
		InitCaptures captured = new InitCaptures();
		
		this.setDefaultStyleKey(LegendImplementation.class);
		
		// CollectionChanged AddHandler
		this.getChildren().setCollectionChanged(FunctionDelegate.combine(
			this.getChildren().getCollectionChanged(), 
			new NotifyCollectionChangedEventHandler()
	        {
	            @Override
				public void invoke(Object sender, final NotifyCollectionChangedEventArgs e)
	            {
                    // Old items are removed before new ones are added, so a replace event drops
                    // the old visual before the new one appears.
                    if (e.getOldItems() != null){
                    	IEnumerator en = e.getOldItems().getEnumeratorObject();
                    	while (en.moveNext()) {
                    		captured.oldItem = en.getCurrentObject();
                        	// getLegendView() stays null until onViewCreated runs, so children
                        	// must not change before the view exists.
                        	getLegendView().removeItemVisual(captured.oldItem);
                    	}
                    }
                    if (e.getNewItems() != null){
                    	IEnumerator en = e.getNewItems().getEnumeratorObject();
                    	while (en.moveNext()) {
                    		captured.newItem = en.getCurrentObject();
                        	getLegendView().addItemVisual(captured.newItem);
                    	}
                    }
	            }
	        }));
	}
	
	// end region constructor
	
	// region Legend Series Sort Order
	
	/**
	 * Returns the sort order of a chart or series in the legend.
	 * A sort order of -1 means the target is unordered.
	 * @param chart 
	 * @return
	 */
	private int getSortOrder(DependencyObject chart){
		// Every chart and series gets -1 here, so the comparisons below fall back to hash codes
		// and series indexes.
		return -1;
	}
	
	// end region Legend Series Sort Order
	
	// region override INC
	
	/*
	 * We do an ordered insert into the view that looks like this:
	 * first series 1
	 * second series 1
	 * first series 2
	 * second series 2
	 * etc.
	 */
	
	@Override
	public void addChildInOrder(UIElement legendItem, SeriesImplementation series)
	{
		// Stacked parent series get no legend item of their own; their fragments and other usable
		// series do.
		if (Caster.dynamicCast(series, StackedSeriesBaseImplementation.class) == null && series.getIsUsableInLegend()){
	        // Ends as the number of children scanned before the first break; if nothing breaks,
	        // the item is appended.
	        int index = 0;
	        
	        // For each item currently added
	        IEnumerator__1<UIElement> en = getChildren().getEnumerator();
	        class OrderCaptures{
	        	public UIElement item;
	        	public SeriesViewerImplementation itemChart;
	        	public SeriesImplementation itemSeries;
	        	public Object itemItem;
	        }
	        final OrderCaptures captured = new OrderCaptures();
	        while (en.moveNext()){
	        	captured.item = en.getCurrent();
	        	
	        	// Compare chart sortorder and series index of the series being inserted with the series of the item being compared
	            	        	
	        	captured.itemChart = null;
	        	captured.itemSeries = null;
	        	captured.itemItem = null;
	        	class FetchEnvironment{
	        		public void invoke(){
	        			// ByRefParam wrappers let fetchLegendEnvironment return three values,
	        			// which are then copied back into the captures.
	        			final ByRefParam<SeriesViewerImplementation> chart = new ByRefParam<SeriesViewerImplementation>(captured.itemChart);
	        			final ByRefParam<SeriesImplementation> series = new ByRefParam<SeriesImplementation>(captured.itemSeries);
	        			final ByRefParam<Object> item = new ByRefParam<Object>(captured.itemItem);
	                    getView().fetchLegendEnvironment(captured.item, chart, series, item);
	                    captured.itemChart = chart.value;
	                    captured.itemSeries = series.value;
	                    captured.itemItem = item.value;
	                }
	            }
	            FetchEnvironment fetch = new FetchEnvironment(); fetch.invoke();
	            
	            // if the chart being inserted sorts before the chart of the item being compared... break
	            if (series.getSeriesViewer() != null && captured.itemChart != null 
	            		&& (
	            			(getSortOrder(series.getSeriesViewer()) < getSortOrder(captured.itemChart)) || 
	            			(getSortOrder(series.getSeriesViewer()) == -1 && getSortOrder(captured.itemChart) == -1
	            				&& (series.getSeriesViewer().hashCode() < captured.itemChart.hashCode()))
	            		)
	            ){
	                // With sort orders all -1, this break happens only when the new chart's hash
	                // code is lower, so items group per chart.
	                break;
	            }
	            else{
	                // For the same chart object
	                if (series.getSeriesViewer() != null && captured.itemChart != null && series.getSeriesViewer() == captured.itemChart){
	                	if (captured.itemSeries != null){
	                		int seriesIndex = series.getIndex();
	                		int itemSeriesIndex = captured.itemSeries.getIndex();
		                    int seriesSortOrder = getSortOrder(series);
		                    int itemSeriesSortOrder = getSortOrder(captured.itemSeries);

		                    // If series is a part of a Fragment series in a single chart compare index to the parent stacked series
		                    if (Caster.dynamicCast(series, FragmentBaseImplementation.class) != null || Caster.dynamicCast(series, SplineFragmentBaseImplementation.class) != null){
		                    	StackedSeriesBaseImplementation ss = Caster.dynamicCast(series, FragmentBaseImplementation.class) != null
		                    			? ((FragmentBaseImplementation)Caster.dynamicCast(series, FragmentBaseImplementation.class)).getParentSeries() 
		                    			: ((SplineFragmentBaseImplementation)Caster.dynamicCast(series, SplineFragmentBaseImplementation.class)).getParentSeries();
		                        if (ss.getReverseLegendOrder()){
		                            // Reversed fragments count down from the parent. For example,
		                            // parent index 2 with 3 series gives 5 at visual position 0
		                            // and 3 at position 2.
		                            seriesIndex = ss.getIndex() + ss.getActualSeries().getCount() - ss.getStackedSeriesManager().getSeriesVisual().indexOf(Caster.dynamicCast(series, AnchoredCategorySeriesImplementation.class));
		                        }
		                    }
		                    if (Caster.dynamicCast(captured.itemSeries, FragmentBaseImplementation.class) != null || Caster.dynamicCast(captured.itemSeries, SplineFragmentBaseImplementation.class) != null){
		                    	StackedSeriesBaseImplementation ssi = Caster.dynamicCast(captured.itemSeries, FragmentBaseImplementation.class) != null 
		                    			? ((FragmentBaseImplementation)Caster.dynamicCast(captured.itemSeries, FragmentBaseImplementation.class)).getParentSeries()
		                    			: ((SplineFragmentBaseImplementation)Caster.dynamicCast(captured.itemSeries, SplineFragmentBaseImplementation.class)).getParentSeries();
		                        if (ssi.getReverseLegendOrder()){
		                            itemSeriesIndex = ssi.getIndex() + ssi.getActualSeries().getCount() - ssi.getStackedSeriesManager().getSeriesVisual().indexOf(Caster.dynamicCast(captured.itemSeries, AnchoredCategorySeriesImplementation.class));
		                        }
		                    }

		                    // If the compared item is a Bar series, order by sort order; when neither series has one, insert at the front
		                    if (Caster.dynamicCast(captured.itemSeries, BarSeriesImplementation.class) != null){
		                        // When neither series has a sort order, the new item goes to the
		                        // very front, not just before this child.
		                        if ((itemSeriesSortOrder == -1 && seriesSortOrder == -1)){
		                            index = 0;
		                            break;
		                        }
		                        if ((seriesSortOrder < itemSeriesSortOrder || itemSeriesSortOrder == -1)){
		                            break;
		                        }
		                    }

		                    // If series index is less than or equal to the item being compared then break
		                    if (seriesIndex <= itemSeriesIndex){
		                        break;
		                    }
	                    }
	                }
	            }
	            index++;
	        }

	        getChildren().insert(index, legendItem);
	
        	LegendItemInfo legendItemInfo = new LegendItemInfo();
        	legendItemInfo.setLegendItem(legendItem);
        	legendItemInfo.setSeries(series);
        	
        	ContentControl cc = (ContentControl)Caster.dynamicCast(legendItem, ContentControl.class);
        	// Text is set only when the content is a DataContext; otherwise it stays null.
        	if (cc != null && cc.getContent() != null) {
        		DataContext dc = (DataContext)Caster.dynamicCast(cc.getContent(), DataContext.class);
        		if (dc != null) {
        			legendItemInfo.setDataContext(dc);
        			legendItemInfo.setText((String)dc.getItemLabel());
        		}
        	}
		}
	}
	
	// end region override INC
}
