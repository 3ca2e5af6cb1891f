package com.lorvotor.controls;

import android.view.View;
import android.view.ViewGroup;

///<summary>
///Used to change behavior of the container where legend items are rendered
///</summary>
public abstract class CustomLegendContainer
{
    ///<summary>
    ///Used to provide a new layout root container where alternative layouts or other views might be added
    ///</summary>
    ///<remarks>The value provided by the callback should be of ViewGroup type</remarks>
    public abstract ViewGroup provideContainer(ViewGroup existingContainer, LegendSettings settings);

    ///<summary>
    ///Called when settings are applied
    ///</summary>
    ///<remarks>Return true if the standard actions for handling an update should not be taken, false otherwise</remarks>
    public boolean onSettingsChanged(ViewGroup legendContainer, LegendSettings settings)
    {
        // Every hook here returns false by default, so the standard handling always runs unless a
        // subclass overrides the hook and returns true.
        return false;
    }

    ///<summary>
    ///Called when a new legend item might be added to the container
    ///</summary>
    ///<remarks>Return true if the standard actions for handling this should not be taken, false otherwise</remarks>
    public boolean onInsertingChild(ViewGroup legendContainer, View child, int index, LegendSettings settings)
    {
        // The index is the position the caller intends for the new child.
        return false;
    }

    ///<summary>
    ///Called when a legend item might be removed from the container
    ///</summary>
    ///<remarks>Return true if the standard actions for handling this should not be taken, false otherwise</remarks>
    public boolean onRemovingChildAtIndex(ViewGroup legendContainer, View child, int index, LegendSettings settings)
    {
        // Receives the child together with its index, whereas onRemovingChild receives only the
        // child.
        return false;
    }

    ///<summary>
    ///Called when a legend item might be removed from the container
    ///</summary>
    ///<remarks>Return true if the standard actions for handling this should not be taken, false otherwise</remarks>
    public boolean onRemovingChild(ViewGroup legendContainer, View child, LegendSettings settings)
    {
        // No index is given here, only the child being removed.
        return false;
    }

    ///<summary>
    ///Called when a legend item might be added to the container
    ///</summary>
    ///<remarks>Return true if the standard actions for handling this should not be taken, false otherwise</remarks>
    public boolean onAddingChild(ViewGroup legendContainer, View child, LegendSettings settings)
    {
        // No index is given, unlike onInsertingChild.
        return false;
    }
}
