/*
 * A last-in, first-out stack kept in an ArrayList: push appends at the end, and peek and pop read
 * the last element, so the top is always the highest index. Enumeration and type info reuse the
 * element TypeInfo given to the constructor.
 */
package com.lorvotor.controls;

class Stack__1<T> implements IEnumerable__1<T>, IHasTypeParameters {
	private ArrayList _inner;

	
	public Stack__1(TypeInfo elementType_) {
		_inner = new ArrayList();
		this.elementType = elementType_;
	}
	
	public void push(T item) {
		_inner.add(item);
	}

	public T peek() {
		// An empty stack gives null here instead of failing.
		return (_inner.getCount() < 1) ? null
				: (T)((_inner.getItem(_inner.getCount() - 1) instanceof Object) ? (T)_inner
						.getItem(_inner.getCount() - 1) : null);
	}

	@SuppressWarnings("unchecked")
	public T pop() {
		// No empty check, unlike peek: callers check getCount first, as StackPool__1 does before
		// each pop.
		T ret = (T)((_inner.getItem(_inner.getCount() - 1) instanceof Object) ? _inner
				.getItem(_inner.getCount() - 1) : null);
		_inner.removeAt(_inner.getCount() - 1);
		return ret;
	}

	public int getCount() {
		return _inner.getCount();
	}

	public void clear() {
		_inner.clear();
	}

	public boolean contains(T item) {
		return _inner.contains(item);
	}

	@Override
	public IEnumerator getEnumeratorObject() {
		return (new ReverseArrayEnumerator__1<>(this.elementType, _inner));
	}

	@Override
	public IEnumerator__1<T> getEnumerator() {
		return new ReverseArrayEnumerator__1<>(this.elementType, _inner);
	}

	
	/**
	 * Elements type.
	 */
	protected TypeInfo elementType;

	@Override
	public TypeInfo getTypeInfo() {
		// Reports Stack__1 with the element type as its parameter and IEnumerable__1 of that
		// element type as its base.
		TypeInfo baseType0 = new TypeInfo(IEnumerable__1.class, new TypeInfo[] { elementType });
		TypeInfo ret = new TypeInfo(Stack__1.class);
		ret.baseTypeInfos = new TypeInfo[] { baseType0 };
		ret.typeParameters = new TypeInfo[] { elementType };
		return ret;
	}
}
