/*
 * Hosts grid cell views in an Android ViewGroup: onMeasure sizes the group and each cell from the
 * grid model, onLayout places cells at model coordinates, and doRefresh fetches, attaches or
 * reattaches views for every non-removed model. A shared pending-refresh flag collapses repeated
 * deferred requests into one posted refresh, and onMeasure runs any pending refresh first.
 * removeCell detaches a cell, queues it for recycling and hides it.
 */
package com.lorvotor.controls;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

class CellLayoutViewGroup extends ViewGroup implements ICellRenderingEngine
{
	private GridController _gridController;

	public CellLayoutViewGroup(Context context, GridController gridController)
	{
		super(context);
		
		this._gridController = gridController;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int h = MeasureSpec.getSize(heightMeasureSpec);
		
        // The model's absolute height only grows here. For example, a model height of 300 with 500
        // offered becomes 500, while a model taller than 500 keeps its own height.
        if (_gridController.getModel().getAbsoluteHeight() < h)
        {
            _gridController.getModel().setAbsoluteHeight(h);
        }
		
		
		int finalH = MeasureSpec.makeMeasureSpec(_gridController.getModel().getAbsoluteHeight(), MeasureSpec.EXACTLY);
		this.setMeasuredDimension(MeasureSpec.makeMeasureSpec(_gridController.getModel().getAbsoluteWidth(), MeasureSpec.EXACTLY), 
				finalH);
		
    	// Refreshing before the child loop means views that doRefresh fetches or attaches are
    	// measured in this same pass.
    	if (_refreshPending)
    	{
    		this.doRefresh();
    	}
    	
		for (int i = 0; i < _gridController.getModel().getCellLayers().getLayers().length; i++)
		{
			IEnumerator__1<CellModel> en = _gridController.getModel().getCellLayers().getLayers()[i].getValues().getEnumerator();
			while (en.moveNext())
			{
				CellModel model = en.getCurrent();
				
		        IGridViewCell sender = model.getCell();
				View v = (View)sender;
				if (v != null)
				{
					v.measure(MeasureSpec.makeMeasureSpec(model.getWidth(), MeasureSpec.EXACTLY),
							MeasureSpec.makeMeasureSpec(model.getHeight(), MeasureSpec.EXACTLY));
				}
			}
		}
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		for (int i = 0; i < _gridController.getModel().getCellLayers().getLayers().length; i++)
		{
			IEnumerator__1<CellModel> en = _gridController.getModel().getCellLayers().getLayers()[i].getValues().getEnumerator();
			while (en.moveNext())
			{
				CellModel model = en.getCurrent();
				
		        IGridViewCell sender = model.getCell();
				View v = (View)sender;
				if (v != null)
				{
					// Cells in layers after the first are brought to front, so they draw above
					// first-layer cells.
					if (i > 0)
					{
						v.bringToFront();
					}
					
					v.layout(model.getX(),
							model.getY(),
							model.getX() + model.getWidth(),
							model.getY() + model.getHeight());
					
					model.setIsPositionDirty(false);
					model.setIsSizeDirty(false);
				}
			}
		}
	}
	
	@Override
	public void removeCell(IGCellPath cellPath)
	{
		CellModel model = this._gridController.getModel().getCellLayers().getModel(cellPath);
		if (model != null && model.getCell() != null)
		{
			model.getCell().cellDetached();

			// The view stays a child of this group and is only hidden, so doRefresh shows it again
			// in RECYCLED state instead of calling addView.
			_gridController.getRecyclingManager().enqueue(model.getCell());

			((View)model.getCell()).setVisibility(View.GONE);
		}
	}
	
    public void viewportChanged()
    {
    	this.scheduleRefresh(true);
    }
    
    public void refresh()
    {
    	// If measure runs before the posted runnable, onMeasure does the refresh and the runnable
    	// later finds nothing pending.
    	this.scheduleRefresh(false);
    	this.requestLayout();
    }
    
    private boolean _refreshPending = false;
    
    /**
     * Schedules an update of the cell rendering.
     * @param immediate no delay. Do it now.
     */
    public void scheduleRefresh(boolean immediate)
    {
    	// The immediate path sets the flag only so doRefresh's guard passes; the deferred path
    	// skips posting while a refresh is already pending.
    	if (immediate)
    	{
    		_refreshPending = true;
    		this.doRefresh();
    	}
    	else if (!_refreshPending)
    	{
    		_refreshPending = true;

    		post(new Runnable() 
    		{
    			public void run()
    			{
    				CellLayoutViewGroup.this.doRefresh();
    			}
    		});
    	}
    }
    
    private void doRefresh()
    {
    	if (_refreshPending)
    	{
    		_refreshPending = false;

    		double top = this._gridController.getVisibleRegion().getTop();
    		double left = this._gridController.getVisibleRegion().getLeft();
    		
			for (CellLayer layer : _gridController.getModel().getCellLayers().getLayers())
            {
				CellModel[] cells = (CellModel[])layer.getValueList().inner;
				int count = layer.getValueList().getCount();
				// Parallel to the value list; a true entry marks a slot whose model is skipped.
				Boolean[] removed = (Boolean[])layer.getRemovedList().inner;
				
				for (int i = 0; i < count; i++)
				{
					if (removed[i])
						continue;
					
					CellModel model = cells[i];
					
					View v = model.getCell() != null ? (View)model.getCell() : null;
			        if (v == null)
			        {

			            // Models without a view ask the controller for one; a null result skips
			            // the model for this pass.
			            model.setCell(_gridController.getCell(model));
			            if (model.getCell() == null)
			                continue;
			            v = (View)model.getCell();
			        }
			        IGGridViewCellBase cell = (IGGridViewCellBase)model.getCell();

			        if (cell.getState() == CellStates.NEW)
			        {
			        	this.addView(v);
			        	cell.cellAttached();
			        }
			        if (cell.getState() == CellStates.RECYCLED)
			        {
			        	v.setVisibility(View.VISIBLE);
			        	cell.cellAttached();
			        }

			        cell.setState(CellStates.INVIEW);

					// Update the cell's location in the viewport before refreshing its content.
			        int x = model.getX() + model.getWidth() / 2;
			        int y = model.getY() + model.getHeight() / 2;
	                // Location is the cell centre relative to the visible region. For example, x
	                // 100 with width 50, region left 0 and width 250 gives (125 - 0) / 250 = 0.5.
	                float locationX = (float)((x - left) / (float)this._gridController.getVisibleRegion().getWidth());
	                float locationY = (float)((y - top) / (float)this._gridController.getVisibleRegion().getHeight());
	                cell.onLocationInViewportChanged(locationX, locationY);

					cell.refreshContent();

					model.setIsContentDirty(false);
				}
            }
    	}
    }
}
