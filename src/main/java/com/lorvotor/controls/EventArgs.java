package com.lorvotor.controls;

/**
 * The base class for the arguments of events. It carries no data itself.
 */
public class EventArgs
{
}
