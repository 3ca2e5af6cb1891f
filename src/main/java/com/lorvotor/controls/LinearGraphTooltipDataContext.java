package com.lorvotor.controls;

/**
 * What a linear graph's tooltip shows; ToolTipInfo carries one.
 */
public class LinearGraphTooltipDataContext
{
}
