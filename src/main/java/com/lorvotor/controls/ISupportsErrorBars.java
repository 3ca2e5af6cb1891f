package com.lorvotor.controls;

/**
 * Role of a series that a frame preparer prepares error bars for.
 */
interface ISupportsErrorBars
{
}
