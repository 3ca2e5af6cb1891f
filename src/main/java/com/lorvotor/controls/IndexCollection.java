package com.lorvotor.controls;

/**
 * An observable collection of item indices, such as the selected or exploded slices of a pie.
 */
public class IndexCollection extends ObservableCollection__1<Integer>
{
	public IndexCollection()
	{
		super(new TypeInfo(Integer.class));
	}
}
