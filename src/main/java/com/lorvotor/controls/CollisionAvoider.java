/*
 * Keeps accepted rectangles sorted by right edge and rejects any new one that intersects one
 * already accepted.
 */
package com.lorvotor.controls;

class CollisionAvoider implements IDetectsCollisions
{
    private List__1<Rect> rects = new List__1<Rect>(new TypeInfo(Rect.class));
    public CollisionAvoider()
    {

    }

    public boolean tryAdd(Rect rc)
    {
        // The scan starts at the largest right edge and can stop once rc starts past a rect's
        // right edge, because every earlier rect ends no further right.
        for (int i = rects.getCount() - 1; i >= 0; i--)
        {
            if (rc._left > rects.inner[i]._right)
            {
                break;
            }

            if (rects.inner[i].intersectsWith(rc))
            {
                return false;
            }
        }

        // Appending keeps the order when rc has the largest right edge; otherwise the list is
        // re-sorted. Example: rights 10 and 20 plus a new right of 12 sort to 10, 12, 20.
        if (rects.getCount() == 0 || (rc._right >= rects.inner[rects.getCount() - 1]._right))
        {
            rects.add(rc);
        }
        else
        {
            rects.add(rc);
            rects.sort(new Func__3<Rect, Rect, Integer>()
            {
                @Override
                public java.lang.Integer invoke(Rect a, Rect b)
                {
                    return (int)Math.signum(a._right - b._right);
                }
            });
        }
        return true;
    }

    public void clear()
    {
        rects.clear();

    }
}
