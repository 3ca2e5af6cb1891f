package com.lorvotor.controls;

/**
 * The arguments an AlignLinearGraphLabelHandler receives.
 */
public class AlignLinearGraphLabelEventArgs extends EventArgs
{
}
