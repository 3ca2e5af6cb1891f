package com.lorvotor.controls;

/**
 * Base of the types that stand for value types.
 */
public class ValueType
{
}
