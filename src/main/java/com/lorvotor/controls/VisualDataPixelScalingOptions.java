package com.lorvotor.controls;

/**
 * Options passed along when visual data is converted from device pixel units.
 */
public class VisualDataPixelScalingOptions
{
}
