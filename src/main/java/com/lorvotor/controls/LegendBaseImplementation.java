package com.lorvotor.controls;

/**
 * Model of a legend: its items (children) in order, the view that shows them and the item
 * styles. The view is made in the constructor, so subclasses get it through onViewCreated.
 */
class LegendBaseImplementation extends Control
{
	private ObservableCollection__1<UIElement> _children = new ObservableCollection__1<UIElement>(new TypeInfo(UIElement.class));
	private LegendBaseView _view;

	public LegendBaseImplementation()
	{
		_view = this.createView();
		this.onViewCreated(_view);
		_view.onInit();
	}

	public LegendBaseView createView()
	{
		return new LegendBaseView(this);
	}

	/**
	 * Lets a subclass keep its own typed view.
	 */
	public void onViewCreated(LegendBaseView view)
	{
	}

	public LegendBaseView getView()
	{
		return _view;
	}

	public ObservableCollection__1<UIElement> getChildren()
	{
		return _children;
	}

	/**
	 * The platform view hosting this legend.
	 */
	private Object _externalObject;

	public Object setExternalObject(Object value)
	{
		_externalObject = value;
		return value;
	}

	public Object getExternalObject()
	{
		return _externalObject;
	}

	/**
	 * The chart this legend belongs to.
	 */
	private Object _owner;

	public Object setOwner(Object value)
	{
		_owner = value;
		return value;
	}

	public Object getOwner()
	{
		return _owner;
	}

	public void provideContainer(ComponentProxy container)
	{
		this.getView().onContainerProvided(container);
	}

	/**
	 * The base legend adds the item at the end.
	 */
	public void addChildInOrder(UIElement legendItem, SeriesImplementation series)
	{
		this.getChildren().add(legendItem);
	}

	public void createLegendItems(List__1<UIElement> legendItems, Control itemsHost)
	{
		IEnumerator__1<UIElement> en = legendItems.getEnumerator();
		while (en.moveNext())
		{
			this.getChildren().add(en.getCurrent());
		}
	}

	/**
	 * Takes out the items of the given series and inserts them again through addChildInOrder,
	 * so they follow the current legend order.
	 */
	public void reorderChildren(List__1<SeriesImplementation> series)
	{
		List__1<UIElement> items = new List__1<UIElement>(new TypeInfo(UIElement.class));
		List__1<SeriesImplementation> owners = new List__1<SeriesImplementation>(new TypeInfo(SeriesImplementation.class));
		IEnumerator__1<UIElement> en = this.getChildren().getEnumerator();
		while (en.moveNext())
		{
			ByRefParam<SeriesViewerImplementation> chart = new ByRefParam<SeriesViewerImplementation>(null);
			ByRefParam<SeriesImplementation> itemSeries = new ByRefParam<SeriesImplementation>(null);
			ByRefParam<Object> item = new ByRefParam<Object>(null);
			this.getView().fetchLegendEnvironment(en.getCurrent(), chart, itemSeries, item);
			if (itemSeries.value != null && series.contains(itemSeries.value))
			{
				items.add(en.getCurrent());
				owners.add(itemSeries.value);
			}
		}

		for (int i = 0; i < items.getCount(); i++)
		{
			this.getChildren().remove(items.getItem(i));
		}

		for (int i = 0; i < items.getCount(); i++)
		{
			this.addChildInOrder(items.getItem(i), owners.getItem(i));
		}
	}

	public String setLegendItemsListStyle(String value)
	{
		return this.getView().setLegendItemsListStyle(value);
	}

	public String getLegendItemsListStyle()
	{
		return this.getView().getLegendItemsListStyle();
	}

	public String setLegendItemStyle(String value)
	{
		return this.getView().setLegendItemStyle(value);
	}

	public String getLegendItemStyle()
	{
		return this.getView().getLegendItemStyle();
	}

	public String setLegendItemBadgeStyle(String value)
	{
		return this.getView().setLegendItemBadgeStyle(value);
	}

	public String getLegendItemBadgeStyle()
	{
		return this.getView().getLegendItemBadgeStyle();
	}

	public String setLegendItemTextStyle(String value)
	{
		return this.getView().setLegendItemTextStyle(value);
	}

	public String getLegendItemTextStyle()
	{
		return this.getView().getLegendItemTextStyle();
	}
}
