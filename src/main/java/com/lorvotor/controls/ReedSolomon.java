package com.lorvotor.controls;

/**
 * Base of the Reed-Solomon coders; each subclass brings its own field and block layout.
 */
public abstract class ReedSolomon
{
}
