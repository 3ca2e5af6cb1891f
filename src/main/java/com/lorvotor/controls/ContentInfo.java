/*
 * Holds per-content refresh state: the content object, viewport, refresh callback and dirty flags.
 * doRefresh first brings axis ranges up to date, including the crossing axis's, and then calls the
 * refresh callback only if the content is marked dirty. It passes the pending animation flag and
 * clears it after the call.
 */
package com.lorvotor.controls;

class ContentInfo
{
	private Rect _viewport;

	private DependencyObject __Content;
	public DependencyObject setContent(DependencyObject value){ this.__Content = value; return value; }
	public DependencyObject getContent(){ return this.__Content; }

	private boolean __DoAnimation;
	public boolean setDoAnimation(boolean value){ this.__DoAnimation = value; return value; }
	public boolean getDoAnimation(){ return this.__DoAnimation; }

	private Action__1<Boolean> __Refresh;
	public Action__1<Boolean> setRefresh(Action__1<Boolean> value){ this.__Refresh = value; return value; }
	public Action__1<Boolean> getRefresh(){ return this.__Refresh; }

	private boolean __RangeDirty;
	public boolean setRangeDirty(boolean value){ this.__RangeDirty = value; return value; }
	public boolean getRangeDirty(){ return this.__RangeDirty; }

	private boolean __IsDirty;
	public boolean setIsDirty(boolean value){ this.__IsDirty = value; return value; }
	public boolean getIsDirty(){ return this.__IsDirty; }


	public Rect setViewport(Rect value){ this._viewport = value; return value; }
	public Rect getViewport(){ return this._viewport; }


	/**
	 * Valid means non-empty with at least one nonzero dimension. Calling this with no viewport set
	 * throws NullPointerException.
	 */
	public boolean getIsViewportValid()
	{
		return getViewport().getIsEmpty() == false && (getViewport()._width != 0 || getViewport()._height != 0);
	}

	public void undirtyRange()
	{
		// Runs only for axis content with a dirty range. IsDirty is set before updateRange and
		// restored only if updateRange returns false, so a range update returning true leaves the
		// content dirty and makes the next doRefresh refresh it.
		if (getRangeDirty() && Caster.dynamicCast(getContent(), AxisImplementation.class) != null)
		{
			this.setRangeDirty(false);
			boolean wasDirty = this.getIsDirty();
			this.setIsDirty(true);
			boolean ret = ((AxisImplementation)Caster.dynamicCast(getContent(), AxisImplementation.class)).updateRange(true);
			if (ret == false)
			{
				this.setIsDirty(wasDirty);
			}
		}
	}

	public void doRefresh()
	{
		undirtyRange();
		if (Caster.dynamicCast(getContent(), AxisImplementation.class) != null)
		{
			AxisImplementation axis = (AxisImplementation)Caster.dynamicCast(getContent(), AxisImplementation.class);
			// The crossing axis's range is brought up to date too, so both axes have current
			// ranges before this content refreshes.
			if (axis.getCrossingAxis() != null)
			{
				AxisImplementation crossing = axis.getCrossingAxis();
				if (crossing.getContentInfo() != null && crossing.getContentInfo().getRangeDirty())
				{
					crossing.getContentInfo().undirtyRange();
				}
			}
		}

		// The refresh callback must be set whenever the content can be dirty. The animation
		// request is consumed by one refresh.
		if (this.getIsDirty())
		{
			this.setIsDirty(false);
			this.getRefresh().invoke(this.getDoAnimation());
			this.setDoAnimation(false);
		}
	}

}
