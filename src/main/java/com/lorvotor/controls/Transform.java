package com.lorvotor.controls;

/**
 * Base of the render transforms; the renderer tells them apart by their class.
 */
public abstract class Transform
{
}
