package com.lorvotor.controls;

class LRUCache__2<TKey, TValue> implements IHasTypeParameters {

  @Override
  public TypeInfo getTypeInfo() {
    TypeInfo ret = new TypeInfo(LRUCache__2.class);
    ret.typeParameters = new TypeInfo[]{__tKey, __tValue};
    return ret;
  }


  protected TypeInfo __tKey;
  protected TypeInfo __tValue;

  public LRUCache__2(TypeInfo keyType, TypeInfo valueType, int maxItems) {
    this.__tKey = keyType;
    this.__tValue = valueType;
    _usedOrder = new LinkedList__1<>(new TypeInfo(LRUCacheItem__2.class, new TypeInfo[] {  }));
    _cache = new Dictionary__2<>(keyType, new TypeInfo(LRUCacheItem__2.class, new TypeInfo[] {  }));
    _maxItems = maxItems;
  }

  public boolean containsKey(TKey key) {
    return _cache.containsKey(key);
  }

  /**
   * Inserts or updates, marking the key most recently used. With maxItems 2, adding a, b, c evicts
   * a. With maxItems 0, each new entry is evicted at once.
   */
  public TValue setItem(TKey key, TValue value) {
    if (!_cache.containsKey(key)) {
      LRUCacheItem__2<TKey, TValue> item = new LRUCacheItem__2<>(__tKey, __tValue);
      item.setValue(value);
      item.setKey(key);
      // The node is read back right after addFirst, so later moves and removals can find this item
      // in the list.
      _usedOrder.addFirst(item);
      item.setNode(_usedOrder.getFirst());
      _cache.setItem(key, item);
    } else {
      // moves the entry to the front of the usage order
      getItem(key);
      _cache.getItem(key).setValue(value);
    }

    // trim cache if needed
    while (_cache.getCount() > _maxItems) {
      remove(_usedOrder.getLast().getValue().getKey());
    }

    return value;
  }

  public TValue getItem(TKey key) {
    LRUCacheItem__2<TKey, TValue> ret;
    // A miss returns null, so a stored null value looks like a miss. Use containsKey to tell them
    // apart.
    if (!_cache.containsKey(key)) { return null; }
    else {
      ret = _cache.getItem(key);
      LinkedListNode__1<LRUCacheItem__2<TKey, TValue>> node = ret.getNode();
      // Unlink and re-add at the front. addFirst makes a new node, so the item's node is refreshed
      // afterwards.
      _usedOrder.remove(node);
      _usedOrder.addFirst(node.getValue());
      ret.setNode(_usedOrder.getFirst());
    }

    return ret.getValue();
  }

  public void remove(TKey key) {
    if (_cache.containsKey(key)) {
      LRUCacheItem__2<TKey, TValue> item = _cache.getItem(key);
      _usedOrder.remove(item.getNode());
      _cache.removeKey(item.getKey());
    }
  }

  public void clear() {
    _cache.clear();
    _usedOrder = new LinkedList__1<>(new TypeInfo(LRUCacheItem__2.class, new TypeInfo[] {  }));
  }

  // linked list will always be sorted so that the newest entry would be first and the oldest last
  private LinkedList__1<LRUCacheItem__2<TKey, TValue>> _usedOrder;
  // the dictionary holding the cache
  private Dictionary__2<TKey, LRUCacheItem__2<TKey, TValue>> _cache;
  // the maximum number of items to keep in cache
  private int _maxItems;
}
