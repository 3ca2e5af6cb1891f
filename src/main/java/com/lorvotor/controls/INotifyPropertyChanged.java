package com.lorvotor.controls;

/**
 * Implemented by objects that tell a handler when one of their properties changes.
 */
public interface INotifyPropertyChanged
{
	/**
	 * Replaces the handler; combine with {@link FunctionDelegate#combine} to keep the current one.
	 */
	void setPropertyChanged(PropertyChangedEventHandler handler);

	PropertyChangedEventHandler getPropertyChanged();
}
