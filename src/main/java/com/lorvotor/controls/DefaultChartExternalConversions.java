package com.lorvotor.controls;

/**
 * The conversions a chart view installs when none has been set.
 */
class DefaultChartExternalConversions extends ChartExternalConversions
{
}
