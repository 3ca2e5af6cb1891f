package com.lorvotor.controls;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Keeps the parts of a chart that draw into its main context, in drawing order, and asks for a
 * repaint when one of them changed. The chart view draws them all in each render pass.
 */
class CanvasRenderScheduler
{
	private List<ISchedulableRender> _targets = new ArrayList<ISchedulableRender>();

	/**
	 * Asks the container for a repaint; set by the chart view while it has a container.
	 */
	private Action _requestFrame;

	public Action setRequestFrame(Action value)
	{
		_requestFrame = value;
		return value;
	}

	/**
	 * Registering a part again keeps it once.
	 */
	public void register(ISchedulableRender target)
	{
		if (!_targets.contains(target))
		{
			_targets.add(target);
		}

		this.schedule();
	}

	public void unRegister(ISchedulableRender target)
	{
		_targets.remove(target);
		this.schedule();
	}

	/**
	 * Asks for a render pass.
	 */
	public void schedule()
	{
		if (_requestFrame != null)
		{
			_requestFrame.invoke();
		}
	}

	/**
	 * Puts the parts in drawing order again, for indexes that changed. The sort is stable.
	 */
	public void sortDirty()
	{
		Collections.sort(_targets, new Comparator<ISchedulableRender>()
		{
			public int compare(ISchedulableRender a, ISchedulableRender b)
			{
				return Integer.compare(a.getIndex(), b.getIndex());
			}
		});
	}

	/**
	 * Draws every part in order into context.
	 */
	public void render(RenderingContext context)
	{
		this.sortDirty();
		for (ISchedulableRender target : new ArrayList<ISchedulableRender>(_targets))
		{
			target.render(context);
		}
	}
}
