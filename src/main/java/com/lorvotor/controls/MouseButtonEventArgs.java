package com.lorvotor.controls;

/**
 * A pointer event raised by a button press or release.
 */
public class MouseButtonEventArgs extends MouseEventArgs
{
}
