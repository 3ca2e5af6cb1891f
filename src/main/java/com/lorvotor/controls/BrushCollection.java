/*
 * A change-notifying list of brushes that returns an item by index, a random item, or a colour
 * blended between neighbouring items. getInterpolatedBrush clamps a fractional index into range
 * and blends the two brushes around it in the current interpolation mode. Changing that mode
 * raises a reset so listeners refresh. Reads outside the range give null rather than failing.
 */
package com.lorvotor.controls;

class BrushCollection extends ObservableCollection__1<Brush>
{
    private static Random random = new Random();

    public BrushCollection()
    {
        super(new TypeInfo(Brush.class));

        // New collections start marked dirty.
        this.setIsDirty(true);
    }

    private boolean _isDirty;

    public boolean setIsDirty(boolean value)
    {
        this._isDirty = value;
        return value;
    }

    public boolean getIsDirty()
    {
        return this._isDirty;
    }

    public Brush selectRandom()
    {
        return this.getItem(random.next(this.getCount()));
    }

    public Brush interpolateRandom()
    {
        // A random position from 0 up to count minus 1 is passed on, so the result can fall
        // between two brushes and come back blended.
        return this.getInterpolatedBrush((random.nextDouble()) * (this.getCount() - 1));
    }

    private InterpolationMode interpolationMode = InterpolationMode.RGB;

    public InterpolationMode setInterpolationMode(InterpolationMode value)
    {
        if (this.interpolationMode != value)
        {
            this.interpolationMode = value;
            // Only an actual change raises the reset; setting the same mode again does nothing.
            this.onCollectionChanged(new NotifyCollectionChangedEventArgs(NotifyCollectionChangedAction.RESET));
        }

        return value;
    }

    public InterpolationMode getInterpolationMode()
    {
        return this.interpolationMode;
    }

    public Brush setItem(int index,Brush value)
    {
        // Writes straight into the backing array, with no bounds check and no change notification.
        this.inner[index] = value;
        return value;
    }

    public Brush getItem(int index)
    {
        // Returns null for any index outside 0 to count minus 1.
        if (index < 0 || index >= this.getCount())
        {
            return null;
        }

        return this.inner[index];
    }

    public Brush getInterpolatedBrush(double index)
    {
        Brush brush = null;

        if (Double.isNaN(index))
        {
            brush = null;
        }
        else
        {

            // Clamping keeps the index in range: with three brushes, 5 becomes 2 and -1 becomes 0.
            double clampedIndex = MathUtil.clamp(index, 0, this.getCount() - 1);

            int fIndex = (int)Math.floor(clampedIndex);

            // A whole index returns the stored brush itself; otherwise, for 1.25, brushes 1 and 2
            // are blended at 0.25.
            if (fIndex == clampedIndex)
            {
                brush = this.getItem(fIndex);
            }
            else
            {
                Brush a = this.getItem(fIndex);
                Brush b = this.getItem(fIndex + 1);

                brush = this.interpolateBrushes(clampedIndex - fIndex, a, b, this.getInterpolationMode());
            }
        }

        return brush;
    }

    private Brush interpolateBrushes(double p, Brush minBrush, Brush maxBrush, InterpolationMode mode)
    {
        Color minFill = minBrush.getColor();
        Color maxFill = maxBrush.getColor();

        Color interp = ColorUtil.getInterpolation(minFill, p, maxFill, mode);

        // The blend is a new brush that carries only the interpolated colour.
        Brush b = new Brush();
        b.setColor(interp);
        return b;
    }

    private Object _originalCollection;

    public Object setOriginalCollection(Object value)
    {
        this._originalCollection = value;
        return value;
    }

    public Object getOriginalCollection()
    {
        return this._originalCollection;
    }

    public boolean equals(Object obj)
    {
        boolean valid = false;
        BrushCollection bc = null;

        if (obj instanceof BrushCollection)
        {
            bc = (BrushCollection)obj;

            if (bc.getCount() == this.getCount())
            {
                valid = true;

                // Equal only when the other object is a BrushCollection of the same size whose
                // items match pairwise under Objects.equals.
                for (int i = 0; i < bc.getCount(); i++)
                {
                    if (!java.util.Objects.equals(bc.getItem(i), this.getItem(i)))
                    {
                        valid = false;
                        break;
                    }
                }
            }
        }

        return valid;
    }
}
