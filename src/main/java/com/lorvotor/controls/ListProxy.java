/*
 * Adapts a java.util.List to the untyped IList interface by forwarding each call to the wrapped
 * list, and reports it as neither fixed-size nor read-only.
 */
package com.lorvotor.controls;

import java.util.List;

class ListProxy implements IList
{

    private List _inner;

    public ListProxy(List inner)
    {
        _inner = inner;
    }


    @Override
    public boolean getIsFixedSize(){
        return false;
    }

    @Override
    public boolean getIsReadOnly(){
        return false;
    }

    /**
     * Returns the element that was at index before, as List.set does.
     */
    @Override
    public Object setItemObject(int index, Object value) {
        return _inner.set(index, value);
    }

    @Override
    public Object getItemObject(int index){
        return _inner.get(index);
    }

    @Override
    public int addObject(Object value){
        _inner.add(value);
        // the value is appended, so its index is the last one
        return _inner.size() - 1;
    }

    @Override
    public void clear(){
        _inner.clear();
    }

    @Override
    public boolean containsObject(Object value){
        return _inner.contains(value);
    }

    /**
     * Yields -1 when the value is absent, following List.indexOf.
     */
    @Override
    public int indexOfObject(Object value){
        return _inner.indexOf(value);
    }

    @Override
    public void insertObject(int index, Object value){
        _inner.add(index, value);
    }

    @Override
    public void removeObject(Object value){
        _inner.remove(value);
    }

    /**
     * Because index is an int, this resolves to List.remove(int) and removes by position, whereas
     * removeObject resolves to List.remove(Object) and removes the first equal element.
     */
    @Override
    public void removeAt(int index){
        _inner.remove(index);
    }

    @Override
    public int getCount(){
        return _inner.size();
    }

    @Override
    public IEnumerator getEnumeratorObject(){
        return new IteratorWrapper__1<Object>(new TypeInfo(Object.class), _inner.iterator());
    }
}
