package com.lorvotor.controls;

/**
 * What a cancelled animation shows last: KEEPCURRENT stops where it is, TOBEGINNING and TOEND give
 * one last tick at the start or end value.
 */
public enum CancelBehavior
{
	KEEPCURRENT,
	TOBEGINNING,
	TOEND
}
