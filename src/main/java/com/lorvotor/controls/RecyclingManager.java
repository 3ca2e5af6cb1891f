package com.lorvotor.controls;

import java.util.ArrayDeque;
import java.util.HashMap;

/**
 * Keeps the cells that left the viewport, by style key, until an adapter asks for one with the
 * same id.
 */
public class RecyclingManager
{
	private HashMap<String, ArrayDeque<IGridViewCell>> _queues = new HashMap<String, ArrayDeque<IGridViewCell>>();

	/**
	 * Marks the cell RECYCLED, so the panel shows it again when it is handed back out.
	 */
	public void enqueue(IGridViewCell cell)
	{
		cell.setState(CellStates.RECYCLED);
		ArrayDeque<IGridViewCell> queue = _queues.get(cell.getStyleKey());
		if (queue == null)
		{
			queue = new ArrayDeque<IGridViewCell>();
			_queues.put(cell.getStyleKey(), queue);
		}
		queue.push(cell);
	}

	/**
	 * Returns null when no cell with that id is waiting.
	 */
	public IGridViewCell dequeue(String id)
	{
		ArrayDeque<IGridViewCell> queue = _queues.get(id);
		return queue == null ? null : queue.poll();
	}
}
