package com.lorvotor.controls;

/**
 * Highlighting state a category style event carries to the application.
 */
public class HighlightingInfo
{
}
