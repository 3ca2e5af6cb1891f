/*
 * Holds one entry of LRUCache__2: its key, its value, and the linked-list node that records its
 * place in the usage order, so the cache can unlink the entry directly from the node instead of
 * searching the list. Each setter returns the value it stored.
 */
package com.lorvotor.controls;

class LRUCacheItem__2<TKey, TValue> implements IHasTypeParameters {

  @Override
  public TypeInfo getTypeInfo() {
    TypeInfo ret = new TypeInfo(LRUCacheItem__2.class);
    // Only the key and value type arguments are reported.
    ret.typeParameters = new TypeInfo[]{__tKey, __tValue};
    return ret;
  }


  protected TypeInfo __tKey;
  protected TypeInfo __tValue;

  public LRUCacheItem__2(TypeInfo keyType, TypeInfo valueType) {
    this.__tKey = keyType;
    this.__tValue = valueType;
  }

  public TKey setKey(TKey value) {
    _key = value;
    return _key;
  }

  public TKey getKey() {
    return _key;
  }

  public TValue setValue(TValue value) {
    _value = value;
    return _value;
  }

  public TValue getValue() {
    return _value;
  }

  public LinkedListNode__1<LRUCacheItem__2<TKey, TValue>> setNode(LinkedListNode__1<LRUCacheItem__2<TKey, TValue>> value) {
    _node = value;
    return _node;
  }

  public LinkedListNode__1<LRUCacheItem__2<TKey, TValue>> getNode() {
    return _node;
  }

  private TKey _key;
  private LinkedListNode__1<LRUCacheItem__2<TKey, TValue>> _node;
  private TValue _value;
}
