/*
 * Forwards collection and property change notifications to a FastItemsSource that it holds only
 * through a WeakReference, so subscribing its handlers does not keep that source alive. Callers
 * attach the handlers returned by getCollectionChanged and getPropertyChanged to some event
 * source. They also assign weakCollectionChanged and weakPropertyChanged, and these callbacks
 * receive the target as their first argument. Once the target has been collected, events are
 * dropped.
 */
package com.lorvotor.controls;

import java.lang.ref.WeakReference;

class ItemSourceEventProxy
{
	private WeakReference<FastItemsSource> _fastItemsSource;
	private WeakReference<FastItemsSource> setFastItemsSource(WeakReference<FastItemsSource> value)
	{
		_fastItemsSource = value;
		return value;
	}
	public WeakReference<FastItemsSource> getFastItemsSource()
	{
		return _fastItemsSource;
	}

	private NotifyCollectionChangedEventHandler _collectionChanged;
	
	private NotifyCollectionChangedEventHandler setCollectionChanged(NotifyCollectionChangedEventHandler value)
	{
		_collectionChanged = value;
		return value;
	}
	public NotifyCollectionChangedEventHandler getCollectionChanged()
	{
		return _collectionChanged;
	}
	
	private void collectionChanged(Object sender, NotifyCollectionChangedEventArgs e)
	{
		// Events are silently ignored when the target has been collected or no callback is
		// assigned.
		if (getFastItemsSource().get() != null)
		{
			if (weakCollectionChanged != null)
			{
				FastItemsSource tempVar = (FastItemsSource)getFastItemsSource().get();
				weakCollectionChanged.invoke((FastItemsSource)Caster.dynamicCast(tempVar, FastItemsSource.class), sender, e);
			}
		}
	}

	private PropertyChangedEventHandler _propertyChanged;
	
	private PropertyChangedEventHandler setPropertyChanged(PropertyChangedEventHandler value)
	{
		_propertyChanged = value;
		return value;
	}
	public PropertyChangedEventHandler getPropertyChanged()
	{
		return _propertyChanged;
	}
	
	private void propertyChanged(Object sender, PropertyChangedEventArgs e)
	{
		if (getFastItemsSource().get() != null)
		{
			if (weakPropertyChanged != null)
			{
				FastItemsSource tempVar = (FastItemsSource)getFastItemsSource().get();
				weakPropertyChanged.invoke((FastItemsSource)Caster.dynamicCast(tempVar, FastItemsSource.class), sender, e);
			}
		}
	}

	public ItemSourceEventProxy(FastItemsSource fastItemsSource)
	{
		setFastItemsSource(new WeakReference<FastItemsSource>(fastItemsSource));
		
		// The handlers are created once, so each getter returns the same instance every time and
		// the caller can later unsubscribe with it.
		setCollectionChanged(new NotifyCollectionChangedEventHandler()
		{
			public void invoke(Object sender, NotifyCollectionChangedEventArgs e)
			{
				ItemSourceEventProxy.this.collectionChanged(sender, e);
			}
		});
		
		setPropertyChanged(new PropertyChangedEventHandler()
		{
			public void invoke(Object sender, PropertyChangedEventArgs e)
			{
				ItemSourceEventProxy.this.propertyChanged(sender, e);
			}
		});
	}
	
	/**
	 * These are public and null until assigned; assign them after construction, since events
	 * arriving earlier are dropped.
	 */
	public Action__3<FastItemsSource, Object, NotifyCollectionChangedEventArgs> weakCollectionChanged;
	public Action__3<FastItemsSource, Object, PropertyChangedEventArgs> weakPropertyChanged;
}
