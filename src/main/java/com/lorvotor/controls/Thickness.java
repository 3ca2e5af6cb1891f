package com.lorvotor.controls;

/**
 * The type of a control's padding. Callers only store and pass it, so it has no members yet.
 */
public class Thickness
{
}
