package com.lorvotor.controls;

/**
 * Marks a stacked series that scales every category to 100.
 */
interface IStacked100Series
{
}
