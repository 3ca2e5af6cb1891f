/*
 * Holds three synchronization settings, a channel name and flags for horizontal and vertical
 * syncing, as dependency properties registered on the class. Each property's change callback casts
 * the changed object back to SyncSettings and calls raisePropertyChanged. That method notifies the
 * PropertyChanged handler with the name, then the PropertyUpdated handler with the old and new
 * values. The typed getters and setters only wrap getValue and setValue, so every notification
 * goes through the registered callbacks.
 */
package com.lorvotor.controls;

class SyncSettings extends FrameworkElement implements INotifyPropertyChanged
{
    public static final String SyncChannelPropertyName = "SyncChannel";
    public static final String SynchronizeHorizontallyPropertyName = "SynchronizeHorizontally";
    public static final String SynchronizeVerticallyPropertyName = "SynchronizeVertically";
 
    public SyncSettings ()
    {
        
    }
    
    /**
     * Registered with a null default, so getSyncChannel returns null until a channel is set.
     */
    public static DependencyProperty syncChannelProperty = DependencyProperty.register(SyncChannelPropertyName, String.class, SyncSettings.class, new PropertyMetadata(null, new PropertyChangedCallback()
    {
        public void invoke(DependencyObject o, DependencyPropertyChangedEventArgs e)
        {
            ((SyncSettings)Caster.dynamicCast(o, SyncSettings.class)).raisePropertyChanged("SyncChannel", e.getOldValue(), e.getNewValue());
        }	
    }));

    public String setSyncChannel(String value)
    {
    
        this.setValue(SyncSettings.syncChannelProperty, value);
        return value;
    }

    public String getSyncChannel()
    {
        return (String)getValue(SyncSettings.syncChannelProperty);
    }
    
    /**
     * Defaults to true, so getSynchronizeVertically reads true on an instance where it was never
     * set.
     */
    public static DependencyProperty synchronizeVerticallyProperty = DependencyProperty.register("SynchronizeVertically", Boolean.class, SyncSettings.class, new PropertyMetadata(Boolean.valueOf(true), new PropertyChangedCallback()
    {
        public void invoke(DependencyObject o, DependencyPropertyChangedEventArgs e)
        {
			((SyncSettings)Caster.dynamicCast(o, SyncSettings.class)).raisePropertyChanged("SynchronizeVertically", e.getOldValue(), e.getNewValue());
        }	
    }));
    
    /**
     * The boolean is boxed before setValue because the property is registered as Boolean.class;
     * for example, passing false on a fresh instance stores Boolean.FALSE and the callback
     * receives old true and new false.
     */
    public boolean setSynchronizeVertically(boolean value)
    {
		Boolean box = Boolean.valueOf(value);
        setValue(SyncSettings.synchronizeVerticallyProperty, box);
	    return box;
    }
	
	public boolean getSynchronizeVertically()
	{
	    return ((Boolean)getValue(SyncSettings.synchronizeVerticallyProperty)).booleanValue();		
	}
	
	public static DependencyProperty synchronizeHorizontallyProperty = DependencyProperty.register("SynchronizeHorizontally", Boolean.class, SyncSettings.class, new PropertyMetadata (Boolean.valueOf(true), new PropertyChangedCallback()
    {
        public void invoke(DependencyObject o, DependencyPropertyChangedEventArgs e)
        {
			((SyncSettings)Caster.dynamicCast(o, SyncSettings.class)).raisePropertyChanged("SynchronizeHorizontally", e.getOldValue(), e.getNewValue());
		}	
    }));

    public boolean setSynchronizeHorizontally(boolean value)
    {
        Boolean box = Boolean.valueOf(value);
		setValue(SyncSettings.synchronizeHorizontallyProperty, box);
		return box;
    }

	public boolean getSynchronizeHorizontally()
	{
        return ((Boolean)getValue(SyncSettings.synchronizeHorizontallyProperty)).booleanValue();
	}

    /**
     * Each handler is checked for null since either may be unset; PropertyChanged gets only the
     * name while PropertyUpdated also gets the old and new values.
     */
    protected void raisePropertyChanged(final String propertyName, final Object oldValue, final Object newValue)
	{
		if (getPropertyChanged() != null)
		{
			getPropertyChanged().invoke(this, new PropertyChangedEventArgs(propertyName));
		}

		if (getPropertyUpdated() != null)
		{
			getPropertyUpdated().invoke(this, new PropertyUpdatedEventArgs(propertyName, oldValue, newValue));
		}
	}

    /**
     * Replaces any earlier handler instead of adding to it, so only one PropertyChanged listener
     * is held at a time.
     */
    public void setPropertyChanged(PropertyChangedEventHandler value)
    {
        this.propertyChanged = value;
    }

    public PropertyChangedEventHandler getPropertyChanged()
    {
        return this.propertyChanged;
    }
    public PropertyChangedEventHandler propertyChanged = null;

    public void setPropertyUpdated(PropertyUpdatedEventHandler value)
    {
        this.propertyUpdated = value;
    }

    public PropertyUpdatedEventHandler getPropertyUpdated()
    {
        return this.propertyUpdated;
    }
    public PropertyUpdatedEventHandler propertyUpdated = null;



}
