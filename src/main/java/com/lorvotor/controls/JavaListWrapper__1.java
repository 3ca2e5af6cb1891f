/*
 * Adapts a java.util.List to the IList__1 interface by forwarding each list operation to the
 * wrapped list, so callers that expect IList__1 can work on a plain Java list without copying it.
 * getTypeInfo reports the wrapper with three parameterized base interfaces, and each enumerator
 * wraps a fresh iterator over the same list.
 */
package com.lorvotor.controls;

import java.util.List;

class JavaListWrapper__1<T> implements IList__1<T>, IHasTypeParameters {

  @Override
  public TypeInfo getTypeInfo() {
    // Each base type carries the same item type __t, so all three interfaces are reported with one
    // type argument.
    TypeInfo baseType0 = new TypeInfo(IList__1.class, new TypeInfo[]{__t});
    TypeInfo baseType1 = new TypeInfo(ICollection__1.class, new TypeInfo[]{__t});
    TypeInfo baseType2 = new TypeInfo(IEnumerable__1.class, new TypeInfo[]{__t});

    TypeInfo ret = new TypeInfo(JavaListWrapper__1.class);
    ret.baseTypeInfos = new TypeInfo[3];
    ret.baseTypeInfos[0] = baseType0;
    ret.baseTypeInfos[1] = baseType1;
    ret.baseTypeInfos[2] = baseType2;
    ret.typeParameters = new TypeInfo[]{__t};
    return ret;
  }


  private IEnumerable innerEnumerable;


  protected TypeInfo __t;

  public JavaListWrapper__1(TypeInfo itemType, List<T> inner) {
    this.__t = itemType;
    _inner = inner;
  }

  @Override
  public T setItem(int index, T value) {
      // List.set returns the old element, but this method returns the new value instead.
      _inner.set(index, value);
      return value;
  }

  @Override
  public T getItem(int index) {
      return _inner.get(index);
  }

  @Override
  public int indexOf(T item) {
      return _inner.indexOf(item);
  }

  @Override
  public void insert(int index, T item) {
      _inner.add(index, item);
  }

  @Override
  public void removeAt(int index) {
      _inner.remove(index);
  }

  @Override
  public int getCount() {
      return _inner.size();
  }

  public boolean getIsReadOnly() {
    return false;
  }

  @Override
  public void add(T item) {
      _inner.add(item);
  }

  @Override
  public void clear() {
      _inner.clear();
  }

  @Override
  public boolean contains(T item) {
      return _inner.contains(item);
  }

  @Override
  public void copyTo(T[] array, int arrayIndex) {
      throw new NotImplementedException();
  }

  @Override
  public boolean remove(T item) {
      // Because item is typed T, this binds to List.remove(Object) and not the index overload used
      // by removeAt, even when T is Integer.
      return _inner.remove(item);
  }

  @Override
  public IEnumerator__1<T> getEnumerator() {
      return new IteratorWrapper__1<>(__t, _inner.iterator());
  }

  @Override
    public IEnumerator getEnumeratorObject() {
        return new IteratorWrapper__1(__t, _inner.iterator());
    }

  public List<T> getInner() {
      return _inner;
  }

  private List<T> _inner;

}
