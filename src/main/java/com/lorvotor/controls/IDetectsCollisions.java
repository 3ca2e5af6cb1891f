package com.lorvotor.controls;

/** 
 An internal interface for collision detectors.			
*/
interface IDetectsCollisions
{
	/**
	 * The boolean result reports whether the rect was added.
	 */
	boolean tryAdd(Rect rect);

	void clear();

}
