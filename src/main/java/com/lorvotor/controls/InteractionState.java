package com.lorvotor.controls;

/**
 * What a drag on the chart's surface does.
 */
public enum InteractionState
{
	NONE,

	AUTO,

	DRAG_ZOOM,

	DRAG_PAN
}
