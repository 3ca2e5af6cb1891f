package com.lorvotor.controls;

/**

Specifies values that determine how the labels will be treated incase of  collision occurs.

*/
public enum CollisionAvoidanceType
{
    /**
    No collision avoidance is done. Colliding labels are drawn normally.
    */

    NONE(0),
    /**
    In case a collision is detected, one of the colliding labels is not drawn.
    */
    OMIT(1),
    /**
    In case a collision is detected, the intersecting regions of the colliding labels fade.
    */
    FADE(2),
    /**
    In case a collision is detected, one of the colliding labels is not drawn and the label is shifted to a location where no collision occurs, if possible.
    */
    OMITANDSHIFT(3),
    /**
    In case a collision is detected, the intersecting regions of the colliding labels fade and the fading labels are shifted to a location where no collision occurs, if possible.
    */
    FADEANDSHIFT(4);
    private int intValue;
    CollisionAvoidanceType(int value)
    {
        intValue = value;
    }
    public int getValue()
    {
        return intValue;
    }
    /**
     * Maps the numbers from getValue back to constants. Any other number yields null rather than
     * throwing.
     */
    public static CollisionAvoidanceType valueOf(int value)
    {
        switch (value)
        {
            case 0:
                return NONE;
            case 1:
                return OMIT;
            case 2:
                return FADE;
            case 3:
                return OMITANDSHIFT;
            case 4:
                return FADEANDSHIFT;
            default:
                return null;
        }
    }
}
