package com.lorvotor.controls;

/**
 * The end point GridEventRouter hands grid events to. For the selecting and deselecting events the
 * result is the path to act on, or null to cancel.
 */
public interface ISupportGridEventRouter
{
	Object eventRequested(GridEventTypes eventType, IGRowPath path);
}
