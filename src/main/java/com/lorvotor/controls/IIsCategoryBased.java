/*
 * Gathers what category-based code needs: its scalers, collision detector, bucketizer, category
 * mode and marker fidelity flag.
 */
package com.lorvotor.controls;

interface IIsCategoryBased  {

	ICategoryScaler getScaler();
	
	IDetectsCollisions provideCollisionDetector();
	
	IBucketizer getBucketizer();
	
	int getCurrentMode2Index();
	
	CategoryMode getCurrentCategoryMode();
	
	IScaler getYScaler();
	
	boolean getUseHighMarkerFidelity();
}
