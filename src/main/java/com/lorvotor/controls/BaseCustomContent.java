/*
 * Tracks the position and open state of a piece of native content and leaves the actual moving,
 * showing, hiding and disposal to subclass core methods. Public methods first update the stored
 * state and then call the matching core hook, so a hook can read the new position and relative
 * flag.
 */
package com.lorvotor.controls;

abstract class BaseCustomContent
{
    private Point _currentPosition;
    private boolean _isPositionRelative;

    /**
     The current position.
    */
    public Point setCurrentPosition(Point value)
    {
		_currentPosition = value;
		return value;
    }

    public Point getCurrentPosition()
    {
        return _currentPosition;
    }

    public BaseCustomContent()
    {
		// Starting at the origin means getCurrentPosition is not null before the first update.
		setCurrentPosition(new Point(0,0));
    }

    public void updatePosition(double x, double y)
    {
	  setIsPositionRelative(false);
	   setCurrentPosition(new Point(x,y));
	  updatePositionCore(x,y);
    }

    public void updateRelativePosition(double x, double y)
    {
	  setIsPositionRelative(true);
	   setCurrentPosition(new Point(x,y));
	  updateRelativePositionCore(x,y);
    }

    /**
     Flag which determines if the position updates include relative offsets.
    */
    public boolean setIsPositionRelative(boolean value)
    {
		_isPositionRelative = value;
		return value;
    }

    public boolean getIsPositionRelative()
    {
        return _isPositionRelative;
    }

    protected abstract void updatePositionCore(double x, double y);

    protected abstract void updateRelativePositionCore(double x, double y);

    public abstract Object getNativeContent();

    /**
     The desiredSize of this custom content.
    */
    public abstract Size getDesiredSize();

    public void ensureShown()
    {
        // Guarding on the open flag makes repeated calls no-ops, so ensureShownCore runs once per
        // change from hidden to shown. The flag is set only after the core call returns, so if
        // that call throws, the content still counts as closed.
        if (!this.getIsOpen())
        {
            this.ensureShownCore();
			setIsOpen(true);
        }
    }

    public void ensureHidden()
    {
        if (this.getIsOpen())
        {
            this.ensureHiddenCore();
			setIsOpen(false);
        }
    }

    protected abstract void ensureShownCore();

    protected abstract void ensureHiddenCore();

    private boolean _isOpen;

    protected boolean setIsOpen(boolean value)
    {
        _isOpen = value;
		return value;
    }

    public boolean getIsOpen()
    {
        return _isOpen;
    }

    public void destroy()
    {
        // Hiding first lets destroyCore assume the content is no longer shown.
        this.ensureHidden();
        this.destroyCore();
    }

    protected abstract void destroyCore();
}
