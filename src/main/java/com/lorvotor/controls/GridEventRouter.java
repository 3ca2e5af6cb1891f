/*
 * Routes grid notifications to one pluggable end point: each public method pairs a path with a
 * GridEventTypes value and passes both to raiseGridEvent, which calls the end point's
 * eventRequested. Notification methods ignore the reply, while the selecting and deselecting
 * methods return it cast to the path type, so the end point can substitute a different path. Until
 * setEventEndPoint is called, every event is dropped.
 */
package com.lorvotor.controls;

class GridEventRouter
{

    private ISupportGridEventRouter _eventEndPoint;

    /**
     * <p>
     * Gets/sets the event end point. This is the internal way a non-element can
     * communicate back to the grid without needing full access to it.
     * </p>
     */
    public ISupportGridEventRouter setEventEndPoint(
            ISupportGridEventRouter value)
    {
        _eventEndPoint = value;
        return value;
    }

    public ISupportGridEventRouter getEventEndPoint()
    {
        return _eventEndPoint;
    }

    /**
     * With no end point set nothing is called and null is returned, so the selecting and
     * deselecting methods also return null then.
     */
    private Object raiseGridEvent(GridEventTypes type, IGRowPath path)
    {
        return (getEventEndPoint() != null)
                    ? getEventEndPoint().eventRequested(type, path)
                    : null;
    }

    public void scrollToPoint(double x, double y)
    {

        // Events carry only paths, so the point's coordinates are truncated to int and packed into
        // a path, with 0 as the middle argument.
        IGRowPath path = new IGCellPath((int) x, 0, (int) y);
        raiseGridEvent(GridEventTypes.ONSCROLLTOPOINT, path);
    }

    public void scrollTo(IGCellPath path)
    {
        raiseGridEvent(GridEventTypes.ONSCROLLTO, path);
    }

    public void cellCreatedEvent(IGCellPath path)
    {
        raiseGridEvent(GridEventTypes.ONCELLCREATED, path);
    }

    public void cellSelectedEvent(IGCellPath path)
    {
        raiseGridEvent(GridEventTypes.ONCELLSELECTED, path);
    }

    public void rowSelectedEvent(IGRowPath path)
    {
        raiseGridEvent(GridEventTypes.ONROWSELECTED, path);
    }

    public void cellDeselectedEvent(IGCellPath path)
    {
        raiseGridEvent(GridEventTypes.ONCELLDESELECTED, path);
    }

    public void rowDeselectedEvent(IGRowPath path)
    {
        raiseGridEvent(GridEventTypes.ONROWDESELECTED, path);
    }

    public IGCellPath cellSelectingEvent(IGCellPath path)
    {
        // The end point must reply with an IGCellPath or null; any other type makes this cast
        // throw ClassCastException.
        return (IGCellPath) raiseGridEvent(GridEventTypes.ONCELLSELECTING,
                path);
    }

    public IGRowPath rowSelectingEvent(IGRowPath path)
    {
        return (IGRowPath) raiseGridEvent(GridEventTypes.ONROWSELECTING, path);
    }

    public IGCellPath cellDeselectingEvent(IGCellPath path)
    {
        return (IGCellPath) raiseGridEvent(GridEventTypes.ONCELLDESELECTING,
                path);
    }

    public IGRowPath rowDeselectingEvent(IGRowPath path)
    {
        return (IGRowPath) raiseGridEvent(GridEventTypes.ONROWDESELECTING, path);
    }
}
