package com.lorvotor.controls;

/**
 * The arguments an AlignRadialGaugeLabelHangler receives.
 */
public class AlignRadialGaugeLabelEventArgs extends EventArgs
{
}
