package com.lorvotor.controls;

/**
 * What a format label listener gets: the data item, or the number, that the label stands for.
 */
public class AxisFormatLabelEvent extends DataItemEvent
{
}
