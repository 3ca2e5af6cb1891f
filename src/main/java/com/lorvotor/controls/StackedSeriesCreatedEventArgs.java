package com.lorvotor.controls;

/**
 * The arguments of the event a stacked series raises for a fragment series it creates.
 */
public class StackedSeriesCreatedEventArgs extends EventArgs
{
}
