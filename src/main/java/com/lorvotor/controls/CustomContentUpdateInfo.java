/*
 * Holds arbitrary values under string keys in one map, written by setItem and read back by
 * getItem.
 */
package com.lorvotor.controls;

public class CustomContentUpdateInfo
{
    private Dictionary__2<String, Object> _data = new Dictionary__2<String, Object>(new TypeInfo(String.class), new TypeInfo(Object.class));

    public Object getItem(String key)
    {
        Object result = null;
        ByRefParam<Object> tempRef_result = new ByRefParam<Object>(result);
        boolean tempVar = _data.tryGetValue(key, tempRef_result);
        result = tempRef_result.value;
        // A missing key and a key stored with null both come back as null.
        return tempVar ? result : null;
    }

    public void setItem(String key, Object item)
    {
        _data.setItem(key, item);
    }
}
