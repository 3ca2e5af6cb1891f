/*
 * Maintains a legend with one entry per data item rather than one per series. The view comes from
 * createView and is stored in onViewCreated. A handler set in the constructor mirrors each removal
 * and addition on the children collection into that item view, so changing the children is what
 * drives the visuals. createLegendItems, createLegendItemsInsert and renderLegend first remove the
 * entries tied to a given series host. They then add each legend item whose content is a
 * DataContext that the view does not already hold. The insert variant puts the new entries where
 * the removed ones were.
 */
package com.lorvotor.controls;

class ItemLegendImplementation extends LegendBaseImplementation
{
	@Override
	public LegendBaseView createView()
	{
		return new ItemLegendViewImplementation(this);
	}
	@Override
	public void onViewCreated(LegendBaseView view)
	{
		super.onViewCreated(view);
		// The cast relies on createView having produced an ItemLegendViewImplementation;
		// containsContext and the children handler both read this field, so legend items can only
		// be added after this runs.
		setItemView((ItemLegendViewImplementation) view);
	}
	
	private ItemLegendViewImplementation _itemView;
	public ItemLegendViewImplementation setItemView(ItemLegendViewImplementation value)
	{
		_itemView = value;
		return value;
	}
	public ItemLegendViewImplementation getItemView()
	{
		return _itemView;
	}
	
	@Override
	public void addChildInOrder(UIElement element, SeriesImplementation toInsert)
	{
		// The element and ordering arguments are ignored; once the view is ready, the entries for
		// toInsert are rebuilt through renderLegend.
		if (getView().ready())
		{
			renderLegend(toInsert);
		}
	}
	
	public ItemLegendImplementation()
	{
		final ItemLegendImplementation.ItemHolder holder = new ItemLegendImplementation.ItemHolder();
		setDefaultStyleKey(ItemLegendImplementation.class);
		// keep the item visuals in sync with the children collection
		getChildren().setCollectionChanged(FunctionDelegate.combine(getChildren().getCollectionChanged(), new NotifyCollectionChangedEventHandler() {
			// The holder is shared across invocations and only carries the most recent old and new
			// item.
			private ItemLegendImplementation.ItemHolder getholder() {
				return holder;
			}
			@Override
			public void invoke(Object sender, NotifyCollectionChangedEventArgs e) {
				// Old items leave the view before new ones arrive, so an event carrying both lists
				// ends with only the new visuals.
				if (e.getOldItems() != null) {
					IEnumerator oldItems = e.getOldItems().getEnumeratorObject();
					while (oldItems.moveNext()) {
						getholder().oldItem = oldItems.getCurrentObject();
						ItemLegendImplementation.this.getItemView().removeItemVisual(getholder().oldItem);
					}
				}
				if (e.getNewItems() != null) {
					IEnumerator newItems = e.getNewItems().getEnumeratorObject();
					while (newItems.moveNext()) {
						getholder().newItem = newItems.getCurrentObject();
						ItemLegendImplementation.this.getItemView().addItemVisual(getholder().newItem);
					}
				}
			}
		}));
	}
	
	@Override
	public void createLegendItems(List__1<UIElement> legendItems, Control itemsHost)
	{
		// Clearing comes first, so calling again rebuilds rather than duplicates, and an empty or
		// null list simply removes this host's entries.
		clearLegendItems(itemsHost);
		
		if (itemsHost == null || legendItems == null || legendItems.getCount() == 0)
		{
			return;
		}
		
		IEnumerator__1<UIElement> enumerator = legendItems.getEnumerator();
		while (enumerator.moveNext())
		{
			UIElement tempLegendItem = enumerator.getCurrent();
			ContentControl clonedItem = (ContentControl) Caster.dynamicCast(tempLegendItem, ContentControl.class);
			
			if (clonedItem != null && clonedItem.getContent() != null)
			{
				DataContext dataContext = (DataContext) Caster.dynamicCast(clonedItem.getContent(), DataContext.class);
				
				// Items whose DataContext the item view already holds are skipped, so the same
				// context is never shown twice even across series.
				if (dataContext != null && !containsContext(dataContext))
				{
					getChildren().add(tempLegendItem);
					LegendItemInfo tempVar = new LegendItemInfo();
					tempVar.setDataContext(dataContext);
					tempVar.setLegendItem(tempLegendItem);
					tempVar.setSeries(itemsHost);
					tempVar.setText((String) dataContext.getItemLabel());
				}
			}
		}
	}
	
	/** Does the same thing as createLegendItems except it inserts the legend items at the position of the series' existing items. */
	public void createLegendItemsInsert(List__1<UIElement> legendItems, Control itemsHost)
	{
		// Example: children [A1, B1, B2, A2] with host B gives insertIndex 1 after B1 and B2 are
		// removed, so the new B items land between A1 and A2.
		int insertIndex = clearLegendItemsAndReturnInsertIndex(itemsHost);
		
		if (itemsHost == null || legendItems == null || legendItems.getCount() == 0)
		{
			return;
		}
		
		IEnumerator__1<UIElement> enumerator = legendItems.getEnumerator();
		while (enumerator.moveNext())
		{
			UIElement tempLegendItem = enumerator.getCurrent();
			ContentControl clonedItem = (ContentControl) Caster.dynamicCast(tempLegendItem, ContentControl.class);
			
			if (clonedItem != null && clonedItem.getContent() != null)
			{
				DataContext dataContext = (DataContext) Caster.dynamicCast(clonedItem.getContent(), DataContext.class);
				
				if (dataContext != null && !containsContext(dataContext))
				{
					getChildren().insert(insertIndex, tempLegendItem);
					// Advancing the index keeps the new items in the same order as legendItems.
					insertIndex++;
					LegendItemInfo tempVar = new LegendItemInfo();
					tempVar.setDataContext(dataContext);
					tempVar.setLegendItem(tempLegendItem);
					tempVar.setSeries(itemsHost);
					tempVar.setText((String) dataContext.getItemLabel());
				}
			}
		}
	}
	
	public void renderLegend(Control itemsHost)
	{
		clearLegendItems(itemsHost);
		
		// Only bubble series with a label column produce entries; for any other host this method
		// just clears.
		BubbleSeriesImplementation series = (BubbleSeriesImplementation) Caster.dynamicCast(itemsHost, BubbleSeriesImplementation.class);
		
		if (series != null)
		{
			if (series.getLabelColumn() != null)
			{
				if (series.getLegendItems() != null && series.getLegendItems().getCount() > 0)
				{
					IEnumerator__1<UIElement> enumerator = series.getLegendItems().getEnumerator();
					while (enumerator.moveNext())
					{
						UIElement tempLegendItem = enumerator.getCurrent();
						ContentControl clonedItem = (ContentControl) Caster.dynamicCast(tempLegendItem, ContentControl.class);
						
						if (clonedItem != null && clonedItem.getContent() != null)
						{
							DataContext dataContext = (DataContext) Caster.dynamicCast(clonedItem.getContent(), DataContext.class);
							
							if (dataContext != null && !containsContext(dataContext))
							{
								getChildren().add(tempLegendItem);
								LegendItemInfo tempVar = new LegendItemInfo();
								tempVar.setDataContext(dataContext);
								tempVar.setLegendItem(tempLegendItem);
								tempVar.setSeries(itemsHost);
								tempVar.setText((String) dataContext.getItemLabel());
							}
						}
					}
				}
			}
		}
	}
	
	public void clearLegendItems(Control itemsHost)
	{
		if (itemsHost == null || getChildren() == null || getChildren().getCount() == 0)
		{
			return;
		}
		
		// Matches are gathered first and removed in a second pass, because removing from the
		// children while enumerating them could disturb that enumeration; each removal also fires
		// the constructor's handler, which drops the visual.
		ObservableCollection__1<UIElement> legendItems = new ObservableCollection__1<UIElement>(new TypeInfo(UIElement.class));
		
		IEnumerator__1<UIElement> enumerator = getChildren().getEnumerator();
		while (enumerator.moveNext())
		{
			UIElement existingLegendItem = enumerator.getCurrent();
			
			ContentControl clonedItem = (ContentControl) Caster.dynamicCast(existingLegendItem, ContentControl.class);
			
			if (clonedItem != null && clonedItem.getContent() != null)
			{
				DataContext dataContext = (DataContext) Caster.dynamicCast(clonedItem.getContent(), DataContext.class);
				
				// This is a reference comparison, so only entries whose context points to this
				// exact host are cleared.
				if (dataContext != null && dataContext.getSeries() == itemsHost)
				{
					legendItems.add(existingLegendItem);
				}
			}
		}
		
		enumerator = legendItems.getEnumerator();
		while (enumerator.moveNext())
		{
			UIElement legendItem = enumerator.getCurrent();
			getChildren().remove(legendItem);
		}
	}
	
	/** Clears the legend items associated with the series and returns the index of where the first one was located. */
	public int clearLegendItemsAndReturnInsertIndex(Control itemsHost)
	{
		// A value of -1 means no match yet; index counts every child, so leastIndex is a position
		// before removal, and it stays valid afterwards because every removed item sat at or after
		// it.
		int leastIndex = -1;
		
		if (itemsHost == null || getChildren() == null || getChildren().getCount() == 0)
		{
			// With no host or no children, new items go to the front.
			return 0;
		}
		
		ObservableCollection__1<UIElement> legendItems = new ObservableCollection__1<UIElement>(new TypeInfo(UIElement.class));
		
		int index = 0;
		IEnumerator__1<UIElement> enumerator = getChildren().getEnumerator();
		while (enumerator.moveNext())
		{
			UIElement existingLegendItem = enumerator.getCurrent();
			ContentControl clonedItem = (ContentControl) Caster.dynamicCast(existingLegendItem, ContentControl.class);
			
			if (clonedItem != null && clonedItem.getContent() != null)
			{
				DataContext dataContext = (DataContext) Caster.dynamicCast(clonedItem.getContent(), DataContext.class);
				
				if (dataContext != null && dataContext.getSeries() == itemsHost)
				{
					if (leastIndex == -1)
					{
						leastIndex = index;
					}
					
					legendItems.add(existingLegendItem);
				}
			}
			
			index++;
		}
		
		enumerator = legendItems.getEnumerator();
		while (enumerator.moveNext())
		{
			UIElement legendItem = enumerator.getCurrent();
			getChildren().remove(legendItem);
		}
		
		//If there is no earlier index, just return the number of objects in this element.
		if (leastIndex == -1)
		{
			leastIndex = getChildren().getCount();
		}
		
		return leastIndex;
	}
	
	private boolean containsContext(DataContext dataContext)
	{
		// This requires onViewCreated to have set the item view.
		return getItemView().containsContext(dataContext);
	}
	/**
	 * Mutable holder captured by the anonymous children handler.
	 */
	class ItemHolder
	{
		public Object oldItem;
		public Object newItem;
	}
	
	private IFastItemColumn__1<Double> _fillColumn;
	public IFastItemColumn__1<Double> setFillColumn(IFastItemColumn__1<Double> value)
	{
		_fillColumn = value;
		return value;
	}
	public IFastItemColumn__1<Double> getFillColumn()
	{
		return _fillColumn;
	}
}
