/*
 * Describes a run-time type as a Class plus optional type-parameter and base-type descriptors, and
 * compares such descriptors. isMatch needs the same Class and pairwise-equal parameters, and
 * equals also accepts a match against any base descriptor, which findMatch searches depth first.
 */
package com.lorvotor.controls;

public class TypeInfo
{
    public Class<?> main;
    public TypeInfo[] typeParameters;
    public TypeInfo[] baseTypeInfos;
    public TypeInfo(Class<?> main)
    {
        this.main = main;
    }

    public TypeInfo(Class<?> main, TypeInfo[] typeParameters)
    {
        this.main = main;
        this.typeParameters = typeParameters;
    }

    public TypeInfo(Class<?> main, TypeInfo[] typeParameters, TypeInfo[] baseTypeInfo)
    {
        this.main = main;
        this.typeParameters = typeParameters;
        this.baseTypeInfos = baseTypeInfo;
    }

    /**
     * Class objects compare by reference. Parameter lists must be both null or both present with
     * equal length, and each pair is compared with equals, so a parameter can also match through
     * its base types. Lists of different length give false.
     */
    public boolean isMatch(TypeInfo other)
    {
        boolean matched = false;
        if (main == other.main && !(typeParameters != null && other.typeParameters == null) && !(typeParameters == null && other.typeParameters != null))
        {
            if ((typeParameters == null) && (other.typeParameters == null))
            {
                matched = true;
            }
            else if (typeParameters.length == other.typeParameters.length)
            {
                for (int i = 0; i < typeParameters.length; i++)
                {
                    if (!typeParameters[i].equals(other.typeParameters[i]))
                    {
                        return matched;
                    }
                }

                matched = true;
            }


        }

        return matched;

    }
    @Override
    public boolean equals(Object o)
    {
        TypeInfo other = (TypeInfo)o;
        // Only this instance's bases are searched: a descriptor whose bases include B equals B,
        // while B equals it only if it matches one of B's own bases.
        return this.isMatch(other) || (baseTypeInfos != null && findMatch(baseTypeInfos, other));
    }

    /**
     * Checks each entry, then that entry's bases recursively, before moving to the next entry.
     * Null or empty input gives false.
     */
    private boolean findMatch(TypeInfo[] toCheck, TypeInfo other)
    {
        boolean matched = false;
        if (toCheck != null)
        {
            for (int i = 0; i < toCheck.length; i++)
            {
                if (toCheck[i].isMatch(other))
                {
                    return true;
                }

                if (toCheck[i].baseTypeInfos != null)
                {
                    if (findMatch(toCheck[i].baseTypeInfos, other))
                    {
                        return true;
                    }
                }
            }

            return matched;
        }

        return matched;

    }



}
