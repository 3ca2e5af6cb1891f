package com.lorvotor.controls;

/**
 * Role of a series or view whose window and viewport a frame is prepared in.
 */
interface IProvidesViewport
{
}
