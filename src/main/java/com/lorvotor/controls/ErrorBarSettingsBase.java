/*
 * Base for error bar settings. It holds a DefaultErrorBarStyle dependency property and forwards
 * its changes to two handler fields. The property's change callback casts the sender and calls
 * raisePropertyChanged. That method notifies propertyChanged with only the name, then
 * propertyUpdated with the old and new values.
 */
package com.lorvotor.controls;

abstract class ErrorBarSettingsBase extends DependencyObject
	implements INotifyPropertyChanged

{
	public static final String DefaultErrorBarStylePropertyName = "DefaultErrorBarStyle";
	/**
	 * The callback is registered once for the class, so it runs for every instance whose style
	 * value changes.
	 */
	public static DependencyProperty defaultErrorBarStyleProperty = DependencyProperty.register(DefaultErrorBarStylePropertyName, Style.class, ErrorBarSettingsBase.class, new PropertyMetadata((Object)null, new PropertyChangedCallback()
    {
        public void invoke(DependencyObject sender, DependencyPropertyChangedEventArgs e)
        {
        	((ErrorBarSettingsBase )Caster.dynamicCast(sender, ErrorBarSettingsBase.class)).raisePropertyChanged(DefaultErrorBarStylePropertyName, e.getOldValue(), e.getNewValue());
        }
    }));
	
	

	public ErrorBarSettingsBase()
    {
		// Each instance gets its own new Style; any notification raised here finds both handler
		// fields still null.
		setDefaultErrorBarStyle(new Style());
    }
		
	public Style setDefaultErrorBarStyle(Style value)
	{
		setValue(defaultErrorBarStyleProperty, value);
		// Returns the value passed in, not a reread of the stored one.
		return value;
	}
	
	public Style getDefaultErrorBarStyle()
	{
		return (Style)getValue(defaultErrorBarStyleProperty);
	}

    
	
	
	public PropertyChangedEventHandler propertyChanged = null;


	public PropertyUpdatedEventHandler propertyUpdated = null;

	/**
	 * Each slot holds a single handler, and setting it replaces any earlier one.
	 */
	public void setPropertyChanged(PropertyChangedEventHandler  __event)
	{
		propertyChanged = __event;
	}

	public PropertyChangedEventHandler getPropertyChanged()
	{
		return propertyChanged;
	}

	public void setPropertyUpdated(PropertyUpdatedEventHandler  __event)
	{
		propertyUpdated = __event;
	}

	public PropertyUpdatedEventHandler getPropertyUpdated()
	{
		return propertyUpdated;
	}

	protected void raisePropertyChanged(String name, Object oldValue, Object newValue)
	{

		// Handlers are read through the getters, so an override of getPropertyChanged or
		// getPropertyUpdated decides who is notified.
		if (getPropertyChanged() != null)
		{
			getPropertyChanged().invoke(this, new PropertyChangedEventArgs(name));
		}

		if (getPropertyUpdated() != null)
		{
			getPropertyUpdated().invoke(this, new PropertyUpdatedEventArgs(name, oldValue, newValue));
		}

	}
}
