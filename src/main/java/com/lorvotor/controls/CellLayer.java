package com.lorvotor.controls;

import java.util.ArrayDeque;
import java.util.HashMap;

/**
 * The cell models of one drawing layer, by cell path. Besides the dictionary it keeps the models
 * in slots for index-based walks: getValueList holds the models and getRemovedList, parallel to it,
 * flags the slots emptied by remove. A later add refills an emptied slot.
 */
public class CellLayer extends Dictionary__2<IGCellPath, CellModel>
{
	private HashMap<IGCellPath, Integer> _slots = new HashMap<IGCellPath, Integer>();
	private ArrayDeque<Integer> _freeSlots = new ArrayDeque<Integer>();
	private List__1<CellModel> _valueList = new List__1<CellModel>(new TypeInfo(CellModel.class));
	private List__1<Boolean> _removedList = new List__1<Boolean>(new TypeInfo(Boolean.class));

	public CellLayer()
	{
		super(new TypeInfo(IGCellPath.class), new TypeInfo(CellModel.class));
	}

	public List__1<CellModel> getValueList()
	{
		return _valueList;
	}

	public List__1<Boolean> getRemovedList()
	{
		return _removedList;
	}

	@Override
	public void add(IGCellPath key, CellModel value)
	{
		super.add(key, value);
		Integer slot = _freeSlots.poll();
		if (slot == null)
		{
			slot = _valueList.getCount();
			_valueList.add(value);
			_removedList.add(false);
		}
		else
		{
			_valueList.setItem(slot, value);
			_removedList.setItem(slot, false);
		}
		_slots.put(key, slot);
	}

	/**
	 * Returns whether the path was present.
	 */
	public boolean remove(IGCellPath key)
	{
		Integer slot = _slots.remove(key);
		if (slot == null)
			return false;
		super.removeKey(key);
		_valueList.setItem(slot, null);
		_removedList.setItem(slot, true);
		_freeSlots.push(slot);
		return true;
	}
}
