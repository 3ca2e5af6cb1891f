/*
 * Base for brush appearance records, which serialize as an object literal holding the type and the
 * subclass's fields.
 */
package com.lorvotor.controls;

abstract class BrushAppearanceData implements IVisualData
{
    public abstract String getType();
    public String serialize()
    {
       return "{ type: \"" + this.getType() + "\", " + serializeOverride() + " }";
    }

    protected String serializeOverride()
    {
        return "";
    }
}
