package com.lorvotor.controls;

/**
 * One visible range of an axis, as listed by AxisRenderingParametersBase. It carries no data of
 * its own yet.
 */
class RangeInfo
{
}
