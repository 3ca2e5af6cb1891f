package com.lorvotor.controls;

/**
 * A panel whose children are placed by their own CanvasLeft and CanvasTop.
 */
public class Canvas extends Panel
{
}
