package com.lorvotor.controls;

/**
 * Label panel of a radius axis, which puts its labels along the radius. Only the type is here so
 * far; the radial charts are still to come.
 */
abstract class RadialAxisLabelPanel extends AxisLabelPanelBase
{
}
