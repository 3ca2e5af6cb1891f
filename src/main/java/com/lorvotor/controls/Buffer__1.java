/*
 * Copies any enumerable into an array plus a count, and can hand back an exact-length array on
 * request. A collection source is sized and copied in one step, while any other source is
 * enumerated into an array that doubles when full.
 */
package com.lorvotor.controls;

import java.lang.reflect.Array;

class Buffer__1<TElement> extends ValueType implements IHasTypeParameters{


	
	/**
	 * Number of elements in this buffer
	 */
	public int count;
	
	
	/**
	 * Items in this buffer
	 */
	public TElement[] items;
	
	
	protected TypeInfo elementType;
	@Override
	public TypeInfo getTypeInfo() {
		TypeInfo ret = new TypeInfo(Buffer__1.class);
		ret.typeParameters = new TypeInfo[] {this.elementType};
		return ret;
	}
	
	@SuppressWarnings("unchecked")
	public Buffer__1(final TypeInfo elementType, final IEnumerable__1<TElement> source) {
		this.elementType = elementType;
		TElement[] items = (TElement[])Array.newInstance(elementType.main, 4);
		int count = 0;
		final ICollection__1<TElement> collection = (ICollection__1<TElement>)Caster.genericDynamicCast(source, new TypeInfo(ICollection__1.class, new TypeInfo[] {elementType}));
		
		if(collection != null) {
			count = collection.getCount();
			// An empty collection keeps the initial 4-slot array with count 0.
			if(count > 0) {
				items = (TElement[])Array.newInstance(elementType.main, count);
				collection.copyTo(items, 0);
			}
		}else {
			IEnumerator__1<TElement> en = source.getEnumerator();
			while(en.moveNext()) {
				TElement item = en.getCurrent();
				// Capacity starts at 4 and doubles, so 5 enumerated items end up in an 8-slot
				// array with count 5.
				if(items.length == count ) {
					TElement[] newItems = (TElement[])Array.newInstance( elementType.main, count * 2);
					System.arraycopy(items, 0, newItems, 0, count);
					items = newItems;
				}
				items[count] = item;
				count++;
			}
		}
		this.items = items;
		this.count = count;
	}
	
	@SuppressWarnings("unchecked")
	public TElement[] toArray() {
		Object[] os;
		
		if(this.count == 0)
			os = (TElement[])Array.newInstance( this.elementType.main, 0);
		else {
			// An array that is exactly full is returned as is, not copied, so writes to the result
			// also change items.
			if(this.items.length == count)
				os = this.items;
			else{
				TElement[] result = (TElement[])Array.newInstance(this.elementType.main, count);
				System.arraycopy(items, 0, result, 0, count);
				os = result;
			}
		}
		
		return (TElement[])os;
	}
	
}
