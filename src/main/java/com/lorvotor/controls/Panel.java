/*
 * Element whose children collection keeps each FrameworkElement child's parent set to this panel
 * while it is held.
 */
package com.lorvotor.controls;

/**
 * An element that holds child elements.
 */
public class Panel extends FrameworkElement
{
	/**
	 * Adding a FrameworkElement makes this panel its parent; removing it, or clearing, sets its
	 * parent back to null.
	 */
	private final ObservableCollection__1<UIElement> _children = new ObservableCollection__1<UIElement>(new TypeInfo(UIElement.class))
	{
		@Override
		protected void doSetItem(int index, UIElement newItem)
		{
			// The old item loses its parent before super raises REPLACE; the new one gets it only
			// after handlers run.
			setParentOf(getItem(index), null);
			super.doSetItem(index, newItem);
			setParentOf(newItem, Panel.this);
		}

		@Override
		protected void doInsertItem(int index, UIElement newItem)
		{
			// Parent is set after the ADD event, so handlers still see no parent.
			super.doInsertItem(index, newItem);
			setParentOf(newItem, Panel.this);
		}

		@Override
		protected void doRemoveItem(int index)
		{
			setParentOf(getItem(index), null);
			super.doRemoveItem(index);
		}

		@Override
		protected void doClearItems()
		{
			// Parents are cleared while items remain, since the RESET event lists none.
			for (int i = 0; i < getCount(); i++)
			{
				setParentOf(getItem(i), null);
			}
			super.doClearItems();
		}
	};

	public ObservableCollection__1<UIElement> getChildren()
	{
		return _children;
	}

	private static void setParentOf(UIElement child, FrameworkElement parent)
	{
		FrameworkElement element = Caster.dynamicCast(child, FrameworkElement.class);
		if (element != null)
		{
			element.setParent(parent);
		}
	}
}
