package com.lorvotor.controls;

/**
 * A category series drawn as horizontal bars on a vertical category axis.
 */
public abstract class BarSeriesImplementation extends VerticalAnchoredCategorySeriesImplementation
{
}
