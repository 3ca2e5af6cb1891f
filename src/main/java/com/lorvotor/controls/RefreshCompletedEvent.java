package com.lorvotor.controls;

/**
 * What a refresh completed listener gets. It carries no data.
 */
public class RefreshCompletedEvent
{
}
