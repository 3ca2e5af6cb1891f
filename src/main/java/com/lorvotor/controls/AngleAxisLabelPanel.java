package com.lorvotor.controls;

/**
 * Label panel of an angle axis, which puts its labels around the whole grid area. Only the type
 * is here so far; the radial charts are still to come.
 */
abstract class AngleAxisLabelPanel extends AxisLabelPanelBase
{
}
