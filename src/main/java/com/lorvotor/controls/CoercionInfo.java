/*
 * Holds a member path and the function used to coerce values for it, and both setters return the
 * value they assign.
 */
package com.lorvotor.controls;

class CoercionInfo
{
    private Func__2<Object, Object> _coercionMethod;

    public String setMemberPath(String value)
    {
        _memberPath = value;
        return value;
    }

    private String _memberPath;

    public String getMemberPath()
    {
        return _memberPath;
    }

    public Func__2<Object, Object> setCoercionMethod(Func__2<Object, Object> value)
    {
        _coercionMethod = value;
        return value;
    }

    public Func__2<Object, Object> getCoercionMethod()
    {
        return _coercionMethod;
    }
}
