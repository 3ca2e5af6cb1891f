package com.lorvotor.controls;

/**
 * A pseudo-random number source.
 */
public class Random extends java.util.Random
{
}
