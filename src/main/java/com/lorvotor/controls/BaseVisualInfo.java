package com.lorvotor.controls;

/**
 * Base of the visual information a grid cell reports about itself.
 */
public class BaseVisualInfo
{
}
