package com.lorvotor.controls;

/**
 * Maps the elapsed fraction of an animation (0 to 1) to its progress.
 */
public interface IEasingFunction
{
	double ease(double time);
}
